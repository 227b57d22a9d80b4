/*
 * Counts the observers on the LiveData behind the main, details and favourites screens after
 * moving through the pager's pages and restarting each activity twice. Paging drops and rebuilds
 * fragment views, and each restart runs the start callbacks again. An observer added more than
 * once per view therefore shows up as a count above the expected one, or two for the details.
 */
package app.movies;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import app.viewmodels.MovieViewModel;
import app.viewmodels.VideoViewModel;
import model.Movie;
import standin.Device;
import stream.india.hd.tvlive.ActivityStreamIndiaDetails;
import stream.india.hd.tvlive.ActivityStreamIndiaFavorite;
import stream.india.hd.tvlive.ActivityStreamIndiaMain;
import stream.india.hd.tvlive.R;
import viewmodel.DetailsViewModel;
import viewmodel.FavoritesViewModel;
import viewmodels.MovieViewModel2;
import viewmodels.ReviewViewModel;

@RunWith(RobolectricTestRunner.class)
public class FragmentObserversTest {

    /**
     * Reads the private mObservers map of LiveData by reflection; the test depends on that field
     * name, and getDeclaredField throws NoSuchFieldException when it is absent.
     */
    private static int observers(LiveData<?> data) throws ReflectiveOperationException {
        Field field = LiveData.class.getDeclaredField("mObservers");
        field.setAccessible(true);
        return ((SafeIterableMap<?, ?>) field.get(data)).size();
    }

    /** From the last page to the first, then the middle: the views of the outer pages are dropped and rebuilt. */
    private static <A extends Activity> ActivityController<A> paged(ActivityController<A> controller) {
        for (int page : new int[]{2, 0, 1}) {
            controller.get().<ViewPager>findViewById(R.id.pager).setCurrentItem(page);
            // Idling after each move lets the fragment transactions and posted work finish before
            // the next page is chosen.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return controller;
    }

    private static <A extends Activity> A restartedTwice(ActivityController<A> controller) {
        for (int i = 0; i < 2; i++) {
            // Two full pause-to-resume cycles, so a registration made on every start and never
            // removed would leave more than one observer.
            controller.pause().stop().restart().start().resume();
        }
        return controller.get();
    }

    @Test
    public void eachFragmentObservesOnceWhileItsViewLivesHoweverOftenItStarts() throws ReflectiveOperationException {
        Device.start();
        ActivityStreamIndiaMain main = restartedTwice(paged(Robolectric.buildActivity(ActivityStreamIndiaMain.class).setup()));
        assertEquals(1, observers(ViewModelProviders.of(main).get(MovieViewModel.class).getMovies()));
        // getMovies starts a load only when no value exists yet and always returns the same
        // LiveData, so this counts the observers already attached to it.
        assertEquals(1, observers(ViewModelProviders.of(main).get(MovieViewModel2.class).getMovies()));

        Movie movie = new Movie();
        // The details screen reads its movie from the extra_movie extra; id 550 is then the key
        // each details ViewModel is asked for.
        movie.setId("550");
        ActivityStreamIndiaDetails details = restartedTwice(paged(Robolectric.buildActivity(
                ActivityStreamIndiaDetails.class, new Intent().putExtra("extra_movie", movie)).setup()));
        // The screen itself observes the details too.
        assertEquals(2, observers(ViewModelProviders.of(details).get(DetailsViewModel.class).getMovieDetails("550")));
        assertEquals(1, observers(ViewModelProviders.of(details).get(VideoViewModel.class).getVideos("550")));
        // ReviewViewModel keeps one LiveData per movie id in its map, so asking again with 550
        // returns the one created by the earlier request rather than a new one without observers.
        assertEquals(1, observers(ViewModelProviders.of(details).get(ReviewViewModel.class).getReviews("550")));

        // Favourites gets no paging step here, only the restarts.
        ActivityStreamIndiaFavorite favourites = restartedTwice(Robolectric.buildActivity(ActivityStreamIndiaFavorite.class).setup());
        assertEquals(1, observers(ViewModelProviders.of(favourites).get(FavoritesViewModel.class).getFavorites()));
    }
}
