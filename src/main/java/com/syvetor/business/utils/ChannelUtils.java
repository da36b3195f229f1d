/*
 * Decides which features and gates apply to the running build by comparing channel identifiers
 * against fixed strings produced by StringDecoder.decode. Two identifiers are used: the build
 * flavor in AppConfig.FLAVOR, and the runtime channel from
 * unnamed.ChannelUtils.getChannel(context); some checks also use the user channel from the account
 * service. appId and allowedList are built once at class initialization, while every other fixed
 * string is produced anew on each call. isRestricted chains the five group checks, and
 * isFullyEligible combines flavor, an AppSettings flag, group 2 and the device manufacturer. The
 * class keeps no state of its own beyond those two statics, so its methods need no call order.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.os.Build;

import com.syvetor.vipgift.AppConfig;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceRouter;

public class ChannelUtils {

    /**
     * Computed once when the class loads; every self-channel check compares against this same
     * value.
     */
    public static final String appId = StringDecoder.decode(new byte[]{}, new byte[]{});



    /**
     * Shared, never-replaced list filled only by the static block below; isRestricted reads it
     * directly, while outside callers only get copies.
     */
    private static final List<String> allowedList = new ArrayList<>();
    static {
        // Twelve add calls run in order at class load; repeated strings would stay as separate
        // entries, which does not affect the contains lookup.
        allowedList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        allowedList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        allowedList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        allowedList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        allowedList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        allowedList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        allowedList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        allowedList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        allowedList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        allowedList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        allowedList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        allowedList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns a fresh ArrayList copy on each call, so a caller that adds or removes entries
     * changes only its copy and never what isRestricted sees.
     */
    public static List<String> getAllowedList() {
        return new ArrayList<>(allowedList);
    }

    /**
     * The runtime channel is the receiver of equals here, so a null channel would throw
     * NullPointerException rather than return false, unlike the appId.equals(...) form used
     * further down.
     */
    public static boolean isCurrentApp(Context context){
        return unnamed.ChannelUtils.getChannel(context).equals(appId);
    }


    /**
     * Returns true as soon as any source matches, checking the allowed list first and then groups
     * 1, 2, 3, 5 and 4 in that order; the runtime channel is fetched again inside each group
     * method.
     */
    public static boolean isRestricted(Context context) {
        String currentChannel = unnamed.ChannelUtils.getChannel(context);
        if(allowedList.contains(currentChannel))return true;

        // Short-circuiting matters for logging: for example, if the channel is in group 2, group 1
        // runs and returns false silently, group 2 logs and returns true, and groups 3, 5 and 4
        // never run or log.
        if(isBlockedAppGroup1(context))return true;
        if(isBlockedAppGroup2(context))return true;
        if(isBlockedAppGroup3(context))return true;
        if(isBlockedAppGroup5(context))return true;
        if(isBlockedAppGroup4(context))return true;
        return false;
    }


    /**
     * Returns true only when the runtime channel exactly equals one of eight fixed strings,
     * logging the channel on a match; there is no logging when nothing matches.
     */
    public static boolean isBlockedAppGroup1(Context context) {
        String currentChannel = unnamed.ChannelUtils.getChannel(context);
        // Each comparison calls StringDecoder.decode again, so a miss costs up to eight decodes;
        // the comparison is exact and case-sensitive.
        if(!(currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
            return false;
        }
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+currentChannel);

        return true;
    }

    /**
     * Same eight-string exact match as group 1 with a different set; isFullyEligible also calls
     * this, so its match log can appear from either caller.
     */
    public static boolean isBlockedAppGroup2(Context context) {
        String currentChannel = unnamed.ChannelUtils.getChannel(context);
        if(!(currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
            return false;
        }
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+currentChannel);

        return true;
    }

    /**
     * Same eight-string match, except that this group also logs on the non-matching path, so every
     * isRestricted call that reaches group 3 leaves a log line either way.
     */
    public static boolean isBlockedAppGroup3(Context context) {
        String currentChannel = unnamed.ChannelUtils.getChannel(context);
        if(!(currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
            // Logs the channel even when it is not in this group, then reports false.
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + currentChannel);
            return false;
        }
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+currentChannel);

        return true;
    }

    /**
     * Same eight-string exact match; isRestricted evaluates it last, after group 5.
     */
    public static boolean isBlockedAppGroup4(Context context) {
        String currentChannel = unnamed.ChannelUtils.getChannel(context);
        if(!(currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
            return false;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+currentChannel);

        return true;
    }


    /**
     * Same eight-string exact match; isRestricted checks it before group 4, so a channel listed in
     * both logs only this group's message.
     */
    public static boolean isBlockedAppGroup5(Context context) {
        String currentChannel = unnamed.ChannelUtils.getChannel(context);
        if(!(currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
            return false;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+currentChannel);

        return true;
    }


    /**
     * 获取渠道名
     */
    public static String getChannelName(Context context) {
        // Maps the build flavor, not the runtime channel, to a display name through seven exact
        // comparisons; the fixed string is the receiver of equals, so a null flavor simply falls
        // through to the default.
        String channel = AppConfig.FLAVOR;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            // Any flavor not matched above, including one added later without a branch here, gets
            // this default name.
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Same seven-branch flavor lookup as getChannelName but returning a code; the two methods must
     * be kept in step when a flavor is added, or the name and code for it will disagree.
     */
    public static String getChannelCode() {
        String channel = AppConfig.FLAVOR;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            // Default code for every flavor the seven branches do not cover.
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }


    /**
     * True only when all four conditions hold: a domestic flavor, the pending flag from
     * AppSettings, a runtime channel in group 2, and the target manufacturer.
     */
    public static boolean isFullyEligible(Context context) {

        // Read once so the logged value and the returned value are the same reading.
        boolean isGuide = AppSettings.getInstance().isPending();

        // Evaluates all four conditions for the log line, so isBlockedAppGroup2 runs here and,
        // when it matches, logs its own message before this line is written.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isDomesticChannel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + isGuide + StringDecoder.decode(new byte[]{}, new byte[]{})+isBlockedAppGroup2(context)+StringDecoder.decode(new byte[]{}, new byte[]{}) + isTargetManufacturer());

        // Recomputes the conditions with short-circuiting; if the flavor is domestic and the
        // pending flag is set, group 2 runs a second time and logs its match again.
        return isDomesticChannel() && isGuide && isBlockedAppGroup2(context)  && isTargetManufacturer();
    }

    /**
     * True only for an overseas flavor on first launch; the first-launch flag is read from
     * AppSettings even when the flavor check will fail.
     */
    public static boolean isFeatureEnabled() {

        boolean isFirstActive = AppSettings.getInstance().isFirstLaunch();

        return isOverseasChannel() && isFirstActive;
    }

    /**
     * 是否是国内渠道
     * @return true：是国内渠道；false：非国内渠道
     */
    public static boolean isDomesticChannel() {
        // Six flavors count as domestic; anything else, including a null flavor, returns false.
        String channel = AppConfig.FLAVOR;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否是海外渠道
     * @return true：是海外渠道；false：非海外渠道
     */
    public static boolean isOverseasChannel() {
        // Four flavors count as overseas; this is checked separately from isDomesticChannel, so a
        // flavor can be in neither set.
        String channel = AppConfig.FLAVOR;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 是否是目标手机型号
     * @return true：是目标手机型号；false：非目标手机型号
     */
    public static boolean isTargetManufacturer() {
        // Exact, case-sensitive match against the device manufacturer reported by
        // Build.MANUFACTURER; a different capitalization of the same maker returns false.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MANUFACTURER);
    }

    /**
     * Builds a new single-element list holding the display name for the current flavor.
     */
    public static List<String> getCurrentChannelList() {
        List<String> result = new ArrayList<>();
        // Uses the application from AppDialogHelper as the context, so it needs that application
        // to be available when called.
        result.add(ChannelUtils.getChannelName(AppDialogHelper.getApplication()));
        return result;
    }


    /**
     * Only one flavor is gated; for it the result follows the needsGuide setting, and every other
     * flavor returns true without reading settings.
     */
    public static boolean isFeatureGateOpen() {
        String channel = AppConfig.FLAVOR;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            if (AppSettings.getInstance().needsGuide()) {
                return true;
            }else{
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * True when the runtime channel and the user channel from the account service both match,
     * either both equal to appId or, for two specific flavors, one of five fixed channel pairs.
     */
    public static boolean isVerifiedSelf(Context context) {
        String currentChannel = unnamed.ChannelUtils.getChannel(context);
        String currentUserChannel =
                ServiceRouter.getInstance().getAccountService().getUserChannel();

        // Both channels must equal appId; for example, a runtime channel equal to appId with a
        // different user channel fails this step and falls through to the flavor-specific pairs.
        if(appId.equals(currentChannel) && appId.equals(currentUserChannel)){
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }

        // Only the two listed flavors get the extra pairs; for any other flavor a failed appId
        // match goes straight to false. The fixed strings are the receivers in the pair checks, so
        // null channels just fail to match.
        if( AppConfig.FLAVOR.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||  AppConfig.FLAVOR.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            //渠道判定
            if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentUserChannel)){
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
            if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentUserChannel)){
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
            if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentUserChannel)){
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }

            if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel)&& StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentUserChannel)){
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }

            if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel)&& StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentUserChannel)){
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        // Reached when no pair matched or the flavor is not one of the two.
        return false;
    }

    /**
     * Same structure as isVerifiedSelf but looks only at the runtime channel, so it can be true
     * where isVerifiedSelf is false because the user channel differs.
     */
    public static boolean isSelfOrTrustedChannel(Context context) {
        String currentChannel = unnamed.ChannelUtils.getChannel(context);
        if(appId.equals(currentChannel)){
            return true;
        }

        // The five single-channel checks below apply only to the same two flavors; each returns
        // true on an exact match.
        if( AppConfig.FLAVOR.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||  AppConfig.FLAVOR.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            //渠道判定
            if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel)){
                return true;
            }
            if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel)){
                return true;
            }
            if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel)){
                return true;
            }

            if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel)){
                return true;
            }

            if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel)){
                return true;
            }
        }
        return false;
    }


    /**
     * Inverse pattern to isVerifiedSelf: for the two listed flavors, any of five exact
     * runtime/user channel pairs makes this return false.
     */
    public static boolean isNotBlockedByChannel(Context context) {
        String currentChannel = unnamed.ChannelUtils.getChannel(context);
        String currentUserChannel =
                ServiceRouter.getInstance().getAccountService().getUserChannel();

        // Both halves of a pair must match to block; a matching runtime channel with a different
        // user channel is not blocked.
        if( AppConfig.FLAVOR.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||  AppConfig.FLAVOR.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            //App限制入口逻辑
            if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel)&& StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentUserChannel)){
                return false;
            }
            if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel)&& StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentUserChannel)){
                return false;
            }
            if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel)&& StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentUserChannel)){
                return false;
            }
            if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel)&& StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentUserChannel)){
                return false;
            }
            if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel)&& StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentUserChannel)){
                return false;
            }

        }
        // Every flavor outside the two listed, and every channel combination not in the five
        // pairs, is treated as not blocked.
        return true;
    }

    /**
     * Tests only the start of the build flavor, so any flavor beginning with the fixed prefix
     * matches, whatever follows it.
     */
    public static boolean isChannelPrefixMatch() {
        return  AppConfig.FLAVOR.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
