package model;

import java.io.Serializable;

import data.FavoriteMovie;

/**
 * One movie of a list, as MovieParser reads it. Serializable, since the screens pass it to the
 * details screen under "extra_movie".
 */
public class Movie implements Serializable {

    /**
     * Width over height of the posters and of the backdrops that the image addresses give.
     */
    public static final double posterAspectRatio = 2.0 / 3.0;
    public static final double backdropAspectRatio = 16.0 / 9.0;

    private String id;
    private String title;
    private String posterUrl;
    private String smallPosterUrl;
    private String backdropUrl;

    public Movie() {
    }

    public Movie(FavoriteMovie favorite) {
        this.id = favorite.getId();
        this.title = favorite.getTitle();
        this.posterUrl = favorite.getPosterUrl();
        this.smallPosterUrl = favorite.getSmallPosterUrl();
        this.backdropUrl = favorite.getBackdropUrl();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getSmallPosterUrl() {
        return smallPosterUrl;
    }

    public void setSmallPosterUrl(String smallPosterUrl) {
        this.smallPosterUrl = smallPosterUrl;
    }

    public String getBackdropUrl() {
        return backdropUrl;
    }

    public void setBackdropUrl(String backdropUrl) {
        this.backdropUrl = backdropUrl;
    }

    /**
     * The grids and rows show the small poster.
     */
    public String getThumbnailUrl() {
        return smallPosterUrl;
    }
}
