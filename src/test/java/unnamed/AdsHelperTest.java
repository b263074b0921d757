/*
 * Checks which ad each screen shows, going by the static id fields of AdsHelper. Before clears
 * every id and points the app at a fresh ApiServer, and After stops the server and clears the ids
 * again, so each test starts with none. The first test lets Home fetch the ids from the server
 * after a connectivity broadcast. It then checks Home's native ad, the interstitial load logs, and
 * the ad on My creations when opened from Home. The second test sets ids directly to show the
 * order in which My creations picks its ad, and that nothing loads when every id is empty.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import apistub.ApiServer;

import billion.photoeditor.vehicalphotoeditor.R;
import billion.photoeditor.vehicalphotoeditor.activity.EnterActivity;
import billion.photoeditor.vehicalphotoeditor.activity.MyCreationActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.IOException;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsHelperTest {

    /**
     * A new server is started for each test in startApi.
     */
    private ApiServer api;

    @Before
    public void startApi() throws IOException {
        clearIds();
        api = ApiServer.start();
        api.pointApp();
    }

    @After
    public void stopApi() {
        api.stop();
        clearIds();
    }

    /**
     * An empty string is the unset value. Four ids cover the ads shown on screen, and three
     * interstitial ids cover each of the two networks.
     */
    private static void clearIds() {
        AdsHelper.fbNativeBannerId = AdsHelper.fbNativeId = AdsHelper.bannerAdId = AdsHelper.admobNativeId = "";
        AdsHelper.fbInterstitialId1 = AdsHelper.fbInterstitialId2 = AdsHelper.fbInterstitialId3 = "";
        AdsHelper.adMobInterstitialId1 = AdsHelper.adMobInterstitialId2 = AdsHelper.adMobInterstitialId3 = "";
    }

    /**
     * Idling first lets ad loads posted to the main looper add their views before the container is
     * read.
     */
    private static LinearLayout adContainer(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.llAdView);
    }

    private static String title(View ad, int id) {
        return ((TextView) ad.findViewById(id)).getText().toString();
    }

    /**
     * A log entry matches when any message under the tag contains the text.
     */
    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void homeAndMyCreationsShowTheAdsOfTheApiIdsAndInterstitialsLoadOnResume() throws Exception {
        ActivityController<EnterActivity> c = Robolectric.buildActivity(EnterActivity.class).setup();
        EnterActivity home = c.get();
        // A connectivity change makes Home fetch the ad ids, then load its ad
        home.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        // This polls up to 200 times, each pass advancing the looper 50 ms and sleeping 10 ms,
        // until the ids from the server have arrived. Running out of passes does not fail here;
        // the assertions below do.
        for (int i = 0; i < 200 && !"admob-native".equals(AdsHelper.admobNativeId); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // With the ids now set, a second broadcast lets Home load its ad. pause and resume then
        // trigger the interstitial loads checked in the logs below.
        home.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        c.pause().resume();
        LinearLayout homeAds = adContainer(home);

        assertEquals(1, homeAds.getChildCount());
        UnifiedNativeAdView nativeAd = (UnifiedNativeAdView) homeAds.getChildAt(0);
        assertEquals("admob-native", title(nativeAd, R.id.ad_headline));
        assertEquals(View.VISIBLE, nativeAd.findViewById(R.id.ad_image).getVisibility());
        assertTrue(logged("Ad TAG", "The interstitial loaded."));
        assertTrue(logged("FB Ad TAG", "loaded and ready to be displayed"));

        // My creations opens with the AdMob interstitial loaded on resume shown
        home.findViewById(R.id.album).performClick();
        // Opening the album must find the interstitial already loaded, so the not-loaded message
        // must not appear.
        assertFalse(logged("Ad TAG", "wasn't loaded yet"));
        Intent next = shadowOf(home).getNextStartedActivity();
        // My creations is started with the exact intent Home sent.
        LinearLayout creationAds = adContainer(Robolectric.buildActivity(MyCreationActivity.class, next).setup().get());

        assertEquals(1, creationAds.getChildCount());
        assertEquals("fb-native-banner", title(creationAds.getChildAt(0), R.id.native_ad_title));
    }

    /**
     * A new activity is built on each call. The result is null when the screen placed no ad.
     */
    private static View myCreationsAd() {
        LinearLayout ads = adContainer(Robolectric.buildActivity(MyCreationActivity.class).setup().get());
        return ads.getChildCount() == 0 ? null : ads.getChildAt(0);
    }

    @Test
    public void aScreenShowsTheFirstAdKindWithAnIdAndNoneWithoutIds() {
        // My creations: Facebook native banner, then AdMob native, then the banner
        AdsHelper.fbNativeBannerId = "fb-native-banner";
        AdsHelper.admobNativeId = "admob-native";
        AdsHelper.bannerAdId = "admob-banner";
        assertEquals("fb-native-banner", title(myCreationsAd(), R.id.native_ad_title));
        // Clearing each id in turn reveals the next ad kind: the native banner first, then AdMob
        // native, then the banner.
        AdsHelper.fbNativeBannerId = "";
        assertEquals("admob-native", title(myCreationsAd(), R.id.ad_headline));
        AdsHelper.admobNativeId = "";
        View banner = myCreationsAd();
        assertTrue(banner instanceof AdView);
        // The banner is 300x250 dp, so in pixels each side is round(dp * density). A density of
        // 2.0, for example, gives 600x500.
        float dp = banner.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(250 * dp), banner.getHeight());
        assertEquals(Math.round(300 * dp), banner.getWidth());
        AdsHelper.bannerAdId = "";
        // With all three ids empty, My creations shows no ad.
        assertNull(myCreationsAd());

        // Home with every id empty: no ad, and no interstitial loads on resume
        ShadowLog.clear();
        EnterActivity home = Robolectric.buildActivity(EnterActivity.class).setup().get();
        // loadAds is called directly, so the check covers an explicit load attempt and not only
        // setup.
        home.loadAds();
        assertEquals(0, adContainer(home).getChildCount());
        assertTrue(ShadowLog.getLogsForTag("Ad TAG").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("FB Ad TAG").isEmpty());
    }
}
