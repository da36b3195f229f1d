/*
 * Builds debug rows that pick one value from a list. The row shows showTitle over the current
 * choice from defaultChange. A click asks defaultValue for the options and shows their titles in
 * an AlertDialog titled changePageTitle. The picked ExpandItem goes to onChangeValue, and
 * defaultChange is then read again to refresh the row. The row keeps no selection of its own; the
 * setting is the only source of the current value.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class DebugModelItemChangeFac {

    public <T> DebugModelItem create(DebugModelItemChange.ISettingChange<T> setting) {
        return new DebugModelItemChange<>(setting);
    }

    /**
     * A choice among several values: the current one is shown, a click opens the list.
     */
    public static class DebugModelItemChange<T> extends DebugModelItem {

        public interface ISettingChange<T> {

            String showTitle();

            String changePageTitle();

            String defaultChange();

            List<ExpandItem<T>> defaultValue();

            void onChangeValue(Context context, ExpandItem<T> item);
        }

        private final ISettingChange<T> setting;

        DebugModelItemChange(ISettingChange<T> setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            LinearLayout column = column(context);
            column.addView(text(context, setting.showTitle(), 14));
            TextView current = text(context, setting.defaultChange(), 12);
            column.addView(current);
            column.setOnClickListener(v -> {
                // The list is fetched on each click, so the options can change between opens. The
                // same list instance maps the picked index back to its item.
                List<ExpandItem<T>> items = setting.defaultValue();
                String[] titles = new String[items.size()];
                for (int i = 0; i < titles.length; i++) {
                    titles[i] = items.get(i).showTitle();
                }
                new AlertDialog.Builder(context)
                        .setTitle(setting.changePageTitle())
                        .setItems(titles, (dialog, which) -> {
                            setting.onChangeValue(context, items.get(which));
                            // Read again after onChangeValue, so the row shows whatever the
                            // setting now reports, even if the setting ignored the choice.
                            current.setText(setting.defaultChange());
                        })
                        .show();
            });
            return column;
        }
    }
}
