/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project from the calls in
 * AdsHelper; not the vendor's code.
 *
 * Loads native ads for an ad unit id, built with NativeAdLoader.NativeAdLoaderBuilder. Loading
 * reports at once, on the main thread: when the ad unit id is empty the ad listener's ___4 gets an
 * error code, else the NativeAd.__ listener gets the loaded NativeAd.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAdLoader {

    // Error code for a request that cannot be made, such as one without an ad unit id
    private static final int ERROR_INVALID_REQUEST = 1;

    private final String adUnitId;
    private final NativeAd.__ loadedListener;
    private final NativeAdConfig config;
    private final InterstitialListener adListener;

    private NativeAdLoader(NativeAdLoaderBuilder builder) {
        adUnitId = builder.adUnitId;
        loadedListener = builder.loadedListener;
        config = builder.config;
        adListener = builder.adListener;
    }

    // Loads an ad
    public void ___4(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    if (adListener != null) {
                        adListener.___4(ERROR_INVALID_REQUEST);
                    }
                } else if (loadedListener != null) {
                    loadedListener.___3(new NativeAd(adUnitId));
                }
            }
        });
    }

    public static class NativeAdLoaderBuilder {

        private final String adUnitId;
        private NativeAd.__ loadedListener;
        private NativeAdConfig config;
        private InterstitialListener adListener;

        public NativeAdLoaderBuilder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        // Sets the listener that gets each loaded native ad
        public NativeAdLoaderBuilder ___7(NativeAd.__ listener) {
            loadedListener = listener;
            return this;
        }

        // Sets the native ad options
        public NativeAdLoaderBuilder ___4(NativeAdConfig config) {
            this.config = config;
            return this;
        }

        // Sets the ad listener, told when no ad loads
        public NativeAdLoaderBuilder ___3(InterstitialListener listener) {
            adListener = listener;
            return this;
        }

        // Builds the loader
        public NativeAdLoader ___9() {
            return new NativeAdLoader(this);
        }
    }
}
