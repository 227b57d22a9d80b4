/*
 * Maps movie-database JSON responses onto Movie, MovieDetails, Review and Video objects. List
 * responses go through JsonListParser with a mapper defined here, and any mapper that returns null
 * removes that element. Details parsing reads the response twice: as a JSONObject for scalar
 * fields and again from the raw string for the genre and country arrays. The JsonUtils readers
 * turn missing fields into null or "" rather than exceptions.
 */
package movies;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import model.Movie;
import model.MovieDetails;
import model.Review;
import model.Video;

public class MovieParser {

    /**
     * Needs both the parsed object and the raw text, because parseGenres and buildCountries parse
     * the string again through JsonListParser; the text is also kept whole through setJson.
     */
    private static MovieDetails parseMovieDetails(JSONObject json, Movie movie, String rawData) {

        MovieDetails movieDetails = new MovieDetails(movie);
        movieDetails.setOriginalTitle(JsonUtils.getStringOrEmpty(json, "original_title"));
        movieDetails.setOverview(JsonUtils.getStringOrEmpty(json, "overview"));
        // A missing release_date becomes "", which formatDate cannot parse, so the release date
        // ends up null.
        movieDetails.setReleaseDate(JsonUtils.formatDate(JsonUtils.getStringOrEmpty(json, "release_date")));
        movieDetails.setVoteCount(JsonUtils.getInt(json, "vote_count"));
        movieDetails.setVoteAverage(JsonUtils.getDouble(json, "vote_average"));
        movieDetails.setGenres(parseGenres(rawData));
        movieDetails.setCountries(buildCountries(rawData));
        movieDetails.setTagline(JsonUtils.getStringOrNull(json, "tagline"));
        movieDetails.setBudget(JsonUtils.getInt(json, "budget"));
        movieDetails.setRevenue(JsonUtils.getInt(json, "revenue"));
        movieDetails.setRuntime(JsonUtils.getInt(json, "runtime"));
        movieDetails.setStatus(JsonUtils.getStringOrNull(json, "status"));
        // True only for the exact status "Released"; a null status gives false.
        movieDetails.setReleased("Released".equals(movieDetails.getStatus()));
        movieDetails.setReviews(null);
        movieDetails.setVideos(null);
        movieDetails.setJson(rawData);

        return movieDetails;
    }

    private static List<String> parseGenres(String rawData) {
        // "not_applicable" is not expected as a key, so parseList stays at the root and reads its
        // "genres" array. Genres without a name are dropped.
        return JsonListParser.parseList(rawData, "not_applicable", "genres", new JsonListParser.JsonMapper<String>() {
            @Override
            public  String map(JSONObject json) {
                return JsonUtils.getStringOrNull(json, "name");
            }
        });
    }

    /**
     * Produces one line per production country, such as a flag followed by "USA", joined by
     * newlines, or null when there are none.
     */
    private static String buildCountries(String rawData) {
        final StringBuffer countries = new StringBuffer();

        // The mapper returns null for every entry, so the list parseList returns is empty and is
        // ignored; the text is built up in countries as a side effect.
        JsonListParser.parseList(rawData, "not_applicable", "production_countries", new JsonListParser.JsonMapper<Void>() {
            @Override
            public Void map(JSONObject json) {
                String country = JsonUtils.getStringOrNull(json, "name").replace("United States of America", "USA");
                String twoLetterIsoCode = JsonUtils.getStringOrNull(json,"iso_3166_1");


                // Each ISO letter is shifted into the Unicode regional-indicator range that starts
                // at 0x1F1E6. For example, 'U' (0x55) gives 0x1F1E6 + 0x14 = 0x1F1FA, and a pair
                // of these shows as the country's flag.
                int country_char_1 = (Character.codePointAt(twoLetterIsoCode, 0) - 0x41 + 0x1F1E6); // UPPERCASE_LETTER_A unicode value
                int country_char_2 = (Character.codePointAt(twoLetterIsoCode, 1) - 0x41 + 0x1F1E6);
                String countryFlag = new String(Character.toChars(country_char_1)) + new String(Character.toChars(country_char_2));


                // The newline goes before every entry except the first, so no separator is left at
                // the end.
                final boolean hasCountries = countries.length() > 0;
                if (hasCountries) {
                    countries.append("\n");
                }

                countries.append(countryFlag + " " + country);
                return null;
            }
        });

        return (countries.length() > 0) ? countries.toString() : null;
    }


