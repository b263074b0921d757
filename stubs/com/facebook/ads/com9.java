/*
 * Stand-in for the Facebook Audience Network ad SDK (com.facebook.ads), written for this project
 * from the calls in AdsHelper; not the vendor's code.
 *
 * The listener of a native ad (com7) or native banner ad (lpt1). The stand-in calls G when the ad
 * has loaded and ___3 when it has not.
 */
package com.facebook.ads;

public interface com9 {

    void a(__ ad);

    // The ad did not load
    void ___3(__ ad, G adError);

    // The ad loaded: its texts can be read and its views registered
    void G(__ ad);

    void b(__ ad);

    void ___4(__ ad);
}
