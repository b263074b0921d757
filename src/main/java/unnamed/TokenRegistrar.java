/*
 * Posts a device token to a server and reports one boolean back: true only when the reply is JSON
 * whose status field is true. The request is built as a TokenRequest and added to the shared
 * Volley queue, so the callback runs later, when Volley delivers the reply, not inside
 * sendRegistrationToServer.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.u.securekeys.SecureEnvironment;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRegistrar {

    private static final String TAG = "TokenRegistrar";

    public interface RegistrationCallback {
        void onRegistrationResult(boolean success);
    }

    private final Context context;
    private final RegistrationCallback callback;

    public TokenRegistrar(Context context, RegistrationCallback callback) {
        // Keeping only the application context avoids holding an Activity while a request is
        // pending.
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    public void sendRegistrationToServer(String token) {
        RequestQueue requestQueue = VolleySingleton.getRequestQueue(context);
        // The endpoint URL is read from SecureEnvironment under the key api_token rather than
        // written as a literal.
        String url = SecureEnvironment.getString("api_token");

        TokenRequest tokenRequest = new TokenRequest(this, Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        boolean success = false;
                        try {
                            // A missing status field and an unreadable reply both count as
                            // failure; for example, {"status":true} gives true and {} gives false.
                            success = new JSONObject(response).optBoolean("status", false);
                        } catch (JSONException e) {
                            Log.e(TAG, "Token registration: unreadable answer", e);
                        }
                        callback.onRegistrationResult(success);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "Token registration failed", error);
                        // Network and HTTP errors also give false, so every outcome reaches the
                        // callback.
                        callback.onRegistrationResult(false);
                    }
                }, token);
        requestQueue.add(tokenRequest);
    }
}
