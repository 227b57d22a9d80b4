/*
 * Builds the home screen: it inflates the layout, fills four ad slots and a WebView through their
 * loaders, and starts four network requests, each of which fills two horizontal movie rows.
 * loadMovieRows fetches one page of popular movies, puts entries 0 to 4 in the first row and 10 to
 * 14 in the second, and wires each row's taps to the details screen. The rest of onCreateView
 * binds the "more" buttons of the eight rows and ten channel tiles. Each button builds an intent
 * for the list screen with a title, a page number and a data_cate value, and hands that intent to
 * AdManager instead of starting the activity itself.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.adapters.ThumbnailGalleryAdapter;
import model.Movie;
import movies.MovieParser;
import stream.india.hd.tvlive.ActivityStreamIndiaDetails;
import stream.india.hd.tvlive.ActivityStreamIndiaMoviesMore;
import stream.india.hd.tvlive.R;
import stream.india.hd.tvlive.myclass.AdManager;
import stream.india.hd.tvlive.myclass.NativeAdsLoader;
import stream.india.hd.tvlive.myclass.WebViewLoader;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

/**
 * Holds no fields: every view, list and adapter lives in locals and listener closures made in
 * onCreateView, so nothing here outlives a rebuild of the view.
 */
public class HomeFragment extends Fragment {

