package model;

import java.util.List;

/**
 * The details of one movie, made from its list entry and filled by MovieParser.
 */
public class MovieDetails extends Movie {

    private String originalTitle;
    private String overview;
    private String releaseDate;
    private Integer voteCount;
    private Double voteAverage;
    private List<String> genres;
    private String countries;
    private String tagline;
    private Integer budget;
    private Integer revenue;
    private Integer runtime;
    private String status;
    private boolean released;
    private List<Review> reviews;
    private List<Video> videos;
    private String json;
    private boolean favorite;

    public MovieDetails(Movie movie) {
        setId(movie.getId());
        setTitle(movie.getTitle());
        setPosterUrl(movie.getPosterUrl());
        setSmallPosterUrl(movie.getSmallPosterUrl());
        setBackdropUrl(movie.getBackdropUrl());
    }

    public String getOriginalTitle() {
        return originalTitle;
    }

    public void setOriginalTitle(String originalTitle) {
        this.originalTitle = originalTitle;
    }

    public String getSynopsis() {
        return overview;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public Integer getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(Integer voteCount) {
        this.voteCount = voteCount;
    }

    public Double getRating() {
        return voteAverage;
    }

    public void setVoteAverage(Double voteAverage) {
        this.voteAverage = voteAverage;
    }

    /**
     * The genre names in the order given, joined by commas.
     */
    public String getGenres() {
        return genres == null ? null : String.join(", ", genres);
    }

    public void setGenres(List<String> genres) {
        this.genres = genres;
    }

    public String getProductionCountries() {
        return countries;
    }

    public void setCountries(String countries) {
        this.countries = countries;
    }

    public String getTagline() {
        return tagline;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    public Integer getBudget() {
        return budget;
    }

    public void setBudget(Integer budget) {
        this.budget = budget;
    }

    public Integer getRevenue() {
        return revenue;
    }

    public void setRevenue(Integer revenue) {
        this.revenue = revenue;
    }

    public Integer getRuntime() {
        return runtime;
    }

    public void setRuntime(Integer runtime) {
        this.runtime = runtime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isReleased() {
        return released;
    }

    public void setReleased(boolean released) {
        this.released = released;
    }

    public void setReviews(List<Review> reviews) {
        this.reviews = reviews;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
