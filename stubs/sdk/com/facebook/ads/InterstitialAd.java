package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the SDK's interstitial: it loads as {@link LoadAdConfig} says, and a shown
 * ad reports its display and then its dismissal, as if closed at once.
 */
public class InterstitialAd implements Ad {

    private final String placementId;
    private LoadAdConfig<InterstitialAdListener> config;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig.Builder<InterstitialAdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd(LoadAdConfig<InterstitialAdListener> config) {
        this.config = config;
        config.load(this, placementId, () -> loaded = true);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        InterstitialAdListener listener = config.listener;
        if (listener == null) {
            return;
        }
        StandIn.answer(() -> {
            listener.onInterstitialDisplayed(this);
            StandIn.answer(() -> listener.onInterstitialDismissed(this));
        });
    }
}
