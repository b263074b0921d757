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

public class com7 implements __ {

    private final String placementId;
    private com9 listener;
    private String title, body, socialContext, callToAction, sponsoredLabel;
    private View registeredView;
    private MediaView registeredMedia;
    private AdIconView registeredIcon;
    private List<View> clickableViews;

    public com7(Context context, String placementId) {
        this.placementId = placementId;
    }

    // Sets the listener
    public void ___7(com9 listener) {
        this.listener = listener;
    }

    // Loads the ad
    public void f() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (placementId == null || placementId.isEmpty()) {
                    listener.___3(com7.this, new G("No placement id"));
                } else {
                    title = placementId;
                    body = "";
                    socialContext = "";
                    callToAction = "";
                    sponsoredLabel = "";
                    listener.G(com7.this);
                }
            }
        });
    }

    // Forgets the views registered by ___9
    public void s() {
        registeredView = null;
        registeredMedia = null;
        registeredIcon = null;
        clickableViews = null;
    }

    // Title
    public String j() {
        return title;
    }

    // Body text
    public String k() {
        return body;
    }

    // Social context
    public String m() {
        return socialContext;
    }

    // Whether the ad has a call to action
    public boolean h() {
        return callToAction != null && !callToAction.isEmpty();
    }

    // Call to action text
    public String l() {
        return callToAction;
    }

    // Sponsored label
    public String n() {
        return sponsoredLabel;
    }

    // Registers the view the ad is shown in, its media and icon views and the views that take clicks
    public void ___9(View view, MediaView mediaView, AdIconView iconView, List<View> clickables) {
        registeredView = view;
        registeredMedia = mediaView;
        registeredIcon = iconView;
        clickableViews = clickables;
    }
}
