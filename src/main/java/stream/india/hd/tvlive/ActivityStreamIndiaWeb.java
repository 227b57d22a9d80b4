/*
 * Full-screen page that loads AppConfig.privacyPolicyLink into its own WebView, alongside the web
 * view that WebViewLoader fills. Back finishes it as usual and then, when AppConfig.backAd is 1,
 * calls AdManager.showInterstitial.
 */
package stream.india.hd.tvlive;

import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import stream.india.hd.tvlive.myclass.AdManager;
import stream.india.hd.tvlive.myclass.AppConfig;
import stream.india.hd.tvlive.myclass.WebViewLoader;

public class ActivityStreamIndiaWeb extends AppCompatActivity {

    private WebView privacyWebView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (AppConfig.backAd == 1) {
            AdManager.showInterstitial(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // FLAG_FULLSCREEN hides the status bar while this window is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        WebView webView = findViewById(R.id.webView);
        WebViewLoader webViewLoader = new WebViewLoader(this);
        webViewLoader.load(webView);

        privacyWebView = findViewById(R.id.wvPrivacyPolicy);
        privacyWebView.loadUrl(AppConfig.privacyPolicyLink);
    }
}
