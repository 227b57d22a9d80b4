// Stand-in for the AdMob SDK's internals, which no registry serves: its error log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class ko0 {
    private static final String TAG = "Ads";

    private ko0() {
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
