/*
 * Reacts to a broadcast by refreshing the screen it was built with: the splash and enter screens
 * reload their ads, and the exit screen refreshes itself.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import billion.photoeditor.vehicalphotoeditor.activity.EnterActivity;
import billion.photoeditor.vehicalphotoeditor.activity.ExitActivity;
import billion.photoeditor.vehicalphotoeditor.activity.SplashScreen;

public class ActivityRefreshReceiver extends ReceiverBase {

    Context context;

    public ActivityRefreshReceiver() {
    }

    public ActivityRefreshReceiver(Context context) {
        this.context = context;
    }

    /**
     * Checks the Context stored by the constructor, not the one passed in. With the no-argument
     * constructor that field is null, so every instanceof test fails and nothing happens.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.context instanceof SplashScreen) {
            ((SplashScreen) this.context).loadAds();
        }

        if (this.context instanceof EnterActivity) {
            ((EnterActivity) this.context).loadAds();
        }

        if (this.context instanceof ExitActivity) {
            ((ExitActivity) this.context).refreshExit();
        }
    }
}
