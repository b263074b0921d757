/*
 * Serves as a start screen that lets the user pick a gallery image, open saved creations, rate the
 * app, view a privacy page or follow a more-apps link. A picked image is decoded into the shared
 * AppUtils.icon, and FreeCropActivity is started under request 101; any OK result for 101,
 * including one from ExitActivity opened by the back key, finishes this screen. loadAds fills the
 * ad container and the promoted-app list, either from SplashLoader, which reports into
 * AppUtils.splashList and exitList through onSplashDataLoaded, or, when offline, from JSON cached
 * in PrefsStore under "splash_json". Receivers are registered in onResume and unregistered in
 * onPause, and storage permissions are requested at create time on API 23 and later.
 */
package billion.photoeditor.vehicalphotoeditor.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import billion.photoeditor.vehicalphotoeditor.R;
import billion.photoeditor.vehicalphotoeditor.notiOS.RegistrationIntentService;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityRefreshReceiver;
import unnamed.AdsHelper;
import unnamed.AppItem;
import unnamed.AppListAdapter;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.PrefsStore;
import unnamed.SplashLoader;

public class EnterActivity extends BaseActivity implements SplashLoader.SplashCallback {
    ImageView startButton;
    ImageView albumButton;
    /**
     * Gallery picks return under code 1; permission results also use code 1 but arrive through a
     * separate callback.
     */
    private int pickRequestCode = 1;
    private BroadcastReceiver networkReceiver;
    private BroadcastReceiver registrationReceiver;
    private PrefsStore preferenceStore;
    private SplashLoader splashParser;
    private AppListAdapter splashAdapter;
    RecyclerView splashRecycler;
    LinearLayout adContainer;
    RelativeLayout moreAppsHeader;
    LinearLayout rateUsLayout;
    LinearLayout privacyLayout;
    TextView moreAppsText;

    /**
     * Static wrapper around the private openAppLink; the more-apps click handler goes through it.
     */
    static void openAppLinkExternal(EnterActivity activity) {
        activity.openAppLink();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_enter);


        splashParser = new SplashLoader();
        preferenceStore = PrefsStore.getInstance(this);
        // Skipped whenever AppUtils.getBoolean reports the "token" flag as true, so the service is
        // started only while that flag is false.
        startTokenRegistration();

        splashRecycler = findViewById(R.id.rv_splash);
        moreAppsHeader = findViewById(R.id.rlmoreappshead);

