package stream.india.hd.tvlive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import stream.india.hd.tvlive.myclass.AdManager;

/**
 * The launcher. It fetches the ad settings, and the main screen opens 3 s after they arrive. Back
 * leads to the thank-you screen.
 */
public class ActivityStreamIndiaStart extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        new AdManager(this, ActivityStreamIndiaMain.class);

        findViewById(R.id.privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityStreamIndiaStart.this, ActivityStreamIndiaWeb.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, ActivityStreamIndiaThankYou.class));
        finish();
    }
}
