package movies;

import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

import model.Movie;
import model.MovieDetails;
import model.Review;
import model.Video;

public class MovieApi {

    private static final String API_KEY = "YOUR_TMDB_API_KEY";

    private static final String BASE_URL = "https://api.themoviedb.org";

    private static final String PATH_POPULAR = "/3/movie/popular";

    private static final String PATH_TOP_RATED = "/3/movie/top_rated";

    private static final String PATH_VIDEOS = "/3/movie/{id}/videos";

    private static final String PATH_REVIEWS = "/3/movie/{id}/reviews";

    private static final String PATH_MOVIE = "/3/movie/{id}";

    /**
     * Type of query to execute to the movie api
     */
    public enum SortOrder {POPULAR, TOP_RATED}

    /**
     * Builds api endpoint for given sort order
     */
    private static String endpointFor(SortOrder sortOrder) {
        // A null sortOrder throws NullPointerException here. Every value other than TOP_RATED,
        // including any added later, falls back to the popular path.
        switch (sortOrder) {
            case TOP_RATED:
                return PATH_TOP_RATED;
            default:
                return PATH_POPULAR;
        }
    }

    /**
     * Fetches either the most popular or top rated movies from the movie db.
     *
     * @param sortOrder   Type of request to execute
     * @param pageNumber  page of results to be fetched
     * @return  a list of parsed Movie object
     */
    public static List<Movie> getMovies(SortOrder sortOrder, Integer pageNumber) {
        try {
            // clampPage runs before the page goes into the query, so the server only ever sees a
            // page from 1 to 1000.
            URL listUrl = buildListUrl(endpointFor(sortOrder), clampPage(pageNumber));
            // the URL carries the API key, so only the path and page are logged
            Log.d("dfsaedasdsadasdaws", endpointFor(sortOrder) + " page " + clampPage(pageNumber));
            return MovieParser.parseMovies(readUrl(listUrl));
        } catch (IOException e) {
            e.printStackTrace();
            // Callers get null, not an empty list, when the request fails.
            return null;
        }
    }

    /**
     * Ensures that the page is between 1 and 1000.
     *
     * @param pageNumber  the requested page
     * @return returns 1 if page number were below 1 or greater than 1000 else the value specified.
     */
    private static Integer clampPage(Integer pageNumber) {
        // Out-of-range pages reset to 1, not to the nearest bound: 0 gives 1, 1001 gives 1, 500
        // stays 500. A null pageNumber throws NullPointerException on unboxing.
        return 1 <= pageNumber && pageNumber <= 1000 ? pageNumber : 1;
    }

    /**
     * Given a movie Id this method will return the details of a movie.
     *
     * @param movieId  specific movie id to retrieve.
     * @return a parsed MovieDetails object
     */
    public static MovieDetails getMovie(String movieId) {
        final String json = fetchJson(PATH_MOVIE, movieId, null);
        return MovieParser.parseMovieDetailsJson(json);
    }

    public static List<Video> getVideos(String movieId, int pageNumber) {
        final String json = fetchJson(PATH_VIDEOS, movieId, null);
        return MovieParser.parseVideos(json);
    }

    public static List<Review> getReviews(String movieId, int pageNumber) {
        final String json = fetchJson(PATH_REVIEWS, movieId, pageNumber);
        return MovieParser.parseReviews(json);
    }

    /**
     * Generates and executes a request based on the movieID and path.
     *
     * @param path   path containing an {id} placeholder for the movie id
     * @param movieId  id of the specific movie
     * @param pageNumber  page to request, or null for a path without pages
     * @return a JSON string returned from the server or null if no string were returned.
     */
    private static String fetchJson(String path, String movieId, Integer pageNumber) {
        try {
            URL url = pageNumber == null ? buildMovieUrl(path, movieId) : buildListUrl(path.replace("{id}", movieId), pageNumber);
            // Any exception, including a NullPointerException from a null movieId in replace, is
            // swallowed, and the method returns null.
            return readUrl(url);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * This builds the url structure to make the specific request using a URL object.
     *
     * @param path  abstracted string that should be in it's final form minus the ApiKey.
     * @param pageNumber  page to request.
     * @return The full url to be requested.
     */
    private static URL buildListUrl(String path, Integer pageNumber) {
        try {
            // Gives the base plus path, with api_key and then page as query parameters.
            Uri uri = Uri.parse(BASE_URL).buildUpon()
                    .path(path)
                    .appendQueryParameter("api_key", API_KEY)
                    .appendQueryParameter("page", pageNumber.toString())
                    .build();
            return new URL(uri.toString());
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns a string from an inputStream given the specified URL, this is the final
     * step in the client/server communication to get the data.
     *
     * @param url  full url to be requested
     * @return  returns the response content of the requested query.
     */
    private static String readUrl(URL url) throws IOException {
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        try {
            // The "\\A" delimiter matches only at the start of input, so next() returns the whole
            // body as one token. An empty body returns null.
            Scanner scanner = new Scanner(urlConnection.getInputStream());
            scanner.useDelimiter("\\A");

            if (scanner.hasNext()) {
                return scanner.next();
            } else {
                return null;
            }
        } finally {
            // Runs even when getInputStream throws, as it does for HTTP error statuses.
            urlConnection.disconnect();
        }
    }

    /**
     * This builds the url structure to make the specific request using a URL object.
     *
     * @param path  An abstracted string that should be in it's final form minus the ApiKey.
     * @param movieId  id of the specific movie
     * @return The full URL to be requested.
     */
    private static URL buildMovieUrl(String path, String movieId) {
        try {
            // The {id} placeholder takes the movie id, so "/3/movie/{id}/videos" with id 550
            // becomes "/3/movie/550/videos". The builder encodes characters other than '/'.
            Uri uri = Uri.parse(BASE_URL).buildUpon()
                    .path(path.replace("{id}", movieId))
                    .appendQueryParameter("api_key", API_KEY)
                    .build();
            return new URL(uri.toString());
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
    }
}
