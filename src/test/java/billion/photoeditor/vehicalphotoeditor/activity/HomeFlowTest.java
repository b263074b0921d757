/*
 * Checks the splash, home, exit and privacy screens under Robolectric against a local API server
 * that is started and pointed at for each test. Replies arrive on other threads, so the tests poll
 * with idleUntil while advancing the main looper. The offline cases drop the active network so the
 * screens fall back to stored JSON or to empty lists. The static lists in AppUtils are reset
 * before each test because the screens fill them and the tests read them.
 */
package billion.photoeditor.vehicalphotoeditor.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import apistub.ApiServer;
import billion.photoeditor.vehicalphotoeditor.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdsHelper;
import unnamed.AppUtils;
import unnamed.PrefsStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFlowTest {
    private ApiServer api;
    /**
     * The Robolectric application, used by the helpers for system services, broadcasts and the
     * preference store.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        // pointApp directs the app's requests to this server.
        api.pointApp();
        // Fresh lists keep one test's results from reaching the next test through the statics.
        AppUtils.splashList = new ArrayList<>();
        AppUtils.exitList = new ArrayList<>();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // This polls up to 200 times, advancing the looper 50 ms and sleeping 10 ms for background
        // threads each time. A condition gets about 10 seconds of looper time before the final
        // assert fails.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private void offline() {
        // A null active network makes the app see no connection.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    private EnterActivity home() {
        // The sticky connectivity broadcast is sent first, so receivers registered during setup
        // get it at once, as on a device.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        return Robolectric.buildActivity(EnterActivity.class).setup().get();
    }

    private static String nameAt(RecyclerView list, int position) {
        // Reads the app-name text of a row; the row must be laid out for its view holder to exist.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.appname)).getText().toString();
    }

    @Test
    public void splashOpensHomeAfterThreeSecondsOffline() {
        offline();
        ShadowActivity splash = shadowOf(Robolectric.buildActivity(SplashScreen.class).setup().get());
        // Offline, the splash moves on by its own timer: nothing has started at 2.9 s, and the
        // home intent, tagged fromSplash = Y, has started by 3.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(splash.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = splash.getNextStartedActivity();
        assertEquals(EnterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Y", next.getStringExtra("fromSplash"));
    }

    @Test
    public void splashOpensHomeFourSecondsAfterTheApiAnswers() throws Exception {
        ShadowActivity splash = shadowOf(Robolectric.buildActivity(SplashScreen.class).setup().get());
        // Online, home has not opened when the two apps have arrived, and it has opened after four
        // more seconds of looper time.
        idleUntil(() -> AppUtils.splashList.size() == 2);
        assertNull(splash.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(EnterActivity.class.getName(), splash.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashDataIsStoredAndAStatusFalseOrAFailureCallsBackWithNull() throws Exception {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // refreshExit is called directly; its reply fills exitList, the privacy and more-apps
        // links, the native ad id and the stored exit JSON.
        exit.refreshExit();
        idleUntil(() -> AppUtils.exitList.size() == 2);
        assertEquals("Truck Editor", AppUtils.exitList.get(0).getAppName());
        assertEquals(api.baseUrl() + "/privacy.html", AppUtils.privacyLink);
        assertEquals(api.baseUrl() + "/apps", AppUtils.acLink);
        assertEquals("admob-native", AdsHelper.admobNativeId);
        assertTrue(PrefsStore.getInstance(app).getString("exit_json").contains("Racing Backgrounds"));

        // An unknown path gets a reply the app does not accept, and the exit screen is then handed
        // a new, empty adapter.
        System.setProperty("api_splash", api.baseUrl() + "/splash/unknown_");
        AppUtils.exitList = new ArrayList<>();
        // The adapter is compared by identity to tell that the callback has run, because the item
        // count alone would not change.
        RecyclerView.Adapter shown = exit.exitRecycler.getAdapter();
        exit.refreshExit();
        idleUntil(() -> exit.exitRecycler.getAdapter() != shown);
        assertEquals(0, exit.exitRecycler.getAdapter().getItemCount());

        // With the server stopped, the request fails outright and again produces a new empty
        // adapter.
        api.stop();
        RecyclerView.Adapter before = exit.exitRecycler.getAdapter();
        exit.refreshExit();
        idleUntil(() -> exit.exitRecycler.getAdapter() != before);
        assertEquals(0, exit.exitRecycler.getAdapter().getItemCount());
    }

    @Test
    public void homeListsTheAppsOnlineAndOpensTheirLinks() throws Exception {
        EnterActivity home = home();
        idleUntil(() -> home.splashRecycler.getAdapter() != null && home.splashRecycler.getAdapter().getItemCount() == 2);
        // After the two-app list arrives, one more idle lets its rows be laid out before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.moreAppsHeader.getVisibility());
        assertEquals("Car Photo Frames", nameAt(home.splashRecycler, 0));
        home.splashRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(api.baseUrl() + "/apps/bike-stickers", shadowOf(home).getNextStartedActivity().getDataString());
        // The last permission request recorded has code 1.
        assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);

        home.moreAppsText.performClick();
        assertEquals(api.baseUrl() + "/apps", shadowOf(home).getNextStartedActivity().getDataString());
        home.privacyLayout.performClick();
        assertEquals(PivacyPolicyActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // checkActivities(true) makes startActivity fail for intents that nothing resolves, so the
        // rate button shows the app's error toast instead of opening a store page.
        shadowOf(app).checkActivities(true);
        home.rateUsLayout.performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeOfflineListsTheStoredAppsOrHidesTheList() throws Exception {
        offline();
        EnterActivity empty = home();
        // With no network and no stored JSON, the list is hidden.
        assertEquals(View.GONE, empty.splashRecycler.getVisibility());

        // With JSON stored under splash_json, the offline home lists its apps and takes ac_link
        // from it.
        PrefsStore.getInstance(app).putString("splash_json", "{\"ac_link\":\"market://apps\",\"data\":["
                + "{\"application_name\":\"Stored App\",\"application_link\":\"market://stored\",\"icon_link\":\"market://icon\"}]}");
        EnterActivity home = home();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.splashRecycler.getVisibility());
        assertEquals("Stored App", nameAt(home.splashRecycler, 0));
        assertEquals("market://apps", AppUtils.acLink);
    }

    @Test
    public void privacyPolicyShowsThePageAndGoesBack() {
        AppUtils.privacyLink = api.baseUrl() + "/privacy.html";
        PivacyPolicyActivity privacy = Robolectric.buildActivity(PivacyPolicyActivity.class).setup().get();
        WebView page = privacy.findViewById(R.id.wvPrivacyPolicy);
        // The web view loads the privacy link set in AppUtils, and the back view finishes the
        // activity.
        assertEquals(AppUtils.privacyLink, shadowOf(page).getLastLoadedUrl());
        privacy.findViewById(R.id.backWeb).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void backOnHomeOpensExitWhereLeavingEndsHomeAndStayingKeepsIt() throws Exception {
        offline();
        EnterActivity home = home();
        home.onBackPressed();
        // Back on home starts the exit screen for a result rather than finishing home.
        Intent toExit = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(ExitActivity.class.getName(), toExit.getComponent().getClassName());

        ExitActivity stay = Robolectric.buildActivity(ExitActivity.class, toExit).setup().get();
        // Stay finishes the exit screen without RESULT_OK, and home keeps running when it receives
        // that result.
        stay.findViewById(R.id.llstay).performClick();
        assertTrue(stay.isFinishing());
        shadowOf(home).receiveResult(toExit, shadowOf(stay).getResultCode(), null);
        assertFalse(home.isFinishing());

        ExitActivity leave = Robolectric.buildActivity(ExitActivity.class, toExit).setup().get();
        leave.findViewById(R.id.llexit).performClick();
        // Leave returns RESULT_OK, and home finishes once it receives it.
        assertEquals(Activity.RESULT_OK, shadowOf(leave).getResultCode());
        shadowOf(home).receiveResult(toExit, Activity.RESULT_OK, null);
        assertTrue(home.isFinishing());
    }

    @Test
    public void exitLoadsItsListOnAConnectivityChange() throws Exception {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // Before any broadcast the exit list is empty; a connectivity change makes it fetch, and
        // after idling both rows are laid out as children.
        assertEquals(0, exit.exitRecycler.getAdapter().getItemCount());
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleUntil(() -> exit.exitRecycler.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, exit.exitRecycler.getChildCount());
    }
}
