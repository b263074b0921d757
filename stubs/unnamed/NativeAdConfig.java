/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project from the calls in
 * AdsHelper; not the vendor's code.
 *
 * The options of a native ad request: its video options (AdOptions).
 */
package unnamed;

public class NativeAdConfig {

    final AdOptions videoOptions;

    private NativeAdConfig(AdOptions videoOptions) {
        this.videoOptions = videoOptions;
    }

    public static class NativeAdConfigBuilder {

        private AdOptions videoOptions;

        // Sets the video options
        public NativeAdConfigBuilder ___4(AdOptions videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        // Builds the options
        public NativeAdConfig ___6() {
            return new NativeAdConfig(videoOptions);
        }
    }
}
