/*
 * Shows the privacy policy page at AppUtils.privacyLink in a WebView with JavaScript on, zoomed
 * out to fit the page width. Web links load inside the view, other link schemes are opened outside
 * it, and load errors appear as a short toast.
 */
package billion.photoeditor.vehicalphotoeditor.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import billion.photoeditor.vehicalphotoeditor.R;

import unnamed.AppUtils;
import unnamed.BaseActivity;

public class PivacyPolicyActivity extends BaseActivity {
    private WebView webView;
    Toolbar toolbar;
    ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // The back icon lives inside the toolbar, so it is looked up there; it calls
        // onBackPressed, and nothing here routes back presses to the WebView's page history.
        backButton = (ImageView) toolbar.findViewById(R.id.backWeb);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        webView = (WebView) findViewById(R.id.wvPrivacyPolicy);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // A 1 percent initial scale, together with overview mode and a wide viewport, makes the
        // page open zoomed out to its full width.
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        // Pinch zoom is enabled while the on-screen zoom buttons are hidden.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setWebViewClient(new WebViewClient() {
            // Non-web links are handed to other apps
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load http and https pages itself.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(PivacyPolicyActivity.this, "No app can open this link", Toast.LENGTH_SHORT).show();
                }
                return true;
            }

            // This four-argument error callback receives the error text, which is shown as-is in a
            // toast.
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                Toast.makeText(PivacyPolicyActivity.this, description, Toast.LENGTH_SHORT).show();
            }
        });
        webView.loadUrl(AppUtils.privacyLink);
    }
}
