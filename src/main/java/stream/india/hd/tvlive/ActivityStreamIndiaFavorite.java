/*
 * Hosts a FavoritesFragment in R.id.frameLayout, beneath a web view filled by WebViewLoader and a
 * back button. The fragment is placed with replace, tagged with its simple class name, on every
 * onCreate, so a recreated activity swaps in a fresh instance.
 */
package stream.india.hd.tvlive;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.movies.FavoritesFragment;

import stream.india.hd.tvlive.myclass.WebViewLoader;

public class ActivityStreamIndiaFavorite extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);


        WebView webView = findViewById(R.id.webView);
        WebViewLoader webViewLoader = new WebViewLoader(this);
        webViewLoader.load(webView);

        // Routes the back view through onBackPressed, so it behaves like the system back key.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        FavoritesFragment fragment = new FavoritesFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment, fragment.getClass().getSimpleName()).commit();

    }


}
