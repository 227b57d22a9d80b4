/*
 * Pages through top-rated movies by giving ContentViewModel the TOP_RATED sort order.
 */
package viewmodels;

import movies.MovieApi;

/**
 * The top rated movies.
 */
public class MovieViewModel2 extends ContentViewModel {

    @Override
    protected MovieApi.SortOrder getSortOrder() {
        return MovieApi.SortOrder.TOP_RATED;
    }
}
