package viewmodels;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import model.Movie;
import movies.MovieApi;

/**
 * A movie list read page by page from the movie API. Every page that loads is appended, and the
 * whole list so far is published.
 */
public abstract class ContentViewModel extends ViewModel {

    private final MutableLiveData<List<Movie>> movies = new MutableLiveData<>();
    private final List<Movie> loaded = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int page;
    private boolean loading;

    protected abstract MovieApi.SortOrder getSortOrder();

    /**
     * The first call starts loading the first page.
     */
    public LiveData<List<Movie>> getMovies() {
        if (movies.getValue() == null) {
            loadMore();
        }
        return movies;
    }

    /**
     * Fetches the page after the last one loaded, off the main thread. A request already under way
     * makes this a no-op. A failed request publishes the list unchanged, which is empty when no
     * page has loaded yet, so the screen shows its empty state and can ask again.
     */
    public void loadMore() {
        if (loading) {
            return;
        }
        loading = true;
        final int next = page + 1;
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            List<Movie> result = MovieApi.getMovies(getSortOrder(), next);
            mainHandler.post(() -> {
                loading = false;
                if (result != null && !result.isEmpty()) {
                    page = next;
                    loaded.addAll(result);
                }
                movies.setValue(new ArrayList<>(loaded));
            });
        });
    }
}
