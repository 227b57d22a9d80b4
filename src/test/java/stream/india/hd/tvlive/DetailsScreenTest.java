/*
 * Drives the movie details activity under Robolectric: each test builds it from an intent carrying
 * a Movie, then checks the about, videos and reviews tabs, the favourite toggle and how it changes
 * the favourites screen, the empty and offline states with retry, and that the selected tab
 * survives recreation. Device.start runs before every test, and the StandInServer down property is
 * cleared after every test, so a test that sets it cannot leave the server failing for the next
 * one. The open helper builds the screen, and tab selects a page and waits until its list has a
 * first row laid out.
 */
package stream.india.hd.tvlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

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

@RunWith(RobolectricTestRunner.class)
public class DetailsScreenTest {

    @Before
    public void start() {
        Device.start();
    }

    /**
     * Runs even when a test fails partway, which is why the property is cleared here and not at
     * the end of each test.
     */
    @After
    public void serversUp() {
        System.clearProperty(StandInServer.DOWN_PROPERTY);
    }

    /**
     * Only the id and title are set on the Movie; the toolbar is expected to show the title, and
     * different ids lead to different loaded data. setup() takes the activity through create,
     * start and resume, so its views exist when this returns.
     */
    private static ActivityController<ActivityStreamIndiaDetails> open(String id) {
        Movie movie = new Movie();
        movie.setId(id);
        movie.setTitle("Movie " + id);
        Intent intent = new Intent().putExtra("extra_movie", movie);
        return Robolectric.buildActivity(ActivityStreamIndiaDetails.class, intent).setup();
    }

