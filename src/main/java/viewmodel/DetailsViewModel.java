package viewmodel;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import data.FavoriteMovie;
import data.FavoritesDatabase;
import model.MovieDetails;
import movies.MovieApi;

/**
 * The details of the movie on screen, with whether it is a favourite. A failed request publishes
 * null.
 */
public class DetailsViewModel extends AndroidViewModel {

    private final MutableLiveData<MovieDetails> details = new MutableLiveData<>();
    private final FavoritesDatabase favorites;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DetailsViewModel(Application application) {
        super(application);
        favorites = new FavoritesDatabase(application);
    }

    /**
     * Fetches the details off the main thread; each call fetches again.
     */
    public LiveData<MovieDetails> loadMovie(String movieId) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            MovieDetails movie = MovieApi.getMovie(movieId);
            mainHandler.post(() -> {
                if (movie != null) {
                    movie.setFavorite(favorites.isFavorite(movie.getId()));
                }
                details.setValue(movie);
            });
        });
        return details;
    }

    public LiveData<MovieDetails> getMovieDetails(String movieId) {
        return details;
    }

    /**
     * Adds the movie on screen to the favourites, or takes it off, and publishes the change.
     */
    public void toggleFavorite() {
        MovieDetails movie = details.getValue();
        if (movie == null) {
            return;
        }
        if (movie.isFavorite()) {
            favorites.remove(movie.getId());
        } else {
            favorites.add(new FavoriteMovie(movie.getId(), movie.getTitle(), movie.getPosterUrl(),
                    movie.getSmallPosterUrl(), movie.getBackdropUrl()));
        }
        movie.setFavorite(!movie.isFavorite());
        details.setValue(movie);
    }

    @Override
    protected void onCleared() {
        favorites.close();
    }
}
