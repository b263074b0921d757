/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project from the calls in
 * AdsHelper, EnterActivity, MyCreationActivity and SaveWithShareActivity; not the vendor's code.
 *
 * An interstitial ad. Loading reports to the listener at once, on the main thread: an error when
 * the ad unit id is empty, else success. The listener is read when the report is made, so one set
 * just after the load is told. Showing a loaded ad shows nothing and uses the ad up.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    // Error code for a request that cannot be made, such as one without an ad unit id
    private static final int ERROR_INVALID_REQUEST = 1;

    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    if (listener != null) {
                        listener.onAdFailedToLoad(ERROR_INVALID_REQUEST);
                    }
                } else {
                    loaded = true;
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    // Whether an ad has loaded and not been shown yet
    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
