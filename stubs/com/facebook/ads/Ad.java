/*
 * Stand-in for the Facebook Audience Network ad SDK (com.facebook.ads), written for this project
 * from the calls in AdsHelper; not the vendor's code.
 *
 * The ad that a listener is told about: the interstitial (InterstitialAd), the native ad (NativeAd)
 * and the native banner ad (NativeBannerAd) each hand themselves to their listener as this type.
 */
package com.facebook.ads;

public interface Ad {
}
