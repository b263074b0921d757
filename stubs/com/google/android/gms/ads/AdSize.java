/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project from the calls in
 * AdsHelper, EnterActivity, MyCreationActivity and SaveWithShareActivity; not the vendor's code.
 *
 * The size of a banner AdView, in dp: BANNER is the standard banner, MEDIUM_RECTANGLE the medium rectangle.
 */
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    final int widthDp;
    final int heightDp;

    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
