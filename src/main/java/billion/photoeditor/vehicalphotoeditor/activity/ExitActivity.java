/*
 * Exit confirmation screen that lists the apps in AppUtils.exitList in a vertical RecyclerView.
 * Exit returns RESULT_OK and Stay just finishes. A connectivity receiver is registered in onResume
 * and unregistered in onPause. refreshExit asks SplashLoader for the list only when the cached
 * list is empty, and onSplashDataLoaded stores and shows what arrives.
 */
package billion.photoeditor.vehicalphotoeditor.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import billion.photoeditor.vehicalphotoeditor.R;

import java.util.ArrayList;

import unnamed.ActivityRefreshReceiver;
import unnamed.AppItem;
import unnamed.AppListAdapter;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.SplashLoader;

public class ExitActivity extends BaseActivity implements SplashLoader.SplashCallback {
    RecyclerView exitRecycler;
    private BroadcastReceiver networkReceiver;
    private SplashLoader splashParser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        splashParser = new SplashLoader();
        exitRecycler = findViewById(R.id.rv_exit);
        exitRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        showExitList(AppUtils.exitList);

        findViewById(R.id.llexit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button sets RESULT_OK; Stay finishes with the default canceled result.
                setResult(RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.llstay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * A non-empty cached list is never fetched again. The final argument marks the request as an
     * exit-list load.
     */
    public void refreshExit() {
        if (AppUtils.exitList.size() <= 0) {
            splashParser.loadSplash(this, "billion_photo_editor_exit", true);
        }
    }

    private void showExitList(ArrayList<AppItem> list) {
        exitRecycler.setAdapter(new AppListAdapter(this, list));
    }

    @Override
    public void onSplashDataLoaded(ArrayList<AppItem> dataObject, boolean exit) {
        // Only exit-flagged loads change the list. Null or empty data becomes a fresh empty list,
        // so a later refreshExit will try again.
        if (exit) {
            if (dataObject != null && dataObject.size() > 0) {
                AppUtils.exitList = dataObject;
            } else {
                AppUtils.exitList = new ArrayList<>();
            }
            showExitList(AppUtils.exitList);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is made on each resume and released in onPause, so registration and
        // unregistration always come in pairs.
        networkReceiver = new ActivityRefreshReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(networkReceiver);
    }
}
