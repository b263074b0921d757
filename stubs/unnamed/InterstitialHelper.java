/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project from the calls in
 * AdsHelper, EnterActivity, MyCreationActivity and SaveWithShareActivity; not the vendor's code.
 *
 * An interstitial ad. Loading reports to the listener at once, on the main thread: an error when
 * the ad unit id is empty, else success. The listener is read when the report is made, so one set
 * just after the load is told. Showing a loaded ad shows nothing and uses the ad up.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialHelper {

    // Error code for a request that cannot be made, such as one without an ad unit id
    private static final int ERROR_INVALID_REQUEST = 1;

    private String adUnitId;
    private InterstitialListener listener;
    private boolean loaded;

    public InterstitialHelper(Context context) {
    }

    // Sets the ad unit id
    public void ___7(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // Loads an ad
    public void ___4(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    if (listener != null) {
                        listener.___4(ERROR_INVALID_REQUEST);
                    }
                } else {
                    loaded = true;
                    if (listener != null) {
                        listener.___5();
                    }
                }
            }
        });
    }

    // Sets the listener
    public void ___3(InterstitialListener listener) {
        this.listener = listener;
    }

    // Whether an ad has loaded and not been shown yet
    public boolean ___9() {
        return loaded;
    }

    // Shows the ad
    public void $() {
        loaded = false;
    }
}
