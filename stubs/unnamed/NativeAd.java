/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project from the calls in
 * AdsHelper; not the vendor's code.
 *
 * A native ad as NativeAdLoader hands it over: its headline is its ad unit id, its other texts are
 * empty, it has one image (a plain drawable), no icon, no star rating and no video content.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import java.util.Collections;
import java.util.List;

public class NativeAd {

    private final String headline;
    private final String body = "", callToAction = "", price = "", store = "", advertiser = "";
    private final NativeAdImage icon = null;
    private final Double starRating = null;
    private final List<NativeAdImage> images;
    private final VideoController videoController = new VideoController(false);

    NativeAd(String adUnitId) {
        headline = adUnitId;
        images = Collections.singletonList(new NativeAdImage(new ColorDrawable(Color.LTGRAY)));
    }

    // Headline
    public String ___3() {
        return headline;
    }

    // Body text
    public String G() {
        return body;
    }

    // Call to action text
    public String b() {
        return callToAction;
    }

    // Icon, or null when the ad has none
    public NativeAdImage a() {
        return icon;
    }

    // Price, or null when the ad has none
    public String f() {
        return price;
    }

    // Store, or null when the ad has none
    public String e() {
        return store;
    }

    // Star rating, or null when the ad has none
    public Double d() {
        return starRating;
    }

    // Advertiser, or null when the ad has none
    public String c() {
        return advertiser;
    }

    // Images
    public List<NativeAdImage> $() {
        return images;
    }

    // Video controller
    public VideoController g() {
        return videoController;
    }

    // Listener of a native ad loader, given each loaded ad
    public interface __ {

        void ___3(NativeAd nativeAd);
    }
}
