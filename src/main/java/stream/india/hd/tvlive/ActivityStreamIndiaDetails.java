/*
 * Shows one movie's details in a three-page pager (about, videos, reviews) kept in step with a tab
 * strip, all built from the Movie passed under the "extra_movie" intent extra. onCreate reads that
 * movie, loads the web view, registers the DetailsViewModel observer, then runs setupToolbar,
 * setupTabs and setupViewPager in that order. The tab and page listeners each move the other, so
 * either kind of change leaves both on the same index. A null MovieDetails from the view model
 * shows the empty-state view with a retry button, and a non-null one tints the favorite button.
 * The selected tab index is saved under "active_tab" and restored on recreation.
 */
package stream.india.hd.tvlive;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import viewmodel.DetailsViewModel;

import model.Movie;
import model.MovieDetails;

import app.adapters.CountedFragmentPagerAdapter;

import app.movies.MovieAboutFragment;
import app.movies.ReviewsFragment;
import app.movies.UiUtils;
import app.movies.VideosFragment;

import stream.india.hd.tvlive.myclass.AdManager;
import stream.india.hd.tvlive.myclass.AppConfig;
import stream.india.hd.tvlive.myclass.WebViewLoader;

public class ActivityStreamIndiaDetails extends AppCompatActivity {

    /**
     * movieTitle becomes the portrait toolbar title; movieId feeds the pager adapter and the retry
     * button.
     */
    String movieTitle, movieId;
    /**
     * updateEmptyState uses this without a null check, so onCreate assigns it before observeMovie
     * registers the observer.
     */
    private View emptyStateView;
    /**
     * Hidden on the reviews page and while the empty state shows; its tint reflects whether the
     * movie is a favorite.
     */
    ImageView favButton;

    /**
     * Wires the button to vm.toggleFavorite and prints and swallows any exception, so a failed
     * toggle does not end the activity. The button's colour is set only by the observer in
     * observeMovie, not here.
     */
    private void setupFavoriteToggle(final DetailsViewModel vm) {
        if (favButton == null) return;
        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    vm.toggleFavorite();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Shown here unconditionally; onPageSelected and updateEmptyState hide it later for the
        // reviews page or the empty state.
        favButton.setVisibility(View.VISIBLE);
    }

    // Toolbar up navigation behaves like the back button
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Fixed three pages, with the count passed to the CountedFragmentPagerAdapter constructor;
     * each page's fragment is built from the same movieId.
     */
    public static class DetailsPagerAdapter extends CountedFragmentPagerAdapter {
        final String movieId;

