// Stand-in for a device that starts the app: the README's start command runs this with
// `mvn -q test -Dtest=StartApp`. It starts the network stand-ins, does what the system does at
// start, launches the launcher activity under Robolectric, lets the settings request and the 3 s
// delay run until the main screen shows with its Home rows filled, and saves a PNG of each screen
// under target/screens/. It is not one of the tests.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import stream.india.hd.tvlive.ActivityStreamIndiaMain;
import stream.india.hd.tvlive.ActivityStreamIndiaStart;
import stream.india.hd.tvlive.R;
import stream.india.hd.tvlive.myclass.AppConfig;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartApp {

    private static final int[] HOME_ROWS = {R.id.trending_movies_recyclerView, R.id.best_hollywood_recyclerView,
            R.id.action_recyclerView, R.id.crime_recyclerView, R.id.biography_recyclerView,
            R.id.comedy_recyclerView, R.id.documentary_recyclerView, R.id.drama_recyclerView};

    @Test
    public void start() throws IOException {
        Device.start();
        Activity start = Robolectric.buildActivity(ActivityStreamIndiaStart.class).setup().get();
        Device.waitFor(() -> AppConfig.privacyPolicyLink != null);
        save(start, "start");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(start).getNextStartedActivity();
        if (next == null || !ActivityStreamIndiaMain.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("the main screen did not open: " + next);
        }
        Activity main = Robolectric.buildActivity(ActivityStreamIndiaMain.class, next).setup().get();
        Device.waitFor(() -> {
            for (int row : HOME_ROWS) {
                RecyclerView view = main.findViewById(row);
                if (view.getAdapter() == null || view.getAdapter().getItemCount() != 5) {
                    return false;
                }
            }
            return true;
        });
        save(main, "main");
    }

    private static void save(Activity activity, String name) throws IOException {
        View view = activity.getWindow().getDecorView();
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1480, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1480);
        Bitmap bitmap = Bitmap.createBitmap(720, 1480, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png").getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
