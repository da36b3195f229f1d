/*
 * Builds and shows a device-information debug panel. showDebugPanel runs the same permission gate
 * as the other launchers, then shows the model from buildDebugModel next to an entry whose click
 * starts DebugToolsLauncher. buildDebugModel gathers identifiers and values from AdCoreManager,
 * DeviceInfo, the user service and DeviceActivateManager into copyable items made by
 * DebugModelItemCopyFac. Items from createDebugItem hold values fixed when the model is built,
 * while the anonymous items compute their value each time defaultValue is called.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.deviceActivate.DeviceActivateBean;

import java.util.Collections;
import java.util.List;

import unnamed.DeviceInfo;

/**
 * Package-private; DebugPanelLauncher reaches it through the click action of its panel entry.
 */
class DebugPanelHelper {
    static void showDebugPanel(Activity hostActivity) {
        String permission = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        PermissionUtils.FullCallback callback = new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> list) {
                        // The application context comes from AdCoreManager here, not from
                        // AppDialogHelper as in the other launchers.
                        com.telmeno.core.debugtools.DebugTools.with(com.telmeno.core.adcore.core.AdCoreManager.getApplication())
                                .add(buildDebugModel(hostActivity))
                                .add(DebugModel.newDebugModel(hostActivity,com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), () -> launchDebugTools(hostActivity)))
                                .show();
                    }
                    // Inside the anonymous callback, the unqualified name in the click lambda
                    // resolves to this member, which forwards explicitly to the helper's own
                    // static method.
                    private static void launchDebugTools(Activity activity) {
                        DebugPanelHelper.launchDebugTools(activity);
                    }
                    @Override
                    public void onDenied(List<String> list, List<String> list1) {
                        // A denial here only shows a short toast, with no exit dialog and no split
                        // between permanent and ordinary denial.
                        com.telmeno.core.base.utils.toast.ToastUtil.makeText(hostActivity, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                    }
                };
        // 隐藏的权限名为空时（本构建）没有可申请的权限，直接打开面板
        if (TextUtils.isEmpty(permission)) {
            callback.onGranted(Collections.emptyList());
            return;
        }
        PermissionUtils.permission(permission)
                .rationale((activity, request) -> allowRationaleAgain(activity,request))
                .callback(callback).theme(ScreenUtils::setFullScreen).request();
    }

    private static void allowRationaleAgain(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest request) {
        request.again(true);
    }
    /**
     * Any exception from building or launching DebugToolsLauncher is caught and its stack trace
     * printed, so it does not propagate out of the click action.
     */
    private static void launchDebugTools(Activity activity) {
        try {
            new DebugToolsLauncher(activity).launch();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static DebugModel buildDebugModel(Activity activity) {
        // This item is built first but appended fifth; the order of the appendItem calls below,
        // not the order of creation, sets the panel order.
        DebugModelItem debugModelItem = createDebugItem(com.telmeno.core.adcore.core.AdCoreManager.getTarget(),com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // the title depends on whether the device id equals the android id
        String deviceValue = TextUtils.equals(DeviceInfo.getDeviceId(com.telmeno.core.adcore.core.AdCoreManager.getApplication()), DeviceInfo.getAndroidId(com.telmeno.core.adcore.core.AdCoreManager.getApplication()))?com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}):com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        // The device id is read again here rather than reused from the comparison above.
        DebugModelItem deviceItem = createDebugItem(DeviceInfo.getDeviceId(com.telmeno.core.adcore.core.AdCoreManager.getApplication()), deviceValue);
        DebugModelItem wxItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                // The user service is looked up on every call, so the shown text follows the
                // current login; with no user info a fixed text is returned, otherwise IP and city
                // are joined with a newline.
                WxUserLoginResult wxUserInfo = com.telmeno.core.base.services.ServiceLocator.getService(IUserService.class).getWxUserInfo();
                return wxUserInfo==null?com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}):wxUserInfo.getCurrentIp()+"\n"
                        +wxUserInfo.getCurrentCity();
            }

            @Override
            public String showTitle() {
                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        // getMdidInfo is called separately for the getOaid and getCdid items, and both values are
        // captured now.
        DebugModelItem aidItem=createDebugItem(com.telmeno.core.adcore.core.AdCoreManager.getMdidInfo().getOaid(),com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem CDAidItem=createDebugItem(com.telmeno.core.adcore.core.AdCoreManager.getMdidInfo().getCdid(),com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem extraItem = createDebugItem(com.telmeno.core.adcore.core.AdCoreManager.getDeviceId(activity),com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The bean reference is fetched once and captured by the three items below; if it is null
        // at build time they keep returning their fallback text for the life of this model, even
        // if activation completes later.
        DeviceActivateBean deviceActivateBean= com.telmeno.core.deviceActivate.DeviceActivateManager.getInstance().getActivateBean();
        DebugModelItem sourceItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
            if(deviceActivateBean==null){
                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            // The boolean is shown as the text true or false.
            return String.valueOf(deviceActivateBean.isNatureChannel);
            }
            @Override
            public String showTitle() {
                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        DebugModelItem channelItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                if(deviceActivateBean==null){
                    return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                // The channel field is returned unchanged from the captured bean.
                return deviceActivateBean.activityChannel;
            }
            @Override
            public String showTitle() {
                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        DebugModelItem stockIdeaItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                if(deviceActivateBean==null){
                    return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                return deviceActivateBean.winningIdea;
            }
            @Override
            public String showTitle() {
                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        // The numeric version code is turned into text because items carry only strings.
        DebugModelItem numericItem = createDebugItem(String.valueOf(com.telmeno.core.adcore.core.AdCoreManager.getVersionCode()),com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        return DebugModel.newDebugModel(activity,com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(deviceItem)
                .appendItem(wxItem)
                .appendItem(aidItem)
                .appendItem(CDAidItem)
                .appendItem(debugModelItem)
                .appendItem(extraItem)
                .appendItem(sourceItem)
                .appendItem(channelItem)
                .appendItem(stockIdeaItem)
                .appendItem(numericItem)
                ;
    }

    /**
     * Both arguments are captured at call time, so the item shows the same value and title on
     * every read.
     */
    private static DebugModelItem createDebugItem(String defaultValue, String showTitle) {
        return new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return defaultValue;
            }
            @Override
            public String showTitle() {
                return showTitle;
            }
        });
    }
}
