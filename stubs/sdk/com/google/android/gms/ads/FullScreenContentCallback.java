package com.google.android.gms.ads;

/**
 * Stand-in for the SDK's full-screen ad callback: it hears when the ad shows and when it closes.
 */
public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
