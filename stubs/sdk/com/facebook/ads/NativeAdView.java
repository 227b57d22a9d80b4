package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the SDK's native ad renderer: a loaded ad shows as its unit id.
 */
public final class NativeAdView {

    private NativeAdView() {
    }

    public static View render(Context context, NativeAd nativeAd, Type type) {
        return AdView.text(context, nativeAd.placementId);
    }

    public enum Type {
        HEIGHT_300
    }
}