        startButton = findViewById(R.id.start);
        albumButton = findViewById(R.id.album);
        rateUsLayout = findViewById(R.id.llrateus);
        privacyLayout = findViewById(R.id.llprivacy);
        moreAppsText = findViewById(R.id.txtMore);
        adContainer = findViewById(R.id.llAdView);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                // Asks for any image through ACTION_PICK inside a chooser; the result comes back
                // under pickRequestCode.
                intent.setAction(Intent.ACTION_PICK);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), pickRequestCode);
            }
        });
        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EnterActivity.this, MyCreationActivity.class));

                // This path tries AdMob before fb, while the pick-result path tries fb first.
                if (AdsHelper.adMobInterstitialId1 != null && !AdsHelper.adMobInterstitialId1.equals("")) {
                    AdsHelper.showAdMobInterstitial1();
                } else if (AdsHelper.fbInterstitialId1 != null && !AdsHelper.fbInterstitialId1.equals("")) {
                    AdsHelper.showFbInterstitial1();
                }
            }
        });

        rateUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateApp();
            }
        });
        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EnterActivity.this, PivacyPolicyActivity.class));
            }
        });
        moreAppsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppLinkExternal(EnterActivity.this);
            }
        });
        // Runtime permissions exist only from API 23, so older devices skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermissions();
        }
    }

    private void startTokenRegistration() {
        if (!AppUtils.getBoolean(this, "token")) {
            Intent tokenService = new Intent(this, RegistrationIntentService.class);
            startService(tokenService);
        }
    }

    /**
     * The flag chooses which remote key is loaded and is also passed to loadSplash;
     * onSplashDataLoaded branches on an exit flag to fill exitList or splashList.
     */
    private void loadSplashData(boolean exit) {
        if (exit) {
            splashParser.loadSplash(this, "billion_photo_editor_exit", exit);
        } else {
            splashParser.loadSplash(this, "billion_photo_editor_splash", exit);
        }

    }

    /**
     * Adds the permission to the list when it is not granted. Returns false only when it is
     * missing and no rationale should be shown. A granted permission, or a device below API 23,
     * returns true; for example, a denied permission with a rationale due is added and still
     * returns true.
     */
    private boolean addPermissionIfDenied(List<String> permissionsList,
                                          String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                // Check for Rationale Option
                if (!shouldShowRequestPermissionRationale(permission))
                    return false;
            }
        }
        return true;
    }

    /**
     * Collects only the missing storage permissions and asks for all of them in one request; when
     * both are already granted, nothing is requested.
     */
    private void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsNeeded = new ArrayList<String>();

            final List<String> permissionsList = new ArrayList<String>();
            if (!addPermissionIfDenied(permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE))
                permissionsNeeded.add("Read Storage");
            if (!addPermissionIfDenied(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                permissionsNeeded.add("Read Storage");


            if (permissionsList.size() > 0) {
                // Request code 1 routes the answer to case 1 of onRequestPermissionsResult.
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                        1);
                return;
            } else
                return;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        switch (requestCode) {
            case 1: {

                // Initial
                Map<String, Integer> perms = new HashMap<String, Integer>();
                // Both entries start as granted, so a permission absent from the result arrays
                // counts as granted; the loop then overwrites the defaults with the real results.
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                // Fill with results
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Permission Denied
                }
            }
            break;
            // Other request codes are passed to the superclass unchanged.
            default:

                super.onRequestPermissionsResult(requestCode, permissions,
                        grantResults);
        }

    }

    public void rateApp() {
        // The market scheme targets this app's own package listing; when no activity can handle
        // it, a toast is shown instead of an exception escaping.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent getRating = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(getRating);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    private void openAppLink() {
        // Opens AppUtils.acLink, which loadSplashFromJson can replace with a cached value.
        Uri uri = Uri.parse(AppUtils.acLink);
        Intent appLink = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(appLink);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * With a network, the first non-empty id wins, in this order: AdMob native, fb native, then a
     * plain AdMob banner. Without a network, no ad is loaded and only cached promoted apps can
     * appear.
     */
    public void loadAds() {
        if (AppUtils.isNetworkAvailable(this)) {
            if (AdsHelper.admobNativeId != null && !AdsHelper.admobNativeId.equals("")) {
                AdsHelper.loadAdMobNativeAd(this, adContainer);
            } else if (AdsHelper.fbNativeId != null && !AdsHelper.fbNativeId.equals("")) {
                AdsHelper.loadFbNativeAd(this, adContainer);
            } else if (AdsHelper.bannerAdId != null && !AdsHelper.bannerAdId.equals("")) {
                AdView adView = new AdView(this);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(AdsHelper.bannerAdId);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                // Clears the old children so the banner replaces whatever the container held.
                if (adContainer != null) {
                    adContainer.removeAllViews();
                }
                adContainer.addView(adView);
            }
            loadSplashData(false);

            // The exit list is fetched only when none is cached yet.
            if (AppUtils.exitList.size() <= 0) {
                loadSplashData(true);
            }
            // A cached splash list is shown at once; otherwise the list waits for the fetch to
            // call back into onSplashDataLoaded.
            if (AppUtils.splashList.size() > 0) {
                showSplashList(AppUtils.splashList);
            } else {
                loadSplashData(false);
            }
        } else {
            loadSplashFromJson();
        }
    }

    private void loadSplashFromJson() {
        // Offline fallback that does nothing when no JSON is cached or the stored string is empty.
        String data = preferenceStore.getString("splash_json");
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject rootObject = new JSONObject(data);
                // optString returns an empty string for a missing key, so each link is overwritten
                // only when the cache holds a non-empty value.
                if (rootObject.optString("ac_link") != null && !TextUtils.isEmpty(rootObject.optString("ac_link"))) {
                    AppUtils.acLink = rootObject.optString("ac_link");
                }
                if (rootObject.optString("privacy_link") != null && !TextUtils.isEmpty(rootObject.optString("privacy_link"))) {
                    AppUtils.privacyLink = rootObject.optString("privacy_link");
                }
                // getJSONArray throws when "data" is missing or not an array, and the exception is
                // caught below after the links have already been applied; an empty array shows
                // nothing.
                JSONArray appsArray = rootObject.getJSONArray("data");
                if (appsArray.length() != 0) {
                    ArrayList<AppItem> list = splashParser.parseApps(appsArray);
                    showSplashList(list);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private void showSplashList(ArrayList<AppItem> list) {
        // Every call makes the list and header visible and installs a new adapter built from the
        // given list.
        splashRecycler.setVisibility(View.VISIBLE);
        moreAppsHeader.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        splashRecycler.setLayoutManager(layoutManager);
        splashAdapter = new AppListAdapter(this, list);
        splashRecycler.setAdapter(splashAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new receiver is created on each resume and unregistered in onPause, so each
        // registration is paired with one removal.
        networkReceiver = new ActivityRefreshReceiver(this);
        registerReceiver(networkReceiver,
                new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver, new IntentFilter("registrationComplete"));

        // Loads every interstitial whose id is set, whichever one is later shown.
        if (AdsHelper.fbInterstitialId1 != null && !AdsHelper.fbInterstitialId1.equals("")) {
            AdsHelper.loadFbInterstitial1(EnterActivity.this);
        }
        if (AdsHelper.adMobInterstitialId1 != null && !AdsHelper.adMobInterstitialId1.equals("")) {
            AdsHelper.loadAdMobInterstitial1(EnterActivity.this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        unregisterReceiver(networkReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
    }

    @Override
    public void onSplashDataLoaded(ArrayList<AppItem> dataObject, boolean exit) {
        // Splash results update splashList and the visible list; a null or empty result stores and
        // shows an empty list and hides the header. Exit results are only stored in
        // AppUtils.exitList, and nothing is displayed.
        if (!exit) {
            if (dataObject != null && dataObject.size() > 0) {
                AppUtils.splashList = dataObject;
                showSplashList(dataObject);
                moreAppsHeader.setVisibility(View.VISIBLE);
            } else {
                AppUtils.splashList = new ArrayList<>();
                showSplashList(AppUtils.splashList);
                moreAppsHeader.setVisibility(View.GONE);
            }
        } else {
            if (dataObject != null && dataObject.size() > 0) {
                AppUtils.exitList = dataObject;
            } else {
                AppUtils.exitList = new ArrayList<>();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish this screen directly: ExitActivity is started with code 101, and
        // only an OK result from it finishes this screen.
        Intent intent = new Intent(EnterActivity.this, ExitActivity.class);
        startActivityForResult(intent, 101);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                finish();
            }
            // The pick result is decoded at full size through MediaStore into AppUtils.icon, the
            // same static field that EditingActivity reads at create time.
            if (requestCode == pickRequestCode) {
                if (data != null && data.getData() != null) {
                    Uri resultUri = data.getData();
                    try {
                        AppUtils.icon = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                        Intent in = new Intent(EnterActivity.this, FreeCropActivity.class);
                        // Uses code 101 as well, so an OK return from the crop chain also finishes
                        // this screen.
                        startActivityForResult(in, 101);
                        if (AdsHelper.fbInterstitialId1 != null && !AdsHelper.fbInterstitialId1.equals("")) {
                            AdsHelper.showFbInterstitial1();
                        } else if (AdsHelper.adMobInterstitialId1 != null && !AdsHelper.adMobInterstitialId1.equals("")) {
                            AdsHelper.showAdMobInterstitial1();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Unable to open the image", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Only fb interstitial 1 is destroyed here; the AdMob one is left as it is.
        AdsHelper.destroyFbInterstitial1();
        super.onDestroy();
    }

}
