/*
 * Stand-in for the Facebook Audience Network ad SDK (com.facebook.ads), written for this project
 * from the calls in AdsHelper; not the vendor's code.
 *
 * A native ad. Loading reports to the listener at once, on the main thread: an error when the
 * placement id is empty, else success. A loaded ad's title is its placement id and its other
 * texts are empty, so it has no call to action.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {

    private final String placementId;
    private NativeAdListener listener;
    private String title, body, socialContext, callToAction, sponsoredLabel;
    private View registeredView;
    private MediaView registeredMedia;
    private AdIconView registeredIcon;
    private List<View> clickableViews;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (placementId == null || placementId.isEmpty()) {
                    listener.onError(NativeAd.this, new AdError("No placement id"));
                } else {
                    title = placementId;
                    body = "";
                    socialContext = "";
                    callToAction = "";
                    sponsoredLabel = "";
                    listener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    // Forgets the views registered by registerViewForInteraction
    public void unregisterView() {
        registeredView = null;
        registeredMedia = null;
        registeredIcon = null;
        clickableViews = null;
    }

    public String getAdvertiserName() {
        return title;
    }

    public String getAdBodyText() {
        return body;
    }

    public String getAdSocialContext() {
        return socialContext;
    }

    public boolean hasCallToAction() {
        return callToAction != null && !callToAction.isEmpty();
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    public String getSponsoredTranslation() {
        return sponsoredLabel;
    }

    // Registers the view the ad is shown in, its media and icon views and the views that take clicks
    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView iconView, List<View> clickables) {
        registeredView = view;
        registeredMedia = mediaView;
        registeredIcon = iconView;
        clickableViews = clickables;
    }
}
