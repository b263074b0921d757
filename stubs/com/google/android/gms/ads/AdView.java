/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project from the calls in
 * AdsHelper, EnterActivity, MyCreationActivity and SaveWithShareActivity; not the vendor's code.
 *
 * A banner ad: a plain view that measures at its AdSize, whatever its parent offers. Loading fills
 * it with a plain colour at once, on the main thread, when it has an ad unit id; without one it
 * stays blank.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {

    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth(Math.round(size.widthDp * density));
        setMinimumHeight(Math.round(size.heightDp * density));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId != null && !adUnitId.isEmpty()) {
                    setBackgroundColor(Color.LTGRAY);
                }
            }
        });
    }
}
