package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the SDK's native ad; it loads as {@link LoadAdConfig} says.
 */
public class NativeAd implements Ad {

    final String placementId;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig.Builder<NativeAdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd(LoadAdConfig<NativeAdListener> config) {
        config.load(this, placementId, () -> {
        });
    }
}
