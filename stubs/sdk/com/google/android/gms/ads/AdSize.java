package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the SDK's banner size. Only the adaptive size, for a width in dp, is made; the
 * stand-in banner does not use it.
 */
public final class AdSize {

    private AdSize() {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
