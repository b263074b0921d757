/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project from the calls in
 * AdsHelper; not the vendor's code.
 *
 * Loads native ads for an ad unit id, built with AdLoader.Builder. Loading reports at once, on the
 * main thread: when the ad unit id is empty the ad listener's onAdFailedToLoad gets an error code,
 * else the OnUnifiedNativeAdLoadedListener gets the loaded UnifiedNativeAd.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {

    // Error code for a request that cannot be made, such as one without an ad unit id
    private static final int ERROR_INVALID_REQUEST = 1;

    private final String adUnitId;
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener;
    private final NativeAdOptions config;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        loadedListener = builder.loadedListener;
        config = builder.config;
        adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    if (adListener != null) {
                        adListener.onAdFailedToLoad(ERROR_INVALID_REQUEST);
                    }
                } else if (loadedListener != null) {
                    loadedListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd(adUnitId));
                }
            }
        });
    }

    public static class Builder {

        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener;
        private NativeAdOptions config;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        // Sets the listener that gets each loaded native ad
        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            loadedListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions config) {
            this.config = config;
            return this;
        }

        // Sets the ad listener, told when no ad loads
        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
