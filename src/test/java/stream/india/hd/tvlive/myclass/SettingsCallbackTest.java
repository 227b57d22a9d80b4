package stream.india.hd.tvlive.myclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import stream.india.hd.tvlive.ActivityStreamIndiaMain;

@RunWith(RobolectricTestRunner.class)
public class SettingsCallbackTest {

    @Rule
    public final AdSettings settings = new AdSettings(false);

    @Test
    public void aMissingPlacementKeyKeepsTheAdIdsAndStopsTheLaunch() throws Exception {
        JSONObject response = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data/settings.json")), "UTF-8"));
        response.getJSONObject("PLACEMENT").getJSONObject("Facebook_2").remove("NativeBanner_2");
        Activity activity = Robolectric.setupActivity(Activity.class);

        new SettingsCallback(null, activity, ActivityStreamIndiaMain.class).onResponse(response.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The app settings before the placements are copied; no ad id is.
        assertEquals(1, AppConfig.qurekaAd);
        assertEquals("https://example.org/quiz", AppConfig.qureka);
        assertEquals("0", AppConfig.admobNative);
        assertEquals(0, AppConfig.facebookVisibility);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
