package stream.india.hd.tvlive.myclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stream.india.hd.tvlive.ActivityStreamIndiaWeb;
import stream.india.hd.tvlive.R;

@RunWith(RobolectricTestRunner.class)
public class WebViewLoaderTest {

    @Rule
    public final AdSettings settings = new AdSettings();

    @Test
    public void theWebSlotShowsThePromoPageOnlyWithThePromoOn() {
        ActivityStreamIndiaWeb screen = Robolectric.buildActivity(ActivityStreamIndiaWeb.class).setup().get();
        WebView slot = screen.findViewById(R.id.webView);
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertEquals("https://example.org/quiz", shadowOf(slot).getLastLoadedUrl());

        AppConfig.qurekaAd = 0;
        WebView other = new WebView(screen);
        new WebViewLoader(screen).load(other);
        assertEquals(View.GONE, other.getVisibility());
        assertNull(shadowOf(other).getLastLoadedUrl());
    }
}
