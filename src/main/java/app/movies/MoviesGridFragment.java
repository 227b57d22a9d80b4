/*
 * Shows a three-column grid of movies from an activity-scoped view model and asks the model for
 * more as the user nears the end. onCreateView builds the grid with an adapter over the current
 * movies array, restores the saved first visible position and adds a scroll listener. onStart then
 * observes the model's LiveData and pushes each non-empty list into that adapter. loadNextPage is
 * the only way more data is requested; the scroll listener and a tap on the empty-state view both
 * call it. Both it and the observer get the model through getViewModel, which subclasses can
 * replace.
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
import stream.india.hd.tvlive.ActivityStreamIndiaDetails;
import stream.india.hd.tvlive.R;
import stream.india.hd.tvlive.myclass.AdManager;
import stream.india.hd.tvlive.myclass.NativeAdsLoader;
import stream.india.hd.tvlive.myclass.WebViewLoader;
import viewmodels.ContentViewModel;
import viewmodels.MovieViewModel2;

public class MoviesGridFragment extends Fragment {
    /**
     * Assigned in onCreateView and null before that. onSaveInstanceState can run on an instance
     * that has no view, and the observer and scroll listener check for null as well.
     */
    RecyclerView recyclerView;
    ThumbnailArrayAdapter adapter;
    int page;
    /**
     * Starts as an empty array so the adapter built in onCreateView has something to wrap. The
     * observer replaces it on each non-empty update and passes the new array to the adapter
     * through setItems.
     */
    Movie[] movies = new Movie[0];

    /**
     * Stores the page under "num", which onCreate reads back with a default of 1.
     */
    public static <T extends Fragment> T withArguments(T fragment, int index) {
        Bundle args = new Bundle();
        args.putInt("num", index);
        fragment.setArguments(args);
        return fragment;
    }

    public static MoviesGridFragment newInstance(int page) {
        return withArguments(new MoviesGridFragment(), page);
    }

    @Override
    public void onSaveInstanceState(Bundle outstate){
        // GridLayoutManager extends LinearLayoutManager, so this cast holds for the manager set in
        // onCreateView. Without a view, as the pager keeps pages out of reach, or a manager, 0 is
        // saved.
        outstate.putInt("recyclerview_state", this.recyclerView != null && this.recyclerView.getLayoutManager() != null ? ((LinearLayoutManager)this.recyclerView.getLayoutManager()).findFirstVisibleItemPosition() : 0);
        Log.d("frag", "saving fragment state");
        super.onSaveInstanceState(outstate);
    }

    /**
     * Gives no guard of its own, so each call from the scroll listener or the empty-state tap
     * reaches loadMore.
     */
    public void loadNextPage() {
        getViewModel().loadMore();
    }
    @Override
    public void onStart() {
        super.onStart();
        //set up observers: one, for as long as this view lives
        LiveData<List<Movie>> data = getViewModel().getMovies();
        // onStart runs again after every onStop while the same view stays alive. Without this
        // removal, a second observer would be added and would apply each update twice.
        data.removeObservers(getViewLifecycleOwner());
        data.observe(getViewLifecycleOwner(), new Observer<List<Movie>>() {
            @Override
            public void onChanged(List<Movie> value) {
                // A null value is ignored. An empty list shows the no_movies empty state and
                // leaves the adapter's old items in place.
                if (recyclerView != null && value != null) {
                    boolean found = value.size() > 0;
                    UiUtils.toggleEmptyState(!found, recyclerView, R.string.no_movies, R.color.white);
                    if (found) {
                        // toArray with an array of exactly the right size fills and returns that
                        // same array, so the field and the adapter refer to one array.
                        MoviesGridFragment.this.movies = value.toArray(new Movie[value.size()]);
                        if (recyclerView != null) {
                            ThumbnailArrayAdapter adapter = ((ThumbnailArrayAdapter) recyclerView.getAdapter());
                            adapter.setItems(MoviesGridFragment.this.movies);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                // Only for an empty list, the empty_state view found in the grid's parent gets a
                // tap listener that asks for the next page. This lets an empty result be requested
                // again.
                if(recyclerView != null && value != null && value.size() < 1) {
                    // set click listener on the empty state view of the parent
                    View parentView = ((ViewGroup)recyclerView.getParent()).findViewById(R.id.empty_state);
                    if (parentView != null) {
                        parentView.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                loadNextPage();
                            }
                        });
                    }
                }
            }
        });
    }
    /**
     * Subclasses can override this to use another ContentViewModel. Both onStart and loadNextPage go
     * through this method.
     */
    protected ContentViewModel getViewModel() {
        // Scoped to the activity, so every MoviesGridFragment in one activity that keeps this
        // default shares a single MovieViewModel2 and the same list.
        return ViewModelProviders.of(getActivity()).get(MovieViewModel2.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If arguments exist but have no "num" key, getInt returns 0, not 1. The value 1 is used
        // only when no arguments were set at all.
        page = getArguments() != null ? getArguments().getInt("num") : 1;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
                View rv = inflater.inflate(R.layout.fragment_movies2, container, false);

                FrameLayout adContainerView = rv.findViewById(R.id.small_native);

        // Initialize NativeAdsLoader
        NativeAdsLoader adsLoader = new NativeAdsLoader(getActivity());

        // Load the native ad
        adsLoader.loadSmallNative(adContainerView);

        WebView webView = rv.findViewById(R.id.webView);

        WebViewLoader webViewLoader = new WebViewLoader(getActivity());

        webViewLoader.load(webView);

        recyclerView = rv.findViewById(R.id.recyclerView);
        // GridLayoutManager extends LinearLayoutManager, and the casts in onSaveInstanceState and
        // in the scroll listener depend on that.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3); // 3 columns
        adapter = new ThumbnailArrayAdapter(movies);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // The saved position is requested right after the adapter is set, while the adapter still
        // holds the current movies array, which is empty on a new instance.
        if(savedInstanceState != null && savedInstanceState.containsKey("recyclerview_state")) {
            recyclerView.scrollToPosition(savedInstanceState.getInt("recyclerview_state"));
        }

        adapter.setOnItemClickListener(new ThumbnailArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Movie item) {
                Intent intent = new Intent(getActivity(), ActivityStreamIndiaDetails.class);
                intent.putExtra("extra_movie", item);
                AdManager.showInterstitialThenLaunch(getActivity(), intent);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // load more when the last visible item is within 6 of the end
                if (recyclerView != null && recyclerView.getAdapter() != null) {
                    // Example: with 20 items and a last visible position of 14, 14 + 6 = 20 and 20
                    // <= 20, so a load is requested; at 13 the sum is 19 and nothing happens. With
                    // no items, findLastVisibleItemPosition gives -1, so the test is 0 <= 5 and a
                    // load is requested. The check runs on every scroll callback while the
                    // condition holds.
                    if (recyclerView.getAdapter().getItemCount() <= ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition() + 6) {
                        loadNextPage();
                    }
                }
            }
        });
        return rv;
    }
}
