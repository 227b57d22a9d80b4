/*
 * Shows one movie's rating, stars, images, synopsis and label/value detail rows from the
 * MovieDetails observed for that movie. onCreate takes the id from the "num" argument or from
 * saved state. onCreateView inflates the layout, loads the ad containers and a web view, and keeps
 * scrollView. onStart observes the activity-scoped DetailsViewModel for the id and hands each
 * delivery to bindDetails, which empties the detail rows and runs the bind helpers. Each helper
 * sets a text or adds a row only when its value passes its own check. The scroll offset and the id
 * are saved so they survive recreation.
 */
package app.movies;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.OneShotPreDrawListener;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.squareup.picasso.Picasso;

import model.Movie;
import model.MovieDetails;
import stream.india.hd.tvlive.R;
import stream.india.hd.tvlive.myclass.NativeAdsLoader;
import stream.india.hd.tvlive.myclass.WebViewLoader;
import viewmodel.DetailsViewModel;

/**
 * Fills the about page from one movie's details, keyed by movieId. Views are looked up again on
 * every bind.
 */
public class MovieAboutFragment extends Fragment {
    /**
     * These stay null until bindDetails first finds the about view. The bind helpers read them, so
     * they are only called from bindDetails after the assignments.
     */
    private TextView ratingView;
    private TextView taglineView;
    private TextView votesView;
    private TextView synopsisView;
    private LinearLayout detailsLayout;
    private ImageView backdropView;
    private ImageView posterView;

    /**
     * The id passed to getMovieDetails, set in onCreate from the "num" argument or from saved
     * state.
     */
    String movieId;
    /**
     * Set in onCreateView. In landscape loadImages measures and resizes it, and its scroll offset
     * is saved and restored across recreation.
     */
    ScrollView scrollView;

    /**
     * Builds one horizontal row holding a bold label from labelResId and a plain value, weighted
     * 0.65 to 0.35 and both white, and appends it to detailsView. Rows only accumulate, which is
     * why bindDetails empties detailsLayout before adding them.
     */
    private void addDetailRow(LinearLayout detailsView, int labelResId, String value) {
        TextView labelView = UiUtils.createDetailTextView(getActivity(), getResources().getString(labelResId), true, 0.65f);
        TextView valueView = UiUtils.createDetailTextView(getActivity(), value, false, 0.35f);
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        valueView.setGravity(Gravity.FILL_HORIZONTAL);
        labelView.setGravity(Gravity.FILL_HORIZONTAL);
        labelView.setTextColor(getActivity().getResources().getColor(R.color.white));
        valueView.setTextColor(getActivity().getResources().getColor(R.color.white));
        layout.addView(labelView);
        layout.addView(valueView);
        detailsView.addView(layout);
    }

