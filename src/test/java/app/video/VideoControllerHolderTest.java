/*
 * Checks that VideoControllerHolder passes its lifecycle callbacks to a video controller in
 * whichever order the two are set. It also checks that a controller whose registration throws does
 * not lose the callbacks, and that setting null callbacks stops further events.
 */
package app.video;

import static org.junit.Assert.assertEquals;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.ez;
import com.google.android.gms.internal.ads.q00;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoControllerHolderTest {
    private final List<String> events = new ArrayList<>();
    private final VideoControllerHolder.VideoLifecycleCallbacks callbacks = new VideoControllerHolder.VideoLifecycleCallbacks() {
        @Override
        public void onPlay() {
            events.add("play");
        }
    };

    @Test
    public void passesCallbacksToAControllerSetBeforeOrAfter() {
        VideoControllerHolder holder = new VideoControllerHolder();
        // Callbacks first, controller second; the next block swaps the order.
        holder.setLifecycleCallbacks(callbacks);
        ez late = new ez();
        holder.setVideoController(late);
        late.reportPlay();

        holder = new VideoControllerHolder();
        ez early = new ez();
        holder.setVideoController(early);
        holder.setLifecycleCallbacks(callbacks);
        early.reportPlay();
        // One play event from each holder shows that both orders deliver.
        assertEquals(List.of("play", "play"), events);
    }

    @Test
    public void failedRegistrationKeepsCallbacksAndNullClearsThem() {
        VideoControllerHolder holder = new VideoControllerHolder();
        // This controller's H4 throws RemoteException, so registration fails; the callbacks must
        // still reach the controller that is set next.
        holder.setVideoController(new ez() {
            @Override
            public void H4(q00 callbacks) throws RemoteException {
                throw new RemoteException("gone");
            }
        });
        holder.setLifecycleCallbacks(callbacks);
        ez controller = new ez();
        holder.setVideoController(controller);
        controller.reportPlay();
        // After clearing, the second reportPlay adds nothing, leaving one play event.
        holder.setLifecycleCallbacks(null);
        controller.reportPlay();
        assertEquals(List.of("play"), events);
    }
}
