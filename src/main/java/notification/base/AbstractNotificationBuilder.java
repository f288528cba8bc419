/*
 * Turns a push message into a system notification that opens clickIntent on tap and clears itself
 * then. build fills a Notification.Builder from the message and the status-bar icon of the given
 * PushNotificationBuilder. It then runs two subclass hooks, one on the builder and one on the
 * built notification. Both hooks do nothing here.
 */
package notification.base;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Builds a push message's notification: title, text and icon, then the subclass's style hooks.
 */
public abstract class AbstractNotificationBuilder {
    public final Context context;
    public final PushNotificationBuilder notificationBuilder;
    /**
     * volatile, so a cancel made on one thread is seen by isCancelled on another without locking.
     */
    private volatile boolean cancelled;

    public AbstractNotificationBuilder(Context context, PushNotificationBuilder notificationBuilder) {
        this.context = context;
        this.notificationBuilder = notificationBuilder;
    }

    public Notification build(MessageV3 messageV3, PendingIntent clickIntent, PendingIntent closeNotification) {
        Notification.Builder builder = new Notification.Builder(context)
                .setContentTitle(messageV3.getTitle())
                .setContentText(messageV3.getContent())
                .setSmallIcon(notificationBuilder.getStatusBarIconId())
                .setContentIntent(clickIntent)
                .setAutoCancel(true);
        // Runs on the builder, before build(), so any style it sets is part of the built
        // notification.
        applyBigTextStyle(builder, messageV3);
        Notification notification = builder.build();
        // Runs after build() on the finished notification, and is the only hook given
        // closeNotification.
        applyImageStyle(notification, messageV3, closeNotification);
        return notification;
    }

    public void applyBigTextStyle(Notification.Builder builder, MessageV3 messageV3) {
    }

    public void applyImageStyle(Notification notification, MessageV3 messageV3, PendingIntent closeNotification) {
    }

    /** Stops a build that is still loading images: its image views are left as they were. */
    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** An http(s) URL is downloaded, anything else is read as a file path; null on any failure. */
    public Bitmap loadBitmap(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Ten seconds to connect and ten more to read, so a stalled server ends in an
                // exception and thus null.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                try (InputStream in = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    // Runs after the stream is closed, on success and failure alike.
                    connection.disconnect();
                }
            }
            // decodeFile also returns null when the file is missing or is not an image.
            return BitmapFactory.decodeFile(url);
        } catch (Exception e) {
            return null;
        }
    }
}
