/*
 * Wraps the com.facebook.ads SDK and the Google Mobile Ads SDK behind static methods that load,
 * show and release interstitial and native ads, plus small SharedPreferences helpers. Ad unit IDs
 * sit in public static string fields that each load method reads at the moment it is called. Each
 * loaded interstitial or Facebook native ad is kept in a private static field, and the matching
 * show or destroy method later reads that field. A load call must therefore come before its show
 * call, and the show does anything only once the SDK reports the ad loaded. Native loaders hand
 * the target LinearLayout to asynchronous callbacks, which inflate an ad layout, fill it from the
 * ad's assets and swap it into that container.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import billion.photoeditor.vehicalphotoeditor.R;

import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;

public class AdsHelper {

    public static String adsStatusKey = "padsstatus";
    public static boolean adsEnabled = false,adsInitialized = false,loadingAds = false;

    public static String   pfNativeBannerKey = "pfnativebanner",
            pfNativeKey = "pfnative",
            pfInterstitial1Key = "pfinterstitial1",
            pfInterstitial2Key = "pfinterstitial2",
            pfInterstitial3Key = "pfinterstitial3",
            paNativeKey = "panative",
            paBannerKey = "pabanner",
            paInterstitial1Key = "painterstitial1",
            paInterstitial2Key = "painterstitial2",
            paInterstitial3Key = "painterstitial3";

    /**
     * Ad unit IDs, empty until assigned. Each must be set before its matching load method runs,
     * because the ID is read only when the ad object is created; changing it later does not affect
     * an ad that already exists.
     */
    public static String fbNativeBannerId = "", fbNativeId = "", fbInterstitialId1 = "",
            fbInterstitialId2 = "", fbInterstitialId3 = "", admobNativeId = "",bannerAdId = "",
            adMobInterstitialId1 = "",adMobInterstitialId2 = "",adMobInterstitialId3 = "";


    /**
     * Each slot holds the latest instance created by its load method; the show and destroy methods
     * act on whatever instance is there at the time.
     */
    @SuppressLint("StaticFieldLeak")
    private static com.facebook.ads.InterstitialAd fbInterstitial1,fbInterstitial2,fbInterstitial3;

    private static InterstitialAd interstitialAd1,interstitialAd2,interstitialAd3;

    /**
     * Writes with commit(), which blocks the calling thread until the write finishes. The file is
     * named by app_name alone, which is not the file putStringPref and getStringPref use (app_name
     * followed by the package name), so booleans stored here cannot be read through those methods.
     */
    public static void putBooleanPref(Context context, String key, boolean value){
        SharedPreferences settings = context.getSharedPreferences(context.getString(R.string.app_name),Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key,value);
        editor.commit();
    }

    /**
     * Stores into the file named app_name plus the package name; commit() writes synchronously and
     * its success result is discarded.
     */
    public static void putStringPref(Context context, String key, String value){
        SharedPreferences settings = context.getSharedPreferences(context.getString(R.string.app_name)+context.getPackageName(),Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key,value);
        editor.commit();
    }

    /**
     * Returns the sentinel "blank" both for a null context and for a key that was never stored, so
     * a caller cannot tell those cases apart from a stored value of "blank".
     */
    public static String getStringPref(Context context, String key){
        if (context != null){
            SharedPreferences settings = context.getSharedPreferences(context.getString(R.string.app_name)+context.getPackageName(),Context.MODE_PRIVATE);
            return settings.getString(key,"blank");
        }
        return "blank";
    }

    /**
     * Creates a fresh interstitial for fbInterstitialId1, replacing any earlier reference in
     * fbInterstitial1, and starts an asynchronous load. The listener only logs success or failure,
     * so readiness is checked later by showFbInterstitial1 through isAdLoaded().
     */
    public static void loadFbInterstitial1(final Context context){
        fbInterstitial1 = new com.facebook.ads.InterstitialAd(context, fbInterstitialId1);

        // Set listeners for the Interstitial Ad
        fbInterstitial1.setAdListener(new com.facebook.ads.InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                Log.e("FB Ad TAG","Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e("FB Ad TAG", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }
        });

        fbInterstitial1.loadAd();
    }

    /**
     * Shows only when an instance exists and has finished loading; otherwise it logs and returns,
     * so calling it too early shows nothing to the user.
     */
    public static void showFbInterstitial1(){
        if (fbInterstitial1 != null && fbInterstitial1.isAdLoaded()) {
            fbInterstitial1.show();
        }else {
            Log.e("FB Ad TAG", "The interstitial wasn't loaded yet.");
        }
    }

    /**
     * Releases the SDK resources of the current instance but leaves the field pointing at it; only
     * a later load call replaces it.
     */
    public static void destroyFbInterstitial1(){
        if (fbInterstitial1 != null) {
            fbInterstitial1.destroy();
        }
    }

    /**
     * Same flow as loadFbInterstitial1, using fbInterstitialId2 and the fbInterstitial2 slot.
     */
    public static void loadFbInterstitial2(final Context context){
        fbInterstitial2 = new com.facebook.ads.InterstitialAd(context, fbInterstitialId2);

        // Set listeners for the Interstitial Ad
        fbInterstitial2.setAdListener(new com.facebook.ads.InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                Log.e("FB Ad TAG","Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e("FB Ad TAG", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }
        });

        fbInterstitial2.loadAd();
    }

    /**
     * Same guard as showFbInterstitial1: shows only a loaded instance, otherwise it logs.
     */
    public static void showFbInterstitial2(){
        if (fbInterstitial2 != null && fbInterstitial2.isAdLoaded()) {
            fbInterstitial2.show();
        }else {
            Log.e("FB Ad TAG", "The interstitial wasn't loaded yet.");
        }
    }

    public static void destroyFbInterstitial2(){
        if (fbInterstitial2 != null) {
            fbInterstitial2.destroy();
        }
    }

    /**
     * Same flow as loadFbInterstitial1, using fbInterstitialId3 and the fbInterstitial3 slot.
     */
    public static void loadFbInterstitial3(final Context context){
        fbInterstitial3 = new com.facebook.ads.InterstitialAd(context, fbInterstitialId3);

        // Set listeners for the Interstitial Ad
        fbInterstitial3.setAdListener(new com.facebook.ads.InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                Log.e("FB Ad TAG","Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e("FB Ad TAG", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }
        });

        fbInterstitial3.loadAd();
    }

    public static void showFbInterstitial3(){
        if (fbInterstitial3 != null && fbInterstitial3.isAdLoaded()) {
            fbInterstitial3.show();
        }else {
            Log.e("FB Ad TAG", "The interstitial wasn't loaded yet.");
        }
    }

    public static void destroyFbInterstitial3(){
        if (fbInterstitial3 != null) {
            fbInterstitial3.destroy();
        }
    }

    /**
     * Builds an AdMob interstitial for adMobInterstitialId1, stores it in interstitialAd1 and
     * requests it with a default AdRequest. The listener attached afterwards only logs success or
     * the numeric error code, and nothing requests a new ad after one closes.
     */
    public static void loadAdMobInterstitial1(Context context){
        interstitialAd1 = new InterstitialAd(context);
        interstitialAd1.setAdUnitId(adMobInterstitialId1);
        interstitialAd1.loadAd(new AdRequest.Builder().build());

        interstitialAd1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int error) {
                Log.e("Ad TAG","The interstitial wasn't loaded yet, Error Code : "+error);
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLoaded() {
                Log.e("Ad TAG","The interstitial loaded.");
            }
        });
    }

    /**
     * Shows only when the SDK reports the ad loaded; otherwise it logs and returns.
     */
    public static void showAdMobInterstitial1(){
        if (interstitialAd1 != null && interstitialAd1.isLoaded()){
            interstitialAd1.show();
        }else {
            Log.e("Ad TAG","The interstitial wasn't loaded yet.");
        }
    }

    /**
     * Same flow as loadAdMobInterstitial1, using adMobInterstitialId2 and interstitialAd2.
     */
    public static void loadAdMobInterstitial2(Context context){
        interstitialAd2 = new InterstitialAd(context);
        interstitialAd2.setAdUnitId(adMobInterstitialId2);
        interstitialAd2.loadAd(new AdRequest.Builder().build());

        interstitialAd2.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int error) {
                Log.e("Ad TAG","The interstitial wasn't loaded yet, Error Code : "+error);
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLoaded() {
                Log.e("Ad TAG","The interstitial loaded.");
            }
        });
    }

    public static void showAdMobInterstitial2(){
        if (interstitialAd2 != null && interstitialAd2.isLoaded()){
            interstitialAd2.show();
        }else {
            Log.e("Ad TAG","The interstitial wasn't loaded yet.");
        }
    }

    /**
     * Same flow as loadAdMobInterstitial1, using adMobInterstitialId3 and interstitialAd3.
     */
    public static void loadAdMobInterstitial3(Context context){
        interstitialAd3 = new InterstitialAd(context);
        interstitialAd3.setAdUnitId(adMobInterstitialId3);
        interstitialAd3.loadAd(new AdRequest.Builder().build());

        interstitialAd3.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int error) {
                Log.e("Ad TAG","The interstitial wasn't loaded yet, Error Code : "+error);
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLoaded() {
                Log.e("Ad TAG","The interstitial loaded.");
            }
        });
    }

    public static void showAdMobInterstitial3(){
        if (interstitialAd3 != null && interstitialAd3.isLoaded()){
            interstitialAd3.show();
        }else {
            Log.e("Ad TAG","The interstitial wasn't loaded yet.");
        }
    }


    // Native stuff

    private static com.facebook.ads.NativeAd fbNativeAd;
    /**
     * Root views from the latest populate calls; each populate call overwrites them.
     */
    private static LinearLayout nativeAdView,nativeBannerAdView;
    private static com.facebook.ads.NativeBannerAd fbNativeBannerAd;
    /**
     * Starts an asynchronous native ad load, and the listener fills the ad view and installs it
     * into layout once loading completes. Calling this again before the first load finishes
     * replaces fbNativeAd. The identity check in onAdLoaded then drops the older ad's late
     * callback, so only the newest request fills the container.
     */
    public static void loadFbNativeAd(final Context context, final LinearLayout layout){
        fbNativeAd = new com.facebook.ads.NativeAd(context, fbNativeId);
        fbNativeAd.setAdListener(new com.facebook.ads.NativeAdListener() {
            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                Log.e("Fb native ad load :",adError.getErrorMessage()+"");
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {

                // Only populate the ad that is still the current one
                if (fbNativeAd == null || fbNativeAd != ad) {
                    return;
                }
                // Uses the context and layout captured from the load call, because the callback
                // runs later, outside that call.
                populateFbNativeAd(fbNativeAd, context, layout);



            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }
        });

        fbNativeAd.loadAd();

    }

    /**
     * Reads the ad's text and call-to-action assets, so it is only called from onAdLoaded once the
     * ad has data.
     */
    private static void populateFbNativeAd(com.facebook.ads.NativeAd nativeAd, Context context, LinearLayout layout) {
        // Detaches the ad from any view it was registered with before, so the registration at the
        // end does not leave the ad bound to an old view.
        nativeAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(context);
        // Add the Ad view into the ad container.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.ad_unit, layout, false);

        // Inflation used layout only to resolve layout params, with attachToRoot false. The view
        // is added here after the container is cleared, leaving exactly one ad view in it. With a
        // null layout the view is still built and registered but never shown.
        if (layout != null) {
            layout.removeAllViews();
            layout.addView(nativeAdView);
        }

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        com.facebook.ads.AdChoicesView adChoicesView = new com.facebook.ads.AdChoicesView(context, nativeAd, true);
        // Index 0 makes the AdChoices icon the first child of its container, ahead of anything the
        // layout already placed there.
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Clicks count as ad clicks only on the views in this list: the title and the
        // call-to-action button.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction( nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews );

    }

    /**
     * Banner counterpart of loadFbNativeAd. It uses the same replacement of the static field and
     * the same identity check, but fills the smaller native_banner_ad_layout.
     */
    public static void loadFbNativeBannerAd(final Context context,final LinearLayout layout){
        fbNativeBannerAd = new com.facebook.ads.NativeBannerAd(context, fbNativeBannerId);
        fbNativeBannerAd.setAdListener(new com.facebook.ads.NativeAdListener() {
            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
                Log.e("FB Ad TAG","The native wasn't loaded yet, Error Code : "+error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Ignores a callback from an ad that a later loadFbNativeBannerAd call has already
                // replaced.
                if (fbNativeBannerAd == null || fbNativeBannerAd != ad) {
                    return;
                }

                populateFbNativeBannerAd(fbNativeBannerAd, context, layout);

            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }
        });

        fbNativeBannerAd.loadAd();

    }

    /**
     * Follows the same unregister, inflate, replace and register order as populateFbNativeAd. The
     * banner layout has no MediaView or body text, so registration passes only the icon view and
     * the clickable list.
     */
    private static void populateFbNativeBannerAd(com.facebook.ads.NativeBannerAd adNativeBanner, Context context,LinearLayout layout) {
        adNativeBanner.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(context);

        // Add the Ad view into the ad container.
        nativeBannerAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, layout ,false);
        // Clears the container first so that only this banner view remains; with a null layout the
        // view is filled but not shown.
        if (layout != null) {
            layout.removeAllViews();
            layout.addView(nativeBannerAdView);
        }
        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeBannerAdView.findViewById(R.id.ad_choices_container);
        com.facebook.ads.AdChoicesView adChoicesView = new com.facebook.ads.AdChoicesView(context, adNativeBanner, true);
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native ui using the ad metadata
        TextView adTextView = nativeBannerAdView.findViewById(R.id.native_ad_title);
        TextView adSocialContext = nativeBannerAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeBannerAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView adIconView = nativeBannerAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeBannerAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(adNativeBanner.getAdCallToAction());
        // INVISIBLE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(adNativeBanner.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        adTextView.setText(adNativeBanner.getAdvertiserName());
        adSocialContext.setText(adNativeBanner.getAdSocialContext());
        sponsoredLabel.setText(adNativeBanner.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adTextView);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        adNativeBanner.registerViewForInteraction( nativeBannerAdView, adIconView, clickableViews);

    }

    /**
     * Requests one unified native ad with default video options. On success the callback inflates
     * ad_unified, fills it, and only then puts it into layout, replacing whatever the container
     * held. Failures are only logged with the numeric code. Unlike the Facebook loaders, nothing
     * is kept in a field, so overlapping calls each replace the container's content as their
     * results arrive.
     */
    public static void loadAdMobNativeAd(Context context,LinearLayout layout){
        AdLoader.Builder builder = new AdLoader.Builder(context,admobNativeId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // Inflated with a null parent, so layout_ attributes on the XML root are not
                // applied; the container's default params are used when the view is added below.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.ad_unified, null);

                populateAdMobNativeAd(nativeAd, adView);
                // Filling the view happens before it is attached, so the container never shows a
                // half-filled ad.
                if (layout != null) {
                    layout.removeAllViews();
                    layout.addView(adView);
                }

            }
        });
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        builder.withNativeAdOptions(new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build());

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int error) {
                Log.e("Ad native int load :",error+"");
            }

        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Expects adView to come from ad_unified, since every asset view is looked up by ID there and
     * cast to its widget type. Asset views are registered first, and setNativeAd is called last.
     */
    private static void populateAdMobNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        com.google.android.gms.ads.formats.MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        // If the creative has a video asset, set a custom mediaview to display it. Otherwise, use
        // a normal image

        if (vc.hasVideoContent()) {
            // Ads with video content go through the MediaView and the ImageView is hidden;
            // otherwise the roles swap and a still image is shown.
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
            mediaView.setVisibility(View.VISIBLE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            mainImageView.setVisibility(View.VISIBLE);

            // Only the first of the ad's images is shown.
            List<NativeAd.Image> images = nativeAd.getImages();
            mainImageView.setImageDrawable(images.get(0).getDrawable());
        }

        // Set up the other assets in the NativeAdView.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        // These setters register the asset views that the getters below read back. Headline, body
        // and call to action are filled every time; the remaining views depend on whether the ad
        // supplies them.
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView)adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView)adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Optional assets: hide their views when the ad doesn't provide them.
        if (nativeAd.getIcon() == null) {
            // A missing icon collapses with GONE, while a missing price, store, rating or
            // advertiser below uses INVISIBLE and keeps its space in the layout.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // The rating arrives as a Double and is narrowed with floatValue() for the RatingBar.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(
                    nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called after every asset view is registered and filled, so the SDK binds the ad to the
        // complete view.
        adView.setNativeAd(nativeAd);
    }

}
