/*
 * Tests the start activity: settings arriving in AppConfig, the delayed move to the main screen,
 * what happens when the settings server is down, the notification flag, the offline dialog, the
 * privacy page, back leading to the thank-you screen, and that screen's three controls. Before
 * each test privacyPolicyLink is set to null, and launch waits until it is non-null again, using
 * that as the sign that the settings have arrived. The next helper reads the next started intent
 * as a class name, or as its action when the intent has no component.
 */
package stream.india.hd.tvlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.Device;
import standin.StandInServer;
import stream.india.hd.tvlive.myclass.AdSettings;
import stream.india.hd.tvlive.myclass.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Rule
    public final AdSettings settings = new AdSettings(false);

    @Before
    public void start() {
        Device.start();
        AppConfig.privacyPolicyLink = null;
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Implicit intents such as the wireless-settings one have no component, so their action is
        // returned instead.
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    private static Activity launch(Intent intent) {
        Activity start = Robolectric.buildActivity(ActivityStreamIndiaStart.class, intent).setup().get();
        Device.waitFor(() -> AppConfig.privacyPolicyLink != null);
        return start;
    }

    @Test
    public void theSettingsArriveAndTheMainScreenOpensThreeSecondsLater() {
        Activity start = launch(null);
        assertEquals("https://example.org/privacy", AppConfig.privacyPolicyLink);
        assertEquals("fb-nativebanner-2", AppConfig.facebookNativeBanner2);
        // The main looper's clock is advanced by hand: 2900 ms starts nothing and 100 ms more
        // starts the main screen, which pins the delay to 3000 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(next(start));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(ActivityStreamIndiaMain.class.getName(), next(start));
    }

    @Test
    public void withTheSettingsServerDownTheMainScreenStillOpens() {
        System.setProperty(StandInServer.DOWN_PROPERTY, "down");
        try {
            Activity start = Robolectric.buildActivity(ActivityStreamIndiaStart.class).setup().get();
            // Each check advances the clock by one second so any delays or retries can run, and
            // peek leaves the intent queued for next to read.
            Device.waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return shadowOf(start).peekNextStartedActivity() != null;
            });
            assertEquals(ActivityStreamIndiaMain.class.getName(), next(start));
        } finally {
            System.clearProperty(StandInServer.DOWN_PROPERTY);
        }
    }

    @Test
    public void aLaunchFromANotificationGoesOnOnlyWhenItsFlagIsTrue() {
        Activity start = launch(new Intent().putExtra("isFromNotification", false));
        // A notification launch with the flag false starts nothing within three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(next(start));

        // Cleared so the second launch waits for its own settings download, not the one from the
        // first launch.
        AppConfig.privacyPolicyLink = null;
        start = launch(new Intent().putExtra("isFromNotification", true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // With the flag true, the started intent carries the flag on to the next screen.
        assertTrue(shadowOf(start).getNextStartedActivity().getBooleanExtra("isFromNotification", false));
    }

    @Test
    public void offlineADialogWaitsUntilOkFindsTheNetwork() {
        // A plain activity is used only to reach the ConnectivityManager; the current network is
        // saved so it can be restored later.
        ConnectivityManager connectivity = (ConnectivityManager) Robolectric.setupActivity(Activity.class)
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity start = Robolectric.buildActivity(ActivityStreamIndiaStart.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog cannot be cancelled, so it can only be closed through its OK button.
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.findViewById(R.id.ok).performClick();
        // While offline, OK opens the wireless settings and the dialog stays up.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, next(start));
        assertTrue(dialog.isShowing());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        dialog.findViewById(R.id.ok).performClick();
        // Once the network is back, OK closes the dialog and the settings download goes ahead.
        assertFalse(dialog.isShowing());
        Device.waitFor(() -> AppConfig.privacyPolicyLink != null);
    }

    @Test
    public void thePrivacyControlOpensThePageTheMainScreenOpensOnceAndBackSaysThankYou() {
        Activity start = launch(null);
        start.findViewById(R.id.privacy).performClick();
        Intent privacy = shadowOf(start).getNextStartedActivity();
        assertEquals(ActivityStreamIndiaWeb.class.getName(), privacy.getComponent().getClassName());
        WebView page = Robolectric.buildActivity(ActivityStreamIndiaWeb.class, privacy).setup().get().findViewById(R.id.wvPrivacyPolicy);
        assertEquals("https://example.org/privacy", shadowOf(page).getLastLoadedUrl());

        // 3500 ms is past the 3000 ms delay even after opening the privacy page; the null read
        // that follows shows main was started only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(ActivityStreamIndiaMain.class.getName(), next(start));
        assertNull(next(start));
        start.onBackPressed();
        assertEquals(ActivityStreamIndiaThankYou.class.getName(), next(start));
    }

    @Test
    public void theThankYouScreenGoesBackRatesAndExits() {
        Activity thanks = Robolectric.buildActivity(ActivityStreamIndiaThankYou.class).setup().get();
        // The back icon reopens the start screen, rate opens the store page without finishing, and
        // exit finishes the screen.
        thanks.findViewById(R.id.ivBack).performClick();
        assertEquals(ActivityStreamIndiaStart.class.getName(), next(thanks));
        thanks.findViewById(R.id.ivRate).performClick();
        Intent rate = shadowOf(thanks).getNextStartedActivity();
        assertEquals("market://details?id=stream.india.hd.tvlive", rate.getDataString());
        assertFalse(thanks.isFinishing());
        thanks.findViewById(R.id.ivExit).performClick();
        assertTrue(thanks.isFinishing());
    }
}
