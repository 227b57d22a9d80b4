/*
 * Exercises the main activity: the home tab's eight movie rows, its See-more and channel buttons,
 * the four home-tab ad slots when every ad network fails, how tabs and pager follow each other,
 * and when the fallback interstitial screen opens on a tab change or back. Each test runs under an
 * AdSettings rule built with false and starts with Device.start; the activity is opened inside the
 * test through open, so a test can change AppConfig fields before the activity is created. The
 * next helper runs posted work, then returns the class of the next started screen or null.
 */
package stream.india.hd.tvlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import model.Movie;
import standin.Device;
import stream.india.hd.tvlive.myclass.AdSettings;
import stream.india.hd.tvlive.myclass.AppConfig;
import stream.india.hd.tvlive.myclass.FailedInterstitial;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Rule
    public final AdSettings settings = new AdSettings(false);

    private ActivityStreamIndiaMain main;

    @Before
    public void start() {
        Device.start();
    }

    private void open() {
        main = Robolectric.buildActivity(ActivityStreamIndiaMain.class).setup().get();
    }

    private String next() {
        // Idling first runs anything posted to the main thread, so screens started from posted
        // work are seen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Returns the component class name, or null when nothing was started since the last read.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void theHomeTabFillsTwoRowsFromEachOfItsFourPagesAndOpensDetailsAndMore() {
        open();
        // Each pair holds a row's view id and the id expected on the Movie of that row's first
        // item.
        int[][] rows = {{R.id.trending_movies_recyclerView, 2101}, {R.id.best_hollywood_recyclerView, 2111},
                {R.id.action_recyclerView, 2121}, {R.id.crime_recyclerView, 2131},
                {R.id.biography_recyclerView, 2141}, {R.id.comedy_recyclerView, 2151},
                {R.id.documentary_recyclerView, 2181}, {R.id.drama_recyclerView, 2191}};
        // The wait covers one row of each pair that the More table below maps to the same page.
        Device.waitFor(() -> main.<RecyclerView>findViewById(R.id.drama_recyclerView).getAdapter() != null
                && main.<RecyclerView>findViewById(R.id.crime_recyclerView).getAdapter() != null
                && main.<RecyclerView>findViewById(R.id.comedy_recyclerView).getAdapter() != null
                && main.<RecyclerView>findViewById(R.id.best_hollywood_recyclerView).getAdapter() != null);
        for (int[] row : rows) {
            RecyclerView view = main.findViewById(row[0]);
            // Every row is expected to hold five items.
            assertEquals(5, view.getAdapter().getItemCount());
            view.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent details = shadowOf(main).getNextStartedActivity();
            assertEquals(ActivityStreamIndiaDetails.class.getName(), details.getComponent().getClassName());
            // Tapping the first item must open details and pass the movie under extra_movie.
            assertEquals(String.valueOf(row[1]), ((Movie) details.getSerializableExtra("extra_movie")).getId());
        }

        // Each entry holds a button id and the title, page and data_cate extras it should send.
        // Movie rows that share a page differ only by data_cate 1 or 2, and each channel button
        // has its own page with data_cate 3.
        Object[][] more = {{R.id.trending_movies_More, "Trending In Movies", 106, 1},
                {R.id.best_hollywood_more, "Best of Hollywood", 106, 2}, {R.id.action_more, "Action", 107, 1},
                {R.id.crime_more, "Crime", 107, 2}, {R.id.biography_more, "Biography", 108, 1},
                {R.id.comedy_more, "Comedy", 108, 2}, {R.id.documentary_more, "Documentary", 110, 1},
                {R.id.drama_more, "Drama", 110, 2}, {R.id.channel_1, "Star Sport 1 Hindi", 211, 3},
                {R.id.channel_2, "Star Sport 2", 212, 3}, {R.id.channel_3, "Willow", 213, 3},
                {R.id.channel_4, "Super Sport", 214, 3}, {R.id.channel_5, "Sky Sports", 215, 3},
                {R.id.channel_6, "Kayo", 216, 3}, {R.id.channel_7, "Ten Sports", 217, 3},
                {R.id.channel_8, "Star Cricket", 218, 3}, {R.id.channel_9, "Gazi TV", 219, 3},
                {R.id.channel_10, "Star Sports", 220, 3}};
        for (Object[] button : more) {
            main.findViewById((Integer) button[0]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(ActivityStreamIndiaMoviesMore.class.getName(), intent.getComponent().getClassName());
            assertEquals(button[1], intent.getStringExtra("title"));
            // button[2] and button[3] are boxed Integers, and getIntExtra's result is boxed too,
            // so assertEquals compares by value; the default 0 makes a missing extra fail.
            assertEquals(button[2], intent.getIntExtra("page", 0));
            assertEquals(button[3], intent.getIntExtra("data_cate", 0));
        }
    }

    @Test
    public void everyAdSlotOfTheHomeTabEndsOnThePromoWhenEveryNetworkFails() {
        // Turning on the promo and both networks, with a known promo URL, lets each slot's click
        // be checked against that URL.
        AppConfig.qurekaAd = 1;
        AppConfig.admobVisibility = 1;
        AppConfig.facebookVisibility = 1;
        AppConfig.qureka = "https://example.org/quiz";
        open();
        // The home page is the pager fragment at position 0, found by the FragmentPagerAdapter
        // tag.
        View home = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0").getView();
        for (int id : new int[]{R.id.native_ads, R.id.small_native, R.id.native_banner, R.id.small_banner}) {
            ViewGroup slot = home.findViewById(id);
            // Each slot gets its content later, so the test waits for the primary view before
            // reading it.
            Device.waitFor(() -> slot.findViewById(R.id.primary) != null);
            assertEquals("Sponsored", ((TextView) slot.findViewById(R.id.primary)).getText().toString());
            slot.findViewById(R.id.ads).performClick();
            // Clicking the slot's ads view must open the promo URL.
            assertEquals("https://example.org/quiz", shadowOf(main).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void tabsAndPagerKeepInStepAndTheFavouriteButtonOpensFavourites() {
        open();
        TabLayout tabs = main.findViewById(R.id.tabs);
        ViewPager pager = main.findViewById(R.id.pager);
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertEquals(1, tabs.getSelectedTabPosition());
        // Under the settings this test starts from, switching tabs starts no screen.
        assertNull(next());

        main.findViewById(R.id.favorite).performClick();
        assertEquals(ActivityStreamIndiaFavorite.class.getName(), next());
    }

    @Test
    public void aTabTapOrBackShowsTheFallbackScreenOnlyWithThePromoOn() {
        open();
        TabLayout tabs = main.findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        assertNull(next());

        AppConfig.qurekaAd = 1;
        // With the promo on, the same kind of tab change now opens the fallback screen.
        tabs.getTabAt(2).select();
        assertEquals(FailedInterstitial.class.getName(), next());

        AppConfig.backAd = 1;
        // With backAd on, back both finishes the main screen and starts the fallback screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(FailedInterstitial.class.getName(), next());
    }
}
