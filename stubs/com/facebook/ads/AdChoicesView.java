/*
 * Stand-in for the Facebook Audience Network ad SDK (com.facebook.ads), written for this project
 * from the calls in AdsHelper; not the vendor's code.
 *
 * The AdChoices view that AdsHelper puts into an ad's ad_choices_container: a small label that
 * marks the view as an ad.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdChoicesView extends TextView {

    public AdChoicesView(Context context, Ad ad, boolean expandable) {
        super(context);
        setText("AdChoices");
        setTextSize(10);
    }
}
