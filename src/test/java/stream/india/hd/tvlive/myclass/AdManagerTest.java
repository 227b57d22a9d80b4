/*
 * Tests the interstitial flow of AdManager, InterstitialScheduler and InterstitialController with
 * the com.google.android.gms.ads.StandIn and com.facebook.ads.StandIn classes, whose static fill
 * switch the tests turn on so that loads succeed. Each load writes the unit name under the StandIn
 * log tag, which lets a test see which units were asked for and in what order. The AdSettings rule
 * sets each test's starting configuration, and every call uses the activity that is the context of
 * AdSettings.slot(). nextScreen runs posted work, then reports the next started screen, so ad
 * results delivered later are seen before the check.
 */
package stream.india.hd.tvlive.myclass;

import static java.util.Arrays.asList;
import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stream.india.hd.tvlive.R;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Rule
    public final AdSettings settings = new AdSettings();

    private final Activity activity = (Activity) AdSettings.slot().getContext();

    /** Runs what was posted; returns the latest screen started and not yet returned, or null. */
    private String nextScreen() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns the component class, or the action for an intent built from an action only, such
        // as the target in the onlyFb test.
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    @Test
    public void whenEveryNetworkFailsTheFallbackScreenOpensOnlyWithThePromoOn() {
        for (String priority : asList("admob", "facebook")) {
            AppConfig.priorityInter = priority;
            ShadowLog.clear();
            AdManager.showInterstitial(activity);
            // With the promo on and both networks failing, the fallback screen opens once; the
            // null read that follows shows there was no second start.
            assertEquals(FailedInterstitial.class.getName(), nextScreen());
            assertNull(nextScreen());
            // The priority picks the network tried first.
            assertEquals(priority + "Interstitial", ShadowLog.getLogsForTag("StandIn").get(0).msg);

            // With the promo off, the same failure chain ends with no screen at all; it is
            // switched back on before the next priority is tried.
            AppConfig.qurekaAd = 0;
            AdManager.showInterstitial(activity);
            assertNull(nextScreen());
            AppConfig.qurekaAd = 1;
        }
    }

    @Test
    public void interstitialsAreCountedAndKeepTheirIntervalAndLimit() {
        // Only the AdMob side fills here, and the limit is one.
        com.google.android.gms.ads.StandIn.fill = true;
        AppConfig.interstitialCount = 1;
        AdManager.showInterstitial(activity);
        assertNull(nextScreen());
        assertEquals(1, InterstitialScheduler.count);

        // Within intervalSec the other network is asked, and it fails.
        AdManager.showInterstitial(activity);
        assertEquals(FailedInterstitial.class.getName(), nextScreen());
        // A fallback does not count as a shown interstitial.
        assertEquals(1, InterstitialScheduler.count);

        // A count equal to interstitialCount still may show one; beyond it, never.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        AdManager.showInterstitial(activity);
        assertNull(nextScreen());
        // Worked through: count 1 is not above the limit of 1, so this one shows and count becomes
        // 2; at 2 the next request goes to the fallback.
        assertEquals(2, InterstitialScheduler.count);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        AdManager.showInterstitial(activity);
        assertEquals(FailedInterstitial.class.getName(), nextScreen());
        assertEquals(2, InterstitialScheduler.count);
    }

    @Test
    public void pastTheLimitWithFacebookFirstTheFallbackScreenEndsTheChain() {
        AppConfig.priorityInter = "facebook";
        // Starting above the limit checks the fallback is reached whether the Facebook network is
        // on or off.
        InterstitialScheduler.count = AppConfig.interstitialCount + 1;
        for (int visibility : new int[]{0, 1}) {
            AppConfig.facebookVisibility = visibility;
            AdManager.showInterstitial(activity);
            assertEquals(FailedInterstitial.class.getName(), nextScreen());
            assertNull(nextScreen());
        }
    }

    @Test
    public void theFacebookSlotLoadsItsSecondUnitOnlyWhenTheFirstFailsAndShowsIt() {
        Heard heard = new Heard();
        com.facebook.ads.StandIn.fill = true;
        ShadowLog.clear();
        InterstitialController.loadInterstitials(activity);
        assertNull(nextScreen());
        // With fill on, only the first unit is loaded.
        assertEquals(asList("facebookInterstitial"), standInLoads());

        // A load reads the fill switch when it starts: the first unit fails, the second fills.
        com.facebook.ads.StandIn.fill = false;
        ShadowLog.clear();
        InterstitialController.loadInterstitials(activity);
        // The switch is reset right after the call and before the looper runs, so only the first
        // unit's load saw fill off.
        com.facebook.ads.StandIn.fill = true;
        assertNull(nextScreen());
        assertEquals(asList("facebookInterstitial", "facebookInterstitial2"), standInLoads());
        // The second unit that loaded is shown, and the listener hears it was dismissed, with no
        // fallback screen.
        InterstitialController.showOrLoadInterstitial(activity, heard);
        assertNull(nextScreen());
        assertEquals(asList("dismissed"), heard);
    }

    private static List<String> standInLoads() {
        // Collects the messages under the StandIn tag in the order they were logged.
        return ShadowLog.getLogsForTag("StandIn").stream().map(log -> log.msg).collect(toList());
    }

    /** What a caller of the scheduler or of the Facebook slot heard, in order. */
    private static final class Heard extends ArrayList<String>
            implements InterstitialScheduler.InterstitialCallback, InterstitialController.InterstitialListener {
        @Override
        public void onNotShown() {
            add("not shown");
        }

        @Override
        public void onDismissed() {
            add("dismissed");
        }
    }

    @Test
    public void theSchedulerReportsADismissalOrThatNoneWasShown() {
        Heard heard = new Heard();
        InterstitialScheduler.schedule(activity, heard);
        // Idling here lets the first request fail while fill is still off, before the next
        // requests turn it on.
        shadowOf(Looper.getMainLooper()).idle();
        com.google.android.gms.ads.StandIn.fill = true;
        AppConfig.admobVisibility = 0;
        InterstitialScheduler.schedule(activity, heard);
        AppConfig.admobVisibility = 1;
        InterstitialScheduler.schedule(activity, heard);
        shadowOf(Looper.getMainLooper()).idle();
        // The first call fails with nothing filled, the second is refused because AdMob is off,
        // and the third shows and is dismissed; only the shown one raises the count.
        assertEquals(asList("not shown", "not shown", "dismissed"), heard);
        assertEquals(1, InterstitialScheduler.count);
    }

    @Test
    public void withOnlyFbTheTargetWaitsForTheInterstitial() {
        Intent target = new Intent("target");
        AppConfig.onlyFb = 1;
        // With onlyFb on, a dialog shows and the target waits for the interstitial result.
        AdManager.showInterstitialThenLaunch(activity, target);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(FailedInterstitial.class.getName(), nextScreen());
        // After a failed Facebook load, the fallback screen opens first and the target follows,
        // and the dialog is gone.
        assertEquals("target", nextScreen());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        com.facebook.ads.StandIn.fill = true;
        AdManager.showInterstitialThenLaunch(activity, target);
        // When Facebook fills, the target opens after the ad with no fallback screen.
        assertEquals("target", nextScreen());
        assertNull(nextScreen());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Otherwise the target starts at once and the interstitial follows.
        AppConfig.onlyFb = 0;
        AdManager.showInterstitialThenLaunch(activity, target);
        // No idle is needed: with onlyFb off the target starts before anything posted runs.
        assertEquals("target", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void theFallbackScreenOpensThePromoAndCloses() {
        FailedInterstitial screen = Robolectric.buildActivity(FailedInterstitial.class).setup().get();
        // The promo opens the quiz URL in a tab bound to the Chrome package, and close finishes
        // the fallback screen.
        screen.findViewById(R.id.promo).performClick();
        Intent tab = shadowOf(screen).getNextStartedActivity();
        assertEquals(Uri.parse("https://example.org/quiz"), tab.getData());
        assertEquals("com.android.chrome", tab.getPackage());
        screen.findViewById(R.id.close).performClick();
        assertTrue(screen.isFinishing());
    }
}