    /**
     * Starts one request and returns at once, before either row has data. The two lists are only
     * appended to, never cleared, so the caller passes fresh lists on each call. Layout managers
     * and adapters are attached only inside the success callback, so after a failed request both
     * RecyclerViews are left with neither.
     */
    private void loadMovieRows(int focused_idx, final List<Movie> top_movies, final List<Movie> important_movies, RecyclerView recyclerView1, RecyclerView recyclerView2 ) {
        //add movies to the lists
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        // focused_idx goes out as the page query parameter. onCreateView passes 106, 107, 108 and
        // 110, and each pair's "more" buttons send the same number as their page extra. A new
        // RequestQueue is built on every call, so the four calls each use their own queue.
        String url = "https://api.themoviedb.org/3/movie/popular?api_key=YOUR_TMDB_API_KEY&page=" + focused_idx;

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,

                new Response.Listener<String>() {
                    // Volley delivers this callback on the main thread, so the RecyclerViews can
                    // be changed directly here.
                    @Override
                    public void onResponse(String response) {
                        // The order of the parsed list decides which movies land in which row,
                        // since the loops below pick by position.
                        List<Movie> movies = MovieParser.parseMovies(response);

                        // The parsed list must hold at least 15 movies, because the loops read
                        // positions 0 to 4 and 10 to 14 and skip 5 to 9. With fewer, get throws
                        // IndexOutOfBoundsException before any adapter is set.
                        for(int i = 0; i < 5; i++){
                            top_movies.add(movies.get(i));
                        }
                        for(int i = 10; i < 15; i++){
                            important_movies.add(movies.get(i));
                        }
                        // Each RecyclerView needs its own LayoutManager instance, because
                        // attaching one manager to a second view throws IllegalArgumentException.
                        // Both managers are horizontal and not reversed.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                        recyclerView1.setLayoutManager(layoutManager);
                        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                        recyclerView2.setLayoutManager(layoutManager2);
                        // Each adapter wraps the list filled just above, so each row shows exactly
                        // those five movies.
                        ThumbnailGalleryAdapter galleryAdapter = new ThumbnailGalleryAdapter(top_movies);
                        recyclerView1.setAdapter(galleryAdapter);
                        ThumbnailGalleryAdapter galleryAdapter2 = new ThumbnailGalleryAdapter(important_movies);
                        recyclerView2.setAdapter(galleryAdapter2);


                        // listen for item click events
                        galleryAdapter.setOnItemClickListener(new ThumbnailGalleryAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, Movie item) {
                                // A tap opens the details screen with the tapped Movie under
                                // "extra_movie". This putExtra call compiles only because Movie is
                                // Parcelable or Serializable.
                                Intent intent = new Intent(getActivity(), ActivityStreamIndiaDetails.class);
                                intent.putExtra("extra_movie", item);
                                AdManager.showInterstitialThenLaunch(getActivity(), intent);
                            }
                        });
                        // The second row gets the same handling, so taps in both rows lead to the
                        // same details screen.
                        galleryAdapter2.setOnItemClickListener(new ThumbnailGalleryAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, Movie item) {
                                Intent intent = new Intent(getActivity(), ActivityStreamIndiaDetails.class);
                                intent.putExtra("extra_movie", item);
                                AdManager.showInterstitialThenLaunch(getActivity(), intent);
                            }
                        });
                    }
                }, new Response.ErrorListener() {
            // A failure is only logged: nothing retries, and both rows stay empty.
            @Override
            public void onErrorResponse(VolleyError error) {
                // String.valueOf turns a null message into the text "null", so Log.d always
                // receives a string.
                Log.d("fdsfdsdsfdsfa", String.valueOf(error.getMessage()));
            }
        });
        // Add the request to the RequestQueue.
        queue.add(stringRequest);
    }

    /**
     * Runs each time the view is created, so every rebuild reloads all four ads and the WebView
     * and sends all four movie requests again.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View rv = inflater.inflate(R.layout.fragment_home, container, false);


        // Each of the four ad slots gets its own NativeAdsLoader and one load call: full native,
        // small native, native banner and adaptive banner, in that order.
        FrameLayout adContainerView = rv.findViewById(R.id.native_ads);

        // Initialize NativeAdsLoader
        NativeAdsLoader adsLoader = new NativeAdsLoader(getActivity());

        // Load the native ad
        adsLoader.loadNative(adContainerView);


        FrameLayout adContainerView1 = rv.findViewById(R.id.small_native);

        // Initialize NativeAdsLoader
        NativeAdsLoader adsLoader1 = new NativeAdsLoader(getActivity());

        // Load the native ad
        adsLoader1.loadSmallNative(adContainerView1);

        FrameLayout adContainerView3 = rv.findViewById(R.id.native_banner);

        // Initialize NativeAdsLoader
        NativeAdsLoader adsLoader3 = new NativeAdsLoader(getActivity());

        // Load the native ad
        adsLoader3.loadNativeBanner(adContainerView3);

        FrameLayout adContainerView4 = rv.findViewById(R.id.small_banner);

        // Initialize NativeAdsLoader
        NativeAdsLoader adsLoader4 = new NativeAdsLoader(getActivity());

        // Load the banner ad
        adsLoader4.loadAdaptiveBanner(adContainerView4);


        // The WebView is only handed to WebViewLoader.load; this fragment does nothing else with
        // it.
        WebView webView = rv.findViewById(R.id.webView);

        WebViewLoader webViewLoader = new WebViewLoader(getActivity());

        webViewLoader.load(webView);

        // Rows are loaded in pairs. One response fills both views named just before each call, so
        // the trending and best-of-Hollywood rows come from the same page, 106.
        final RecyclerView recyclerView1 = rv.findViewById(R.id.trending_movies_recyclerView);
        final RecyclerView recyclerView2 = rv.findViewById(R.id.best_hollywood_recyclerView);
        loadMovieRows(106, new ArrayList<>(), new ArrayList<>(), recyclerView1, recyclerView2);

        final RecyclerView recyclerView3 = rv.findViewById(R.id.action_recyclerView);
        final RecyclerView recyclerView4 = rv.findViewById(R.id.crime_recyclerView);
        loadMovieRows(107, new ArrayList<>(), new ArrayList<>(), recyclerView3, recyclerView4);

        final RecyclerView recyclerView5 = rv.findViewById(R.id.biography_recyclerView);
        final RecyclerView recyclerView6 = rv.findViewById(R.id.comedy_recyclerView);
        loadMovieRows(108, new ArrayList<>(), new ArrayList<>(), recyclerView5, recyclerView6);

        final RecyclerView recyclerView7 = rv.findViewById(R.id.documentary_recyclerView);
        final RecyclerView recyclerView8 = rv.findViewById(R.id.drama_recyclerView);
        loadMovieRows(110, new ArrayList<>(), new ArrayList<>(), recyclerView7, recyclerView8);

        // Each "more" button sends the page its row pair was loaded from, with data_cate 1 for the
        // first row of the pair and 2 for the second. For example, the action button sends page
        // 107 with 1 and the crime button sends page 107 with 2.
        View trending_movies_more = rv.findViewById(R.id.trending_movies_More);
        trending_movies_more.setOnClickListener(new View.OnClickListener() {
            // getActivity() is called when the button is tapped, not when the listener is made, so
            // the intent uses whatever activity the fragment is attached to at tap time.
            public void onClick(View v) {
                // Code here executes on main thread after user presses button
                Intent intent = new Intent(getActivity(), ActivityStreamIndiaMoviesMore.class);
                intent.putExtra("title", "Trending In Movies");
                intent.putExtra("page", 106);
                intent.putExtra("data_cate", 1);
                AdManager.showInterstitialThenLaunch(getActivity(), intent);
            }
        });

        View best_hollywood = rv.findViewById(R.id.best_hollywood_more);
        best_hollywood.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Code here executes on main thread after user presses button
                Intent intent = new Intent(getActivity(), ActivityStreamIndiaMoviesMore.class);
                intent.putExtra("title", "Best of Hollywood");
                intent.putExtra("page", 106);
                intent.putExtra("data_cate", 2);
                AdManager.showInterstitialThenLaunch(getActivity(), intent);

            }
        });

        View action = rv.findViewById(R.id.action_more);
        action.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Code here executes on main thread after user presses button
                Intent intent = new Intent(getActivity(), ActivityStreamIndiaMoviesMore.class);
                intent.putExtra("title", "Action");
                intent.putExtra("page", 107);
                intent.putExtra("data_cate", 1);
                AdManager.showInterstitialThenLaunch(getActivity(), intent);
            }
        });

        View crime = rv.findViewById(R.id.crime_more);
        crime.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Code here executes on main thread after user presses button
                Intent intent = new Intent(getActivity(), ActivityStreamIndiaMoviesMore.class);
                intent.putExtra("title", "Crime");
                intent.putExtra("page", 107);
                intent.putExtra("data_cate", 2);
                AdManager.showInterstitialThenLaunch(getActivity(), intent);
            }
        });

        View biography = rv.findViewById(R.id.biography_more);
        biography.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Code here executes on main thread after user presses button
                Intent intent = new Intent(getActivity(), ActivityStreamIndiaMoviesMore.class);
                intent.putExtra("title", "Biography");
                intent.putExtra("page", 108);
                intent.putExtra("data_cate", 1);
                AdManager.showInterstitialThenLaunch(getActivity(), intent);
            }
        });

        View comedy = rv.findViewById(R.id.comedy_more);
        comedy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Code here executes on main thread after user presses button
                Intent intent = new Intent(getActivity(), ActivityStreamIndiaMoviesMore.class);
                intent.putExtra("title", "Comedy");
                intent.putExtra("page", 108);
                intent.putExtra("data_cate", 2);
                AdManager.showInterstitialThenLaunch(getActivity(), intent);
            }
        });

        View documentary = rv.findViewById(R.id.documentary_more);
        documentary.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Code here executes on main thread after user presses button
                Intent intent = new Intent(getActivity(), ActivityStreamIndiaMoviesMore.class);
                intent.putExtra("title", "Documentary");
                intent.putExtra("page", 110);
                intent.putExtra("data_cate", 1);
                AdManager.showInterstitialThenLaunch(getActivity(), intent);
            }
        });

        View drama = rv.findViewById(R.id.drama_more);
        drama.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Code here executes on main thread after user presses button
                Intent intent = new Intent(getActivity(), ActivityStreamIndiaMoviesMore.class);
                intent.putExtra("title", "Drama");
                intent.putExtra("page", 110);
                intent.putExtra("data_cate", 2);
                AdManager.showInterstitialThenLaunch(getActivity(), intent);
            }
        });

        // The channel tiles open the same list screen with data_cate 3 and pages 211 to 220, one
        // page per tile in order. No row on this screen is loaded from those pages.
        View channel_1 = rv.findViewById(R.id.channel_1);
        channel_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Code here executes on main thread after user presses button
                Intent intent = new Intent(getActivity(), ActivityStreamIndiaMoviesMore.class);
                intent.putExtra("title", "Star Sport 1 Hindi");
                intent.putExtra("page", 211);
                intent.putExtra("data_cate", 3);
                AdManager.showInterstitialThenLaunch(getActivity(), intent);
            }
        });

        View channel_2 = rv.findViewById(R.id.channel_2);
        channel_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Code here executes on main thread after user presses button
                Intent intent = new Intent(getActivity(), ActivityStreamIndiaMoviesMore.class);
                intent.putExtra("title", "Star Sport 2");
                intent.putExtra("page", 212);
                intent.putExtra("data_cate", 3);
                AdManager.showInterstitialThenLaunch(getActivity(), intent);
            }
        });

        View channel_3 = rv.findViewById(R.id.channel_3);
        channel_3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Code here executes on main thread after user presses button
                Intent intent = new Intent(getActivity(), ActivityStreamIndiaMoviesMore.class);
                intent.putExtra("title", "Willow");
                intent.putExtra("page", 213);
                intent.putExtra("data_cate", 3);
                AdManager.showInterstitialThenLaunch(getActivity(), intent);
            }
        });

        View channel_4 = rv.findViewById(R.id.channel_4);
        channel_4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Code here executes on main thread after user presses button
                Intent intent = new Intent(getActivity(), ActivityStreamIndiaMoviesMore.class);
                intent.putExtra("title", "Super Sport");
                intent.putExtra("page", 214);
                intent.putExtra("data_cate", 3);
                AdManager.showInterstitialThenLaunch(getActivity(), intent);
            }
        });

        View channel_5 = rv.findViewById(R.id.channel_5);
        channel_5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Code here executes on main thread after user presses button
                Intent intent = new Intent(getActivity(), ActivityStreamIndiaMoviesMore.class);
                intent.putExtra("title", "Sky Sports");
                intent.putExtra("page", 215);
                intent.putExtra("data_cate", 3);
                AdManager.showInterstitialThenLaunch(getActivity(), intent);
            }
        });

        View channel_6 = rv.findViewById(R.id.channel_6);
        channel_6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Code here executes on main thread after user presses button
                Intent intent = new Intent(getActivity(), ActivityStreamIndiaMoviesMore.class);
                intent.putExtra("title", "Kayo");
                intent.putExtra("page", 216);
                intent.putExtra("data_cate", 3);
                AdManager.showInterstitialThenLaunch(getActivity(), intent);
            }
        });

        View channel_7 = rv.findViewById(R.id.channel_7);
        channel_7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Code here executes on main thread after user presses button
                Intent intent = new Intent(getActivity(), ActivityStreamIndiaMoviesMore.class);
                intent.putExtra("title", "Ten Sports");
                intent.putExtra("page", 217);
                intent.putExtra("data_cate", 3);
                AdManager.showInterstitialThenLaunch(getActivity(), intent);
            }
        });

        View channel_8 = rv.findViewById(R.id.channel_8);
        channel_8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Code here executes on main thread after user presses button
                Intent intent = new Intent(getActivity(), ActivityStreamIndiaMoviesMore.class);
                intent.putExtra("title", "Star Cricket");
                intent.putExtra("page", 218);
                intent.putExtra("data_cate", 3);
                AdManager.showInterstitialThenLaunch(getActivity(), intent);
            }
        });

        View channel_9 = rv.findViewById(R.id.channel_9);
        channel_9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Code here executes on main thread after user presses button
                Intent intent = new Intent(getActivity(), ActivityStreamIndiaMoviesMore.class);
                intent.putExtra("title", "Gazi TV");
                intent.putExtra("page", 219);
                intent.putExtra("data_cate", 3);
                AdManager.showInterstitialThenLaunch(getActivity(), intent);
            }
        });

        View channel_10 = rv.findViewById(R.id.channel_10);
        channel_10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Code here executes on main thread after user presses button
                Intent intent = new Intent(getActivity(), ActivityStreamIndiaMoviesMore.class);
                intent.putExtra("title", "Star Sports");
                intent.putExtra("page", 220);
                intent.putExtra("data_cate", 3);
                AdManager.showInterstitialThenLaunch(getActivity(), intent);
            }
        });

        // The view is returned before any request completes; the rows fill in later as each
        // response arrives.
        return rv;
    }
}