    public static MovieDetails parseMovieDetailsJson(String rawData) {
        MovieDetails movieDetails = null;
        try {
            // Null input returns null without printing anything; malformed JSON also yields null,
            // after its stack trace is printed.
            if (rawData == null) return null;
            JSONObject json = new JSONObject(rawData);
            Movie movie = parseMovieSummary(json);
            movieDetails = (movie != null) ? parseMovieDetails(json, movie, rawData) : null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return movieDetails;
    }


    public static Movie parseMovieSummary(JSONObject json) {

        Movie movie = new Movie();
        String postPath = JsonUtils.getStringOrNull(json, "poster_path");
        String backdropPath = JsonUtils.getStringOrNull(json,"backdrop_path");
        movie.setId(JsonUtils.getStringOrNull(json, "id"));
        movie.setTitle(JsonUtils.getStringOrEmpty(json, "title"));

        String posterWidth = "w780";
        // The same poster_path is joined to a w780 and a w154 size segment, giving the full and
        // the small poster.
        String posterUrl = "http://image.tmdb.org/t/p/" + posterWidth + postPath;
        movie.setPosterUrl(posterUrl);

        posterWidth = "w154";
        posterUrl = "http://image.tmdb.org/t/p/" + posterWidth + postPath;
        movie.setSmallPosterUrl(posterUrl);

        if (backdropPath != null) {
            String backdropWidth = "w780";
            String backdropUrl = "http://image.tmdb.org/t/p/" + backdropWidth + backdropPath;
            movie.setBackdropUrl(backdropUrl);
        }
        return movie;
    }

    public static List<Movie> parseMovies(String rawData) {
        return JsonListParser.parseResults(rawData, "not_applicable", new JsonListParser.JsonMapper<Movie>() {
            @Override
            public Movie map(JSONObject json) {
                return parseMovieSummary(json);
            }
        });
    }

    public static List<Review> parseReviews(String rawData) {
        // Descends into a "reviews" object when the response has one; otherwise it reads "results"
        // at the root.
        return JsonListParser.parseResults(rawData, "reviews", new JsonListParser.JsonMapper<Review>() {
            @Override
            public Review map(JSONObject json) {
                return parseReview(json);
            }
        });
    }

    public static Review parseReview(JSONObject json) {

        Review review = new Review();
        review.setAuthor(JsonUtils.getStringOrEmpty(json, "author"));
        review.setContent(JsonUtils.getStringOrEmpty(json, "content"));
        return review;
    }

    public static List<Video> parseVideos(String rawData) {
        // Same lookup as parseReviews, keyed on "videos".
        return JsonListParser.parseResults(rawData, "videos", new JsonListParser.JsonMapper<Video>() {
            @Override
            public Video map(JSONObject json) {
                return parseVideo(json);
            }
        });
    }

    /**
     * The null this returns for a non-YouTube site is what makes parseVideos leave that entry out.
     */
    public static Video parseVideo(JSONObject json) {

        Video video = new Video();
        video.setKey(JsonUtils.getStringOrEmpty(json, "key"));

        video.setName(JsonUtils.getStringOrEmpty(json, "name"));

        video.setSite(JsonUtils.getStringOrEmpty(json, "site"));

        video.setSize(JsonUtils.getInt(json, "size"));

        video.setType(JsonUtils.getStringOrEmpty(json, "type"));


        // Both URLs put the video key in place of the "id:" placeholder; a missing key is "",
        // which leaves the id empty.
        String thumb_nail = "https://i.ytimg.com/vi/id:/sddefault.jpg".replace("id:", video.getKey());
        video.setThumbnailUrl(thumb_nail);

        String video_url = "http://www.youtube.com/watch?v=id:".replace("id:", video.getKey());
        video.setVideoUrl(video_url);

        // only YouTube videos are kept
        return video.getSite().equals("YouTube") ? video : null;
    }
}
