/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project from the calls in
 * AdsHelper; not the vendor's code.
 *
 * The video controller of a native ad; hasVideoContent() tells whether the ad has video content.
 */
package com.google.android.gms.ads;

public class VideoController {

    private final boolean hasVideoContent;
    private VideoLifecycleCallbacks callbacks;

    public VideoController(boolean hasVideoContent) {
        this.hasVideoContent = hasVideoContent;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public boolean hasVideoContent() {
        return hasVideoContent;
    }

    // Video lifecycle callbacks; each does nothing unless overridden
    public abstract static class VideoLifecycleCallbacks {

        // The video ended. Nothing happens unless overridden
        public void onVideoEnd() {
        }
    }
}
