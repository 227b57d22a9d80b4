package app.movies;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;
import java.util.List;

import app.adapters.ReviewAdapter;
import model.Review;
import stream.india.hd.tvlive.R;
import stream.india.hd.tvlive.myclass.NativeAdsLoader;
import stream.india.hd.tvlive.myclass.WebViewLoader;
import viewmodels.ReviewViewModel;

/**
 * Shows the reviews of one movie, whose id is passed as a string argument under key "num".
 */
public class ReviewsFragment extends Fragment {
    RecyclerView recyclerView;
    List<Review> reviews = new LinkedList<>();
    //use ReviewViewModel for data
    String movieId;

    //trivial factory pattern
    public static <T extends Fragment> T withArguments(T fragment, String id) {
        // The movie id is stored under "num". onCreate reads the same key back, and onSaveInstanceState
        // writes it too.
        Bundle args = new Bundle();
        args.putString("num", id);
        fragment.setArguments(args);
        return fragment;
    }
    public static ReviewsFragment newInstance(String id) {
       return withArguments(new ReviewsFragment(), id);
    }

    @Override
    public void onSaveInstanceState(Bundle outstate){
        // The scroll value is saved only when a view with a layout manager exists; a page kept
        // without a view, as the pager keeps pages out of reach, has none. The cast requires that
        // manager to be a LinearLayoutManager.
        if(this.recyclerView != null && this.recyclerView.getLayoutManager() != null) {
            outstate.putInt("recyclerview_state", ((LinearLayoutManager) this.recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        }
        // movieId is saved so onCreate can fall back to it when the argument bundle has no id.
        outstate.putString("num", movieId);
        super.onSaveInstanceState(outstate);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The model comes from ViewModelProviders.of(getActivity()), so every fragment using that same owner
        // shares one ReviewViewModel. The observer lives as long as this view, and replaces the one
        // of an earlier start.
        ReviewViewModel model = ViewModelProviders.of(getActivity()).get(ReviewViewModel.class);
        LiveData<List<Review>> data = model.getReviews(movieId);
        data.removeObservers(getViewLifecycleOwner());
        data.observe(getViewLifecycleOwner(), createReviewObserver());
    }

    public Observer<List<Review>> createReviewObserver() {
        return new Observer<List<Review>>() {
            @Override
            public void onChanged(List<Review> reviews) {
                // A null list and an empty list both count as no reviews. The adapter is updated
                // only when there are reviews, so an empty result keeps the rows already shown.
                boolean has_reviews = reviews != null && reviews.size() > 0;
                UiUtils.toggleEmptyState(has_reviews == false, recyclerView, R.string.no_reviews, R.color.white);
                if (has_reviews && recyclerView != null && recyclerView.getAdapter() != null) {

                    ReviewsFragment.this.reviews = reviews;
                    ((ReviewAdapter)recyclerView.getAdapter()).setReviews(reviews);
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If there is no argument bundle, movieId becomes "" rather than null. The saved state is
        // then consulted only when a bundle exists but lacks "num".
        movieId = getArguments() != null ? getArguments().getString("num") : "";
        if(movieId == null && savedInstanceState != null && savedInstanceState.containsKey("num")){
            movieId = savedInstanceState.getString("num");
        }
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rv = inflater.inflate(R.layout.fragment_movies, container, false);
        FrameLayout adContainerView = rv.findViewById(R.id.native_ads);

        // Initialize NativeAdsLoader
        NativeAdsLoader adsLoader = new NativeAdsLoader(getActivity());

        // Load the native ad
        adsLoader.loadNative(adContainerView);

        FrameLayout adContainerView1 = rv.findViewById(R.id.small_banner);

        // Initialize NativeAdsLoader
        NativeAdsLoader adsLoader1 = new NativeAdsLoader(getActivity());

        // Load the banner ad
        adsLoader1.loadAdaptiveBanner(adContainerView1);

        WebView webView = rv.findViewById(R.id.webView);

        WebViewLoader webViewLoader = new WebViewLoader(getActivity());

        webViewLoader.load(webView);

        recyclerView = rv.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts on the reviews field, which is empty on first creation. It keeps the
        // last delivered list when the view is recreated.
        recyclerView.setAdapter(new ReviewAdapter(this.reviews));

        //restore the saved scroll position
        if(savedInstanceState != null && savedInstanceState.containsKey("recyclerview_state")) {
            // The value saved from findFirstCompletelyVisibleItemPosition() is passed to scrollToPosition.
            int index = savedInstanceState.getInt("recyclerview_state");
            recyclerView.scrollToPosition(index);
            Log.d("frag", "restored fragment state " + index);
        }
        return rv;
    }
}
