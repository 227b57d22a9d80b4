package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the SDK's native banner renderer: a loaded ad shows as its unit id.
 */
public final class NativeBannerAdView {

    private NativeBannerAdView() {
    }

    public static View render(Context context, NativeBannerAd nativeAd, Type type) {
        return AdView.text(context, nativeAd.placementId);
    }

    public enum Type {
        HEIGHT_120
    }
}
