package app.viewmodels;

import movies.MovieApi;
import viewmodels.ContentViewModel;

/**
 * The popular movies.
 */
public class MovieViewModel extends ContentViewModel {

    @Override
    protected MovieApi.SortOrder getSortOrder() {
        return MovieApi.SortOrder.POPULAR;
    }
}
