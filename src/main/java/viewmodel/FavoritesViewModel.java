package viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import data.FavoriteMovie;
import data.FavoritesDatabase;

public class FavoritesViewModel extends AndroidViewModel {

    private final MutableLiveData<List<FavoriteMovie>> favorites = new MutableLiveData<>();
    private final FavoritesDatabase database;

    public FavoritesViewModel(Application application) {
        super(application);
        database = new FavoritesDatabase(application);
    }

    /**
     * Reads the store again on each call, so a screen that starts again sees the changes made
     * meanwhile.
     */
    public LiveData<List<FavoriteMovie>> getFavorites() {
        favorites.setValue(database.getAll());
        return favorites;
    }

    @Override
    protected void onCleared() {
        database.close();
    }
}
