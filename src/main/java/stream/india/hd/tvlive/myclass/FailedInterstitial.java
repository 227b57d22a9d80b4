package stream.india.hd.tvlive.myclass;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import stream.india.hd.tvlive.R;

/**
 * The screen AdManager opens in place of an interstitial when qurekaAd is 1: a full-screen promo
 * whose tap opens AppConfig.qureka in a custom tab, and a close button.
 */
public class FailedInterstitial extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_activity_failed_interstitial);

        findViewById(R.id.promo).setOnClickListener(v -> {
            // The same tab as NativeAdsLoader's promo slots open.
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(getResources().getColor(R.color.purple_500));
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(this, Uri.parse(AppConfig.qureka));
        });
        findViewById(R.id.close).setOnClickListener(v -> finish());
    }
}
