/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project from the calls in
 * AdsHelper, EnterActivity, MyCreationActivity and SaveWithShareActivity; not the vendor's code.
 *
 * The ad listener of an interstitial (InterstitialAd) or a native ad loader (AdLoader). Each
 * callback does nothing unless overridden: AdsHelper's native ad loader overrides onAdFailedToLoad
 * alone. The stand-in calls onAdLoaded when an ad has loaded and onAdFailedToLoad when it has not.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    // Nothing happens unless overridden
    public void onAdClosed() {
    }

    // The ad did not load; error is the error code. Nothing happens unless overridden
    public void onAdFailedToLoad(int error) {
    }

    // Nothing happens unless overridden
    public void onAdLeftApplication() {
    }

    // Nothing happens unless overridden
    public void onAdOpened() {
    }

    // The ad loaded. Nothing happens unless overridden
    public void onAdLoaded() {
    }
}
