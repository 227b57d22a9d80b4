package stream.india.hd.tvlive.myclass;

import static java.util.Arrays.asList;
import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.function.BiConsumer;

import standin.Device;
import stream.india.hd.tvlive.R;

@RunWith(RobolectricTestRunner.class)
public class NativeAdsLoaderTest {

    @Rule
    public final AdSettings settings = new AdSettings();

    /** A slot kind and its units: first network, its second unit, other network, its second. */
    private static final class Slot {
        final BiConsumer<NativeAdsLoader, FrameLayout> load;
        final List<String> units;

        Slot(BiConsumer<NativeAdsLoader, FrameLayout> load, String... units) {
            this.load = load;
            this.units = asList(units);
        }
    }

    private static final List<Slot> SLOTS = asList(
            new Slot(NativeAdsLoader::loadNative, "admobNative", "adxNative", "facebookNative", "facebookNative2"),
            new Slot(NativeAdsLoader::loadSmallNative, "admobNative", "adxNative", "facebookNativeBanner", "facebookNativeBanner2"),
            new Slot(NativeAdsLoader::loadNativeBanner, "admobNative", "adxNative", "facebookNativeBanner", "facebookNativeBanner2"),
            new Slot(NativeAdsLoader::loadAdaptiveBanner, "admobBanner", "adxBanner", "facebookBanner", "facebookBanner2"));

    @Test
    public void everySlotTriesTheNetworksInPriorityOrderThenShowsThePromo() {
        Device.start();
        for (Slot kind : SLOTS) {
            for (String priority : asList("admob", "facebook")) {
                AppConfig.priority = priority;
                ShadowLog.clear();
                FrameLayout slot = AdSettings.slot();
                kind.load.accept(new NativeAdsLoader((Activity) slot.getContext()), slot);
                Device.waitFor(() -> slot.findViewById(R.id.primary) != null);

                List<String> tried = ShadowLog.getLogsForTag("StandIn").stream().map(log -> log.msg).collect(toList());
                List<String> units = kind.units;
                assertEquals(priority.equals("admob") ? units
                        : asList(units.get(2), units.get(3), units.get(0), units.get(1)), tried);
                assertEquals(1, slot.getChildCount());
                assertEquals("Sponsored", ((TextView) slot.findViewById(R.id.primary)).getText().toString());
            }
        }
    }

    @Test
    public void aFillingNetworkShowsItsAdInTheSlot() {
        com.google.android.gms.ads.StandIn.fill = true;
        for (Slot kind : SLOTS) {
            loadUntilShown(kind, kind.units.get(0));
        }

        // Only the other network fills: the first one's two units fail before it.
        com.google.android.gms.ads.StandIn.fill = false;
        com.facebook.ads.StandIn.fill = true;
        for (Slot kind : SLOTS) {
            loadUntilShown(kind, kind.units.get(2));
        }
    }

    @Test
    public void whenOnlyTheSecondAdMobUnitFillsTheSmallNativeShowsAlone() {
        FrameLayout slot = AdSettings.slot();
        new NativeAdsLoader((Activity) slot.getContext()).loadSmallNative(slot);
        // Read when a load starts: the first unit fails, the second fills.
        com.google.android.gms.ads.StandIn.fill = true;
        Device.waitFor(() -> AdSettings.shows(slot, "adxNative"));
        assertFalse(slot.findViewById(R.id.my_template_large).isShown());
    }

    private static void loadUntilShown(Slot kind, String unit) {
        FrameLayout slot = AdSettings.slot();
        kind.load.accept(new NativeAdsLoader((Activity) slot.getContext()), slot);
        Device.waitFor(() -> AdSettings.shows(slot, unit));
    }
}
