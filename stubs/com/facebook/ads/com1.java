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

public class com1 implements __ {

    private final String placementId;
    private com4 listener;
    private boolean loaded;
    private boolean destroyed;

    public com1(Context context, String placementId) {
        this.placementId = placementId;
    }

    // Sets the listener
    public void ___5(com4 listener) {
        this.listener = listener;
    }

    // Loads the ad
    public void ___4() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                if (placementId == null || placementId.isEmpty()) {
                    listener.___3(com1.this, new G("No placement id"));
                } else {
                    loaded = true;
                    listener.G(com1.this);
                }
            }
        });
    }

    // Whether the ad has loaded and not been shown yet
    public boolean G() {
        return loaded;
    }

    // Shows the ad; returns whether there was a loaded ad to show
    public boolean a() {
        boolean shown = loaded;
        loaded = false;
        return shown;
    }

    // Destroys the ad: a load still pending reports nothing
    public void $() {
        destroyed = true;
        loaded = false;
        listener = null;
    }
}
