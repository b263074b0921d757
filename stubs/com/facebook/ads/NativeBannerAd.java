/*
 * Stand-in for the Facebook Audience Network ad SDK (com.facebook.ads), written for this project
 * from the calls in AdsHelper; not the vendor's code.
 *
 * A native banner ad: loads and reads as the native ad NativeAd does, and registers no media view.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends NativeAd {

    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    // Registers the view the ad is shown in, its icon view and the views that take clicks
    public void registerViewForInteraction(View view, AdIconView iconView, List<View> clickables) {
        registerViewForInteraction(view, null, iconView, clickables);
    }
}
