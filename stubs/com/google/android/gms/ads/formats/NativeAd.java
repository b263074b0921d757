/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project from the calls in
 * AdsHelper; not the vendor's code.
 *
 * Holds the image type of a native ad.
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public class NativeAd {

    // An image of a native ad
    public static class Image {

        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
