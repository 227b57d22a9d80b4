/*
 * Keeps a video controller and a VideoLifecycleCallbacks under one lock, so the callbacks reach
 * the controller whichever of the two is set first. setLifecycleCallbacks stores the callbacks
 * and, when a controller is present, wraps them in q00 and passes them to its H4 method.
 * setVideoController stores the controller and replays any stored callbacks through that same
 * path.
 */
package app.video;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.ez;
import com.google.android.gms.internal.ads.ko0;
import com.google.android.gms.internal.ads.q00;

import javax.annotation.concurrent.GuardedBy;

public final class VideoControllerHolder {
    private final Object lock = new Object();

    @GuardedBy("lock")
    private ez videoController;

    @GuardedBy("lock")
    private VideoLifecycleCallbacks lifecycleCallbacks;

    public void setLifecycleCallbacks(VideoLifecycleCallbacks videoLifecycleCallbacks) {
        synchronized (this.lock) {
            this.lifecycleCallbacks = videoLifecycleCallbacks;
            if (this.videoController != null) {
                try {
                    this.videoController.H4(videoLifecycleCallbacks == null ? null : new q00(videoLifecycleCallbacks));
                } catch (RemoteException e) {
                    ko0.e("Unable to call setVideoLifecycleCallbacks on video controller.", e);
                }
            }
        }
    }

    public final ez getVideoController() {
        ez controller;
        synchronized (this.lock) {
            controller = this.videoController;
        }
        return controller;
    }

    public final void setVideoController(ez controller) {
        synchronized (this.lock) {
            this.videoController = controller;
            // Pass callbacks registered before the controller was available
            if (this.lifecycleCallbacks != null) {
                // This call runs while the lock is held. Java monitors are reentrant, so the
                // nested synchronized block in setLifecycleCallbacks does not block.
                setLifecycleCallbacks(this.lifecycleCallbacks);
            }
        }
    }

    /**
     * Every method is an empty default, so a subclass overrides only the events it needs.
     */
    public static abstract class VideoLifecycleCallbacks {
        public void onPlay() {}
        public void onMuteChanged(boolean muted) {}
        public void onPause() {}
        public void onEnd() {}
        public void onStop() {}
    }
}
