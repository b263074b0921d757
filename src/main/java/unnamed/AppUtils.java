/*
 * Holds static state shared across screens, with small helpers for checking connectivity, looking
 * up installed packages and storing boolean preferences. The state includes the splash and exit
 * app lists and the privacy and other links, which the splash loader fills from its server
 * response.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import billion.photoeditor.vehicalphotoeditor.R;

import java.util.ArrayList;

public class AppUtils {

    public static String acLink,privacyLink;
    public  static String deviceIdKey = "DEVICE_ID";
    public static String appName = "Vehical Photo Editor";
    public static String storeUrl = "https://play.google.com/store/apps/details?id=billion.photoeditor.vehicalphotoeditor";
    public static Bitmap icon;

    public static ArrayList<AppItem> splashList = new ArrayList<>();
    public static ArrayList<AppItem> exitList = new ArrayList<>();

    /**
     * Returns true only when an active network exists and is connected or connecting, and either
     * the mobile or the Wi-Fi network also reports connected or connecting. If only another
     * network type is up, the result is false.
     */
    public static boolean isNetworkAvailable(Context c) {

        boolean isAvailable = false;

        ConnectivityManager cm = (ConnectivityManager) c
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            if (activeNetwork.isConnectedOrConnecting()) {
                NetworkInfo mobileInfo = cm
                        .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiInfo = cm
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                if ((mobileInfo != null && mobileInfo.isConnectedOrConnecting())
                        || (wifiInfo != null && wifiInfo
                        .isConnectedOrConnecting())) {

                    isAvailable = true;
                }
            }
        }

        return isAvailable;
    }

    /**
     * Looks up application info with no flags. A NameNotFoundException means the package is
     * absent; any other exception propagates.
     */
    public static boolean isPackageInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getApplicationInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A null context or a missing key both give false.
     */
    public static boolean getBoolean(Context context, String key) {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(context.getString(R.string.app_name),
                    Activity.MODE_PRIVATE);

            return pref.getBoolean(key, false);
        }

        return false;
    }

    /**
     * Writes to the same private file that getBoolean reads, named after the app_name string
     * resource. commit writes synchronously on the calling thread.
     */
    public static void setBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor;

        SharedPreferences mSharedPreferences = context.getSharedPreferences(context.getString(R.string.app_name),
                Activity.MODE_PRIVATE);

        editor = mSharedPreferences.edit();

        editor.putBoolean(key, value);

        editor.commit();
    }

}
