/*
 * Builds and posts Android notifications, and on API 26 and up creates or rebuilds notification
 * channels before each post. One instance is made on the first getInstance call and keeps that
 * context's NotificationManager for showNotification, showNotificationOnTag, ensureChannel and
 * cancelAll. The push path fetches a manager from its own context on each call. It resolves a
 * sound URI and fills placeholders in custom text, then posts either a standard notification or a
 * RemoteViews layout whose image Glide loads first. Every notify call is followed by
 * PushAutoTrackHelper.onNotify.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.business.R;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

public class NotificationHelper {
    private final NotificationManager notificationService;
    /**
     * Style codes compared with the customStyle argument: 1 and 2 select the custom layout with
     * the image on the right or left, and 3 drops the large icon from the standard notification.
     */
    private final int styleOne = 1;
    private final int styleTwo = 2;
    private final int styleThree = 3;
    private static volatile NotificationHelper instance;
    /**
     * Decoded sound keys matched against the soundUrl argument in getSoundUri.
     */
    private final String soundIphoneKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String soundGoldKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Decoded placeholders that are replaced in custom title and content by the nickname and VIP
     * message.
     */
    private final String nicknamePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String vipPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});

    private NotificationHelper(Context context) {
        notificationService = context.getSystemService(NotificationManager.class);
    }

    /**
     * Double-checked locking on the volatile field builds the instance once, and later calls
     * ignore their context argument.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }


    public void ensureChannel(StringPair channelInfo) {
        // Defaults: an existing channel is always deleted and recreated, with sound, lights and
        // vibration on.
        ensureChannel(channelInfo, true, false);
    }

    /**
     * 展示通知
     *
     * @param id        通知 id
     * @param info      channel 信息
     * @param builder   notification builder
     * @param onVibrate 渠道已存在时是否重建
     * @param onSound   是否静音
     */
    public void showNotification(int id, StringPair info, Notification.Builder builder, boolean onVibrate,
                                 boolean onSound) {
        showNotificationOnTag(null, id, info, builder, onVibrate, onSound);
    }

    public void showNotificationOnTag(String tag, int id, StringPair info, Notification.Builder builder,
                                      boolean onVibrate, boolean onSound) {
        // On API 26+ the onVibrate argument is passed as the rebuild flag and onSound as the
        // silent flag of ensureChannel. The builder is then bound to the channel id in info.first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ensureChannel(info, onVibrate, onSound);
            builder.setChannelId(info.first);
        }

        NotificationManager notificationManager = notificationService;
        Notification notification = builder.build();
        notificationManager.notify(tag, id, notification);
        PushAutoTrackHelper.onNotify(notificationManager, tag, id, notification);
    }

    /**
     * Uses the manager stored at construction; nothing happens if it was unavailable.
     */
    public void cancelAll() {
        if (notificationService != null) {
            notificationService.cancelAll();
        }
    }

    /**
     * 确保通知渠道存在
     *
     * @param info   channel 信息
     * @param onSilent 渠道已存在时是否重建
     * @param vibrate  是否静音
     */
    public void ensureChannel(StringPair info, boolean onSilent, boolean vibrate) {
        // Channels exist only from API 26, so older devices skip all of this.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        if (notificationService == null) return;

        String channelId = info.first;
        String channelName = info.second;

        // A new channel id is created with default importance; an existing one is touched only
        // when onSilent is true.
        if (notificationService.getNotificationChannel(channelId) == null) {
            NotificationChannel channel =
                    new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            configureChannel(vibrate, channel);
            notificationService.createNotificationChannel(channel);
        } else {
            if (onSilent) {
                // Deleting first lets the recreated channel take new sound, light and vibration
                // settings, which creating an existing id again would not change.
                notificationService.deleteNotificationChannel(channelId);

                // 创建新的渠道
                NotificationChannel channel =
                        new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                configureChannel(vibrate, channel);
                notificationService.createNotificationChannel(channel);
            }
        }
    }

    /**
     * 配置通知渠道
     *
     * @param onSound  是否静音
     * @param channel 通知渠道
     */
    private void configureChannel(boolean onSound, NotificationChannel channel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // When onSound is true the channel is silent, with no sound, lights or vibration. When
            // false it uses the system default sound with lights and vibration on.
            if (onSound) {
                // 静音：关闭声音，并在下方禁止呼吸灯和震动
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[]{});
            } else {
                // 非静音：使用系统默认通知声音
                channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                channel.setVibrationPattern(new long[]{});
            }
            channel.enableLights(!onSound);
            channel.enableVibration(!onSound);
        }
    }

    public void showPushNotification(Context context, StringPair channelInfo,
                                     int id, PendingIntent pendingIntent, String title,
                                     String content, String customTitle, String customContent, int customStyle,
                                     String imageUrl, String soundUrl) {

        // soundUrl must be non-null because getSoundUri calls equals on it; a key that matches
        // neither sound gives a null sound.
        Uri sound = getSoundUri(context, soundUrl);

        String showTitle;
        String showContent;
        // Custom text is used only when both customTitle and customContent are non-empty.
        // Otherwise title and content are shown as given, and customStyle still decides the large
        // icon.
        if (!TextUtils.isEmpty(customTitle) && !TextUtils.isEmpty(customContent)) {
            String nickname = StringDecoder.decode(new byte[]{}, new byte[]{});
            String storedValue = AppSettings.getInstance().getStoredValue();
            // A non-empty stored value replaces the decoded default nickname.
            if (!TextUtils.isEmpty(storedValue)) {
                nickname = storedValue;
            }

            String vipMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            IAccountService loginService = ServiceRouter.getInstance().getAccountService();

            // Each placeholder is replaced at every occurrence, the nickname first and then the
            // VIP message, in both title and content.
            showTitle = customTitle;
            if (customTitle.contains(nicknamePlaceholder)) {
                showTitle = customTitle.replace(nicknamePlaceholder, nickname);
            }

            if (showTitle.contains(vipPlaceholder)) {
                showTitle = showTitle.replace(vipPlaceholder, vipMsg);
            }

            showContent = customContent;
            if (customContent.contains(nicknamePlaceholder)) {
                showContent = customContent.replace(nicknamePlaceholder, nickname);
            }

            if (showContent.contains(vipPlaceholder)) {
                showContent = showContent.replace(vipPlaceholder, vipMsg);
            }

            // Styles 1 and 2 leave here for the RemoteViews layout; any other style falls through
            // to the standard notification with the substituted text.
            if (customStyle == styleOne || customStyle == styleTwo) {
                showCustomLayout(context, channelInfo, id, pendingIntent, showTitle, showContent, customStyle,
                        imageUrl, sound);
                return;
            }
        } else {
            showTitle = title;
            showContent = content;
        }

        Notification.Builder builder = createBuilder(context, pendingIntent, sound);
        // Html.fromHtml lets title and content carry HTML markup.
        builder.setContentTitle(Html.fromHtml(showTitle));
        builder.setContentText(Html.fromHtml(showContent));
        if (customStyle != styleThree) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon));
        }

        NotificationManager notificationManager =
                context.getSystemService(NotificationManager.class);
        prepareChannel(channelInfo, sound, builder, notificationManager);
        Notification notification = builder.build();
        // On platform type 5 the notification is also marked ongoing; elsewhere it is only
        // auto-cancelled. The assignment overwrites every flag the builder set.
        if (DeviceInfoUtils.getPlatformType() == 5) {
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }
        notificationManager.notify(id, notification);
        PushAutoTrackHelper.onNotify(notificationManager, id, notification);
    }

    /**
     * 自定义布局推送
     *
     * @param context           上下文
     * @param channelInfo       渠道信息
     * @param id                消息ID
     * @param pendingIntent     PendingIntent
     * @param title             通知标题
     * @param content           通知内容
     * @param path              自定义样式
     * @param imageUrl          图片url
     * @param sound             声音
     */
    private void showCustomLayout(Context context, StringPair channelInfo,
                                  int id, PendingIntent pendingIntent, String title, String content,
                                  int path, String imageUrl, Uri sound) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.notification_custom);
        remoteViews.setTextViewText(R.id.tv_title, Html.fromHtml(title));
        remoteViews.setTextViewText(R.id.tv_content, Html.fromHtml(content));
        // rid stays 0 for unknown styles, which later means no image is loaded.
        int rid = 0;
        switch (path) {
            case styleOne:
                rid = R.id.iv_right;
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.VISIBLE);
                break;
            case styleTwo:
                rid = R.id.iv_left;
                remoteViews.setViewVisibility(R.id.iv_left, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
            default:
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
        }

        try {
            // If the default notification text is not close to black, the background is taken as
            // dark and the layout's text gets the custom colors. An error from this probe is
            // printed, and the layout keeps its own colors.
            if (isDarkBackground(context)) {
                remoteViews.setTextColor(R.id.tv_title, context.getResources()
                        .getColor(R.color.custom_notification_title_color));
                remoteViews.setTextColor(R.id.tv_content, context.getResources()
                        .getColor(R.color.custom_notification_content_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Notification.Builder builder = createBuilder(context, pendingIntent, sound);
        builder.setContent(remoteViews);
        NotificationManager notificationManager =
                context.getSystemService(NotificationManager.class);
        prepareChannel(channelInfo, sound, builder, notificationManager);
        Notification mNotification = builder.build();
        // Custom-layout notifications are always both auto-cancel and ongoing, whatever the
        // platform.
        mNotification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        // With no image slot or no URL the notification is posted at once; otherwise posting waits
        // for the image load below.
        if (rid == 0 || TextUtils.isEmpty(imageUrl)) {
            if (null != notificationManager) {
                notificationManager.notify(id, mNotification);
                PushAutoTrackHelper.onNotify(notificationManager, id, mNotification);
            }
            return;
        }
        int finalRid = rid;
        // The Glide request is started from a task posted through MainThread.post and uses the
        // application context.
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                Glide.with(context.getApplicationContext())
                        .asBitmap()
                        .load(imageUrl)
                        .listener(new RequestListener() {
                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target,
                                    DataSource dataSource, boolean isFirstResource) {
                                // On success the bitmap goes into the chosen image view and the
                                // notification is then posted; returning true tells Glide the
                                // resource was handled here.
                                return showBitmap((Bitmap) resource, model, target, dataSource, isFirstResource);
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target target,
                                    boolean isFirstResource) {
                                // A failed load still posts the notification, just without the
                                // image.
                                if (null != notificationManager) {
                                    notificationManager.notify(id, mNotification);
                                    PushAutoTrackHelper.onNotify(notificationManager, id, mNotification);
                                }
                                return false;
                            }

                            public boolean showBitmap(Bitmap bitmap, Object model, Target<Bitmap> target,
                                    DataSource dataSource,
                                    boolean isFirstResource) {
                                remoteViews.setImageViewBitmap(finalRid, bitmap);

                                if (null != notificationManager) {
                                    notificationManager.notify(id, mNotification);
                                    PushAutoTrackHelper.onNotify(notificationManager, id, mNotification);
                                }

                                return true;
                            }
                        })
                        .submit();
            }
        });
    }

    /**
     * 创建Notification.Builder
     *
     * @param context     上下文
     * @param pintent     PendingIntent
     * @return Notification.Builder
     */
    private Notification.Builder createBuilder(Context context, PendingIntent pintent, Uri sound) {
        // isSpecialRom picks the colored small icon; other devices get the white variant.
        int resId = DeviceInfoUtils.isSpecialRom() ? R.drawable.business_app_icon_small :
                R.drawable.business_app_icon_small_white;

        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(resId)
                .setSound(sound)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setContentIntent(pintent);

        // Private visibility hides the content on a secure lock screen, and setVisibility exists
        // only from API level 21.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }

        return builder;
    }

    /**
     * 准备通知渠道
     *
     * @param channelInfo     通知渠道信息
     * @param sound           声音Uri
     * @param builder         Notification.Builder
     * @param notificationManager 通知管理器
     */
    private void prepareChannel(StringPair channelInfo, Uri sound, Notification.Builder builder,
                                NotificationManager notificationManager) {
        // Unlike ensureChannel, this always calls createNotificationChannel with high importance
        // and the push sound. For an id that already exists Android keeps the old importance and
        // sound, so these apply only when the id is first created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelID = channelInfo.first;
            String channelName = channelInfo.second;
            NotificationChannel mChannel =
                    new NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_HIGH);
            applySound(sound, mChannel);
            notificationManager.createNotificationChannel(mChannel);
            builder.setChannelId(channelInfo.first);
        }
    }

    /**
     * 设置通知声音
     *
     * @param sound   声音Uri
     * @param mChannel 通知渠道
     */
    private void applySound(Uri sound, NotificationChannel mChannel) {
        // A null sound leaves the channel's own default sound in place.
        if (sound == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mChannel.setSound(sound, new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
        }
    }

    /**
     * 根据声音标识获取声音Uri
     *
     * @param context 上下文
     * @param path    声音标识
     * @return 声音Uri
     */
    private Uri getSoundUri(Context context, String path) {
        Uri sound;
        // Each known key maps to a bundled raw resource URI built from decoded pieces, the package
        // name and the resource id.
        if (path.equals(soundIphoneKey)) {
            sound = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context
                    .getPackageName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_iphone);
        } else if (path.equals(soundGoldKey)) {
            sound = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context
                    .getPackageName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_gold);
        } else {
            sound = null;
        }
        return sound;
    }

    /**
     * 判断通知栏背景颜色是否为暗色系
     *
     * @param context 上下文
     * @return true为暗色系
     */
    private boolean isDarkBackground(Context context) {
        // 获取系统默认通知的颜色
        int defaultTextColor = getDefaultTextColor(context);

        // 判断默认颜色与黑色是否相似
        return !isColorSimilar(Color.BLACK, defaultTextColor);
    }

    /**
     * 获取默认通知文本颜色
     *
     * @param context 上下文
     * @return 默认通知文本颜色
     */
    private int getDefaultTextColor(Context context) {
        // Builds an empty notification only to inflate the system's standard content layout and
        // read its text color; nothing is posted.
        Notification.Builder notification = new Notification.Builder(context);

        Notification n = notification.build();
        int layoutId;
        // From API 24 the content view comes from the builder; earlier it comes from the built
        // notification's contentView field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            layoutId = notification.createContentView().getLayoutId();
        } else {
            layoutId = n.contentView.getLayoutId();
        }

        ViewGroup viewGroup =
                (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        // The title TextView's color is preferred; without one, the whole layout is searched.
        if (viewGroup.findViewById(android.R.id.title) != null) {
            return ((TextView) viewGroup.findViewById(android.R.id.title)).getCurrentTextColor();
        }

        return findTextColor(viewGroup);
    }

    /**
     * 判断两个颜色是否相似
     *
     * @param baseColor  基础颜色
     * @param otherColor 其他颜色
     * @return true为相似
     */
    private boolean isColorSimilar(int baseColor, int otherColor) {
        // Alpha is forced opaque, and only red, green and blue are compared by Euclidean distance.
        // Example: black against white gives sqrt(3 × 255²) ≈ 441.7, not similar, so the
        // background counts as dark. Black against 0x333333 gives sqrt(3 × 51²) ≈ 88.3, below 180,
        // so the two are similar.
        int simpleBaseColor = baseColor | 0xff000000;
        int simpleOtherColor = otherColor | 0xff000000;
        int baseRed = Color.red(simpleBaseColor) - Color.red(simpleOtherColor);
        int baseGreen = Color.green(simpleBaseColor) - Color.green(simpleOtherColor);
        int baseBlue = Color.blue(simpleBaseColor) - Color.blue(simpleOtherColor);
        double value = Math.sqrt(baseRed * baseRed + baseGreen * baseGreen + baseBlue * baseBlue);
        return value < 180.0;
    }

    /**
     * 查找文本颜色
     *
     * @param group 视图组
     * @return 文本颜色
     */
    private int findTextColor(ViewGroup group) {
        // Breadth-first walk over nested ViewGroups. The color of the last TextView reached whose
        // color is not -1 (opaque white) wins, and 0 is returned if none qualifies.
        int color = 0;
        LinkedList<ViewGroup> queue = new LinkedList<>();
        queue.add(group);
        while (queue.size() > 0) {
            ViewGroup viewGroup = queue.getFirst();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                    queue.add((ViewGroup) viewGroup.getChildAt(i));
                } else if (viewGroup.getChildAt(i) instanceof TextView) {
                    if (((TextView) viewGroup.getChildAt(i)).getCurrentTextColor() != -1) {
                        color = ((TextView) viewGroup.getChildAt(i)).getCurrentTextColor();
                    }
                }
            }
            // Removes the processed head; its child groups were appended behind it, so the walk
            // goes level by level.
            queue.remove(viewGroup);
        }
        return color;
    }
}
