/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project from the calls in
 * AdsHelper, EnterActivity, MyCreationActivity and SaveWithShareActivity; not the vendor's code.
 *
 * The ad listener of an interstitial (InterstitialHelper) or a native ad loader (NativeAdLoader).
 * Each callback does nothing unless overridden: AdsHelper's native ad loader overrides ___4 alone.
 * The stand-in calls ___5 when an ad has loaded and ___4 when it has not.
 */
package unnamed;

public abstract class InterstitialListener {

    // Nothing happens unless overridden
    public void $() {
    }

    // The ad did not load; error is the error code. Nothing happens unless overridden
    public void ___4(int error) {
    }

    // Nothing happens unless overridden
    public void G() {
    }

    // Nothing happens unless overridden
    public void a() {
    }

    // The ad loaded. Nothing happens unless overridden
    public void ___5() {
    }
}
