/*
 * Turns each incoming push data message into a notification with a custom layout that opens the
 * splash screen when tapped. The title falls back to the app name when the data has none. The
 * message is shown as received, even if it is missing.
 */
package billion.photoeditor.vehicalphotoeditor.notiOS;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.RemoteViews;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import billion.photoeditor.vehicalphotoeditor.R;
import billion.photoeditor.vehicalphotoeditor.activity.SplashScreen;
import unnamed.NotificationHelper;

public class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String title = data.get("title");
        if (title == null) {
            title = getString(R.string.app_name);
        }
        showNotification(title, data.get("message"));
    }

    private void showNotification(String title, String message) {
        RemoteViews content = new RemoteViews(getPackageName(), R.layout.notification_push);
        content.setTextViewText(R.id.notification_title, title);
        content.setTextViewText(R.id.notification_text, message);

        Intent intent = new Intent(this, SplashScreen.class);
        // NEW_TASK is needed because the activity is started from a service; CLEAR_TOP drops any
        // screens above an existing splash screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 is the same for every notification, so all notifications share one
        // PendingIntent. UPDATE_CURRENT refreshes it, and IMMUTABLE keeps it from being changed by
        // the receiver.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Notification notification = new NotificationHelper(this)
                .buildNotification(content, null, pendingIntent, soundUri).build();
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The id comes from the current time cut to an int, so each notification normally gets its
        // own id and does not replace earlier ones. Two notifications in the same millisecond
        // would share an id.
        notificationManager.notify((int) System.currentTimeMillis(), notification);
    }
}
