/*
 * Builds debug rows that are a Switch labelled with showTitle and starting at defaultValue. The
 * switch is enabled only if canClick returns true when the view is created. Every toggle hands the
 * new state and the switch's context to onChangeValue. The row stores no state of its own.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.Switch;

public class DebugModelItemSwitchFac {

    public DebugModelItem create(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting);
    }

    /**
     * A switch; its new state is handed to the setting.
     */
    public static class DebugModelItemSwitch extends DebugModelItem {

        public interface ISettingSwitch {

            String showTitle();

            boolean defaultValue();

            void onChangeValue(Context context, boolean checked);

            boolean canClick();
        }

        private final ISettingSwitch setting;

        DebugModelItemSwitch(ISettingSwitch setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            Switch view = new Switch(context);
            // Gives 8 dp of padding on every side, converted to pixels by dp.
            int padding = dp(context, 8);
            view.setPadding(padding, padding, padding, padding);
            view.setText(setting.showTitle());
            // Set before the listener is attached, so the initial state does not trigger
            // onChangeValue.
            view.setChecked(setting.defaultValue());
            view.setEnabled(setting.canClick());
            view.setOnCheckedChangeListener((buttonView, isChecked) -> setting.onChangeValue(buttonView.getContext(), isChecked));
            return view;
        }
    }
}
