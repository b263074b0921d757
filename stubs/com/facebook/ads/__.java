/*
 * Stand-in for the Facebook Audience Network ad SDK (com.facebook.ads), written for this project
 * from the calls in AdsHelper; not the vendor's code.
 *
 * The ad that a listener is told about: the interstitial (com1), the native ad (com7) and the
 * native banner ad (lpt1) each hand themselves to their listener as this type.
 */
package com.facebook.ads;

public interface __ {
}
