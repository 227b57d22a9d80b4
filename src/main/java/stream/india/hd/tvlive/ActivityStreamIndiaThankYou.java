/*
 * Closing screen with native and banner ads, a web view and three image buttons: back, rate and
 * exit. Back, whether from the button or the system key, does not call the superclass. Instead it
 * launches ActivityStreamIndiaStart through AdManager.showInterstitialThenLaunch, so this screen
 * is not simply finished.
 */
package stream.india.hd.tvlive;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import stream.india.hd.tvlive.myclass.AdManager;
import stream.india.hd.tvlive.myclass.NativeAdsLoader;
import stream.india.hd.tvlive.myclass.WebViewLoader;

public class ActivityStreamIndiaThankYou extends AppCompatActivity {

    ImageView exitButton;
    ImageView backButton;
    ImageView rateButton;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the system back key never finishes this activity
        // by itself.
        AdManager.showInterstitialThenLaunch(this,new Intent(ActivityStreamIndiaThankYou.this,ActivityStreamIndiaStart.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);
        FrameLayout native_ads = findViewById(R.id.native_ads);
        NativeAdsLoader nativeAdsLoader = new NativeAdsLoader(ActivityStreamIndiaThankYou.this);
        nativeAdsLoader.loadNative(native_ads);

        FrameLayout small_banner = findViewById(R.id.small_banner);
        nativeAdsLoader = new NativeAdsLoader(ActivityStreamIndiaThankYou.this);
        nativeAdsLoader.loadAdaptiveBanner(small_banner);

        WebView webView = findViewById(R.id.webView);
        WebViewLoader webViewLoader = new WebViewLoader(this);
        webViewLoader.load(webView);
        backButton = findViewById(R.id.ivBack);
        exitButton = findViewById(R.id.ivExit);
        rateButton = findViewById(R.id.ivRate);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a market URI from this app's package name and opens it with an
                // ACTION_VIEW intent.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(myAppLinkToMarket);
            }
        });

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity finishes this activity and every activity below it in the task
                // that shares its affinity.
                finishAffinity();
            }
        });
    }
}
