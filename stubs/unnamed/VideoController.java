/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project from the calls in
 * AdsHelper; not the vendor's code.
 *
 * The video controller of a native ad; $() tells whether the ad has video content.
 */
package unnamed;

public class VideoController {

    private final boolean hasVideoContent;
    private __ callbacks;

    VideoController(boolean hasVideoContent) {
        this.hasVideoContent = hasVideoContent;
    }

    // Sets the video lifecycle callbacks
    public void ___4(__ callbacks) {
        this.callbacks = callbacks;
    }

    // Whether the ad has video content
    public boolean $() {
        return hasVideoContent;
    }

    // Video lifecycle callbacks; each does nothing unless overridden
    public abstract static class __ {

        // The video ended. Nothing happens unless overridden
        public void ___3() {
        }
    }
}
