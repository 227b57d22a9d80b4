// Stand-in for the device: what its system does when the app starts (the network stand-ins,
// Picasso's content provider), and its main loop, run until the app has done what is awaited.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

public final class Device {

    private Device() {
    }

    /**
     * Starts the network stand-ins and installs Picasso's provider, as a device does at start.
     */
    public static void start() {
        StandInServer.start();
        Robolectric.setupContentProvider(PicassoProvider.class, "stream.india.hd.tvlive.com.squareup.picasso");
    }

    /**
     * Runs the main loop, letting the requests of other threads arrive, until the condition holds;
     * fails after 15 s.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main loop");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
