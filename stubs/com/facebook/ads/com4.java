/*
 * Stand-in for the Facebook Audience Network ad SDK (com.facebook.ads), written for this project
 * from the calls in AdsHelper; not the vendor's code.
 *
 * The listener of an interstitial ad (com1). The stand-in calls G when the ad has loaded and ___3
 * when it has not; it never calls the other four, since its interstitial shows nothing.
 */
package com.facebook.ads;

public interface com4 {

    void a(__ ad);

    void b(__ ad);

    // The ad did not load
    void ___3(__ ad, G adError);

    // The ad loaded and can be shown
    void G(__ ad);

    void $(__ ad);

    void ___4(__ ad);
}
