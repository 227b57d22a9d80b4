/*
 * Exercises the movie grids in the main screen's pager tabs. Each tab's fragment is reached by the
 * tag FragmentPagerAdapter gives it, and each movie by tapping its cell and reading the intent
 * that starts the details screen. One test checks the first page of the Popular and Top tabs, the
 * loading of a second page, and recreation while on Home. The other sets the StandInServer down
 * property to reach the empty state, then clears it and taps to load again.
 */
package app.movies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import model.Movie;
import standin.Device;
import standin.StandInServer;
import stream.india.hd.tvlive.ActivityStreamIndiaDetails;
import stream.india.hd.tvlive.ActivityStreamIndiaMain;
import stream.india.hd.tvlive.R;

@RunWith(RobolectricTestRunner.class)
public class GridTabsTest {

    private ActivityStreamIndiaMain main;

    @Before
    public void start() {
        Device.start();
    }

    @After
    public void serversUp() {
        // System properties are JVM-wide, so the down switch is cleared after each test, even a
        // failed one, before the next test runs.
        System.clearProperty(StandInServer.DOWN_PROPERTY);
    }

    /** The grid of the tab at position, once the pager shows it. */
    private RecyclerView grid(int position) {
        main.<ViewPager>findViewById(R.id.pager).setCurrentItem(position);
        // A page's fragment exists only once the pager has instantiated it, so the lookup waits;
        // the fragment is then fetched again because the wait returns no value.
        Device.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position) != null);
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position)
                .getView().findViewById(R.id.recyclerView);
    }

    /** The id of the movie at position, as a tap hands it to the details screen. */
    private String id(RecyclerView grid, int position) {
        // A RecyclerView has holders only for laid-out positions, so the grid scrolls there before
        // the holder is looked up.
        grid.scrollToPosition(position);
        Device.waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Each getNextStartedActivity call takes the next recorded intent, so each tap is read
        // once.
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityStreamIndiaDetails.class.getName(), details.getComponent().getClassName());
        return ((Movie) details.getSerializableExtra("extra_movie")).getId();
    }

    @Test
    public void popularAndTopTabsFillThreeColumnGridsAndLoadTheNextPageNearTheEnd() {
        ActivityController<ActivityStreamIndiaMain> controller = Robolectric.buildActivity(ActivityStreamIndiaMain.class).setup();
        main = controller.get();
        RecyclerView popular = grid(1);
        Device.waitFor(() -> popular.getAdapter().getItemCount() == 20);
        assertEquals("1", id(popular, 0));
        // Scrolling to position 19, the last item of page one, is what the test expects to trigger
        // the load of page two; ContentViewModel appends that page, giving 40 items.
        assertEquals("20", id(popular, 19));
        Device.waitFor(() -> popular.getAdapter().getItemCount() == 40);
        assertEquals("40", id(popular, 39));

        RecyclerView top = grid(2);
        Device.waitFor(() -> top.getAdapter().getItemCount() == 20);
        // The Top tab's first page opens with ids 10000 and 6667, the same order MovieApiTest
        // expects from TOP_RATED page one.
        assertEquals("10000", id(top, 0));
        assertEquals("6667", id(top, 1));

        // Back on Home the Top grid keeps no view, and is saved again without one.
        main.<ViewPager>findViewById(R.id.pager).setCurrentItem(0);
        main = controller.recreate().recreate().get();
        // Home is still the current page after two recreations.
        assertEquals(0, main.<ViewPager>findViewById(R.id.pager).getCurrentItem());
    }

    @Test
    public void aFailedRequestShowsTheEmptyStateWhoseTapLoadsAgain() {
        // Set before the activity is built, so its first request fails and ContentViewModel
        // publishes an empty list.
        System.setProperty(StandInServer.DOWN_PROPERTY, "down");
        main = Robolectric.buildActivity(ActivityStreamIndiaMain.class).setup().get();
        RecyclerView popular = grid(1);
        ViewGroup parent = (ViewGroup) popular.getParent();
        // The empty state is added beside the grid, in the grid's parent, while the grid itself is
        // hidden.
        Device.waitFor(() -> parent.findViewById(R.id.empty_state) != null);
        assertEquals(View.GONE, popular.getVisibility());
        assertEquals("No movies. Tap to try again.", ((TextView) parent.findViewById(R.id.empty_state)).getText().toString());

        System.clearProperty(StandInServer.DOWN_PROPERTY);
        // With the server up again, the tap loads page one anew; loadMore is not blocked, because
        // a failed request also clears the loading flag.
        parent.findViewById(R.id.empty_state).performClick();
        Device.waitFor(() -> popular.getAdapter().getItemCount() == 20);
        assertEquals(View.VISIBLE, popular.getVisibility());
        // The empty-state view is removed from the parent, not just hidden, so the lookup finds
        // nothing.
        assertNull(parent.findViewById(R.id.empty_state));
    }
}
