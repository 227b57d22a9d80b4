package stream.india.hd.tvlive.myclass;

import android.app.Activity;
import android.os.SystemClock;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.video.AdRequest;

/**
 * Shows an interstitial of the admobInterstitial unit at most once every intervalSec seconds.
 * The count and the time of the last display are static, so every screen shares them.
 */
public class InterstitialScheduler {

    /**
     * Interstitials shown so far. AdManager compares it with AppConfig.interstitialCount.
     */
    public static int count;
    private static long lastShown;

    /**
     * The callback hears onNotShown when admobVisibility is not 1, when intervalSec has not passed
     * since the last display or when the load fails. Otherwise the ad shows, is counted, and the
     * callback hears onDismissed once it closes.
     */
    public static void schedule(Activity activity, InterstitialCallback callback) {
        if (AppConfig.admobVisibility != 1 || !intervalPassed()) {
            callback.onNotShown();
            return;
        }
        InterstitialAd.load(activity, AppConfig.admobInterstitial, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        count++;
                        lastShown = SystemClock.elapsedRealtime();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        callback.onDismissed();
                    }
                });
                interstitialAd.show(activity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                callback.onNotShown();
            }
        });
    }

    private static boolean intervalPassed() {
        // With none shown yet there is nothing to wait on. lastShown is then unset, and the clock
        // can itself be near 0 soon after boot, so it is not compared.
        if (count == 0) {
            return true;
        }
        return SystemClock.elapsedRealtime() - lastShown >= AppConfig.intervalSec * 1000L;
    }

    public interface InterstitialCallback {
        void onNotShown();

        void onDismissed();
    }
}
