package com.google.android.gms.ads;

/**
 * Stand-in for the SDK's ad listener. Callers override what they need and call super.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError error) {
    }

    /**
     * The ad has loaded.
     */
    public void onAdLoaded() {
    }
}
