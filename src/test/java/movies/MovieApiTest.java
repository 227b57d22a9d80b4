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

    private static void assertIds(List<Movie> movies, int... ids) {
        assertNotNull(movies);
        for (int i = 0; i < ids.length; i++) {
            assertEquals("item " + i, String.valueOf(ids[i]), movies.get(i).getId());
        }
    }

    @Test
    public void pagesOutsideOneToThousandResetToFirstPage() {
        for (int page : new int[]{0, -5, 1001}) {
            List<Movie> movies = MovieApi.getMovies(SortOrder.POPULAR, page);
            assertEquals(20, movies.size());
            assertIds(movies, 1, 2);
        }
    }

    @Test
    public void sortOrderAndPageChooseTheList() {
        List<Movie> third = MovieApi.getMovies(SortOrder.POPULAR, 3);
        assertEquals(20, third.size());
        assertIds(third, 41, 42);
        assertEquals("60", third.get(19).getId());
        assertIds(MovieApi.getMovies(SortOrder.TOP_RATED, 1), 10000, 6667, 3334, 1);
    }

    @Test
    public void pagesPastTheServersLastGiveNull() {
        assertNull(MovieApi.getMovies(SortOrder.POPULAR, 501));
        assertNull(MovieApi.getMovies(SortOrder.TOP_RATED, 1000));
    }

    @Test
    public void movieDetailsByIdAndUnknownIdsGiveNull() {
        MovieDetails d = MovieApi.getMovie("550");
        assertEquals("550", d.getId());
        assertEquals("Last River 550", d.getTitle());
        assertEquals("Science Fiction, Adventure", d.getGenres());
        assertEquals("\uD83C\uDDFA\uD83C\uDDF8 USA", d.getProductionCountries());
        assertEquals("Post Production", d.getStatus());
        assertFalse(d.isReleased());
        assertEquals(Integer.valueOf(130), d.getRuntime());
        assertTrue(MovieApi.getMovie("551").isReleased());
        for (String id : new String[]{"0", "10001", "abc", null}) {
            assertNull(id, MovieApi.getMovie(id));
        }
    }

    @Test
    public void videosKeepOnlyYouTube() {
        List<Video> videos = MovieApi.getVideos("550", 1);
        assertEquals(2, videos.size());
        assertEquals("v550k0", videos.get(0).getKey());
        assertEquals("v550k2", videos.get(1).getKey());
        assertEquals("http://www.youtube.com/watch?v=v550k2", videos.get(1).getVideoUrl());
        assertTrue(MovieApi.getVideos("17", 1).isEmpty());
    }

    @Test
    public void reviewsOfAMovieAndEmptyForNoneOrUnknown() {
        List<Review> reviews = MovieApi.getReviews("550", 1);
        assertEquals(2, reviews.size());
        assertEquals("reviewer0", reviews.get(0).getAuthor());
        assertEquals("A short review of movie 550.", reviews.get(1).getContent());
        assertTrue(MovieApi.getReviews("17", 1).isEmpty());
        assertTrue(MovieApi.getReviews("0", 1).isEmpty());
    }
}
