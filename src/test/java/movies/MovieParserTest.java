/*
 * Feeds MovieParser and JsonUtils hand-written JSON and checks the parsed models. The cases cover
 * list parsing that skips bad elements and never returns null, poster and backdrop addresses built
 * from paths, and the formatting rules of movie details. They also cover YouTube-only video lists
 * and reviews read from either of two layouts. The file ends with the JsonUtils getters on missing
 * keys, JSON null and the literal text null.
 */
package movies;

import static org.junit.Assert.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Locale;

import model.Movie;
import model.MovieDetails;
import model.Review;
import model.Video;

@RunWith(RobolectricTestRunner.class)
public class MovieParserTest {
    /**
     * Base of the image addresses; a size segment such as w780 or w154, then the path, is appended
     * to it.
     */
    private static final String IMG = "http://image.tmdb.org/t/p/";

    @Test
    public void listsSkipBadElementsAndNeverReturnNull() {
        // The number 7 and the string x are skipped as non-objects, while an object with only an
        // id still yields a movie.
        List<Movie> movies = MovieParser.parseMovies(
                "{\"results\":[{\"id\":1,\"poster_path\":\"/a.jpg\"},7,\"x\",{\"id\":2}]}");
        assertEquals(2, movies.size());
        assertEquals("1", movies.get(0).getId());
        assertEquals("2", movies.get(1).getId());
        // Null, text that is not JSON, a missing or non-array results, and an empty array all give
        // an empty list rather than null.
        for (String bad : new String[]{null, "not json", "{}", "{\"results\":5}", "{\"results\":[]}"}) {
            assertTrue(bad, MovieParser.parseMovies(bad).isEmpty());
        }
    }

    @Test
    public void summaryBuildsPosterAddressesAndBackdropOnlyWhenPresent() throws Exception {
        Movie m = MovieParser.parseMovieSummary(new JSONObject(
                "{\"id\":550,\"title\":\"T\",\"poster_path\":\"/p.jpg\",\"backdrop_path\":\"/b.jpg\"}"));
        assertEquals("550", m.getId());
        // The poster and backdrop use size w780 and the small poster w154, each followed by the
        // path from the JSON.
        assertEquals(IMG + "w780/p.jpg", m.getPosterUrl());
        assertEquals(IMG + "w154/p.jpg", m.getSmallPosterUrl());
        assertEquals(IMG + "w780/b.jpg", m.getBackdropUrl());

        Movie bare = MovieParser.parseMovieSummary(new JSONObject("{\"id\":1,\"backdrop_path\":null}"));
        // Without poster_path the addresses end in the text null, while a JSON null backdrop_path
        // gives no backdrop address at all.
        assertEquals(IMG + "w780null", bare.getPosterUrl());
        assertEquals(IMG + "w154null", bare.getSmallPosterUrl());
        assertNull(bare.getBackdropUrl());
        // A missing title becomes the empty string.
        assertEquals("", bare.getTitle());
    }

    private static MovieDetails details(String extra) {
        // Every details case starts from id 5 and title T, and extra adds fields after them.
        return MovieParser.parseMovieDetailsJson("{\"id\":5,\"title\":\"T\"" + extra + "}");
    }

