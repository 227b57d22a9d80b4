/*
 * Opens the details screen for movie 550 and checks how the about page shows its details. The
 * first test feeds the about fragment a hand-built MovieDetails through bindDetails. It then reads
 * the vote count, the ten star images, the tagline and the rows of the details table. The second
 * test, in landscape, moves to the reviews page and back and checks that the poster matches the
 * height of the scroll view.
 */
package app.movies;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

import model.Movie;
import model.MovieDetails;
import standin.Device;
import stream.india.hd.tvlive.ActivityStreamIndiaDetails;
import stream.india.hd.tvlive.R;

@RunWith(RobolectricTestRunner.class)
public class MovieAboutFragmentTest {

    /** The details screen of movie 550, once its about page shows the details. */
    private static ActivityStreamIndiaDetails detailsShown() {
        Device.start();
        Movie movie = new Movie();
        movie.setId("550");
        ActivityStreamIndiaDetails screen = Robolectric.buildActivity(ActivityStreamIndiaDetails.class,
                new Intent().putExtra("extra_movie", movie)).setup().get();
        // Text in tv_rating is the sign that the fetched details have been bound, so the test's
        // own bindDetails comes after them.
        Device.waitFor(() -> screen.<TextView>findViewById(R.id.tv_rating).getText().length() > 0);
        return screen;
    }

    @Test
    public void starsRowsAndMoneyFollowTheDetails() {
        ActivityStreamIndiaDetails screen = detailsShown();
        Movie movie = (Movie) screen.getIntent().getSerializableExtra("extra_movie");

        // The details wrap the same Movie that the screen received through its intent.
        MovieDetails details = new MovieDetails(movie);
        // An average of 3.3 gives three full stars, one half star and six empty ones out of ten,
        // as the stars array below spells out.
        details.setVoteAverage(3.3);
        details.setVoteCount(12);
        details.setTagline("");
        details.setOriginalTitle("Original");
        details.setRuntime(0);
        details.setGenres(Arrays.asList("Drama", "Crime"));
        // Budget 100 and revenue 150 render as $100 / $150 followed by the formatChange text +50
        // %, since (150 - 100) / 100 is 50 %.
        details.setBudget(100);
        details.setRevenue(150);
        details.setStatus("Rumored");
        ((MovieAboutFragment) screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0"))
                .bindDetails(details);

        assertEquals("(12)", screen.<TextView>findViewById(R.id.tv_votes).getText().toString());
        int[] stars = {R.drawable.ic_star_full, R.drawable.ic_star_full, R.drawable.ic_star_full, R.drawable.ic_star_half,
                R.drawable.ic_star_empty, R.drawable.ic_star_empty, R.drawable.ic_star_empty, R.drawable.ic_star_empty,
                R.drawable.ic_star_empty, R.drawable.ic_star_empty};
        for (int i = 0; i < 10; i++) {
            // The stars are found by their resource names, star_1 to star_10, resolved at run time
            // with getIdentifier.
            ImageView star = screen.findViewById(screen.getResources().getIdentifier("star_" + (i + 1), "id", screen.getPackageName()));
            // Compares the resource each drawable was created from, not its pixels.
            assertEquals(stars[i], shadowOf(star.getDrawable()).getCreatedFromResId());
        }
        assertEquals(View.GONE, screen.findViewById(R.id.tv_tagLine).getVisibility());
        // No runtime and no countries: no rows for them; a release date row even without a date.
        String[][] rows = {{"Original title", "Original"}, {"Release date", ""}, {"Genres", "Drama, Crime"},
                {"Budget / revenue", "$100 / $150 / +50 %"}, {"Status", "Rumored"}};
        LinearLayout table = screen.findViewById(R.id.lv_details);
        // Checking the row count first makes any extra row, such as one for runtime, fail the
        // test.
        assertEquals(rows.length, table.getChildCount());
        for (int i = 0; i < rows.length; i++) {
            LinearLayout row = (LinearLayout) table.getChildAt(i);
            assertEquals(rows[i][0], ((TextView) row.getChildAt(0)).getText().toString());
            assertEquals(rows[i][1], ((TextView) row.getChildAt(1)).getText().toString());
        }
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeThePosterTakesTheHeightOfTheTextAlsoWhenTheDetailsAreAtHand() {
        ActivityStreamIndiaDetails screen = detailsShown();
        // Back from the reviews page, the about page's new view gets the details before its layout.
        for (int page : new int[]{2, 0}) {
            screen.<ViewPager>findViewById(R.id.pager).setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Each poll advances the main looper's clock by 20 ms so delayed layout work can run, and
        // stops once the poster is visible and laid out with a height.
        Device.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            View poster = screen.findViewById(R.id.iv_poster);
            return poster.getVisibility() == View.VISIBLE && poster.getHeight() > 0;
        });
        // In landscape the poster is sized to the scroll view that holds the text.
        assertEquals(screen.findViewById(R.id.scrollView).getHeight(), screen.findViewById(R.id.iv_poster).getHeight());
    }
}
