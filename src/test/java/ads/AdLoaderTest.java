/*
 * Runs AdLoader.load under Robolectric and records whatever reaches the callback in one list,
 * loaded ad or error, in arrival order. One test lets the main looper run and expects a no-fill
 * error code; the other checks that a null context, unit id or request each throws
 * NullPointerException with its own message.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.video.AdRequest;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AdRequest request = new AdRequest.Builder().build();
    private final List<Object> results = new ArrayList<>();
    /**
     * Both outcomes go into the same list, so a test tells them apart by casting the entry it
     * reads.
     */
    private final AdLoader.LoadCallback callback = new AdLoader.LoadCallback() {
        @Override
        public void onAdLoaded(AdLoader ad) {
            results.add(ad);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            results.add(error);
        }
    };

    @Test
    public void loadsThroughTheStandIn() {
        AdLoader.load(context, "unit-1", request, 1, callback);
        // Idling the main looper runs the work queued there before the assertion reads the
        // results.
        shadowOf(Looper.getMainLooper()).idle();
        // If an ad arrived instead of an error, the cast fails with ClassCastException rather than
        // an assertion failure.
        assertEquals(StandIn.ERROR_CODE_NO_FILL, ((LoadAdError) results.get(0)).getCode());
    }

    @Test
    public void nullArgumentsFailWithTheirMessage() {
        Class<NullPointerException> npe = NullPointerException.class;
        // The messages are compared exactly, so rewording a null check in AdLoader breaks this
        // test.
        assertEquals("Context cannot be null.",
                assertThrows(npe, () -> AdLoader.load(null, "u", request, 1, callback)).getMessage());
        assertEquals("adUnitId cannot be null.",
                assertThrows(npe, () -> AdLoader.load(context, null, request, 1, callback)).getMessage());
        assertEquals("AdRequest cannot be null.",
                assertThrows(npe, () -> AdLoader.load(context, "u", null, 1, callback)).getMessage());
    }
}
