/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project from the calls in
 * AdsHelper, EnterActivity, MyCreationActivity and SaveWithShareActivity; not the vendor's code.
 *
 * An ad request, made with new AdRequest.Builder().build(). The code sets nothing on it, so it
 * carries no targeting.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
