/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project from the calls in
 * AdsHelper; not the vendor's code.
 *
 * The video options of a native ad request, made with new AdOptions.AdOptionsBuilder().___3().
 * The code sets no option, so it carries none.
 */
package unnamed;

public class AdOptions {

    private AdOptions() {
    }

    public static class AdOptionsBuilder {

        // Builds the options
        public AdOptions ___3() {
            return new AdOptions();
        }
    }
}
