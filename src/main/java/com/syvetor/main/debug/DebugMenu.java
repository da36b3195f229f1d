/*
 * Builds the debug settings page: three action buttons and five on/off switches, all wrapped in
 * DebugModel items and returned as one model. The buttons post device info and restart the app
 * when that succeeds, clear the default shared preferences, or send a signed plain request and
 * toast one field of the reply. Each switch reads its shown state from the PropertyStore singleton
 * and writes back to it when toggled. Other code, such as DebugFlags, can then read those settings
 * from the same store.
 */
package com.syvetor.main.debug;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.utils.AppDialogHelper;
import com.syvetor.business.utils.ProcessPhoenix;
import com.syvetor.business.utils.PropertyStore;
import com.syvetor.business.utils.SharedPrefsHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import unnamed.SignedRequestManager;
import unnamed.UserRequester;

public class DebugMenu {
    /**
     * Each call creates new item objects, so nothing is kept between calls except what the
     * switches have already written to PropertyStore.
     */
    public static DebugModel buildDebugModel() {
        // The first toast shows as soon as the button is pressed, before the request gets a reply;
        // only the success callback restarts the app.
        DebugModelItem debugModelButton = new DebugModelItemButtonFac().create(
                new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                        // The catch covers only code run during onClick itself; the two lambdas
                        // are callbacks, so anything they throw when called later is not caught
                        // here.
                        try {
                            ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            UserRequester.getInstance().postDeviceInfo(object -> {
                                ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                // restart the process once the request has succeeded
                                ProcessPhoenix.restartApp(context);
                            },error -> {
                                // On failure the user only sees a toast: there is no retry and no
                                // restart, so the app keeps running with its current state.
                                ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));

                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        // The second toast is shown only if clear2 returns normally; if it throws, control jumps
        // to the catch and only the first toast has appeared.
        DebugModelItem debugModelItem1 = new DebugModelItemButtonFac().create(
                new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                        try {
                            ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // The preferences are looked up from the application object rather
                            // than the click context, so the same default store is cleared
                            // whichever screen opened the menu.
                            SharedPrefsHelper.getDefaultPrefs(AppDialogHelper.getApplication()).clear2();
                            ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        // This switch stores its state as a boolean string, unlike the four below, which compare
        // against a decoded marker.
        DebugModelItem debugModelItem2 = new DebugModelItemSwitchFac().create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                // Boolean.parseBoolean gives true only for "true" in any letter case. A stored
                // "TRUE" shows the switch on, while "yes", "1" or a null result shows it off.
                return Boolean.parseBoolean(PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            @Override
            public void onChangeValue(Context context, boolean checked) {
                // Boolean.toString writes exactly "true" or "false", which parseBoolean in
                // defaultValue reads back to the same state.
                PropertyStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.toString(checked));


            }
            @Override
            public boolean canClick() {
                return true;
            }

        });

        // The third button sends a signed plain request and shows the result in toasts built on
        // the application object, not on the click context.
        DebugModelItem debugModelItem3 = new DebugModelItemButtonFac().create(
                new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                        try {

                            SignedRequestManager.getInstance().postPlain(object -> {
                                // Only one decoded field is taken from the reply; the rest of the
                                // response is ignored.
                                String data = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                ToastUtils.showToast(AppDialogHelper.getApplication(), data);
                            }, error -> {
                                // The error toast shows error.getMessage(), so its text depends on
                                // what the failed request put there.
                                ToastUtils.showToast(AppDialogHelper.getApplication(), error.getMessage());
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        // Switches four to seven share one pattern: a switch shows on only when the stored value
        // equals a decoded marker, and toggling writes one of two decoded values.
        DebugModelItem debugModelItem4 = new DebugModelItemSwitchFac().create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                // TextUtils.equals treats two nulls as equal and a null against a non-null as
                // unequal. The decoded fallback stands in when the key is missing.
                return TextUtils.equals(PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onChangeValue(Context context, boolean checked) {
                // For the switch to show on when the page is opened again, the value written in
                // the checked branch must equal the marker that defaultValue compares against.
                if(checked){
                    PropertyStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
                }else{
                    PropertyStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });

        // Same pattern as the switch above, with its own decoded key, fallback, marker and stored
        // values.
        DebugModelItem debugModelItem5 = new DebugModelItemSwitchFac().create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                return TextUtils.equals(PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onChangeValue(Context context, boolean checked) {
                if(checked){
                    PropertyStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
                }else{
                    PropertyStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });

        // Same read/compare/write pattern again; only the decoded strings differ.
        DebugModelItem debugModelItem6 = new DebugModelItemSwitchFac().create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                return TextUtils.equals(PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onChangeValue(Context context, boolean checked) {
                if(checked){
                    PropertyStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
                }else{
                    PropertyStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });

        // Last switch: it also follows the same pattern and reads only its own decoded key.
        DebugModelItem debugModelItem7 = new DebugModelItemSwitchFac().create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                return TextUtils.equals(PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onChangeValue(Context context, boolean checked) {
                if(checked){
                    PropertyStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
                }else{
                    PropertyStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });

        // The model is titled with a decoded string and built on the application object. Items are
        // appended in declaration order, so buttons and switches are interleaved as listed.
        return DebugModel.newDebugModel(AppDialogHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(debugModelButton)
                .appendItem(debugModelItem1)
                .appendItem(debugModelItem2)
                .appendItem(debugModelItem3)
                .appendItem(debugModelItem4)
                .appendItem(debugModelItem5)
                .appendItem(debugModelItem6)
                .appendItem(debugModelItem7);
    }
}
