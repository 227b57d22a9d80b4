// Stand-in for the AdMob SDK's internals, which no registry serves: the loader behind
// ads.AdLoader.load. It answers as the stand-in in com.google.android.gms.ads does.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.StandIn;

import ads.AdLoader;
import app.video.LoadedAd;

public final class dq {
    private final AdLoader.LoadCallback loadCallback;

    public dq(Context context, String adUnitId, Bundle request, int orientation, AdLoader.LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    /**
     * Starts the load; the callback hears later on the main thread: a no-fill error, or an ad when
     * StandIn.fill is set as the load starts, as with the other AdMob stand-ins.
     */
    public void a() {
        boolean fill = StandIn.fill;
        StandIn.answer(() -> {
            if (fill) {
                loadCallback.onAdLoaded(new Ad());
            } else {
                loadCallback.onAdFailedToLoad(StandIn.noFill());
            }
        });
    }

    private static final class Ad extends AdLoader {
        private volatile LoadedAd loadedCallback;

        @Override
        public void show(Activity activity) {
            LoadedAd callback = loadedCallback;
            if (callback != null) {
                callback.onAdShown();
            }
        }

        @Override
        public void setLoadedCallback(LoadedAd callback) {
            loadedCallback = callback;
        }
    }
}
