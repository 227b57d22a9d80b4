package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Facebook Audience Network SDK, which no registry serves: there is no ad
 * network here, so every load fails with a no-fill error unless a test sets {@link #fill}. Loads
 * answer later on the main thread, as the SDK's do.
 */
public final class StandIn {

    public static boolean fill;

    private StandIn() {
    }

    static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
