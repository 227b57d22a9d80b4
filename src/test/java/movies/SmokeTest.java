package movies;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import model.Movie;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void smoke() {
        StandInServer.start();
        List<Movie> movies = MovieApi.getMovies(MovieApi.SortOrder.POPULAR, 2);
        assertEquals(20, movies.size());
        assertEquals("21", movies.get(0).getId());
        assertEquals("Post Production", MovieApi.getMovie("550").getStatus());
    }
}
