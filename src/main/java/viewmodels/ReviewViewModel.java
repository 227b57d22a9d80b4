package viewmodels;

import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.Review;
import movies.MovieApi;

/**
 * The reviews of each movie asked for, fetched once off the main thread. A failed request
 * publishes an empty list.
 */
public class ReviewViewModel extends ViewModel {

    private final Map<String, MutableLiveData<List<Review>>> reviews = new HashMap<>();

    public LiveData<List<Review>> getReviews(String movieId) {
        MutableLiveData<List<Review>> data = reviews.get(movieId);
        if (data == null) {
            MutableLiveData<List<Review>> created = new MutableLiveData<>();
            reviews.put(movieId, created);
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> created.postValue(MovieApi.getReviews(movieId, 1)));
            data = created;
        }
        return data;
    }
}
