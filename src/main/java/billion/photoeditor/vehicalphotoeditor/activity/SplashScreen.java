/*
 * Shows the splash layout, fetches the app lists for the splash and exit screens, then moves on to
 * EnterActivity. When offline, it just waits three seconds. When online, it asks SplashLoader for
 * the splash list and waits for onSplashDataLoaded. That callback stores the list in AppUtils, starts
 * loading interstitial 3, and opens EnterActivity four seconds later, where the interstitial is
 * shown.
 */
package billion.photoeditor.vehicalphotoeditor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import billion.photoeditor.vehicalphotoeditor.R;

import java.util.ArrayList;

import unnamed.AdsHelper;
import unnamed.AppItem;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.SplashLoader;

public class SplashScreen extends BaseActivity implements SplashLoader.SplashCallback {

    private SplashLoader adManager;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The feature and flags are set before startSplash calls setContentView, since a window
        // feature can't be requested after content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        startSplash();
    }

    private void startSplash() {
        setContentView(R.layout.spash_screen);

        adManager = new SplashLoader();

        if (!AppUtils.isNetworkAvailable(this)) {
            handler.postDelayed(new Runnable() {
                public void run() {
                    openEnterScreen();
                }
            }, 3000L);
        } else {
            loadAd(false);
        }
    }

    public void loadAds() {
        if (AppUtils.isNetworkAvailable(this)) {
            // Requests only the lists that are still empty; when offline it loads nothing and
            // opens the next screen after three seconds.
            if (AppUtils.exitList.size() <= 0) {
                loadAd(true);
            }
            if (AppUtils.splashList.size() <= 0) {
                loadAd(false);
            }
        } else {
            handler.postDelayed(new Runnable() {
                public void run() {
                    openEnterScreen();
                }
            }, 3000L);
        }
    }

    private void loadAd(boolean exit) {
        if (exit) {
            adManager.loadSplash(this, "billion_photo_editor_exit", exit);
        } else {
            adManager.loadSplash(this, "billion_photo_editor_splash", exit);
        }
    }

    @Override
    public void onSplashDataLoaded(ArrayList<AppItem> apps, boolean exit) {
        // A null or empty result is stored as a new empty list, so the size() checks in loadAds
        // don't meet null from this path.
        if (!exit) {
            if (apps != null && apps.size() > 0) {
                AppUtils.splashList = apps;
            } else {
                AppUtils.splashList = new ArrayList<>();
            }
        } else {
            if (apps != null && apps.size() > 0) {
                AppUtils.exitList = apps;
            } else {
                AppUtils.exitList = new ArrayList<>();
            }
        }
        if (AdsHelper.fbInterstitialId3 != null && !AdsHelper.fbInterstitialId3.equals("")) {
            AdsHelper.loadFbInterstitial3(this);
        } else if (AdsHelper.adMobInterstitialId3 != null && !AdsHelper.adMobInterstitialId3.equals("")) {
            AdsHelper.loadAdMobInterstitial3(this);
        }
        // Runs openEnterScreen four seconds after the callback, which gives interstitial 3 that
        // long to load before it is shown.
        handler.postDelayed(new Runnable() {
            public void run() {
                openEnterScreen();
            }
        }, 4000L);
    }

    private void openEnterScreen() {
        Intent intent = new Intent(SplashScreen.this, EnterActivity.class);
        intent.putExtra("fromSplash", "Y");
        startActivity(intent);
        // The interstitial is shown after EnterActivity starts and before this activity finishes;
        // fbInterstitialId3 wins when both ids are set.
        if (AdsHelper.fbInterstitialId3 != null && !AdsHelper.fbInterstitialId3.equals("")) {
            AdsHelper.showFbInterstitial3();
        } else if (AdsHelper.adMobInterstitialId3 != null && !AdsHelper.adMobInterstitialId3.equals("")) {
            AdsHelper.showAdMobInterstitial3();
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the fb interstitial that onSplashDataLoaded started loading, and drops a pending
        // openEnterScreen, so leaving the splash early opens nothing.
        AdsHelper.destroyFbInterstitial3();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
