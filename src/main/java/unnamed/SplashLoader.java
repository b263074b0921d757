/*
 * Fetches remote configuration with a Volley GET and spreads the result across shared state. The
 * raw JSON goes to PrefsStore under a splash or exit key, and the links go to AppUtils. The ads
 * flag and ten ad ids go into both AdsHelper's static fields and preferences. The "data" array
 * becomes AppItem objects through parseApps, which are handed to the SplashCallback that the given
 * Context implements, with isExit echoed back; every failure path reports null instead. Stored ids
 * are loaded at the end of loadSplash, so they are in place until a response arrives.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.u.securekeys.SecureEnvironment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashLoader {

    /**
     * Taken from the PrefsStore singleton on each loadSplash call and used later inside the
     * response listener to cache the raw JSON.
     */
    private PrefsStore prefs;
    /**
     * Rebound to the loadSplash Context each time a result is reported. That Context must
     * implement SplashCallback, or the cast throws ClassCastException.
     */
    private SplashCallback callback;

    /**
     * Builds one AppItem per element from the application_name, application_link and icon_link
     * keys. Any exception discards the partial list and returns null. For example, three elements
     * where the third lacks icon_link give null rather than two items, while an empty array gives
     * an empty list.
     */
    public ArrayList<AppItem> parseApps(JSONArray array) {
        ArrayList<AppItem> list = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                AppItem item = new AppItem();
                item.setAppName(array.getJSONObject(i).getString("application_name"));
                item.setAppLink(array.getJSONObject(i).getString("application_link"));
                item.setIconLink(array.getJSONObject(i).getString("icon_link"));
                list.add(item);
            }
        } catch (Exception e) {
            list = null;
        }
        return list;
    }

    /**
     * Enqueues the request and returns without waiting. Volley delivers the listener callbacks
     * later, on the main thread by default, so the stored-id loads at the end of this method run
     * before any response is handled, and the response then overwrites them.
     */
    public void loadSplash(final Context context, String device_id, final boolean isExit) {

        prefs = PrefsStore.getInstance(context);
        try {
            RequestQueue requestQueue = VolleySingleton.getRequestQueue(context);
            // The base URL comes from SecureEnvironment under the key api_splash, followed by the
            // device id, a slash and the fixed segment 221. For device id abc, the path ends in
            // abc/221.
            String url = SecureEnvironment.getString("api_splash") + device_id + "/" + "221";

            JsonObjectRequest jsonObjectReq = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {

                                // The raw response is cached before status is checked, so a reply
                                // whose status is false is still stored. Splash and exit replies
                                // are kept under separate keys.
                                if (isExit) {
                                    prefs.putString("exit_json", response.toString());
                                } else {
                                    prefs.putString("splash_json", response.toString());
                                }

                                if (response != null) {
                                    // A missing or non-boolean status key throws JSONException,
                                    // which the catch below turns into a null report.
                                    if (response.getBoolean("status")) {
                                        // privacyLink is assigned before ac_link is read, so if
                                        // ac_link is missing, the new privacy link stays set while
                                        // the catch reports null.
                                        AppUtils.privacyLink = response.getString("privacy_link");
                                        AppUtils.acLink = response.getString("ac_link");
                                        // With ads on, the flag and all ten ids are set in memory
                                        // first and persisted afterwards. If any id key is
                                        // missing, getString throws partway: fields assigned
                                        // before it keep their new values, none of the ids are
                                        // persisted, and the callback gets null.
                                        if (response.getBoolean("adsstatus")) {

                                            AdsHelper.adsEnabled = true;
                                            AdsHelper.putBooleanPref(context, AdsHelper.adsStatusKey, true);

                                            AdsHelper.fbNativeBannerId = response.getString("fbanner");
                                            AdsHelper.fbNativeId = response.getString("fnative");
                                            AdsHelper.fbInterstitialId1 = response.getString("finterstitial1");
                                            AdsHelper.fbInterstitialId2 = response.getString("finterstitial2");
                                            AdsHelper.fbInterstitialId3 = response.getString("finterstitial3");

                                            AdsHelper.bannerAdId = response.getString("gbanner");
                                            AdsHelper.admobNativeId = response.getString("gnative");
                                            AdsHelper.adMobInterstitialId1 = response.getString("ginterstitial1");
                                            AdsHelper.adMobInterstitialId2 = response.getString("ginterstitial2");
                                            AdsHelper.adMobInterstitialId3 = response.getString("ginterstitial3");

                                            AdsHelper.putStringPref(context, AdsHelper.pfNativeBannerKey, AdsHelper.fbNativeBannerId);
                                            AdsHelper.putStringPref(context, AdsHelper.pfNativeKey, AdsHelper.fbNativeId);
                                            AdsHelper.putStringPref(context, AdsHelper.pfInterstitial1Key, AdsHelper.fbInterstitialId1);
                                            AdsHelper.putStringPref(context, AdsHelper.pfInterstitial2Key, AdsHelper.fbInterstitialId2);
                                            AdsHelper.putStringPref(context, AdsHelper.pfInterstitial3Key, AdsHelper.fbInterstitialId3);

                                            AdsHelper.putStringPref(context, AdsHelper.paBannerKey, AdsHelper.bannerAdId);
                                            AdsHelper.putStringPref(context, AdsHelper.paNativeKey, AdsHelper.admobNativeId);
                                            AdsHelper.putStringPref(context, AdsHelper.paInterstitial1Key, AdsHelper.adMobInterstitialId1);
                                            AdsHelper.putStringPref(context, AdsHelper.paInterstitial2Key, AdsHelper.adMobInterstitialId2);
                                            AdsHelper.putStringPref(context, AdsHelper.paInterstitial3Key, AdsHelper.adMobInterstitialId3);
                                        } else {

                                            // With ads off, every id is blanked and the empty
                                            // strings are persisted, so later stored-id loads
                                            // yield empty strings rather than ids from an earlier
                                            // response.
                                            AdsHelper.adsEnabled = false;

                                            AdsHelper.putBooleanPref(context, AdsHelper.adsStatusKey, false);

                                            AdsHelper.fbNativeBannerId = "";
                                            AdsHelper.fbNativeId = "";
                                            AdsHelper.fbInterstitialId1 = "";
                                            AdsHelper.fbInterstitialId2 = "";
                                            AdsHelper.fbInterstitialId3 = "";

                                            AdsHelper.bannerAdId = "";
                                            AdsHelper.admobNativeId = "";
                                            AdsHelper.adMobInterstitialId1 = "";
                                            AdsHelper.adMobInterstitialId2 = "";
                                            AdsHelper.adMobInterstitialId3 = "";

                                            AdsHelper.putStringPref(context, AdsHelper.pfNativeBannerKey, AdsHelper.fbNativeBannerId);
                                            AdsHelper.putStringPref(context, AdsHelper.pfNativeKey, AdsHelper.fbNativeId);
                                            AdsHelper.putStringPref(context, AdsHelper.pfInterstitial1Key, AdsHelper.fbInterstitialId1);
                                            AdsHelper.putStringPref(context, AdsHelper.pfInterstitial2Key, AdsHelper.fbInterstitialId2);
                                            AdsHelper.putStringPref(context, AdsHelper.pfInterstitial3Key, AdsHelper.fbInterstitialId3);

                                            AdsHelper.putStringPref(context, AdsHelper.paBannerKey, AdsHelper.bannerAdId);
                                            AdsHelper.putStringPref(context, AdsHelper.paNativeKey, AdsHelper.admobNativeId);
                                            AdsHelper.putStringPref(context, AdsHelper.paInterstitial1Key, AdsHelper.adMobInterstitialId1);
                                            AdsHelper.putStringPref(context, AdsHelper.paInterstitial2Key, AdsHelper.adMobInterstitialId2);
                                            AdsHelper.putStringPref(context, AdsHelper.paInterstitial3Key, AdsHelper.adMobInterstitialId3);
                                        }

                                        // getJSONArray throws when data is missing or not an
                                        // array, which ends in the catch and a null report. Even
                                        // when it succeeds, parseApps still returns null if any
                                        // element is malformed.
                                        JSONArray jsonArray = response.getJSONArray("data");
                                        if (jsonArray != null) {
                                            callback = (SplashCallback) context;
                                            callback.onSplashDataLoaded(parseApps(jsonArray), isExit);
                                        }
                                    } else {
                                        // A status of false skips every ad and link update and
                                        // reports null, though the raw JSON was already cached
                                        // above.
                                        callback = (SplashCallback) context;
                                        callback.onSplashDataLoaded(null, isExit);
                                    }
                                } else {
                                    // No response: fall back to the stored ad ids
                                    AdsHelper.fbNativeBannerId = AdsHelper.getStringPref(context, AdsHelper.pfNativeBannerKey);
                                    AdsHelper.fbNativeId = AdsHelper.getStringPref(context, AdsHelper.pfNativeKey);
                                    AdsHelper.fbInterstitialId1 = AdsHelper.getStringPref(context, AdsHelper.pfInterstitial1Key);
                                    AdsHelper.fbInterstitialId2 = AdsHelper.getStringPref(context, AdsHelper.pfInterstitial2Key);
                                    AdsHelper.fbInterstitialId3 = AdsHelper.getStringPref(context, AdsHelper.pfInterstitial3Key);

                                    AdsHelper.bannerAdId = AdsHelper.getStringPref(context, AdsHelper.paBannerKey);
                                    AdsHelper.admobNativeId = AdsHelper.getStringPref(context, AdsHelper.paNativeKey);
                                    AdsHelper.adMobInterstitialId1 = AdsHelper.getStringPref(context, AdsHelper.paInterstitial1Key);
                                    AdsHelper.adMobInterstitialId2 = AdsHelper.getStringPref(context, AdsHelper.paInterstitial2Key);
                                    AdsHelper.adMobInterstitialId3 = AdsHelper.getStringPref(context, AdsHelper.paInterstitial3Key);

                                    // Reports null even though the stored ids were restored, so
                                    // callers treat this path like a failed load.
                                    callback = (SplashCallback) context;
                                    callback.onSplashDataLoaded(null, isExit);
                                }

                            } catch (Exception e) {
                                // Any exception from parsing or storing ends here, and assignments
                                // already made to AppUtils and AdsHelper are not rolled back.
                                e.printStackTrace();
                                callback = (SplashCallback) context;
                                callback.onSplashDataLoaded(null, isExit);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("Error", "Error: " + error.getMessage());
                    callback = (SplashCallback) context;
                    callback.onSplashDataLoaded(null, isExit);
                }
            });
            requestQueue.add(jsonObjectReq);
        } catch (Exception e) {
            e.printStackTrace();
            callback = (SplashCallback) context;
            callback.onSplashDataLoaded(null, isExit);
        }

        // Load the stored ad ids while the request is still pending
        AdsHelper.fbNativeBannerId = AdsHelper.getStringPref(context, AdsHelper.pfNativeBannerKey);
        AdsHelper.fbNativeId = AdsHelper.getStringPref(context, AdsHelper.pfNativeKey);
        AdsHelper.fbInterstitialId1 = AdsHelper.getStringPref(context, AdsHelper.pfInterstitial1Key);
        AdsHelper.fbInterstitialId2 = AdsHelper.getStringPref(context, AdsHelper.pfInterstitial2Key);
        AdsHelper.fbInterstitialId3 = AdsHelper.getStringPref(context, AdsHelper.pfInterstitial3Key);

        AdsHelper.bannerAdId = AdsHelper.getStringPref(context, AdsHelper.paBannerKey);
        AdsHelper.admobNativeId = AdsHelper.getStringPref(context, AdsHelper.paNativeKey);
        AdsHelper.adMobInterstitialId1 = AdsHelper.getStringPref(context, AdsHelper.paInterstitial1Key);
        AdsHelper.adMobInterstitialId2 = AdsHelper.getStringPref(context, AdsHelper.paInterstitial2Key);
        AdsHelper.adMobInterstitialId3 = AdsHelper.getStringPref(context, AdsHelper.paInterstitial3Key);
    }

    /**
     * The list is non-null only when status is true, data is an array and every element parses;
     * every other outcome passes null. isExit repeats the argument given to loadSplash.
     */
    public interface SplashCallback {
        void onSplashDataLoaded(ArrayList<AppItem> splashList, boolean isExit);
    }
}
