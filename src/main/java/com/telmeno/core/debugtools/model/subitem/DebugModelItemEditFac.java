/*
 * Builds debug rows that hold an editable string. The row shows showTitle over the current value.
 * A click opens an AlertDialog with an EditText prefilled with that value. On the positive button
 * the text goes to onChangeValue, whose return value decides whether the row adopts it.
 * JumpTestISettingEdit supplies the four display strings from its constructor, so its subclasses
 * only implement onChangeValue.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DebugModelItemEditFac {

    public DebugModelItem create(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    /**
     * Being the more specific signature, this overload wins over the instance one for
     * JumpTestISettingEdit arguments. It builds the same kind of item.
     */
    public static DebugModelItem create(DebugModelItemEdit.JumpTestISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    /**
     * An editable value: a click opens an edit dialog, the setting decides whether the new value is kept.
     */
    public static class DebugModelItemEdit extends DebugModelItem {

        public interface ISettingEdit {

            String showTitle();

            String editDialogTitleShow();

            String rightButtonShow();

            String defaultValue();

            boolean onChangeValue(Context context, String value);
        }

        public abstract static class JumpTestISettingEdit implements ISettingEdit {

            private final String defaultValue;
            private final String showTitle;
            private final String editDialogTitle;
            private final String rightButton;

            public JumpTestISettingEdit(String defaultValue, String showTitle, String editDialogTitle, String rightButton) {
                this.defaultValue = defaultValue;
                this.showTitle = showTitle;
                this.editDialogTitle = editDialogTitle;
                this.rightButton = rightButton;
            }

            @Override
            public String showTitle() {
                return showTitle;
            }

            @Override
            public String editDialogTitleShow() {
                return editDialogTitle;
            }

            @Override
            public String rightButtonShow() {
                return rightButton;
            }

            @Override
            public String defaultValue() {
                return defaultValue;
            }
        }

        private final ISettingEdit setting;
        /**
         * Last accepted value, starting at defaultValue. It lives in the item, not the setting, so
         * it survives rebuilding the view but not recreating the item.
         */
        private String value;

        DebugModelItemEdit(ISettingEdit setting) {
            this.setting = setting;
            this.value = setting.defaultValue();
        }

        @Override
        public View createView(Context context) {
            LinearLayout column = column(context);
            column.addView(text(context, setting.showTitle(), 14));
            TextView current = text(context, value, 12);
            column.addView(current);
            column.setOnClickListener(v -> {
                EditText input = new EditText(context);
                // Prefilled with the last accepted value, not with a fresh defaultValue call.
                input.setText(value);
                new AlertDialog.Builder(context)
                        .setTitle(setting.editDialogTitleShow())
                        .setView(input)
                        .setPositiveButton(orDefault(setting.rightButtonShow(), context, android.R.string.ok), (dialog, which) -> {
                            String newValue = input.getText().toString();
                            // A false return rejects the text, and neither the stored value nor
                            // the shown text changes. Example: if the setting refuses "abc", the
                            // row keeps showing its old value and the next dialog opens with it.
                            if (setting.onChangeValue(context, newValue)) {
                                value = newValue;
                                current.setText(newValue);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            });
            return column;
        }
    }
}
