/*
 * Runs on IntentService's worker thread. It reads the current Firebase instance token and sends it
 * through TokenRegistrar. On success it sets the boolean "token" through AppUtils.setBoolean; on
 * failure it only logs a warning.
 */
package billion.photoeditor.vehicalphotoeditor.notiOS;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;

import unnamed.AppUtils;
import unnamed.TokenRegistrar;

public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The callback holds the application context rather than the service, which IntentService
        // stops once onHandleIntent returns.
        final Context appContext = getApplicationContext();
        // getToken can return null before a token has been generated; the value is passed on
        // unchanged.
        final String token = FirebaseInstanceId.getInstance().getToken();
        final TokenRegistrar registrar = new TokenRegistrar(this, new TokenRegistrar.RegistrationCallback() {
            @Override
            public void onRegistrationResult(boolean success) {
                if (success) {
                    AppUtils.setBoolean(appContext, "token", true);
                } else {
                    Log.w(TAG, "Device token not registered; will try again on the next start");
                }
            }
        });
        registrar.sendRegistrationToServer(token);
    }
}