    @Test
    public void detailsFieldsFollowTheirRules() {
        Locale saved = Locale.getDefault();
        // The release date is printed with a month name, so the locale is pinned to US and
        // restored in finally even when an assertion fails.
        Locale.setDefault(Locale.US);
        try {
            MovieDetails d = details(",\"release_date\":\"2019-07-05\",\"vote_count\":12,\"vote_average\":7.5,"
                    + "\"genres\":[{\"name\":\"Action\"},{\"name\":\"Drama\"}],"
                    + "\"production_countries\":[{\"iso_3166_1\":\"US\",\"name\":\"United States of America\"}],"
                    + "\"tagline\":null,\"status\":\"Released\",\"runtime\":120");
            assertEquals("5", d.getId());
            // The ISO release date is reformatted as a two-digit day, the full month name and the
            // year.
            assertEquals("05 July 2019", d.getReleaseDate());
            assertEquals("Action, Drama", d.getGenres());
            // United States of America is shortened to USA, after the prefix each country gets.
            assertEquals("\uD83C\uDDFA\uD83C\uDDF8 USA", d.getProductionCountries());
            // A JSON null tagline stays null.
            assertNull(d.getTagline());
            // The status Released counts as released; the edge-case test shows that the lowercase
            // released does not.
            assertTrue(d.isReleased());
            assertEquals(Integer.valueOf(12), d.getVoteCount());
            assertEquals(7.5, d.getRating(), 0);
            assertEquals(Integer.valueOf(120), d.getRuntime());
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void detailsEdgeCases() {
        MovieDetails d = details(",\"production_countries\":[{\"iso_3166_1\":\"IN\",\"name\":\"India\"},"
                + "{\"iso_3166_1\":\"FR\",\"name\":\"France\"}],\"status\":\"released\",\"release_date\":\"\"");
        // Several countries are joined with line breaks, and India keeps its full name.
        assertEquals("\uD83C\uDDEE\uD83C\uDDF3 India\n\uD83C\uDDEB\uD83C\uDDF7 France", d.getProductionCountries());
        assertFalse(d.isReleased());
        // An empty release date gives null rather than formatted text.
        assertNull(d.getReleaseDate());
        // Missing genres give an empty string, while the empty countries list below gives null.
        assertEquals("", d.getGenres());
        assertNull(d.getVoteCount());
        assertNull(d.getRating());

        MovieDetails none = details(",\"production_countries\":[]");
        assertNull(none.getProductionCountries());
        assertFalse(none.isReleased());
        // Unlike the list parsers, details parsing gives null for null or broken input.
        assertNull(MovieParser.parseMovieDetailsJson(null));
        assertNull(MovieParser.parseMovieDetailsJson("{broken"));
    }

    @Test
    public void videosKeepOnlyYouTubeAndBuildAddressesFromKey() {
        // Of the three items only the YouTube one is kept; the Vimeo item and the item with no
        // site are dropped.
        String items = "[{\"key\":\"abc\",\"name\":\"Trailer\",\"site\":\"YouTube\",\"size\":1080},"
                + "{\"key\":\"v1\",\"site\":\"Vimeo\"},{\"key\":\"k2\"}]";
        // Top-level results and results nested under videos parse alike.
        for (String json : new String[]{"{\"results\":" + items + "}", "{\"videos\":{\"results\":" + items + "}}"}) {
            List<Video> videos = MovieParser.parseVideos(json);
            assertEquals(json, 1, videos.size());
            Video v = videos.get(0);
            assertEquals("Trailer", v.getTitle());
            // The thumbnail address and the watch address are both built from the key abc.
            assertEquals("https://i.ytimg.com/vi/abc/sddefault.jpg", v.getThumbnailUrl());
            assertEquals("http://www.youtube.com/watch?v=abc", v.getVideoUrl());
        }
    }

    @Test
    public void reviewsReadNestedObjectOrTopLevelResults() {
        String items = "[{\"author\":\"Ann\",\"content\":\"Good\"},{\"content\":\"No author\"}]";
        // An empty top-level results array does not hide the reviews nested under reviews.results.
        for (String json : new String[]{"{\"results\":" + items + "}",
                "{\"results\":[],\"reviews\":{\"results\":" + items + "}}"}) {
            List<Review> reviews = MovieParser.parseReviews(json);
            assertEquals(json, 2, reviews.size());
            assertEquals("Ann", reviews.get(0).getAuthor());
            assertEquals("Good", reviews.get(0).getContent());
            // A review without an author gets the empty string.
            assertEquals("", reviews.get(1).getAuthor());
        }
    }

    @Test
    public void jsonUtilsOnMissingKeysAndJsonNull() throws Exception {
        // n is JSON null, t is the four-letter text null, e is an empty string, i is a number and
        // s is a string.
        JSONObject json = new JSONObject("{\"n\":null,\"s\":\"v\",\"i\":3,\"e\":\"\",\"t\":\"null\"}");
        // For these three getters a missing key and JSON null read the same: null.
        for (String key : new String[]{"missing", "n"}) {
            assertNull(key, JsonUtils.getDouble(json, key));
            assertNull(key, JsonUtils.getInt(json, key));
            assertNull(key, JsonUtils.getStringOrNull(json, key));
        }
        assertEquals("", JsonUtils.getStringOrEmpty(json, "missing"));
        // getStringOrEmpty tells the two apart: a missing key gives the empty string, while JSON
        // null gives the text null.
        assertEquals("null", JsonUtils.getStringOrEmpty(json, "n"));
        assertEquals("", JsonUtils.getStringOrEmpty(json, "e"));
        assertEquals("v", JsonUtils.getStringOrEmpty(json, "s"));
        // getStringOrNull turns the text null into null, and it reads the number 3 as the string
        // 3.
        assertNull(JsonUtils.getStringOrNull(json, "t"));
        assertEquals("3", JsonUtils.getStringOrNull(json, "i"));
        assertEquals(Integer.valueOf(3), JsonUtils.getInt(json, "i"));
        // getInt on a non-numeric string gives null rather than throwing.
        assertNull(JsonUtils.getInt(json, "s"));
    }
}
