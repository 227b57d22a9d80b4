package data;

/**
 * One row of the favourites store: what the grid needs to show the movie and open its details.
 */
public class FavoriteMovie {

    private final String id;
    private final String title;
    private final String posterUrl;
    private final String smallPosterUrl;
    private final String backdropUrl;

    public FavoriteMovie(String id, String title, String posterUrl, String smallPosterUrl, String backdropUrl) {
        this.id = id;
        this.title = title;
        this.posterUrl = posterUrl;
        this.smallPosterUrl = smallPosterUrl;
        this.backdropUrl = backdropUrl;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getSmallPosterUrl() {
        return smallPosterUrl;
    }

    public String getBackdropUrl() {
        return backdropUrl;
    }
}
