/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project from the calls in
 * AdsHelper; not the vendor's code.
 *
 * A native ad as AdLoader hands it over: its headline is its ad unit id, its other texts are
 * empty, it has one image (a plain drawable), no icon, no star rating and no video content.
 */
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.ads.VideoController;

import java.util.Collections;
import java.util.List;

public class UnifiedNativeAd {

    private final String headline;
    private final String body = "", callToAction = "", price = "", store = "", advertiser = "";
    private final NativeAd.Image icon = null;
    private final Double starRating = null;
    private final List<NativeAd.Image> images;
    private final VideoController videoController = new VideoController(false);

    public UnifiedNativeAd(String adUnitId) {
        headline = adUnitId;
        images = Collections.singletonList(new NativeAd.Image(new ColorDrawable(Color.LTGRAY)));
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public NativeAd.Image getIcon() {
        return icon;
    }

    public String getPrice() {
        return price;
    }

    public String getStore() {
        return store;
    }

    public Double getStarRating() {
        return starRating;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public List<NativeAd.Image> getImages() {
        return images;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    // Listener of a native ad loader, given each loaded ad
    public interface OnUnifiedNativeAdLoadedListener {

        void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd);
    }
}
