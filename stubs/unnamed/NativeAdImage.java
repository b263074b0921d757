/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project from the calls in
 * AdsHelper; not the vendor's code.
 *
 * An image of a native ad.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class NativeAdImage {

    private final Drawable drawable;

    NativeAdImage(Drawable drawable) {
        this.drawable = drawable;
    }

    // The image's drawable
    public Drawable ___3() {
        return drawable;
    }
}
