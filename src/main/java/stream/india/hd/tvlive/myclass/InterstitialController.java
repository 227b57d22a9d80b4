/*
 * Keeps one preloaded facebook interstitial in a static field and serves it to callers of
 * showOrLoadInterstitial. A load tries facebookInterstitial first and, on error,
 * facebookInterstitial2; if that also fails, the field stays null. A dismissed ad notifies the
 * most recently registered listener and starts the next load. loadInterstitials does nothing while
 * facebookVisibility is not 1.
 */
package stream.india.hd.tvlive.myclass;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialController {
    public static Activity activity;
    /**
     * Static, so each showOrLoadInterstitial call replaces it, and a dismissal is reported only to
     * the most recent caller.
     */
    protected static InterstitialListener listener;

    /**
     * Null before the first load and after both ids fail; non-null but not yet loaded while a load
     * is in flight.
     */
    public static InterstitialAd interstitialAd;


    /**
     * Loads the facebookInterstitial ad into interstitialAd; only if it fails is the
     * facebookInterstitial2 ad loaded in its place.
     */
    public static void loadInterstitials(Activity activity){
        if (AppConfig.facebookVisibility == 1) {
            loadFacebookInterstitial(activity);
        }

    }

    public static void showOrLoadInterstitial(Activity activity, InterstitialListener listener) {
        InterstitialController.activity = activity;
        InterstitialController.listener = listener;

        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            // Also reached while a load is still in flight, in which case another load starts and
            // replaces the field. onNotShown fires right away without waiting, so the ad that
            // loads serves a later call.
            loadInterstitials(activity);
            if (listener != null) {
                listener.onNotShown();
            }
        }
    }

    public static void loadFacebookInterstitial(final Activity activity){
        Log.d("Admob_Interstitial",AppConfig.facebookInterstitial+"");

        interstitialAd = new InterstitialAd(activity, AppConfig.facebookInterstitial);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (listener != null) {
                    listener.onDismissed();
                }
                // Reloads after each dismissal so the next showOrLoadInterstitial finds a ready
                // ad; loadInterstitials starts again from the first id.
                loadInterstitials(activity);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The first ad's failure starts a load of the second id, which takes the field.
                interstitialAd = null;
                loadFacebookInterstitial2(activity);
            }

            // Left empty because readiness is checked later through isAdLoaded in
            // showOrLoadInterstitial.
            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

        };
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

    }


    public static void loadFacebookInterstitial2(final Activity activity){
        Log.d("Admob_Interstitial",AppConfig.facebookInterstitial2+"");

        interstitialAd = new InterstitialAd(activity, AppConfig.facebookInterstitial2);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (listener != null) {
                    listener.onDismissed();
                }
                loadInterstitials(activity);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // There is no third id; the next load begins again with facebookInterstitial.
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

        };
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

    }
    /**
     * onNotShown is called from within showOrLoadInterstitial itself; onDismissed arrives later
     * from the ad's listener.
     */
    public interface InterstitialListener{
        void onNotShown();
        void onDismissed();
    }


}
