/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project from the calls in
 * AdsHelper, EnterActivity, MyCreationActivity and SaveWithShareActivity; not the vendor's code.
 *
 * The size of a banner AdView, in dp: b is the standard banner, ___3 the medium rectangle.
 */
package unnamed;

public class AdSize {

    public static final AdSize b = new AdSize(320, 50);
    public static final AdSize ___3 = new AdSize(300, 250);

    final int widthDp;
    final int heightDp;

    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
