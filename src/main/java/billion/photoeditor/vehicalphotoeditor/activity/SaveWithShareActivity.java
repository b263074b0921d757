/*
 * Shows the image just saved by EditingActivity1 and offers several ways to share it. It reads
 * EditingActivity1's static savedBitmap and savedImagePath, so both are expected to be set before
 * this screen opens. A share intent carrying a FileProvider content URI is built once in onCreate
 * and reused by three buttons, each of which pins it to one app package; the last button opens the
 * system chooser instead. Interstitial 1 is loaded on every resume, shown when the user leaves
 * through back or home, and released in onDestroy.
 */
package billion.photoeditor.vehicalphotoeditor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import billion.photoeditor.vehicalphotoeditor.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;

import unnamed.AdsHelper;
import unnamed.AppUtils;
import unnamed.BaseActivity;

public class SaveWithShareActivity extends BaseActivity {
    public static Boolean sharePending = false;
    Toolbar toolbar;
    ImageView backButton, saveImage, facebookButton, instagramButton, whatsappButton, shareMoreButton, homeButton;
    TextView titleText, filePathText;
    LinearLayout adContainer;
    Intent shareIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_with_share);
        // Replace the VM policy with an empty one
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        backButton = (ImageView) toolbar.findViewById(R.id.back);
        titleText = (TextView) toolbar.findViewById(R.id.title);
        homeButton = (ImageView) toolbar.findViewById(R.id.home);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Home behaves the same as back, so both buttons end on EnterActivity and show the
        // interstitial.
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        saveImage = (ImageView) findViewById(R.id.saveimage);
        filePathText = (TextView) findViewById(R.id.filepath);
        // setSelected is what starts a marquee scroll, if the layout gives this view marquee
        // ellipsizing, so that long paths can be read in full.
        filePathText.setSelected(true);
        facebookButton = (ImageView) findViewById(R.id.facebook);
        instagramButton = (ImageView) findViewById(R.id.instagram);
        whatsappButton = (ImageView) findViewById(R.id.whatsapp);
        shareMoreButton = (ImageView) findViewById(R.id.sharemore);

        // Uses the bitmap that EditingActivity1 left in its static field; the image is not
        // reloaded from disk here.
        saveImage.setImageBitmap(EditingActivity1.savedBitmap);
        saveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFullImage();
            }
        });
        filePathText.setText(" " + EditingActivity1.savedImagePath);

        shareIntent = new Intent(Intent.ACTION_SEND);
        // The authority is the package name plus ".provider", so it must match a declared
        // FileProvider; getUriForFile throws IllegalArgumentException if the file lies outside
        // that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider",
                new File(EditingActivity1.savedImagePath));
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, AppUtils.appName + " Created By : " +
                AppUtils.storeUrl);
        // The field intent has no package yet; each app button sets its own before starting it,
        // overwriting whatever an earlier button set.
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing package and any exception from startActivity both end in the same
                // not-installed toast.
                try {
                    if (AppUtils.isPackageInstalled(SaveWithShareActivity.this, "com.facebook.katana")) {
                        shareIntent.setPackage("com.facebook.katana");
                        startActivity(shareIntent);
                    } else {
                        Toast.makeText(SaveWithShareActivity.this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(SaveWithShareActivity.this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
            }
        });

        instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (AppUtils.isPackageInstalled(SaveWithShareActivity.this, "com.instagram.android")) {
                        shareIntent.setPackage("com.instagram.android");
                        startActivity(shareIntent);
                    } else {
                        Toast.makeText(SaveWithShareActivity.this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(SaveWithShareActivity.this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
            }
        });

        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (AppUtils.isPackageInstalled(SaveWithShareActivity.this, "com.whatsapp")) {
                        shareIntent.setPackage("com.whatsapp");
                        startActivity(shareIntent);
                    } else {
                        Toast.makeText(SaveWithShareActivity.this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(SaveWithShareActivity.this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
            }
        });

        shareMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh intent with no package, so the chooser lists every app that accepts an
                // image, and the shared field is left untouched.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                Uri uri = FileProvider.getUriForFile(SaveWithShareActivity.this, SaveWithShareActivity.this.getPackageName() + ".provider",
                        new File(EditingActivity1.savedImagePath));
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, AppUtils.appName + " Created By : " +
                        AppUtils.storeUrl);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(shareIntent, "Share Image"));
            }
        });

        adContainer = (LinearLayout) findViewById(R.id.ll_ad_container);
        if (AppUtils.isNetworkAvailable(this)) {
            // This screen tries fbNativeId first, where MyCreationActivity tries fbNativeBannerId;
            // the fallbacks are admobNativeId, then bannerAdId.
            if (AdsHelper.fbNativeId != null && !AdsHelper.fbNativeId.equals("")) {
                AdsHelper.loadFbNativeAd(this, adContainer);
            } else if (AdsHelper.admobNativeId != null && !AdsHelper.admobNativeId.equals("")) {
                AdsHelper.loadAdMobNativeAd(this, adContainer);
            } else if (AdsHelper.bannerAdId != null && !AdsHelper.bannerAdId.equals("")) {
                AdView adView = new AdView(this);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(AdsHelper.bannerAdId);
                adView.loadAd(new AdRequest.Builder().build());
                if (adContainer != null) {
                    adContainer.removeAllViews();
                }
                adContainer.addView(adView);
            }
        }
    }

    private void showFullImage() {
        final Dialog dialog = new Dialog(this);
        // Window features must be requested before setContentView, so the title is removed first;
        // requesting it after the content is added throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.full_image);
        // The back key closes the dialog, but a tap outside it does not.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Copies the current window attributes and changes only the size, so the dialog spans the
        // screen width and is as tall as its content.
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        wmlp.copyFrom(window.getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wmlp);

        ImageView image = (ImageView) dialog.findViewById(R.id.fullimage);
        image.setImageBitmap(EditingActivity1.savedBitmap);

        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.llAdView);
        if (AppUtils.isNetworkAvailable(this)) {
            // Unlike onCreate, bannerAdId wins over fbNativeBannerId here; when offline nothing
            // loads and the container stays empty.
            if (AdsHelper.bannerAdId != null && !AdsHelper.bannerAdId.equals("")) {
                AdView adView = new AdView(this);
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adView.setAdUnitId(AdsHelper.bannerAdId);
                if (linearLayout != null) {
                    linearLayout.removeAllViews();
                }
                linearLayout.addView(adView);
                adView.loadAd(new AdRequest.Builder().build());
            } else if (AdsHelper.fbNativeBannerId != null && !AdsHelper.fbNativeBannerId.equals("")) {
                AdsHelper.loadFbNativeBannerAd(this, linearLayout);
            }
        }
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // If an EnterActivity is already in the task, CLEAR_TOP removes every activity above it,
        // this one included.
        Intent intent = new Intent(this, EnterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        // The interstitial is shown after leaving, using the one loaded in onResume;
        // fbInterstitialId1 wins over adMobInterstitialId1 when both are set.
        if (AdsHelper.fbInterstitialId1 != null && !AdsHelper.fbInterstitialId1.equals("")) {
            AdsHelper.showFbInterstitial1();
        } else if (AdsHelper.adMobInterstitialId1 != null && !AdsHelper.adMobInterstitialId1.equals("")) {
            AdsHelper.showAdMobInterstitial1();
        }
    }

    @Override
    protected void onResume() {
        // Loading on every resume keeps an ad ready for onBackPressed, even after the user returns
        // from a share target.
        if (AdsHelper.fbInterstitialId1 != null && !AdsHelper.fbInterstitialId1.equals("")) {
            AdsHelper.loadFbInterstitial1(this);
        } else if (AdsHelper.adMobInterstitialId1 != null && !AdsHelper.adMobInterstitialId1.equals("")) {
            AdsHelper.loadAdMobInterstitial1(this);
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the fb interstitial loaded in onResume.
        AdsHelper.destroyFbInterstitial1();
        super.onDestroy();
    }
}
