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

    public static String fbNativeBannerId = "", fbNativeId = "", fbInterstitialId1 = "",
            fbInterstitialId2 = "", fbInterstitialId3 = "", admobNativeId = "",bannerAdId = "",
            adMobInterstitialId1 = "",adMobInterstitialId2 = "",adMobInterstitialId3 = "";


    @SuppressLint("StaticFieldLeak")
    private static com.facebook.ads.com1 fbInterstitial1,fbInterstitial2,fbInterstitial3;

    private static InterstitialHelper interstitialAd1,interstitialAd2,interstitialAd3;

    public static void putBooleanPref(Context context, String key, boolean value){
        SharedPreferences settings = context.getSharedPreferences(context.getString(R.string.app_name),0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key,value);
        editor.commit();
    }

    public static void putStringPref(Context context, String key, String value){
        SharedPreferences settings = context.getSharedPreferences(context.getString(R.string.app_name)+context.getPackageName(),0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key,value);
        editor.commit();
    }

    public static String getStringPref(Context context, String key){
        if (context != null){
            SharedPreferences settings = context.getSharedPreferences(context.getString(R.string.app_name)+context.getPackageName(),0);
            return settings.getString(key,"blank");
        }
        return "blank";
    }

    public static void loadFbInterstitial1(final Context context){
        fbInterstitial1 = new com.facebook.ads.com1(context, fbInterstitialId1);

        // Set listeners for the Interstitial Ad
        fbInterstitial1.___5(new com.facebook.ads.com4() {
            @Override
            public void a(com.facebook.ads.__ ad) {

            }

            @Override
            public void b(com.facebook.ads.__ ad) {

            }

            @Override
            public void ___3(com.facebook.ads.__ ad, com.facebook.ads.G adError) {
                Log.e("FB Ad TAG","Interstitial ad failed to load: " + adError.$());
            }

            @Override
            public void G(com.facebook.ads.__ ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e("FB Ad TAG", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void $(com.facebook.ads.__ ad) {

            }

            @Override
            public void ___4(com.facebook.ads.__ ad) {

            }
        });

        fbInterstitial1.___4();
    }

    public static void showFbInterstitial1(){
        if (fbInterstitial1 != null && fbInterstitial1.G()) {
            fbInterstitial1.a();
        }else {
            Log.e("FB Ad TAG", "The interstitial wasn't loaded yet.");
        }
    }

    public static void destroyFbInterstitial1(){
        if (fbInterstitial1 != null) {
            fbInterstitial1.$();
        }
    }

    public static void loadFbInterstitial2(final Context context){
        fbInterstitial2 = new com.facebook.ads.com1(context, fbInterstitialId2);

        // Set listeners for the Interstitial Ad
        fbInterstitial2.___5(new com.facebook.ads.com4() {
            @Override
            public void a(com.facebook.ads.__ ad) {

            }

            @Override
            public void b(com.facebook.ads.__ ad) {

            }

            @Override
            public void ___3(com.facebook.ads.__ ad, com.facebook.ads.G adError) {
                Log.e("FB Ad TAG","Interstitial ad failed to load: " + adError.$());
            }

            @Override
            public void G(com.facebook.ads.__ ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e("FB Ad TAG", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void $(com.facebook.ads.__ ad) {

            }

            @Override
            public void ___4(com.facebook.ads.__ ad) {

            }
        });

        fbInterstitial2.___4();
    }

    public static void showFbInterstitial2(){
        if (fbInterstitial2 != null && fbInterstitial2.G()) {
            fbInterstitial2.a();
        }else {
            Log.e("FB Ad TAG", "The interstitial wasn't loaded yet.");
        }
    }

    public static void destroyFbInterstitial2(){
        if (fbInterstitial2 != null) {
            fbInterstitial2.$();
        }
    }

    public static void loadFbInterstitial3(final Context context){
        fbInterstitial3 = new com.facebook.ads.com1(context, fbInterstitialId3);

        // Set listeners for the Interstitial Ad
        fbInterstitial3.___5(new com.facebook.ads.com4() {
            @Override
            public void a(com.facebook.ads.__ ad) {

            }

            @Override
            public void b(com.facebook.ads.__ ad) {

            }

            @Override
            public void ___3(com.facebook.ads.__ ad, com.facebook.ads.G adError) {
                Log.e("FB Ad TAG","Interstitial ad failed to load: " + adError.$());
            }

            @Override
            public void G(com.facebook.ads.__ ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e("FB Ad TAG", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void $(com.facebook.ads.__ ad) {

            }

            @Override
            public void ___4(com.facebook.ads.__ ad) {

            }
        });

        fbInterstitial3.___4();
    }

    public static void showFbInterstitial3(){
        if (fbInterstitial3 != null && fbInterstitial3.G()) {
            fbInterstitial3.a();
        }else {
            Log.e("FB Ad TAG", "The interstitial wasn't loaded yet.");
        }
    }

    public static void destroyFbInterstitial3(){
        if (fbInterstitial3 != null) {
            fbInterstitial3.$();
        }
    }

    public static void loadAdMobInterstitial1(Context context){
        interstitialAd1 = new InterstitialHelper(context);
        interstitialAd1.___7(adMobInterstitialId1);
        interstitialAd1.___4(new AdRequest.Builder().build());

        interstitialAd1.___3(new InterstitialListener() {
            @Override
            public void $() {

            }

            @Override
            public void ___4(int error) {
                Log.e("Ad TAG","The interstitial wasn't loaded yet, Error Code : "+error);
            }

            @Override
            public void G() {

            }

            @Override
            public void a() {

            }

            @Override
            public void ___5() {
                Log.e("Ad TAG","The interstitial loaded.");
            }
        });
    }

    public static void showAdMobInterstitial1(){
        if (interstitialAd1 != null && interstitialAd1.___9()){
            interstitialAd1.$();
        }else {
            Log.e("Ad TAG","The interstitial wasn't loaded yet.");
        }
    }

    public static void loadAdMobInterstitial2(Context context){
        interstitialAd2 = new InterstitialHelper(context);
        interstitialAd2.___7(adMobInterstitialId2);
        interstitialAd2.___4(new AdRequest.Builder().build());

        interstitialAd2.___3(new InterstitialListener() {
            @Override
            public void $() {

            }

            @Override
            public void ___4(int error) {
                Log.e("Ad TAG","The interstitial wasn't loaded yet, Error Code : "+error);
            }

            @Override
            public void G() {

            }

            @Override
            public void a() {

            }

            @Override
            public void ___5() {
                Log.e("Ad TAG","The interstitial loaded.");
            }
        });
    }

    public static void showAdMobInterstitial2(){
        if (interstitialAd2 != null && interstitialAd2.___9()){
            interstitialAd2.$();
        }else {
            Log.e("Ad TAG","The interstitial wasn't loaded yet.");
        }
    }

    public static void loadAdMobInterstitial3(Context context){
        interstitialAd3 = new InterstitialHelper(context);
        interstitialAd3.___7(adMobInterstitialId3);
        interstitialAd3.___4(new AdRequest.Builder().build());

        interstitialAd3.___3(new InterstitialListener() {
            @Override
            public void $() {

            }

            @Override
            public void ___4(int error) {
                Log.e("Ad TAG","The interstitial wasn't loaded yet, Error Code : "+error);
            }

            @Override
            public void G() {

            }

            @Override
            public void a() {

            }

            @Override
            public void ___5() {
                Log.e("Ad TAG","The interstitial loaded.");
            }
        });
    }

    public static void showAdMobInterstitial3(){
        if (interstitialAd3 != null && interstitialAd3.___9()){
            interstitialAd3.$();
        }else {
            Log.e("Ad TAG","The interstitial wasn't loaded yet.");
        }
    }


    // Native stuff

    private static com.facebook.ads.com7 fbNativeAd;
    private static LinearLayout nativeAdView,nativeBannerAdView;
    private static com.facebook.ads.lpt1 fbNativeBannerAd;
    public static void loadFbNativeAd(final Context context, final LinearLayout layout){
        fbNativeAd = new com.facebook.ads.com7(context, fbNativeId);
        fbNativeAd.___7(new com.facebook.ads.com9() {
            @Override
            public void a(com.facebook.ads.__ ad) {

            }

            @Override
            public void ___3(com.facebook.ads.__ ad, com.facebook.ads.G adError) {
                Log.e("Fb native ad load :",adError.$()+"");
            }

            @Override
            public void G(com.facebook.ads.__ ad) {

                // Only populate the ad that is still the current one
                if (fbNativeAd == null || fbNativeAd != ad) {
                    return;
                }
                populateFbNativeAd(fbNativeAd, context, layout);



            }

            @Override
            public void b(com.facebook.ads.__ ad) {

            }

            @Override
            public void ___4(com.facebook.ads.__ ad) {

            }
        });

        fbNativeAd.f();

    }

    private static void populateFbNativeAd(com.facebook.ads.com7 nativeAd, Context context, LinearLayout layout) {
        nativeAd.s();

        LayoutInflater inflater = LayoutInflater.from(context);
        // Add the Ad view into the ad container.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.ad_unit, layout, false);

        if (layout != null) {
            layout.removeAllViews();
            layout.addView(nativeAdView);
        }

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        com.facebook.ads.$ adChoicesView = new com.facebook.ads.$(context, nativeAd, true);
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
        nativeAdTitle.setText(nativeAd.j());
        nativeAdBody.setText(nativeAd.k());
        nativeAdSocialContext.setText(nativeAd.m());
        nativeAdCallToAction.setVisibility(nativeAd.h() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.l());
        sponsoredLabel.setText(nativeAd.n());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.___9( nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews );

    }

    public static void loadFbNativeBannerAd(final Context context,final LinearLayout layout){
        fbNativeBannerAd = new com.facebook.ads.lpt1(context, fbNativeBannerId);
        fbNativeBannerAd.___7(new com.facebook.ads.com9() {
            @Override
            public void a(com.facebook.ads.__ ad) {

            }

            @Override
            public void ___3(com.facebook.ads.__ ad, com.facebook.ads.G error) {
                Log.e("FB Ad TAG","The native wasn't loaded yet, Error Code : "+error.$());
            }

            @Override
            public void G(com.facebook.ads.__ ad) {
                if (fbNativeBannerAd == null || fbNativeBannerAd != ad) {
                    return;
                }

                populateFbNativeBannerAd(fbNativeBannerAd, context, layout);

            }

            @Override
            public void b(com.facebook.ads.__ ad) {

            }

            @Override
            public void ___4(com.facebook.ads.__ ad) {

            }
        });

        fbNativeBannerAd.f();

    }

    private static void populateFbNativeBannerAd(com.facebook.ads.lpt1 adNativeBanner, Context context,LinearLayout layout) {
        adNativeBanner.s();

        LayoutInflater inflater = LayoutInflater.from(context);

        // Add the Ad view into the ad container.
        nativeBannerAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, layout ,false);
        if (layout != null) {
            layout.removeAllViews();
            layout.addView(nativeBannerAdView);
        }
        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeBannerAdView.findViewById(R.id.ad_choices_container);
        com.facebook.ads.$ adChoicesView = new com.facebook.ads.$(context, adNativeBanner, true);
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native ui using the ad metadata
        TextView adTextView = nativeBannerAdView.findViewById(R.id.native_ad_title);
        TextView adSocialContext = nativeBannerAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeBannerAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView adIconView = nativeBannerAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeBannerAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(adNativeBanner.l());
        nativeAdCallToAction.setVisibility(adNativeBanner.h() ? View.VISIBLE : View.INVISIBLE);
        adTextView.setText(adNativeBanner.j());
        adSocialContext.setText(adNativeBanner.m());
        sponsoredLabel.setText(adNativeBanner.n());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adTextView);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        adNativeBanner.___8( nativeBannerAdView, adIconView, clickableViews);

    }

    public static void loadAdMobNativeAd(Context context,LinearLayout layout){
        NativeAdLoader.NativeAdLoaderBuilder builder = new NativeAdLoader.NativeAdLoaderBuilder(context,admobNativeId);
        builder.___7(new NativeAd.__() {
            @Override
            public void ___3(NativeAd nativeAd) {
                UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.ad_unified, null);

                populateAdMobNativeAd(nativeAd, adView);
                if (layout != null) {
                    layout.removeAllViews();
                    layout.addView(adView);
                }

            }
        });
        AdOptions adOptions = new AdOptions.AdOptionsBuilder().___3();
        builder.___4(new NativeAdConfig.NativeAdConfigBuilder()
                .___4(adOptions)
                .___6());

        builder.___3(new InterstitialListener() {
            @Override
            public void ___4(int error) {
                Log.e("Ad native int load :",error+"");
            }

        }).___9().___4(new AdRequest.Builder().build());
    }

    private static void populateAdMobNativeAd(NativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.g();

        vc.___4(new VideoController.__() {
            @Override
            public void ___3() {
                super.___3();
            }
        });

        com.google.android.gms.ads.formats.MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        // If the creative has a video asset, set a custom mediaview to display it. Otherwise, use
        // a normal image

        if (vc.$()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
            mediaView.setVisibility(View.VISIBLE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            mainImageView.setVisibility(View.VISIBLE);

            List<NativeAdImage> images = nativeAd.$();
            mainImageView.setImageDrawable(images.get(0).___3());
        }

        // Set up the other assets in the NativeAdView.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView)adView.getHeadlineView()).setText(nativeAd.___3());

        ((TextView)adView.getBodyView()).setText(nativeAd.G());
        ((Button) adView.getCallToActionView()).setText(nativeAd.b());

        // Optional assets: hide their views when the ad doesn't provide them.
        if (nativeAd.a() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.a().___3());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.f() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.f());
        }

        if (nativeAd.e() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.e());
        }

        if (nativeAd.d() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(
                    nativeAd.d().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.c() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.c());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

}
