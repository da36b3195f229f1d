/*
 * Builds a debug-panel group holding one editable text item whose value is opened as an ARouter
 * path. The item's labels come from StringDecoder and its starting value is empty. Each accepted
 * entry navigates at once, using the context the panel passes in.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

/**
 * Debug group that opens the route typed in.
 */
class DebugCreateRoute {

    DebugModel getDebugModel(Activity activity) {
        DebugModelItem routeItem = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultValue() {
                return "";
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                // An empty entry returns false without navigating. Any other text is built as an
                // ARouter path and navigated, and then true is returned.
                if (TextUtils.isEmpty(value)) {
                    return false;
                }
                ARouter.getInstance().build(value).navigation(context);
                return true;
            }
        });
        // The group is titled with another decoded string and holds only this one item.
        return DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(routeItem);
    }
}
