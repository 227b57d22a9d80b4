// Stand-in for the AdMob SDK's internals, which no registry serves: the video controller.
// reportPlay plays the event a video would send to the registered callbacks.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class ez {
    private volatile q00 callbacks;

    /**
     * Registers the callbacks for later events; null clears them.
     */
    public void H4(q00 callbacks) throws RemoteException {
        this.callbacks = callbacks;
    }

    public void reportPlay() {
        q00 c = callbacks;
        if (c != null) {
            c.onPlay();
        }
    }
}
