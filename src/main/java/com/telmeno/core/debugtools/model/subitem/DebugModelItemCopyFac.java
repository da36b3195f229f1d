/*
 * Builds debug rows that show a title and a value, and copy that value to the clipboard on click
 * with a toast that echoes it. The value is read from the setting once, when the view is created.
 * Later changes in the setting are not seen until the view is built again.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

public class DebugModelItemCopyFac {

    public DebugModelItem create(DebugModelItemCopy.ISettingCopy setting) {
        return new DebugModelItemCopy(setting);
    }

    /**
     * A value that is copied to the clipboard when clicked.
     */
    public static class DebugModelItemCopy extends DebugModelItem {

        public interface ISettingCopy {

            String defaultValue();

            String showTitle();
        }

        private final ISettingCopy setting;

        DebugModelItemCopy(ISettingCopy setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            LinearLayout column = column(context);
            String value = setting.defaultValue();
            column.addView(text(context, setting.showTitle(), 14));
            column.addView(text(context, value, 12));
            column.setOnClickListener(v -> {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // getSystemService can return null; the click then does nothing and shows no
                // toast.
                if (clipboard != null) {
                    // The row's title serves as the clip label, and the copied text is the value
                    // captured at view creation.
                    clipboard.setPrimaryClip(ClipData.newPlainText(setting.showTitle(), value));
                    Toast.makeText(context, value, Toast.LENGTH_SHORT).show();
                }
            });
            return column;
        }
    }
}
