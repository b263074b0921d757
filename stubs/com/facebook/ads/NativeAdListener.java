/*
 * Stand-in for the Facebook Audience Network ad SDK (com.facebook.ads), written for this project
 * from the calls in AdsHelper; not the vendor's code.
 *
 * The listener of a native ad (NativeAd) or native banner ad (NativeBannerAd). The stand-in calls
 * onAdLoaded when the ad has loaded and onError when it has not.
 */
package com.facebook.ads;

public interface NativeAdListener {

    void onMediaDownloaded(Ad ad);

    // The ad did not load
    void onError(Ad ad, AdError adError);

    // The ad loaded: its texts can be read and its views registered
    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
