package stream.india.hd.tvlive.myclass;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Fills the web promo slot of a screen: with qurekaAd 1 the slot shows the AppConfig.qureka page,
 * otherwise it is GONE.
 */
public class WebViewLoader {

    /**
     * The screens pass themselves; the slot needs nothing else from them.
     */
    public WebViewLoader(Activity activity) {
    }

    public void load(WebView webView) {
        if (AppConfig.qurekaAd == 1) {
            webView.setVisibility(View.VISIBLE);
            // Without a client, a redirect or link would leave the slot for the browser.
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(AppConfig.qureka);
        } else {
            webView.setVisibility(View.GONE);
        }
    }
}
