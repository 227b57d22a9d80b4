/*
 * Shows the videos of one movie in a grid of two columns in portrait and three otherwise. onCreate
 * takes the movie id from the arguments or from the saved state. onStart subscribes to that id's
 * list in the activity-scoped VideoViewModel and routes video taps to an ACTION_VIEW intent. The
 * observer hands each non-empty list to the VideoAdapter and keeps it in videos, which seeds the
 * adapter of any later view. The first visible position is saved and restored across recreation.
 */
package app.movies;

import android.content.Intent;
import android.net.Uri;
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

import app.adapters.VideoAdapter;
import model.Video;
import app.viewmodels.VideoViewModel;
import stream.india.hd.tvlive.R;
import stream.india.hd.tvlive.myclass.NativeAdsLoader;
import stream.india.hd.tvlive.myclass.WebViewLoader;

/**
 * Shows the videos of one movie, whose id is passed as a string argument under key "num".
 */
public class VideosFragment extends Fragment {
    String movieId;
    RecyclerView recyclerView;
    /**
     * Starts empty and is replaced by each non-empty list the observer receives; onCreateView
     * hands it to each new adapter.
     */
    List<Video> videos = new LinkedList<>();

    /**
     * Stores the id as a string under "num", the key onCreate reads, replacing any earlier
     * arguments.
     */
    public static <T extends Fragment> T attachMovieId(T f, String movieId) {
        Bundle args = new Bundle();
        args.putString("num", movieId);
        f.setArguments(args);
        return f;
    }

    public static VideosFragment newInstance(String movieId) {
        return VideosFragment.attachMovieId(new VideosFragment(), movieId);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        int position = 0;
        // A page kept without a view, as the pager keeps pages out of reach, has no position.
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            bundle.putInt("recyclerview_state", position);
        }
        // Saved so onCreate can recover the movieId when arguments lack it.
        bundle.putString("num", movieId);
        // This first-visible index replaces the first-completely-visible one stored above, so it
        // is the value onCreateView restores.
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            bundle.putInt("recyclerview_state", position);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        VideoViewModel vm = ViewModelProviders.of(getActivity()).get(VideoViewModel.class);
        // The observer is tied to one movie's stream in the shared VideoViewModel, lives as
        // long as this view, and replaces the one of an earlier start.
        LiveData<List<Video>> data = vm.getVideos(movieId);
        data.removeObservers(getViewLifecycleOwner());
        data.observe(getViewLifecycleOwner(), createObserver());
        ((VideoAdapter) recyclerView.getAdapter()).setOnVideoClickListener(new VideoAdapter.OnVideoClickListener() {
            @Override
            public void onVideoClick(String videoUrl) {
                // The tapped URL is opened by whichever activity handles ACTION_VIEW for it, with
                // the boolean extra force_fullscreen set.
                Intent detailsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl));
                detailsIntent.putExtra("force_fullscreen", true);
                startActivity(detailsIntent);

            }
        });
    }

    public Observer<List<Video>> createObserver() {
        return new Observer<List<Video>>() {
            @Override
            public void onChanged(List<Video> value) {
                // A null or empty list passes true to toggleEmptyState and leaves the adapter's
                // videos as they were; a list of 5 replaces them.
                boolean found = value != null && value.size() > 0;
                UiUtils.toggleEmptyState(!found, recyclerView, R.string.no_videos, R.color.white);
                if (found) {
                    if (recyclerView != null && recyclerView.getAdapter() != null) {
                        // Kept so a recreated view's adapter starts with the last videos.
                        videos = value;
                        ((VideoAdapter) recyclerView.getAdapter()).setVideos(value);

                    }
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments the id becomes "" rather than null, so the fallback below only applies
        // when arguments exist but hold no string under "num".
        movieId = getArguments() != null ? getArguments().getString("num") : "";
        if (movieId == null && bundle != null && bundle.containsKey("num"))
            movieId = bundle.getString("num");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle bundle) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_movies, container, false);

        // Two ad slots are filled from this layout, a native ad and an adaptive banner, each
        // through its own NativeAdsLoader.
        FrameLayout adContainer = view.findViewById(R.id.native_ads);
        new NativeAdsLoader(getActivity()).loadNative(adContainer);

        adContainer = view.findViewById(R.id.small_banner);
        new NativeAdsLoader(getActivity()).loadAdaptiveBanner(adContainer);
        WebView webView = view.findViewById(R.id.webView);
        new WebViewLoader(getActivity()).load(webView);

        recyclerView = view.findViewById(R.id.recyclerView);
        // A portrait screen gets two columns and a landscape one three; either way the manager is
        // a LinearLayoutManager subclass, as the cast in onSaveInstanceState needs.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), UiUtils.isPortrait(getActivity()) ? 2 : 3));
        recyclerView.setAdapter(new VideoAdapter(videos));

        if (bundle != null) {
            if (bundle.containsKey("recyclerview_state")) {
                int position = bundle.getInt("recyclerview_state");
                recyclerView.scrollToPosition(position);
                Log.d("frag", "restored fragment state " + position);
            }
        }

        return view;
    }
}
