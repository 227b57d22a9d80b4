/*
 * Main screen with three pages (home, popular, top) in a ViewPager mirrored by a tab strip, plus a
 * favorites button that opens ActivityStreamIndiaFavorite through
 * AdManager.showInterstitialThenLaunch. A page swipe selects the matching tab and a tab selection
 * moves the pager, so either change runs both listeners. Each tab selection, including one raised
 * by a swipe, calls AdManager.showInterstitial. The back key finishes normally and then shows an
 * interstitial when AppConfig.backAd is 1.
 */
package stream.india.hd.tvlive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.adapters.CountedFragmentPagerAdapter;

import app.movies.HomeFragment;
import app.movies.MoviesFragment;
import app.movies.MoviesGridFragment;

import stream.india.hd.tvlive.myclass.AdManager;
import stream.india.hd.tvlive.myclass.AppConfig;
import stream.india.hd.tvlive.myclass.WebViewLoader;

public class ActivityStreamIndiaMain extends AppCompatActivity {
    TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Any value other than 1 skips the ad; super.onBackPressed has already run either way.
        if (AppConfig.backAd == 1) {
            AdManager.showInterstitial(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        WebView webView = findViewById(R.id.webView);
        WebViewLoader webViewLoader = new WebViewLoader(this);
        webViewLoader.load(webView);

        viewPager = findViewById(R.id.pager);
        tabLayout = findViewById(R.id.tabs);

        findViewById(R.id.favorite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityStreamIndiaMain.this, ActivityStreamIndiaFavorite.class);
                AdManager.showInterstitialThenLaunch(ActivityStreamIndiaMain.this,intent);
            }
        });
        // Tab order must match MainPagerAdapter.getItem positions 0, 1 and 2, or tabs and pages
        // would point at different screens.
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.home).setText("Home"));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.ic_fire1).setText(getString(R.string.tab_popular)));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.ic_star_full).setText(getString(R.string.tab_top)));


        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab fires onTabSelected, which shows an interstitial and sets the
                // pager to the page it is already on.
                tabLayout.getTabAt(position).select();
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The interstitial is requested before the page change, on every tab selection
                // rather than only taps.
                AdManager.showInterstitial(ActivityStreamIndiaMain.this);

                viewPager.setCurrentItem(tab.getPosition());
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("active_tab", tabLayout.getSelectedTabPosition());
        super.onSaveInstanceState(outState);
    }

    /**
     * Returns three pages: position 0 is a HomeFragment with no arguments, position 1 a
     * MoviesFragment, and position 2 or any higher position a MoviesGridFragment. The pager
     * position itself is the factory argument, so those fragments receive 1 and 2.
     */
    static class MainPagerAdapter extends CountedFragmentPagerAdapter {
        MainPagerAdapter(FragmentManager fm) {
            super(3, fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new HomeFragment();
            } else if (position == 1) {
                return MoviesFragment.newInstance(position);
            } else {
                return MoviesGridFragment.newInstance(position);
            }
        }
    }
}