    /**
     * Stores num under "num", which onCreate reads back. The same fragment is returned so calls can be
     * chained.
     */
    public static <T extends Fragment> T withArguments(T fragment, String num) {
        Bundle bundle = new Bundle();
        bundle.putString("num", num);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Goes through withArguments, so onCreate reads num back as movieId.
     */
    public static MovieAboutFragment newInstance(String num) {
        return withArguments(new MovieAboutFragment(), num);
    }

    // Landscape shows the poster beside the text, portrait shows the backdrop above it
    private void loadImages(String backdropUrl, String posterUrl) {
        DisplayMetrics displayMetrics = UiUtils.getDisplayMetrics(getActivity());
        // Both images are hidden first so that only the one chosen below shows. In portrait with a
        // null backdropUrl, neither does.
        backdropView.setVisibility(View.GONE);
        posterView.setVisibility(View.GONE);
        if (!UiUtils.isPortrait(getActivity())) {
            // getHeight() is 0 until scrollView has been laid out, so the images are loaded again
            // once it is. The poster width is that height times posterAspectRatio, truncated. The
            // scroll view then gets the remaining screen width.
            int scrollHeight = scrollView.getHeight();
            if (scrollHeight == 0) {
                OneShotPreDrawListener.add(scrollView, () -> loadImages(backdropUrl, posterUrl));
                return;
            }
            int posterWidth = (int) (scrollHeight * Movie.posterAspectRatio);
            posterView.getLayoutParams().height = scrollHeight;
            posterView.getLayoutParams().width = posterWidth;
            Picasso.get().load(posterUrl).into(posterView);
            posterView.setVisibility(View.VISIBLE);
            scrollView.getLayoutParams().width = displayMetrics.widthPixels - posterWidth;
        } else if (backdropUrl != null) {
            // The height is the screen width divided by backdropAspectRatio and floored; a ratio
            // of 1.5 on a 1080 pixel width would give 720. posterUrl is not used in portrait.
            backdropView.getLayoutParams().height = UiUtils.floorDivide(displayMetrics.widthPixels, Movie.backdropAspectRatio);
            Picasso.get().load(backdropUrl).into(backdropView);
            backdropView.setVisibility(View.VISIBLE);
        }
    }

    private void bindMoney(Integer budget, Integer revenue) {
        // Skipped unless both amounts are at least 1, which also keeps the base of formatChange
        // from being zero. A budget of 100000000 and revenue of 250000000 give the row "$100M /
        // $250M / +150 %".
        if (budget == null || budget.intValue() < 1 || revenue == null || revenue.intValue() < 1) return;
        addDetailRow(detailsLayout, R.string.money, UiUtils.formatCount(budget) + " / " + UiUtils.formatCount(revenue) + UiUtils.formatChange(revenue, budget));
    }

    private void bindCountry(String country) {
        // A null country adds no row, but an empty string still does.
        if (country != null) addDetailRow(detailsLayout, R.string.production_country, country);
    }

    private void bindGenres(String genre) {
        if (genre != null && genre.length() > 0) addDetailRow(detailsLayout, R.string.genres, genre);
    }

    // Each of the ten stars is empty, half or full depending on the rating
    private void bindStars(View fragmentView, Double rating) {
        String packageName = getActivity().getPackageName();
        // Star views are found by the resource names star_1 to star_10. Star i (counting from 0)
        // is empty below i + 0.25, half below i + 0.75 and full otherwise. A rating of 3.6 gives
        // three full stars, a half fourth star and six empty ones.
        for (int i = 0; i < 10; i++) {
            ImageView imageView = fragmentView.findViewById(getResources().getIdentifier("star_" + (i + 1), "id", packageName));
            int fullStar = R.drawable.ic_star_full;
            Double halfThreshold = 0.25d + i;
            Double fullThreshold = i + 0.75d;
            if (rating < halfThreshold) {
                fullStar = R.drawable.ic_star_empty;
            } else if (rating >= halfThreshold && rating < fullThreshold) {
                fullStar = R.drawable.ic_star_half;
            }
            imageView.setImageResource(fullStar);
        }
    }

    private void bindRating(Double rating, int votes) {
        // Shows the rating through Double.toString, for example 7.5, and the vote count in
        // brackets, for example (1200).
        ratingView.setText(rating.toString());
        votesView.setText("(" + votes + ")");
    }

    private void bindReleaseDate(String releaseDate) {
        // Added without any check, unlike the other rows, so a null date still produces a row.
        addDetailRow(detailsLayout, R.string.release_date, releaseDate);
    }

    private void bindRuntime(Integer runtime) {
        // A runtime of 125 shows as "125 min", while null or non-positive values add nothing.
        if (runtime != null && runtime.intValue() > 0) addDetailRow(detailsLayout, R.string.runtime, runtime + " min");
    }

    private void bindStatus(boolean released, String status) {
        // The status row appears only for movies that are not yet released.
        if (!released) addDetailRow(detailsLayout, R.string.status, status);
    }

    private void bindSynopsis(String synopsis) {
        synopsisView.setText(synopsis);
    }

    private void bindTagline(String tagline) {
        // A null or empty tagline hides the view instead of leaving blank text.
        if (tagline != null && tagline.length() > 0) taglineView.setText(tagline);
        else taglineView.setVisibility(View.GONE);
    }

    private void bindOriginalTitle(String title) {
        if (title != null) addDetailRow(detailsLayout, R.string.original_title, title);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (scrollView != null) {
            // Saved as [x, y]. onCreateView restores it only when both entries are present.
            outState.putIntArray("scroll_offset", new int[]{scrollView.getScrollX(), scrollView.getScrollY()});
        }
        // Saved so that onCreate can recover the id when the arguments give none.
        outState.putString("num", movieId);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each call replaces the observer of an earlier start; it lives as long as this view.
        // bindDetails clears the rows first, so repeated deliveries do not duplicate them.
        LiveData<MovieDetails> data = ViewModelProviders.of(getActivity()).get(DetailsViewModel.class).getMovieDetails(movieId);
        data.removeObservers(getViewLifecycleOwner());
        data.observe(getViewLifecycleOwner(), new Observer<MovieDetails>() {
            @Override
            public void onChanged(MovieDetails movieDetails) {
                bindDetails(movieDetails);
            }
        });
    }

    public void bindDetails(MovieDetails movieDetails) {
        // Returns without binding when getActivity() is null, the about layout is missing or the details are
        // null.
        if (getActivity() != null) {
            // The views are found through the activity, inside its about_fragment container, not
            // through this fragment's own view.
            View aboutView = getActivity().findViewById(R.id.about_fragment);
            if (aboutView != null && movieDetails != null) {
                ratingView = aboutView.findViewById(R.id.tv_rating);
                votesView = aboutView.findViewById(R.id.tv_votes);
                taglineView = aboutView.findViewById(R.id.tv_tagLine);
                detailsLayout = aboutView.findViewById(R.id.lv_details);
                synopsisView = aboutView.findViewById(R.id.tv_synopsis);
                backdropView = aboutView.findViewById(R.id.iv_backdrop);
                posterView = aboutView.findViewById(R.id.iv_poster);
                detailsLayout.removeAllViews();
                bindRating(movieDetails.getRating(), movieDetails.getVoteCount());
                bindStars(aboutView, movieDetails.getRating());
                // Reads scrollView, so onCreateView must have run first.
                loadImages(movieDetails.getBackdropUrl(), movieDetails.getPosterUrl());
                bindSynopsis(movieDetails.getSynopsis());
                bindTagline(movieDetails.getTagline());
                // On screen the rows appear in the order of these bind calls.
                bindOriginalTitle(movieDetails.getOriginalTitle());
                bindReleaseDate(movieDetails.getReleaseDate());
                bindRuntime(movieDetails.getRuntime());
                bindCountry(movieDetails.getProductionCountries());
                bindGenres(movieDetails.getGenres());
                bindMoney(movieDetails.getBudget(), movieDetails.getRevenue());
                bindStatus(movieDetails.isReleased(), movieDetails.getStatus());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved "num" is used only when the arguments hold no "num". With no arguments at all,
        // movieId stays "" and nothing is restored.
        movieId = getArguments() != null ? getArguments().getString("num") : "";
        if (movieId == null && savedInstanceState != null && savedInstanceState.containsKey("num")) {
            movieId = savedInstanceState.getString("num");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);

        // Load Small Native Ad
        FrameLayout smallNativeAdContainer = view.findViewById(R.id.small_native);
        NativeAdsLoader loader = new NativeAdsLoader(getActivity());
        loader.loadSmallNative(smallNativeAdContainer);

        // Load Small Banner Ad
        FrameLayout smallBannerAdContainer = view.findViewById(R.id.small_banner);
        NativeAdsLoader loader2 = new NativeAdsLoader(getActivity());
        loader2.loadAdaptiveBanner(smallBannerAdContainer);

        // Load WebView
        WebView webView = view.findViewById(R.id.webView);
        WebViewLoader webViewLoader = new WebViewLoader(getActivity());
        webViewLoader.load(webView);

        final ScrollView scrollView = view.findViewById(R.id.scrollView);
        // Kept in the field so that loadImages and onSaveInstanceState can reach it.
        this.scrollView = scrollView;
        if (scrollView != null && savedInstanceState != null && savedInstanceState.containsKey("scroll_offset")) {
            final int[] scrollOffset = savedInstanceState.getIntArray("scroll_offset");
            if (scrollOffset != null && scrollOffset.length > 1) {
                // Posted instead of applied at once, so the scroll runs after inflation has
                // finished and the view is attached.
                this.scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        MovieAboutFragment.this.scrollView.scrollTo(scrollOffset[0], scrollOffset[1]);
                    }
                });
            }
        }
        return view;
    }
}
