/*
 * Tests push setup end to end against ApiServer. On first launch EnterActivity starts
 * RegistrationIntentService, which posts the Firebase token to /token. The "token" flag kept
 * through AppUtils then stops later launches from registering again. When the server is
 * unreachable the flag must stay false. PushMessagingService turns a message's title and text into
 * a custom notification that opens SplashScreen.
 */
package billion.photoeditor.vehicalphotoeditor.notiOS;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apistub.ApiServer;
import billion.photoeditor.vehicalphotoeditor.R;
import billion.photoeditor.vehicalphotoeditor.activity.EnterActivity;
import billion.photoeditor.vehicalphotoeditor.activity.SplashScreen;
import unnamed.AppUtils;
import unnamed.VolleySingleton;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * This returns the next service that EnterActivity started, or null when it started none.
     */
    private Intent startHome() {
        Robolectric.buildActivity(EnterActivity.class).setup();
        return shadowOf(app).getNextStartedService();
    }

    /**
     * The service does its network work off the main thread, so the loop polls done for up to 10
     * seconds. Each pass idles the main looper so callbacks can run, then sleeps 20 ms. A timeout
     * does not fail here; the callers' assertions catch it.
     */
    private void register(Callable<Boolean> done) throws Exception {
        Intent started = startHome();
        assertEquals(RegistrationIntentService.class.getName(), started.getComponent().getClassName());
        // The service is started with flags 0 and start id 1.
        Robolectric.buildService(RegistrationIntentService.class, started).create().startCommand(0, 1);
        for (long end = System.currentTimeMillis() + 10000; !done.call() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void firstStartRegistersTokenOnceThenNoMore() throws Exception {
        ApiServer api = ApiServer.start();
        // pointApp routes the app's token and splash requests to this server through system
        // properties.
        api.pointApp();
        try {
            register(() -> AppUtils.getBoolean(app, "token"));
            assertTrue(AppUtils.getBoolean(app, "token"));
            // Exactly one form must reach the server, carrying the expected app_id and this
            // device's Firebase token.
            assertEquals(1, api.registrations().size());
            Map<String, String> form = api.registrations().get(0);
            assertEquals("221", form.get("app_id"));
            assertEquals(FirebaseInstanceId.getInstance().getToken(), form.get("device_token"));
            // With the flag now true, a second launch must start no service.
            assertNull(startHome());
        } finally {
            api.stop();
        }
    }

    @Test
    public void apiDownLeavesTokenFlagFalse() throws Exception {
        ApiServer api = ApiServer.start();
        // Stopping right after pointApp leaves the properties pointing at a closed port, so the
        // token request fails.
        api.pointApp();
        api.stop();
        AtomicBoolean finished = new AtomicBoolean();
        // The listener marks the token request finished, whether it succeeded or failed, so
        // register stops waiting as soon as the failure is handled instead of running to its
        // timeout.
        VolleySingleton.getRequestQueue(app).addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED
                    && request.getUrl().equals(System.getProperty("api_token"))) finished.set(true);
        });
        register(finished::get);
        assertTrue(finished.get());
        assertFalse(AppUtils.getBoolean(app, "token"));
    }

    @Test
    public void pushMessageShowsNotificationOnChannelOne() {
        // The action resolving to PushMessagingService proves the manifest declares that service
        // for Firebase messages.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName())
                .putExtra("title", "New stickers").putExtra("message", "Try the new bikes");
        assertEquals(PushMessagingService.class.getName(),
                app.getPackageManager().resolveService(push, 0).serviceInfo.name);
        Robolectric.buildService(PushMessagingService.class, push).create().startCommand(0, 1);

        List<Notification> all = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, all.size());
        Notification n = all.get(0);
        assertEquals("billion.photoeditor.vehicalphotoeditor.ONE", n.getChannelId());
        // contentView is a RemoteViews; applying it inflates real views so the title and text can
        // be read back.
        View views = n.contentView.apply(app, new FrameLayout(app));
        assertEquals("New stickers", ((TextView) views.findViewById(R.id.notification_title)).getText().toString());
        assertEquals("Try the new bikes", ((TextView) views.findViewById(R.id.notification_text)).getText().toString());
        // Tapping the notification must open SplashScreen.
        assertEquals(SplashScreen.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