        DetailsPagerAdapter(String movieId, FragmentManager fm) {
            super(3, fm);
            this.movieId = movieId;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0: {
                    return MovieAboutFragment.newInstance(movieId);
                }
                case 1: {
                    return VideosFragment.newInstance(movieId);
                }
                // With a count of 3 this branch serves position 2, and it would also catch any
                // larger position.
                default: {
                    return ReviewsFragment.newInstance(movieId);
                }
            }
        }


    }

    /**
     * Must run after setupTabs, because onPageSelected calls tabLayout.getTabAt(position), which
     * returns null for a position that has no tab yet.
     */
    private void setupViewPager() {
        viewPager.setAdapter(new DetailsPagerAdapter(movieId, getSupportFragmentManager()));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab fires onTabSelected, so a swipe also reaches
                // AdManager.showInterstitial and a setCurrentItem call for the page already
                // showing.
                tabLayout.getTabAt(position).select();
                if (favButton != null) {
                    // Position 2 is the reviews page; for example, swiping from videos (1) to
                    // reviews (2) hides the button, and swiping back shows it.
                    favButton.setVisibility((position == 2) ? View.GONE : View.VISIBLE);
                }

            }
        });
    }


    /**
     * Tabs are added in the same order as the adapter's pages so that tab and page indices match.
     * The restored position is selected before the listener is added, so that first selection does
     * not reach the listener.
     */
    private void setupTabs(int position) {
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.ic_info2).setText(R.string.tab_about));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.ic_film1).setText(R.string.tab_videos));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.ic_comment1).setText(R.string.tab_reviews));
        tabLayout.getTabAt(position).select();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab selection, including those raised by a page swipe, calls the
                // interstitial before moving the pager.
                AdManager.showInterstitial(ActivityStreamIndiaDetails.this);
                viewPager.setCurrentItem(tab.getPosition());
            }
        });
    }

    TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * In portrait the toolbar becomes the action bar with an up arrow that onSupportNavigateUp
     * handles; in landscape it is hidden and no action bar is set.
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);

        if (UiUtils.isPortrait(this)) {
            toolbar.setTitle(movieTitle);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        } else {
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Returns quietly if the empty-state layout or its button is missing; the button reloads the
     * same movie id through the view model.
     */
    private void setupRetryButton(final DetailsViewModel vm, final String movieId) {
        if (emptyStateView == null) return;
        Button retryButton = emptyStateView.findViewById(R.id.retry_button);
        if (retryButton == null) return;

        retryButton.setText(getString(R.string.try_again));
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vm.loadMovie(movieId);
            }
        });
    }

    /**
     * ViewModelProviders.of(this) returns the same DetailsViewModel across recreations of this
     * activity, and the observer lives with the activity's lifecycle. A null value switches to the
     * empty state; otherwise the button is tinted purple for a favorite and white if not.
     */
    private void observeMovie(String movieId) {
        DetailsViewModel vm = ViewModelProviders.of(this).get(DetailsViewModel.class);
        vm.loadMovie(movieId).observe(this, new Observer<MovieDetails>() {
            @Override
            public void onChanged(MovieDetails movie) {
                boolean hasMovie = movie != null;
                updateEmptyState(!hasMovie);
                if (hasMovie) {
                    favButton.setColorFilter(getResources().getColor(movie.isFavorite() ? R.color.purple : R.color.white));
                }
            }
        });

        // Passes the field rather than the parameter; onCreate fills both from the same movie, so
        // the values are the same.
        setupRetryButton(vm, this.movieId);
        setupFavoriteToggle(vm);
    }


    /**
     * Switches between the empty-state view and details_content, with the text chosen by whether
     * UiUtils.isOffline reports offline. The retry button is always set visible, but it is hidden
     * together with its parent when the empty state is GONE.
     */
    public void updateEmptyState(boolean showEmptyState) {
        TextView stateDescription;
        View content;
        Button retryButton;

        View emptyState = emptyStateView;
        stateDescription = emptyState.findViewById(R.id.state_text);
        content = findViewById(R.id.details_content);
        retryButton = emptyState.findViewById(R.id.retry_button);
        if (stateDescription != null) {
            stateDescription.setText(getString(UiUtils.isOffline(this) ? R.string.no_offline_content : R.string.no_content));
        }


        emptyState.setVisibility(showEmptyState ? View.VISIBLE : View.GONE);
        if (retryButton != null) {
            retryButton.setVisibility(View.VISIBLE);
        }

        if (favButton != null) {
            favButton.setVisibility(showEmptyState ? View.GONE : View.VISIBLE);
        }

        if (content != null) {
            content.setVisibility(showEmptyState ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Runs the normal back handling first, then shows an interstitial only when AppConfig.backAd
     * is 1.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (AppConfig.backAd == 1) {
            AdManager.showInterstitial(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate; the extra is cast to Movie, as ActivityStreamIndiaMoviesMore
        // puts it under this key.
        Movie movie = (Movie) getIntent().getSerializableExtra("extra_movie");
        movieTitle = movie.getTitle();
        movieId = movie.getId();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        WebView webView = findViewById(R.id.webView);
        WebViewLoader webViewLoader = new WebViewLoader(this);
        webViewLoader.load(webView);

        favButton = findViewById(R.id.favToggle);
        emptyStateView = findViewById(R.id.empty_state);
        observeMovie(movie.getId());

        int activePosition = 0;
        // Restores the tab saved by onSaveInstanceState; without a saved state the first tab, 0,
        // is used.
        if (savedInstanceState != null && savedInstanceState.containsKey("active_tab")) {
            activePosition = savedInstanceState.getInt("active_tab");
        }

        viewPager = findViewById(R.id.pager);
        tabLayout = findViewById(R.id.tabs);

        // The toolbar and tabs are set up before the pager, which setupViewPager's listener
        // depends on.
        setupToolbar();
        setupTabs(activePosition);
        setupViewPager();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("active_tab", tabLayout.getSelectedTabPosition());
        super.onSaveInstanceState(outState);
    }
}
