/*
 * Checks the UiUtils number formatting under a fixed US locale and the floored division helper. It
 * also checks how toggleEmptyState adds and removes a single empty-state view next to a list.
 */
package app.movies;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import stream.india.hd.tvlive.R;

@RunWith(RobolectricTestRunner.class)
public class UiUtilsTest {
    private Locale saved;

    @Before
    public void usLocale() {
        // The default locale is JVM-wide, so it is saved here and restored after each test to
        // leave other tests unaffected.
        saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    @Test
    public void formatCountPicksSuffixAndPrecision() {
        assertEquals("$1000", UiUtils.formatCount(1000));
        // A suffix is used only above each threshold: 1000 stays whole, 1001 becomes $1K, and one
        // million still reads $1000K.
        assertEquals("$1K", UiUtils.formatCount(1001));
        assertEquals("$1000K", UiUtils.formatCount(1000000));
        // Millions show one decimal when it is not zero, as in 2.5, and none otherwise, as in 10
        // and 25.
        assertEquals("$2.5M", UiUtils.formatCount(2500000));
        assertEquals("$10M", UiUtils.formatCount(10000000));
        assertEquals("$25M", UiUtils.formatCount(25000000));
        assertEquals("$1.5B", UiUtils.formatCount(1500000000));
    }

    @Test
    public void formatChangeMarksDirection() {
        assertEquals(" / +50 %", UiUtils.formatChange(150, 100));
        // A change of zero carries the same marker as a drop instead of a plus sign; only a rise
        // gets +.
        assertEquals(" / \uD83D\uDD3B0 %", UiUtils.formatChange(100, 100));
        assertEquals(" / \uD83D\uDD3B-50 %", UiUtils.formatChange(50, 100));
    }

    @Test
    public void floorDivideFloorsAndGuardsZero() {
        // 1080 / 1.77 is about 610.2, floored to 610; a zero divisor gives 0; -7 / 2.0 = -3.5
        // floors to -4, not -3.
        assertEquals(610, UiUtils.floorDivide(1080, 1.77));
        assertEquals(0, UiUtils.floorDivide(1080, 0.0));
        assertEquals(-4, UiUtils.floorDivide(-7, 2.0));
    }

    @Test
    public void toggleEmptyStateAddsOneViewAndRemovesIt() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout parent = new LinearLayout(context);
        RecyclerView list = new RecyclerView(context);
        parent.addView(list);

        UiUtils.toggleEmptyState(true, list, R.string.no_reviews, R.color.white);
        // Showing twice still adds only one view, placed before the list at index 0.
        UiUtils.toggleEmptyState(true, list, R.string.no_reviews, R.color.white);
        assertEquals(2, parent.getChildCount());
        View empty = parent.getChildAt(0);
        assertEquals(R.id.empty_state, empty.getId());
        assertEquals("No reviews", ((TextView) empty).getText().toString());
        assertEquals(View.GONE, list.getVisibility());

        UiUtils.toggleEmptyState(false, list, R.string.no_reviews, R.color.white);
        // Hiding twice leaves only the list, visible again.
        UiUtils.toggleEmptyState(false, list, R.string.no_reviews, R.color.white);
        assertEquals(1, parent.getChildCount());
        assertSame(list, parent.getChildAt(0));
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
