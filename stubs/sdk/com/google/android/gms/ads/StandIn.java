package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AdMob SDK, which no registry serves: there is no ad network here, so every
 * load fails with a no-fill error unless a test sets {@link #fill}. Loads answer later on the main
 * thread, as the SDK's do.
 */
public final class StandIn {

    public static boolean fill;

    public static final int ERROR_CODE_NO_FILL = 3;

    private StandIn() {
    }

    public static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill (stand-in: no ad network)");
    }
}
