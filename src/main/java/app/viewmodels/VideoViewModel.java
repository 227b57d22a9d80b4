package app.viewmodels;

import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.Video;
import movies.MovieApi;

/**
 * The YouTube videos of each movie asked for, fetched once off the main thread. A failed request
 * publishes an empty list.
 */
public class VideoViewModel extends ViewModel {

    private final Map<String, MutableLiveData<List<Video>>> videos = new HashMap<>();

    public LiveData<List<Video>> getVideos(String movieId) {
        MutableLiveData<List<Video>> data = videos.get(movieId);
        if (data == null) {
            MutableLiveData<List<Video>> created = new MutableLiveData<>();
            videos.put(movieId, created);
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> created.postValue(MovieApi.getVideos(movieId, 1)));
            data = created;
        }
        return data;
    }
}
