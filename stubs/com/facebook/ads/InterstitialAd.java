/*
 * Stand-in for the Facebook Audience Network ad SDK (com.facebook.ads), written for this project
 * from the calls in AdsHelper; not the vendor's code.
 *
 * An interstitial ad. Loading reports to the listener at once, on the main thread: an error when
 * the placement id is empty, else success. Showing a loaded ad shows nothing and uses the ad up.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                if (placementId == null || placementId.isEmpty()) {
                    listener.onError(InterstitialAd.this, new AdError("No placement id"));
                } else {
                    loaded = true;
                    listener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    // Whether the ad has loaded and not been shown yet
    public boolean isAdLoaded() {
        return loaded;
    }

    // Shows the ad; returns whether there was a loaded ad to show
    public boolean show() {
        boolean shown = loaded;
        loaded = false;
        return shown;
    }

    // Destroys the ad: a load still pending reports nothing
    public void destroy() {
        destroyed = true;
        loaded = false;
        listener = null;
    }
}
