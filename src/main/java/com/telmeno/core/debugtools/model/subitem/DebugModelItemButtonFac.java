/*
 * Builds debug-panel rows that are a single button. create wraps an MISettingButton in a
 * DebugModelItemButton, whose view is a Button labelled with the setting's title. A click passes
 * the button view's context to the setting's onClick, so all behaviour lives in the
 * MISettingButton subclass.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.Button;

public class DebugModelItemButtonFac {

    public DebugModelItem create(MISettingButton setting) {
        return new DebugModelItemButton(setting);
    }

    /**
     * A button and what it does.
     */
    public abstract static class MISettingButton {

        private final String title;

        public MISettingButton(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Called on every click of the button, with the button view's context.
         */
        public abstract void onClick(Context context);
    }

    static class DebugModelItemButton extends DebugModelItem {

        private final MISettingButton setting;

        DebugModelItemButton(MISettingButton setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            Button button = new Button(context);
            button.setText(setting.getTitle());
            button.setOnClickListener(v -> setting.onClick(v.getContext()));
            return button;
        }
    }
}
