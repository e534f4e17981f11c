/*
 * Shows a download's progress in a status-bar notification and starts installation when the
 * download finishes. createListener gives each download a new NotificationProgressListener. That
 * listener posts its notification as soon as it is built, updates a progress bar as bytes arrive,
 * and cancels the notification on completion or error. On completion it asks the outer object's
 * DownloadHolder for its installer and runs it against the current top activity. createChannelInfo
 * exposes the channel id and name as a ChannelInfo.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;
import android.os.Build;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.UUID;

/**
 * 通过通知栏下载调起安装
 */
public class NotificationDownloader extends BaseNotificationFactory {
    public static final String CHANNEL_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CHANNEL_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Static accessor that lets the inner listener reach the outer instance's downloadHolder
     * field.
     */
    public static DownloadHolder getDownloadHolder(NotificationDownloader downloader) {
        return downloader.downloadHolder;
    }

    @Override
    public DownloadCallback createListener(ApiRequest request, Activity activity) {
        return new NotificationProgressListener(activity);
    }

    public class NotificationProgressListener implements DownloadCallback {
        public NotificationManager notificationManager;
        public Notification.Builder builder;
        public int lastProgress;
        /**
         * Random for each listener, so parallel downloads get separate notifications.
         */
        public int notificationId;

        public NotificationProgressListener(Activity activity) {
            String title;
            String desc;

            notificationManager = (NotificationManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            title = AppUtils2.getAppLabel(activity, activity.getPackageName());
            desc = StringDecoder.decode(new byte[]{}, new byte[]{});
            final int icon = DeviceUtils.checkEnvironmentFlags() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;

            builder = new Notification.Builder(activity)
                    .setDefaults(8)
                    .setContentTitle(title)
                    .setContentText(desc)
                    .setSmallIcon(icon)
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setVibrate(new long[]{0})
                    .setLights(Color.TRANSPARENT, 0, 0)
                    .setSound(null)
                    .setAutoCancel(false);
            // Notification channels exist only from API 26. The channel is created with no sound
            // and an empty vibration pattern, and the builder is bound to it by id.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel channel = new NotificationChannel(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        NotificationManager.IMPORTANCE_HIGH);
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[0]);
                notificationManager.createNotificationChannel(channel);
                builder.setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            Notification notification = builder.build();
            // Assigning flags replaces those the builder set, so FLAG_AUTO_CANCEL is on despite
            // setAutoCancel(false). ROM type 5 also gets FLAG_ONGOING_EVENT.
            if (DeviceUtils.getRomType() == 5) {
                notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
            } else {
                notification.flags = Notification.FLAG_AUTO_CANCEL;
            }
            // Math.abs keeps the id non-negative in every case except a hash of Integer.MIN_VALUE,
            // which stays negative.
            notificationId = Math.abs(UUID.randomUUID().hashCode());
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }

        @Override
        public void updateNotification() {
            // Rebuilds from the shared builder, so the notification shows whatever progress was
            // last set.
            Notification notification = builder.build();
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }

        @Override
        public void onDownloadComplete(File file) {
            //下载完成调起安装
            notificationManager.cancel(notificationId);
            // Cancels the notification first, then runs the installer against ActivityUtils' top
            // activity rather than the activity the listener was created with.
            getDownloadHolder(NotificationDownloader.this).getInstaller().install(ActivityUtils.getTopActivity());
        }

        @Override
        public void onDownloadError(Throwable throwable) {
            //下载失败，清除通知
            notificationManager.cancel(notificationId);
        }

        @Override
        public void onProgress(long current, long max) {
            // Float math gives a whole percent: 512 of 2048 bytes is 0.25 * 100 = 25. A max of 0
            // yields Infinity or NaN, which cast to Integer.MAX_VALUE or 0.
            int progress = (int) (current * 1.0f / max * 100);
            // Notifies only when the percent rises, so there is at most about one update per
            // percent. Since lastProgress starts at 0, a 0% report posts nothing.
            if (lastProgress < progress) {
                lastProgress = progress;
                builder.setProgress(100, progress, false);
                Notification notification = builder.build();
                notificationManager.notify(notificationId, notification);
                PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
            }

        }
    }

    public static ChannelInfo createChannelInfo() {
        return new ChannelInfo(CHANNEL_ID, CHANNEL_NAME);
    }
}
