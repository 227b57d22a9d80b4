package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.video.AdRequest;

/**
 * Stand-in for the SDK's interstitial. A load answers later on the main thread: an ad when
 * {@link StandIn#fill} is set, otherwise a no-fill error. A shown ad reports its display and then
 * its dismissal, as if closed at once. Each load logs its unit id under the tag "StandIn".
 */
public final class InterstitialAd {

    private ContentCallback contentCallback;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, LoadCallback callback) {
        Log.d("StandIn", adUnitId);
        boolean fill = StandIn.fill;
        StandIn.answer(() -> {
            if (fill) {
                callback.onAdLoaded(new InterstitialAd());
            } else {
                callback.onAdFailedToLoad(StandIn.noFill());
            }
        });
    }

    public void setContentCallback(ContentCallback contentCallback) {
        this.contentCallback = contentCallback;
    }

    public void show(Activity activity) {
        StandIn.answer(() -> {
            if (contentCallback != null) {
                contentCallback.onAdShowed();
            }
            StandIn.answer(() -> {
                if (contentCallback != null) {
                    contentCallback.onAdDismissed();
                }
            });
        });
    }

    public abstract static class LoadCallback {
        public void onAdLoaded(InterstitialAd interstitialAd) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }

    public abstract static class ContentCallback {
        public void onAdShowed() {
        }

        public void onAdDismissed() {
        }
    }
}
