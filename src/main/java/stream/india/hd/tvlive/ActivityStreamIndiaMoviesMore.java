/*
 * Shows a three-column grid of movies fetched from one page of a movie-list web API, framed by
 * native and banner ads and a web view. The intent supplies "title" for the header, "page" for the
 * query (default 1) and "data_cate" to choose which slice of the parsed page is displayed.
 * loadMovies queues a single Volley GET. On success, MovieParser turns the body into a list, the
 * chosen slice goes into displayedMovies, and only then are the grid's layout manager and adapter
 * attached. Tapping a thumbnail opens ActivityStreamIndiaDetails with that movie under
 * "extra_movie".
 */
package stream.india.hd.tvlive;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import model.Movie;

import app.adapters.ThumbnailListAdapter;

import movies.MovieParser;

import java.util.ArrayList;
import java.util.List;

import stream.india.hd.tvlive.myclass.AdManager;
import stream.india.hd.tvlive.myclass.AppConfig;
import stream.india.hd.tvlive.myclass.NativeAdsLoader;
import stream.india.hd.tvlive.myclass.WebViewLoader;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class ActivityStreamIndiaMoviesMore extends AppCompatActivity {

    RecyclerView moviesRecycler;

    /**
     * allMovies holds the whole parsed page and displayedMovies the slice shown; both are filled
     * only in the response callback.
     */
    List<Movie> allMovies, displayedMovies;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movies_more);

        // Each ad container gets its own NativeAdsLoader: one for the native ad and a second for
        // the adaptive banner.
        FrameLayout native_ads = findViewById(R.id.native_ads);
        NativeAdsLoader nativeAdsLoader = new NativeAdsLoader(ActivityStreamIndiaMoviesMore.this);
        nativeAdsLoader.loadNative(native_ads);

        FrameLayout small_banner = findViewById(R.id.small_banner);
        nativeAdsLoader = new NativeAdsLoader(ActivityStreamIndiaMoviesMore.this);
        nativeAdsLoader.loadAdaptiveBanner(small_banner);

        WebView webView = findViewById(R.id.webView);
        WebViewLoader webViewLoader = new WebViewLoader(this);
        webViewLoader.load(webView);


        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView title = findViewById(R.id.title);
        title.setText(getIntent().getStringExtra("title"));

        moviesRecycler = findViewById(R.id.recyclerView);

         // Until the response arrives, the recycler has no layout manager or adapter, so nothing
         // is drawn.
         loadMovies();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (AppConfig.backAd == 1) {
            AdManager.showInterstitial(this);
        }
    }

    private void loadMovies() {
        // A new request queue is created on every call.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // The page number comes from the "page" extra and defaults to 1 when the extra is absent.
        String url = "https://api.themoviedb.org/3/movie/popular?api_key=YOUR_TMDB_API_KEY&page=" + getIntent().getIntExtra("page", 1);

        // Created before the request is queued, so the listener always adds into this fresh list.
        displayedMovies = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        allMovies = MovieParser.parseMovies(response);
                        // data_cate 1: first ten results, 3: all results, otherwise: results ten to nineteen.
                        // A shorter page gives the part of the slice that it has.
                        if (getIntent().getIntExtra("data_cate", 1) == 1) {
                            for (int index = 0; index < 10 && index < allMovies.size(); index++) {
                                displayedMovies.add(allMovies.get(index));
                            }
                        } else if (getIntent().getIntExtra("data_cate", 1) == 3) {
                            displayedMovies.addAll(allMovies);
                        } else {
                            // For example, a page with 15 results shows indices 10 to 14 here, and
                            // a page with 10 or fewer shows nothing.
                            for (int index = 10; index < 20 && index < allMovies.size(); index++) {
                                displayedMovies.add(allMovies.get(index));
                            }
                        }

                        // Volley delivers responses on the main thread, so the views can be set
                        // directly from this callback.
                        GridLayoutManager layoutManager = new GridLayoutManager(ActivityStreamIndiaMoviesMore.this, 3);
                        moviesRecycler.setLayoutManager(layoutManager);

                        ThumbnailListAdapter adapter = new ThumbnailListAdapter(displayedMovies);
                        moviesRecycler.setAdapter(adapter);

                        adapter.setOnItemClickListener(new ThumbnailListAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, Movie clickedMovie) {
                                Intent intent = new Intent(ActivityStreamIndiaMoviesMore.this, ActivityStreamIndiaDetails.class);
                                // ActivityStreamIndiaDetails reads this back with
                                // getSerializableExtra and casts it to Movie, so the key and the
                                // type must match on both sides.
                                intent.putExtra("extra_movie", clickedMovie);
                                AdManager.showInterstitialThenLaunch(ActivityStreamIndiaMoviesMore.this,intent);
                            }
                        });
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only a log line is written, and the grid stays without an adapter;
                // String.valueOf turns a null message into the text "null".
                Log.d("fdsfdsdsfdsfa", String.valueOf(error.getMessage()));
            }
        });
        requestQueue.add(stringRequest);
    }
}