    /** The list of the details tab at position, once it has rows. */
    private static RecyclerView tab(ActivityStreamIndiaDetails details, int position) {
        details.<TabLayout>findViewById(R.id.tabs).getTabAt(position).select();
        // A FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>",
        // so the page is found by that tag; it is null until the pager has created the page, hence
        // the wait before the lookup.
        Device.waitFor(() -> details.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position) != null);
        RecyclerView list = details.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position)
                .getView().findViewById(R.id.recyclerView);
        // Waiting for a view holder at position 0, not just a nonzero count, makes sure rows are
        // laid out so callers can click the first one.
        Device.waitFor(() -> list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    @Test
    public void theAboutVideosAndReviewsTabsFill() {
        ActivityStreamIndiaDetails details = open("551").get();
        assertEquals("Movie 551", details.<Toolbar>findViewById(R.id.toolbar).getTitle().toString());
        TextView rating = details.findViewById(R.id.tv_rating);
        // The rating is filled after the details arrive, so the test waits for non-empty text
        // before comparing it.
        Device.waitFor(() -> rating.getText().length() > 0);
        assertEquals("8.3", rating.getText().toString());
        assertTrue(details.<TextView>findViewById(R.id.tv_synopsis).getText().length() > 0);
        // Only a lower bound on the detail rows is checked, not an exact count.
        assertTrue(details.<LinearLayout>findViewById(R.id.lv_details).getChildCount() >= 4);

        RecyclerView videos = tab(details, 1);
        assertEquals(3, videos.getAdapter().getItemCount());
        // getNextStartedActivity removes the intent from the shadow's queue, so each later check
        // sees only what was started after it.
        videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.videoThumbnail).performClick();
        Intent watch = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, watch.getAction());
        assertTrue(watch.getDataString().startsWith("http://www.youtube.com/watch?v="));

        RecyclerView reviews = tab(details, 2);
        assertEquals(3, reviews.getAdapter().getItemCount());
        View review = reviews.findViewHolderForAdapterPosition(0).itemView;
        // Tapping the container expands the review: the full content turns visible and the snippet
        // is hidden.
        review.findViewById(R.id.review_container).performClick();
        assertEquals(View.VISIBLE, review.findViewById(R.id.tv_review_content).getVisibility());
        assertEquals(View.GONE, review.findViewById(R.id.tv_review_snippet).getVisibility());
    }

    @Test
    public void theFavouriteToggleKeepsTheMovieOnTheFavouritesScreenUntilTappedAgain() {
        ActivityStreamIndiaDetails details = open("550").get();
        ImageView favourite = details.findViewById(R.id.favToggle);
        // The first click waits until the toggle has a tint, so the click cannot come before the
        // screen has read the favourite state.
        Device.waitFor(() -> favourite.getColorFilter() != null);
        favourite.performClick();
        // PorterDuffColorFilter equality compares colour and mode, so this pins the marked state
        // to the purple tint; unmarking later is expected to give the white tint.
        assertEquals(new PorterDuffColorFilter(details.getColor(R.color.purple), PorterDuff.Mode.SRC_ATOP), favourite.getColorFilter());

        // A favourites screen started later, as after a restart, reads the store again.
        RecyclerView grid = Robolectric.buildActivity(ActivityStreamIndiaFavorite.class).setup().get().findViewById(R.id.recyclerView);
        // Exactly one favourite is expected: the movie this test just marked.
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The grid's context is the favourites activity, and the cast lets shadowOf read the
        // intent it started.
        Intent again = shadowOf((ActivityStreamIndiaFavorite) grid.getContext()).getNextStartedActivity();
        assertEquals("550", ((Movie) again.getSerializableExtra("extra_movie")).getId());

        favourite.performClick();
        assertEquals(new PorterDuffColorFilter(details.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP), favourite.getColorFilter());
        // A new favourites screen built after unmarking must show the empty-state text rather than
        // a stale row.
        ActivityStreamIndiaFavorite favourites = Robolectric.buildActivity(ActivityStreamIndiaFavorite.class).setup().get();
        TextView empty = favourites.findViewById(R.id.empty_state);
        assertEquals("No favourites yet", empty.getText().toString());
        favourites.findViewById(R.id.back).performClick();
        assertTrue(favourites.isFinishing());
    }

    @Test
    public void withNoAnswerTheEmptyStateTellsWhyAndRetries() {
        // Set before the screen opens so the very first load fails.
        System.setProperty(StandInServer.DOWN_PROPERTY, "down");
        ActivityStreamIndiaDetails details = open("550").get();
        View empty = details.findViewById(R.id.empty_state);
        Device.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("Nothing to show", details.<TextView>findViewById(R.id.state_text).getText().toString());
        // While the empty state shows, both the content and the favourite toggle are hidden.
        assertEquals(View.GONE, details.findViewById(R.id.details_content).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.favToggle).getVisibility());

        // With no active network, the retry is expected to report offline instead of the generic
        // message, even though the server is still down.
        shadowOf((ConnectivityManager) details.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        details.findViewById(R.id.retry_button).performClick();
        Device.waitFor(() -> details.<TextView>findViewById(R.id.state_text).getText().toString().equals("You are offline"));

        System.clearProperty(StandInServer.DOWN_PROPERTY);
        // With the server answering again, this retry must hide the empty state and show the
        // content.
        details.findViewById(R.id.retry_button).performClick();
        Device.waitFor(() -> empty.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, details.findViewById(R.id.details_content).getVisibility());
    }

    @Test
    public void theActiveTabOutlivesRecreationAndUpGoesBack() {
        ActivityController<ActivityStreamIndiaDetails> controller = open("550");
        // Back on the first tab the reviews page keeps no view, and is saved twice without one.
        for (int position : new int[]{2, 0}) {
            controller.get().<TabLayout>findViewById(R.id.tabs).getTabAt(position).select();
            // Idling the main looper lets the pager finish each page change before the next one.
            shadowOf(Looper.getMainLooper()).idle();
        }
        controller.recreate().recreate();
        controller.get().<TabLayout>findViewById(R.id.tabs).getTabAt(2).select();
        // Selecting the reviews tab after the two recreations and recreating once more checks that
        // the chosen tab is restored.
        controller.recreate();
        ActivityStreamIndiaDetails details = controller.get();
        assertEquals(2, details.<TabLayout>findViewById(R.id.tabs).getSelectedTabPosition());
        // Up navigation is expected to finish the details screen.
        details.onSupportNavigateUp();
        assertTrue(details.isFinishing());
    }
}
