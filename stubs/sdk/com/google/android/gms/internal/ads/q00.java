// Stand-in for the AdMob SDK's internals, which no registry serves: passes a video controller's
// events on to the app's lifecycle callbacks.
package com.google.android.gms.internal.ads;

import app.video.VideoControllerHolder;

public final class q00 {
    private final VideoControllerHolder.VideoLifecycleCallbacks callbacks;

    public q00(VideoControllerHolder.VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void onPlay() {
        callbacks.onPlay();
    }
}
