/*
 * Shows a three-column grid of movie thumbnails fed by a MovieViewModel shared across the host
 * activity. onCreateView builds the grid, ads and web view, and restores the scroll position that
 * onSaveInstanceState saved. onStart then subscribes to the view model's movie list, whose updates
 * refill the adapter or switch on the empty state. Scrolling near the end of the grid, or tapping
 * the empty state, calls reload, and tapping a thumbnail hands a details intent to AdManager.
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

import java.util.List;

import app.adapters.ThumbnailArrayAdapter;
import model.Movie;
import viewmodels.ContentViewModel;
import app.viewmodels.MovieViewModel;
import stream.india.hd.tvlive.ActivityStreamIndiaDetails;
import stream.india.hd.tvlive.R;
import stream.india.hd.tvlive.myclass.AdManager;
import stream.india.hd.tvlive.myclass.NativeAdsLoader;
import stream.india.hd.tvlive.myclass.WebViewLoader;

public class MoviesFragment extends Fragment {
    // The fragment argument representing the section number for a fragment.
    int pageNumber;

    RecyclerView recyclerView;
    ThumbnailArrayAdapter adapter;
    /**
     * Last list delivered by the view model, kept as an array so that a view recreated for the
     * same fragment instance starts its adapter with these movies.
     */
    Movie[] movies = {};

    /**
     * Generic so it returns the caller's own fragment type; it replaces any existing arguments
     * with a bundle holding only the int under "num".
     */
    public static <T extends Fragment> T attachNum(T f, int num) {
        Bundle args = new Bundle();
        args.putInt("num", num);
        f.setArguments(args);
        return f;
    }

    public static MoviesFragment newInstance(int position) {
        MoviesFragment movieFragment = new MoviesFragment();
        attachNum(movieFragment, position);
        return movieFragment;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

        int position = 0;
        if (recyclerView.getLayoutManager() != null) {
            // The cast holds because GridLayoutManager extends LinearLayoutManager; the first
            // visible index stored here is what onCreateView scrolls back to.
            position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        }
        bundle.putInt("recyclerview_state", position);
        Log.d("frag", "saving fragment state");


        super.onSaveInstanceState(bundle);
    }

    /**
     * Shared entry point for the empty-state click and the scroll listener.
     */
    public void reload() {

        getViewModel().loadMore();
    }

    @Override
    public void onStart() {
        super.onStart();

        // One observer, for as long as this view lives.
        LiveData<List<Movie>> data = getViewModel().getMovies();
        // onStart runs again after each stop on the same view, so removing this owner's observers
        // first keeps a second start from adding a duplicate that would apply every update twice.
        data.removeObservers(getViewLifecycleOwner());
        data.observe(getViewLifecycleOwner(), new Observer<List<Movie>>() {
            @Override
            public void onChanged(List<Movie> value) {
                // A null value changes nothing. For an empty list toggleEmptyState gets true and
                // the adapter keeps its earlier items; for 12 movies it gets false and the adapter
                // receives those 12 as a new array.
                if (recyclerView != null && value != null) {
                    int count = value.size();
                    boolean found = count > 0;
                    UiUtils.toggleEmptyState(!found, recyclerView, R.string.no_movies, R.color.white);
                    if (found) {
                        movies = value.toArray(new Movie[value.size()]);
                        if (recyclerView != null) {
                            ThumbnailArrayAdapter adapter = (ThumbnailArrayAdapter) recyclerView.getAdapter();
                            adapter.setItems(movies);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                // Tapping the empty state view retries loading
                if (recyclerView != null && value != null && value.size() < 1) {
                    // empty_state is looked up among the grid parent's children, so the layout
                    // must place it beside the RecyclerView; each empty update sets the click
                    // listener again, replacing the earlier one.
                    View view = ((ViewGroup) recyclerView.getParent()).findViewById(R.id.empty_state);
                    if (view != null) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                reload();
                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * Scoped to the activity, so every call, from any fragment of that activity, reaches the same
     * MovieViewModel and its list.
     */
    protected ContentViewModel getViewModel() {
        return ViewModelProviders.of(getActivity()).get(MovieViewModel.class);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        pageNumber = getArguments() != null ? getArguments().getInt("num") : 1;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle bundle) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_movies2, container, false);

        FrameLayout smallNativeContainer = view.findViewById(R.id.small_native);

        new NativeAdsLoader(getActivity()).loadSmallNative(smallNativeContainer);

        WebView webView = view.findViewById(R.id.webView);
        new WebViewLoader(getActivity()).load(webView);

        recyclerView = view.findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        adapter = new ThumbnailArrayAdapter(movies);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);


        // Only a recreated fragment has a bundle; scrolling to the stored first-visible index
        // brings that item back on screen.
        if (bundle != null) {
            if (bundle.containsKey("recyclerview_state")) {
                int position = bundle.getInt("recyclerview_state");
                recyclerView.scrollToPosition(position);
            }
        }

        adapter.setOnItemClickListener(new ThumbnailArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Movie item) {
                // The tapped Movie travels under "extra_movie", and AdManager, not this fragment,
                // is given the intent to launch.
                Intent detailsIntent = new Intent(getActivity(), ActivityStreamIndiaDetails.class);
                detailsIntent.putExtra("extra_movie", item);

                AdManager.showInterstitialThenLaunch(getActivity(), detailsIntent);

            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Load more when the list is scrolled to within six items of its end
                if (MoviesFragment.this.recyclerView != null && MoviesFragment.this.recyclerView.getAdapter() != null && MoviesFragment.this.recyclerView.getAdapter().getItemCount() <= ((LinearLayoutManager)MoviesFragment.this.recyclerView.getLayoutManager()).findLastVisibleItemPosition() + 6) {
                    // Example: with 30 items and the last visible at index 24, 30 <= 24 + 6 holds,
                    // so this runs, and it runs again on each further scroll event while the test
                    // stays true.
                    reload();
                }
            }
        });

        return view;
    }

}
