/*
 * Collects account, device, network and build details from several services. Each detail is turned
 * into a copy item by createCopyItem, which pairs the value with a decoded title, and the items
 * are appended to a DebugModel. The append order differs from the order in which the values are
 * computed. Some values get fallbacks: the account token and user id use decoded placeholders and
 * the OAID becomes an empty string, while others are passed as they are.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.net.RequestParams;
import com.syvetor.business.utils.AppDialogHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.business.utils.NetworkAddressUtils;
import com.syvetor.business.utils.RuntimeCheck;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.MdidInfo;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;

import unnamed.AppKeys;
import unnamed.ChannelUtils;
import unnamed.ServiceRouter;
import unnamed.UserSession;

class DeviceInfoDebug {
    /**
     * All values are read once here, so the page shows a snapshot taken when it is built.
     */
    static DebugModel buildInfoModel(Activity activity) {
        DebugModelItem channelItem = createCopyItem(ChannelUtils.getChannel(AppDialogHelper.getApplication()), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // TextUtils.isEmpty covers both null and "", so either case shows the decoded placeholder;
        // otherwise getAccountToken is called a second time for the value.
        DebugModelItem tokenItem = createCopyItem(TextUtils.isEmpty(RequestParams.getAccountToken()) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : RequestParams.getAccountToken(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The uid starts as a decoded placeholder and is replaced only when both the session and
        // its userId are non-null; an empty userId still replaces it.
        String tempUid = StringDecoder.decode(new byte[]{}, new byte[]{});
        UserSession userSession = ServiceRouter.getInstance().getAccountService().getUserSession();
        if (userSession != null && userSession.userId != null) {
            tempUid = userSession.userId;
        }
        DebugModelItem uidItem = createCopyItem(tempUid, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // the label tells whether the request device id is the Android ID
        String deviceLabelText = TextUtils.equals(DeviceInfoUtils.getAndroidId(AppDialogHelper.getApplication()), RequestParams.getDeviceIdentifier(AppDialogHelper.getApplication())) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        // The same getDeviceIdentifier call that feeds the label comparison supplies the shown
        // value, so label and value match.
        DebugModelItem deviceIdItem = createCopyItem(RequestParams.getDeviceIdentifier(AppDialogHelper.getApplication()), deviceLabelText);
        // String.valueOf turns the numeric limit and version code into text; copy items take only
        // strings.
        DebugModelItem localLimitItem = createCopyItem(String.valueOf(AppSettings.getInstance().getSavedLimit()), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Context context = AppDialogHelper.getApplication();
        DebugModelItem localVersionCodeItem = createCopyItem(String.valueOf(AppUtils2.getVersionCode(context, context.getPackageName())), StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem ipAddressItem = createCopyItem(NetworkAddressUtils.getCurrentIpAddress(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        MdidInfo mdidInfo = com.telmeno.core.adcore.core.AdCoreManager.getMdidInfo();
        // The OAID falls back to "" when the identifier info or its oaid is null, so the item
        // never gets a null value.
        DebugModelItem oaidItem = createCopyItem(mdidInfo != null && mdidInfo.getOaid() != null ? mdidInfo.getOaid() : "", StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Unlike the account token above, the request token has no fallback, so whatever getToken
        // returns, null included, is handed to the copy item.
        DebugModelItem requestTokenItem = createCopyItem(ServiceRouter.getInstance().getAccountService().getToken(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem aiItem = createCopyItem(AppKeys.keyAi, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The base parameters are shown through their toString output, so their format depends on
        // the type buildBaseParams returns.
        DebugModelItem baseParamsItem = createCopyItem(RequestParams.buildBaseParams(context).toString(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The text is one of two decoded constants chosen by the runtime flag; the item shows that
        // text, not the raw boolean.
        String isReflectiveButtonText = RuntimeCheck.isReflectiveFlagSet() ? StringDecoder.decode(new byte[]{23, -44, -59, 93, -84}, new byte[]{}) : StringDecoder.decode(new byte[]{-15, 16, 38, -97, 79}, new byte[]{});
        DebugModelItem isReflectiveItem = createCopyItem(isReflectiveButtonText, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The display order is set here, not by the order above, so reorder the appendItem calls
        // to move an entry.
        return DebugModel.newDebugModel(AppDialogHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(aiItem)
                .appendItem(isReflectiveItem)
                .appendItem(channelItem)
                .appendItem(requestTokenItem)
                .appendItem(localLimitItem)
                .appendItem(localVersionCodeItem)
                .appendItem(tokenItem)
                .appendItem(uidItem)
                .appendItem(deviceIdItem)
                .appendItem(oaidItem)
                .appendItem(ipAddressItem)
                .appendItem(baseParamsItem);
    }

    /**
     * Both arguments are captured as final values. The item returns the same copyText and title
     * every time it is asked, so its value is never refreshed after the model is built.
     */
    private static DebugModelItem createCopyItem(final String copyText, final String title) {
        return new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return copyText;
            }

            @Override
            public String showTitle() {
                return title;
            }
        });
    }

}
