/*
 * Shows the activity's favorite movies as a three-column grid of thumbnails, with a small native
 * ad and a web view loaded into the same layout. onCreateView builds the grid around the current
 * movies array and stores recyclerView. onStart then observes the favorites LiveData of the
 * activity-scoped FavoritesViewModel: each delivery is converted by toMovieItems and passed to
 * showMovies, which either swaps the adapter's items or shows the empty message. The first visible
 * position is saved across recreation and scrolled back to in onCreateView, and tapping a
 * thumbnail hands a details intent for that movie to AdManager.
 */
package app.movies;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;
import java.util.List;

import app.adapters.ThumbnailArrayAdapter;
import data.FavoriteMovie;
import model.Movie;
import stream.india.hd.tvlive.ActivityStreamIndiaDetails;
import stream.india.hd.tvlive.R;
import stream.india.hd.tvlive.myclass.AdManager;
import stream.india.hd.tvlive.myclass.NativeAdsLoader;
import stream.india.hd.tvlive.myclass.WebViewLoader;
import viewmodel.FavoritesViewModel;

public class FavoritesFragment extends Fragment {
    /**
     * Created in onCreateView; showMovies reads the adapter back from recyclerView rather than
     * from this field.
     */
    ThumbnailArrayAdapter adapter;
    /**
     * Read from the int argument "num" in onCreate, and 1 when the fragment has no arguments.
     */
    int category;
    RecyclerView recyclerView;
    /**
     * Starts empty so the adapter built in onCreateView has an array before the first favorites
     * arrive; only a non-empty list replaces it.
     */
    Movie[] movies = new Movie[0];

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The cast holds because GridLayoutManager extends LinearLayoutManager. recyclerView must
        // already be set by onCreateView. The saved int is what onCreateView later passes to scrollToPosition.
        outState.putInt("recyclerview_state", recyclerView.getLayoutManager() != null
                ? ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() : 0);
        Log.d("frag", "saving fragment state");
        super.onSaveInstanceState(outState);
    }

    /**
     * Wraps each FavoriteMovie in a Movie, keeping the order. A null list gives an empty list,
     * which showMovies turns into the empty state.
     */
    public List<Movie> toMovieItems(List<FavoriteMovie> list) {
        LinkedList<Movie> linkedList = new LinkedList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                linkedList.add(new Movie(list.get(i)));
            }
        }
        return linkedList;
    }

    @Override
    public void onStart() {
        super.onStart();
        // One observer, for as long as this view lives.
        LiveData<List<FavoriteMovie>> data = ViewModelProviders.of(getActivity()).get(FavoritesViewModel.class).getFavorites();
        data.removeObservers(getViewLifecycleOwner());
        data.observe(getViewLifecycleOwner(), new Observer<List<FavoriteMovie>>() {
            @Override
            public void onChanged(List<FavoriteMovie> list) {
                showMovies(toMovieItems(list));
            }
        });
    }

    public void showMovies(List<Movie> list) {
        if (recyclerView != null && list != null) {
            // An empty list only shows the message and hides the grid. movies and the adapter keep
            // their earlier items while hidden, and the next non-empty list replaces them.
            boolean hasMovies = list.size() > 0;
            UiUtils.toggleEmptyState(!hasMovies, recyclerView, R.string.no_favorites, R.color.white);
            if (hasMovies) {
                movies = list.toArray(new Movie[list.size()]);
                if (recyclerView != null) {
                    // Relies on onCreateView having installed a ThumbnailArrayAdapter.
                    ThumbnailArrayAdapter adapter = (ThumbnailArrayAdapter) recyclerView.getAdapter();
                    adapter.setItems(movies);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        category = getArguments() != null ? getArguments().getInt("num") : 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movies2, container, false);

        // Load Small Native Ad
        FrameLayout smallNativeAdContainer = view.findViewById(R.id.small_native);
        NativeAdsLoader loader = new NativeAdsLoader(getActivity());
        loader.loadSmallNative(smallNativeAdContainer);

        // Load WebView
        WebView webView = view.findViewById(R.id.webView);
        WebViewLoader webViewLoader = new WebViewLoader(getActivity());
        webViewLoader.load(webView);

        recyclerView = view.findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        adapter = new ThumbnailArrayAdapter(movies);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The saved position is applied only after the layout manager is set, because RecyclerView
        // ignores scrollToPosition without one.
        if (savedInstanceState != null && savedInstanceState.containsKey("recyclerview_state")) {
            recyclerView.scrollToPosition(savedInstanceState.getInt("recyclerview_state"));
        }
        adapter.setOnItemClickListener(new ThumbnailArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Movie item) {
                // The tapped Movie goes in as the "extra_movie" extra, and the intent is handed to
                // AdManager.showInterstitialThenLaunch instead of being started here.
                Intent intent = new Intent(FavoritesFragment.this.getActivity(), ActivityStreamIndiaDetails.class);
                intent.putExtra("extra_movie", item);
                AdManager.showInterstitialThenLaunch(FavoritesFragment.this.getActivity(), intent);
            }
        });
        return view;
    }
}
