/*
 * Stand-in for the Facebook Audience Network ad SDK (com.facebook.ads), written for this project
 * from the calls in AdsHelper; not the vendor's code.
 *
 * The listener of an interstitial ad (InterstitialAd). The stand-in calls onAdLoaded when the ad has
 * loaded and onError when it has not; it never calls the other four, since its interstitial shows
 * nothing.
 */
package com.facebook.ads;

public interface InterstitialAdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    // The ad did not load
    void onError(Ad ad, AdError adError);

    // The ad loaded and can be shown
    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
