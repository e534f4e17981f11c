/*
 * Fetches one image by URL on a new thread and sets it into an image view of the given
 * RemoteViews, then posts the notification under notifyId. run() returns at once; download, decode
 * and notify all happen on the worker thread. A failed download or decode is logged, and the
 * notification is still posted without the image.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RemoteViews;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads a notification's image from its URL off the main thread, puts it into the custom view and posts the
 * notification; without the image the notification is posted as it is.
 */
public class IconLoadTask implements Runnable {
    private final NotificationHelper2 helper;
    private final Context context;
    private final String imageUrl;
    private final NotificationManager manager;
    private final int notifyId;
    private final Notification notification;
    private final RemoteViews remoteViews;
    private final int viewId;

    public IconLoadTask(NotificationHelper2 helper, Context context, String imageUrl, NotificationManager manager,
                        int notifyId, Notification notification, RemoteViews remoteViews, int viewId) {
        this.helper = helper;
        this.context = context;
        this.imageUrl = imageUrl;
        this.manager = manager;
        this.notifyId = notifyId;
        this.notification = notification;
        this.remoteViews = remoteViews;
        this.viewId = viewId;
    }

    @Override
    public void run() {
        // run() only starts the thread, so it can be called on the main thread without waiting on
        // the network.
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(imageUrl).openStream()) {
                // decodeStream returns null for data it cannot decode, which skips the image
                // update just as a thrown error does.
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                AppLog.logError("IconLoadTask", String.valueOf(e));
            }
            if (bitmap != null) {
                remoteViews.setImageViewBitmap(viewId, bitmap);
            }
            // A null manager posts nothing, though the image has already been set into
            // remoteViews.
            if (manager != null) {
                manager.notify(notifyId, notification);
            }
        }).start();
    }
}
