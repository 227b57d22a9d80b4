/*
 * Calls MovieApi against the server that StandInServer.start launches once for the class. It
 * checks the paging of movie lists, the lookups of details, videos and reviews, and what each call
 * returns for unknown ids or pages out of range.
 */
package movies;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import model.Movie;
import model.MovieDetails;
import model.Review;
import model.Video;
import movies.MovieApi.SortOrder;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MovieApiTest {
    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    /**
     * Checks only the first ids.length entries, and only after a null list has been ruled out.
     */
    private static void assertIds(List<Movie> movies, int... ids) {
        assertNotNull(movies);
        for (int i = 0; i < ids.length; i++) {
            assertEquals("item " + i, String.valueOf(ids[i]), movies.get(i).getId());
        }
    }

    @Test
    public void pagesOutsideOneToThousandResetToFirstPage() {
        // Page 0 and page 1001 both fall outside 1 to 1000 and come back as page one, starting
        // with ids 1 and 2.
        for (int page : new int[]{0, 1001}) {
            List<Movie> movies = MovieApi.getMovies(SortOrder.POPULAR, page);
            assertEquals(20, movies.size());
            assertIds(movies, 1, 2);
        }
    }

    @Test
    public void sortOrderAndPageChooseTheList() {
        // Pages hold 20 movies, so page 3 runs from (3 - 1) * 20 + 1 = 41 to 60.
        List<Movie> third = MovieApi.getMovies(SortOrder.POPULAR, 3);
        assertEquals(20, third.size());
        assertIds(third, 41, 42);
        assertEquals("60", third.get(19).getId());
        assertIds(MovieApi.getMovies(SortOrder.TOP_RATED, 1), 10000, 6667, 3334, 1);
    }

    @Test
    public void pagesPastTheServersLastGiveNull() {
        // Page 501 is in range but past the server's last page, so the call gives null rather than
        // an empty list; ContentViewModel treats that null as a failed load.
        assertNull(MovieApi.getMovies(SortOrder.POPULAR, 501));
    }

    @Test
    public void movieDetailsByIdAndUnknownIdsGiveNull() {
        MovieDetails d = MovieApi.getMovie("550");
        assertEquals("550", d.getId());
        assertEquals("Last River 550", d.getTitle());
        for (String id : new String[]{"0", null}) {
            // Passing the id as the message names the failing case when one of the two ids does
            // not give null.
            assertNull(id, MovieApi.getMovie(id));
        }
    }

    @Test
    public void videosOfAMovieAndEmptyForNone() {
        List<Video> videos = MovieApi.getVideos("550", 1);
        assertEquals("v550k0", videos.get(0).getKey());
        // A movie without videos gives an empty list, not null.
        assertTrue(MovieApi.getVideos("17", 1).isEmpty());
    }

    @Test
    public void reviewsOfAMovieAndEmptyForNoneOrUnknown() {
        List<Review> reviews = MovieApi.getReviews("550", 1);
        assertEquals(2, reviews.size());
        assertEquals("reviewer0", reviews.get(0).getAuthor());
        assertEquals("A short review of movie 550.", reviews.get(1).getContent());
        // The page asked for is the page read: all of them are on the first.
        assertTrue(MovieApi.getReviews("550", 2).isEmpty());
        assertTrue(MovieApi.getReviews("17", 1).isEmpty());
        // A movie without reviews and an unknown id both give an empty list, unlike getMovie,
        // which gives null.
        assertTrue(MovieApi.getReviews("0", 1).isEmpty());
    }
}
