/*
 * Singleton store of string preferences in the private file named after the app_name resource, the
 * same file AppUtils uses for booleans.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import billion.photoeditor.vehicalphotoeditor.R;

public class PrefsStore {

    public static String prefsName;
    private static Context context;

    private static PrefsStore instance;

    /**
     * Every call replaces the static context with the application context and recomputes
     * prefsName, while the instance is made only once. Call it before getString or putString,
     * which read that static state.
     */
    public static PrefsStore getInstance(Context ctx) {
        context = ctx.getApplicationContext();

        prefsName = context.getString(R.string.app_name);

        if (instance == null) {
            instance = new PrefsStore();
        }
        return instance;
    }

    public String getString(String key) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(prefsName, Activity.MODE_PRIVATE);

            return prefs.getString(key, "");
        }
        return "";
    }

    public void putString(String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        edit.commit();
    }

}
