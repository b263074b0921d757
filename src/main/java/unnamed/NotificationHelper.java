/*
 * Wraps a Context to post custom-layout notifications on one fixed channel. The constructor
 * registers the channel, and buildNotification returns a builder bound to that channel id, which
 * the caller then builds and posts.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.net.Uri;
import android.widget.RemoteViews;

import billion.photoeditor.vehicalphotoeditor.R;

public class NotificationHelper extends ContextWrapper {

    /**
     * Cached lazily by getNotificationManager; read it only through that method.
     */
    private NotificationManager notificationManager;

    public NotificationHelper(Context base) {
        super(base);
        createChannel();
    }

    /**
     * Runs on every construction, and creating a channel whose id already exists does not reset
     * the user's settings for it. NotificationChannel and the Builder constructor that takes a
     * channel id need API level 26 or higher.
     */
    public void createChannel() {

        NotificationChannel channel;

        channel = new NotificationChannel("billion.photoeditor.vehicalphotoeditor.ONE",
                "Channel One", NotificationManager.IMPORTANCE_DEFAULT);
        channel.enableLights(true);
        channel.setLightColor(Color.RED);
        channel.setShowBadge(true);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        getNotificationManager().createNotificationChannel(channel);

    }

    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     * Both branches set the same icon, ticker, sound, tap intent and auto-cancel; only a non-null
     * bigContent adds the expanded view. The channel id here must stay equal to the one in
     * createChannel, or the notification points at a channel that was never registered.
     */
    public Notification.Builder buildNotification(RemoteViews content, RemoteViews bigContent, PendingIntent pendingIntent, Uri soundUri) {

        if (bigContent != null) {

            return new Notification.Builder(getApplicationContext(), "billion.photoeditor.vehicalphotoeditor.ONE")
                    .setSmallIcon(R.mipmap.download)
                    .setTicker(getString(R.string.app_name))
                    .setSound(soundUri)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setContent(content)
                    .setCustomBigContentView(bigContent);
        } else {

            return new Notification.Builder(getApplicationContext(), "billion.photoeditor.vehicalphotoeditor.ONE")
                    .setSmallIcon(R.mipmap.download)
                    .setTicker(getString(R.string.app_name))
                    .setSound(soundUri)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setContent(content);
        }
    }
}
