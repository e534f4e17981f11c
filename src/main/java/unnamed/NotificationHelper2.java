/*
 * Builds and posts system notifications and manages their Android 8.0+ channels, through a lazily
 * created singleton that holds one NotificationManager. showNotification picks a sound URI and
 * fills placeholders in the alternate title and content. It then either builds a standard
 * notification or, for the left or right image styles, hands off to showCustomNotification, which
 * fills a RemoteViews layout and matches its text colors to the system title color. Both paths
 * start from buildBaseBuilder and register a high-importance channel through applyChannel before
 * building. createOrReplaceChannel, notifyWithChannel and notifyWithoutTag serve callers that
 * bring their own builder, recreating the channel before each post.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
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

import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

public class NotificationHelper2 {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed helper.
     */
    private volatile static NotificationHelper2 instance;
    /**
     * May be null if the system service lookup fails, which is why cancelAll, cancel and
     * createOrReplaceChannel check it first.
     */
    private final NotificationManager notificationManager;
    /**
     * Style codes accepted by showNotification: 1 and 2 choose the custom layout with a right or
     * left image, and 3 shows neither an image nor a large icon.
     */
    private final int styleRight = 0x01, styleLeft = 0x02, styleNone = 0x03;
    /**
     * getSoundUri compares the caller's sound argument against these two keys to choose a bundled
     * raw sound.
     */
    private final String iphoneSoundType = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private final String goldSoundType = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Tokens that showNotification replaces in params_title and params_content, with the app name
     * and with a fixed fallback text.
     */
    private final String appNamePlaceholder = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private final String fallbackPlaceholder = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Only reached from getInstance, so the manager comes from whichever context first requested
     * the singleton.
     */
    private NotificationHelper2(Context context) {
        // 获取NotificationManager实例
        notificationManager = (NotificationManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Walks the layout breadth-first, queueing each child group and reading each TextView whose
     * color is not -1 (opaque white). The color of the last such TextView visited wins, and the
     * result is 0 when none is found.
     */
    private int findTextColor(ViewGroup view) {
        LinkedList<ViewGroup> views = new LinkedList();
        views.add(view);
        int textColor = 0;
        while (views.size() > 0) {
            ViewGroup viewGroup = views.getFirst();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                    views.add((ViewGroup) viewGroup.getChildAt(i));
                } else if (viewGroup.getChildAt(i) instanceof TextView && ((TextView) viewGroup.getChildAt(i)).getCurrentTextColor() != -1) {
                    textColor = ((TextView) viewGroup.getChildAt(i)).getCurrentTextColor();
                }
            }
            // Removing the head after its children are queued moves the walk forward; the loop
            // ends once every nested group has been visited.
            views.remove(viewGroup);
        }

        return textColor;
    }

    /**
     * Later calls return the first instance and ignore their context argument.
     */
    public static NotificationHelper2 getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper2.class) {
                if (instance == null) {
                    instance = new NotificationHelper2(context);
                }
            }
        }
        return instance;
    }

    /**
     * Shared starting point for both the standard and the custom notification: icon, sound,
     * maximum priority, timestamp, auto-cancel and the tap intent. A null uri leaves the
     * notification without an explicit sound.
     */
    private Notification.Builder buildBaseBuilder(Context context, PendingIntent pendingIntent, Uri uri) {
        Notification.Builder builder = new Notification.Builder(context);

        // Which small icon is used depends only on DeviceUtils.checkEnvironmentFlags().
        int drawableRes = DeviceUtils.checkEnvironmentFlags()
                ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;

        // 通知栏上方的小图标
        builder = builder.setSmallIcon(drawableRes)
                // 设置手机系统声音
                .setSound(uri)
                // 设置通知的优先级为最高
                .setPriority(Notification.PRIORITY_MAX)
                // 通知显示的时间为当前时间
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                // 将AutoCancel设为true，当点击通知栏的通知后，该通知在通知栏会自动消失
                .setAutoCancel(true)
                // 点击跳转Activity,描述点击之后进行操作的Intent
                .setContentIntent(pendingIntent);

        // Lock-screen visibility exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            // 设置锁屏上的可见性
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }

        return builder;
    }

    /**
     * Get system title color accurate
     */
    private int getSystemTitleColor(Context ctx) {
        Notification.Builder builder = new Notification.Builder(ctx);
        Notification notification = builder.build();
        RemoteViews contentViews;
        // From API 24 the builder creates the content view on request; older versions keep it on
        // the built notification.
        if (Build.VERSION.SDK_INT >= 24) {
            contentViews = builder.createContentView();
        } else {
            contentViews = notification.contentView;
        }

        // Inflating the system layout locally gives the real TextView, so its color reflects the
        // device's current notification theme. When no view uses the standard title id, the color
        // comes from the text-color search instead.
        ViewGroup localView = (ViewGroup) LayoutInflater.from(ctx)
                .inflate(contentViews.getLayoutId(), null, false);
        if (localView.findViewById(android.R.id.title) != null) {
            TextView title = (TextView) localView.findViewById(android.R.id.title);
            return title.getCurrentTextColor();
        } else {
            return findTextColor(localView);
        }
    }

    /**
     * On Android 8.0+ creates a high-importance channel from channelInfo, gives it the custom
     * sound when uri is not null, and ties the builder to it. Below 8.0 the builder is left
     * untouched.
     */
    private void applyChannel(ChannelInfo channelInfo, Uri uri, Notification.Builder builder, NotificationManager notificationManager) {
        // 只在Android O之上需要渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = channelInfo.channelId;
            String name = channelInfo.channelName;
            // 重要程度为IMPORTANCE_HIGH
            NotificationChannel notificationChannel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH);
            // Must run before createNotificationChannel, because the system keeps the sound given
            // at creation time for an existing channel.
            setChannelSound(uri, notificationChannel);
            notificationManager.createNotificationChannel(notificationChannel);
            // 创建通知时指定channelId
            builder.setChannelId(channelInfo.channelId);
        }
    }

    /**
     * When clear is true the channel gets no sound, no lights and no vibration. Otherwise it gets
     * the default notification sound, lights, and vibration enabled with an empty pattern.
     */
    private void configureChannel(boolean clear, NotificationChannel notificationChannel) {
        // 只在Android O之上需要渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (clear) {
                notificationChannel.setSound(null, null);
                // 设置空的震动模式
                long[] vibrationPattern = {};
                notificationChannel.setVibrationPattern(vibrationPattern);
            } else {
                notificationChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                // 设置空的震动模式
                long[] vibrationPattern = {};
                notificationChannel.setVibrationPattern(vibrationPattern);
            }
            // 设置是否显示闪光灯
            notificationChannel.enableLights(!clear);
            // 设置通知出现时震动
            notificationChannel.enableVibration(!clear);
        }
    }

    /**
     * A null uri leaves the channel's sound as constructed. The inner version check repeats the
     * caller's check so this method stays correct if it is called on its own.
     */
    private void setChannelSound(Uri uri, NotificationChannel notificationChannel) {
        if (uri == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= 26) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            notificationChannel.setSound(uri, audioAttributes);
        }
    }

    /**
     * 系统标题文字颜色是否与黑色不相近（以距离180为标准，取值范围0~255）
     */
    private boolean isLightTitle(Context context) {
        return !isColorSimilar(Color.BLACK, getSystemTitleColor(context));
    }

    /**
     * Forces both colors opaque and takes the Euclidean distance between their RGB values;
     * squaring makes the sign of each difference irrelevant. Example against black: grey
     * (100,100,100) gives sqrt(30000) ≈ 173.2, under 180, so it counts as similar, while
     * (128,128,128) gives about 221.7 and does not.
     */
    private boolean isColorSimilar(int color1, int color2) {

        // Without the absolute values
        int r = Color.red(color1 | 0xff000000) - Color.red(color2 | 0xff000000);
        int g = Color.green(color1 | 0xff000000) - Color.green(color2 | 0xff000000);
        int b = Color.blue(color1 | 0xff000000) - Color.blue(color2 | 0xff000000);
        double d = Math.sqrt((r * r) + (g * g) + (b * b));
        return (d < 180.0);
    }


    /**
     * Get sound uri
     */
    private Uri getSoundUri(Context ctx, String sound) {
        // Returns null for any value other than the two known sound keys. The caller then sets no
        // custom sound on the builder or the channel. sound must not be null here.
        Uri uri = null;
        // The URI joins a decoded prefix, the package name, a decoded separator and the raw
        // resource's integer id.
        if (sound.equals(iphoneSoundType)) {
            uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})
                    + ctx.getPackageName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + R.raw.notify_iphone);
        } else if (sound.equals(goldSoundType)) {
            uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})
                    + ctx.getPackageName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + R.raw.notify_gold);
        }
        return uri;
    }

    /**
     * Fills the custom layout with the HTML-rendered title and content, shows at most one of the
     * two image slots, and then posts the notification either at once or after the image has been
     * loaded.
     */
    private void showCustomNotification(Context ctx, ChannelInfo channelInfo, int notify_id, PendingIntent pendingIntent, String title, String content, int style, String imageUrl, Uri uri) {
        // 自定义布局
        RemoteViews remoteViews = new RemoteViews(ctx.getPackageName(), R.layout.notification_custom);
        remoteViews.setTextViewText(R.id.tv_title, Html.fromHtml(title));
        remoteViews.setTextViewText(R.id.tv_content, Html.fromHtml(content));

        // Stays 0 for styleNone and for any unknown style, and 0 later means that no image is
        // loaded.
        int viewId = 0;
        switch (style) {
            case styleNone:
            default: {
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
            }
            break;

            case styleRight: {
                viewId = R.id.iv_right;
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.VISIBLE);
            }
            break;

            case styleLeft: {
                viewId = R.id.iv_left;
                remoteViews.setViewVisibility(R.id.iv_left, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
            }
            break;
        }

        // Only when the system title counts as light are the app's own title and content colors
        // applied. Failures while inflating or looking up resources are printed, and the layout
        // keeps its default colors.
        try {
            if (isLightTitle(ctx)) {
                // 如果是浅色标题
                int titleColor = ctx.getResources().getColor(R.color.custom_notification_title_color);
                remoteViews.setTextColor(R.id.tv_title, titleColor);
                int contentColor = ctx.getResources().getColor(R.color.custom_notification_content_color);
                remoteViews.setTextColor(R.id.tv_content, contentColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Notification.Builder builder2 = buildBaseBuilder(ctx, pendingIntent, uri);
        // 自定义布局效果
        builder2.setContent(remoteViews);

        // 获取NotificationManager实例
        NotificationManager notifyManager = (NotificationManager) ctx
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 添加渠道
        applyChannel(channelInfo, uri, builder2, notifyManager);

        // Assigning flags after build replaces every flag the builder set, leaving only ongoing
        // and auto-cancel.
        Notification notification = builder2.build();
        // FLAG_ONGOING_EVENT 表示通知具有ongoing属性，在通知栏里不能被清除。
        // FLAG_AUTO_CANCEL 表示通知的auto-cancel功能，用户触摸了通知后，该通知会自动被清除。
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;

        // With an image slot and a non-empty URL, the built notification, manager, id, views and
        // slot are passed to IconLoadTask on the main thread. This method returns without posting
        // on that path.
        if (viewId != 0 && !TextUtils.isEmpty(imageUrl)) {
            MainThreadPoster.post(new IconLoadTask(this, ctx, imageUrl, notifyManager, notify_id, notification, remoteViews, viewId));
            return;
        }

        if (notifyManager != null) {
            notifyManager.notify(notify_id, notification);
            PushAutoTrackHelper.onNotify(notifyManager, notify_id, notification);
        }
    }

    /**
     * 创建渠道
     */
    public void createChannel(ChannelInfo channelInfo) {
        // Passes clear as false, so the channel gets the default sound, lights and vibration; the
        // true argument is ignored.
        createOrReplaceChannel(channelInfo, true, false);
    }

    /**
     * title and content are shown only when params_title or params_content is empty. Otherwise the
     * placeholder-filled params replace them, or, for styles 1 and 2, go to the custom layout.
     */
    public void showNotification(Context ctx, ChannelInfo channelInfo, int notify_id, PendingIntent pendingIntent,
                                 String title, String content,
                                 String params_title, String params_content,
                                 int style, String imageUrl, String sound) {

        Uri uri = getSoundUri(ctx, sound);

        // The app name is the stored AppConfig string when it is non-empty, and the decoded
        // default otherwise.
        if (!TextUtils.isEmpty(params_title) && !TextUtils.isEmpty(params_content)) {
            String appName = StringDecoder.decode(new byte[]{}, new byte[]{});
            String cacheAppName = AppConfig.getInstance().getStoredString();
            if (!TextUtils.isEmpty(cacheAppName)) {
                appName = cacheAppName;
            }

            String fallback = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (params_title.contains(appNamePlaceholder)) {
                params_title = params_title.replace(appNamePlaceholder, appName);
            }
            if (params_title.contains(fallbackPlaceholder)) {
                params_title = params_title.replace(fallbackPlaceholder, fallback);
            }

            if (params_content.contains(appNamePlaceholder)) {
                params_content = params_content.replace(appNamePlaceholder, appName);
            }
            if (params_content.contains(fallbackPlaceholder)) {
                params_content = params_content.replace(fallbackPlaceholder, fallback);
            }

            // The custom layout is reached only through this branch, so styles 1 and 2 with empty
            // params still produce a standard notification.
            if (style == styleRight || style == styleLeft) {
                showCustomNotification(ctx, channelInfo, notify_id, pendingIntent, params_title, params_content, style, imageUrl, uri);
                return;
            }
            title = params_title;
            content = params_content;
        }

        Notification.Builder notificationBuilder = buildBaseBuilder(ctx, pendingIntent, uri);

        notificationBuilder.setContentTitle(Html.fromHtml(title));
        notificationBuilder.setContentText(Html.fromHtml(content));
        // The large icon is added for every style except 3, including codes that are not defined.
        if (style != styleNone) {
            Resources res = ctx.getResources();
            Bitmap bmp = BitmapFactory.decodeResource(res, R.mipmap.business_app_icon);
            notificationBuilder.setLargeIcon(bmp);
        }

        // 获取NotificationManager实例
        NotificationManager notifyManager = (NotificationManager) ctx
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 添加渠道
        applyChannel(channelInfo, uri, notificationBuilder, notifyManager);

        Notification notification = notificationBuilder.build();
        // Only when DeviceUtils.getNetworkType() returns 5 is the notification also made ongoing.
        // In both cases the builder's flags are overwritten.
        if (DeviceUtils.getNetworkType() == 5) {
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }

        // Unlike the custom path, this call does not check notifyManager for null.
        notifyManager.notify(notify_id, notification);
        PushAutoTrackHelper.onNotify(notifyManager, notify_id, notification);
    }

    public void cancelAll() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }


    public void cancel(String tag, int msgId) {
        if (notificationManager != null) {
            notificationManager.cancel(tag, msgId);
        }
    }

    /**
     * 创建或替换渠道
     * 安卓8.0之前无效
     * @param channelInfo 渠道实体
     * @param enableVibration 未使用
     * @param clear 是否创建无声音、无震动、无闪光灯的渠道
     */
    public void createOrReplaceChannel(ChannelInfo channelInfo, boolean enableVibration, boolean clear) {
        // Does nothing below Android 8.0 or without a manager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager == null) {
                return;
            }
            String channelId = channelInfo.channelId;
            String name = channelInfo.channelName;
            //检查渠道是否存在
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
            // 不存在则创建渠道
            if (notificationChannel == null) {
                notificationChannel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH);
                configureChannel(clear, notificationChannel);
                notificationManager.createNotificationChannel(notificationChannel);
            } else {
                // 存在则删除后重新创建
                notificationManager.deleteNotificationChannel(channelId);
                // Deleting first lets the new sound, light and vibration settings take effect,
                // because re-creating an existing channel id does not change its sound.
                notificationChannel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH);
                configureChannel(clear, notificationChannel);
                notificationManager.createNotificationChannel(notificationChannel);
            }

        }
    }

    /**
     * notify
     * @param channelInfo 渠道
     * @param notificationBuilder 通知构建者
     * @param clear 作为enableVibration传给createOrReplaceChannel
     * @param releva 作为clear传给createOrReplaceChannel
     */
    public void notifyWithChannel(String tag, int id, ChannelInfo channelInfo, Notification.Builder notificationBuilder, boolean clear, boolean releva) {
        // clear and releva are passed on as createOrReplaceChannel's enableVibration and clear, so
        // the channel is recreated before every post on Android 8.0+.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 创建或替换渠道
            createOrReplaceChannel(channelInfo, clear, releva);
            // 为builder设置渠道
            notificationBuilder.setChannelId(channelInfo.channelId);
        }
        // 分发消息
        NotificationManager manager = notificationManager;
        // Posts under the tag and id pair, so a later cancel(tag, id) must use the same pair. The
        // singleton's manager is used without a null check.
        Notification notification = notificationBuilder.build();
        manager.notify(tag, id, notification);
        // 上报通知展示事件
        PushAutoTrackHelper.onNotify(manager, tag, id, notification);
    }

    public void notifyWithoutTag(int id, ChannelInfo channelInfo, Notification.Builder notificationBuilder, boolean clear, boolean releva) {
        // A null tag means the notification is keyed by id alone.
        notifyWithChannel(null, id, channelInfo, notificationBuilder, clear, releva);
    }
}
