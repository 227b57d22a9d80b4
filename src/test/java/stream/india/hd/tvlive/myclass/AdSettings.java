package stream.india.hd.tvlive.myclass;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * AppConfig as a settings response leaves it, every unit id being the name of its field, or as it
 * was when not preset; after the test, the statics of the ad code are put back.
 */
public final class AdSettings extends ExternalResource {

    private final Map<Field, Object> saved = new HashMap<>();
    private final boolean preset;

    AdSettings() {
        this(true);
    }

    public AdSettings(boolean preset) {
        this.preset = preset;
    }

    @Override
    protected void before() throws IllegalAccessException {
        for (Field field : AppConfig.class.getFields()) {
            saved.put(field, field.get(null));
            if (preset && "0".equals(field.get(null))) {
                field.set(null, field.getName());
            }
        }
        if (!preset) {
            return;
        }
        AppConfig.qurekaAd = 1;
        AppConfig.admobVisibility = 1;
        AppConfig.facebookVisibility = 1;
        AppConfig.intervalSec = 30;
        AppConfig.interstitialCount = 3;
        AppConfig.qureka = "https://example.org/quiz";
        AppConfig.privacyPolicyLink = "https://example.org/privacy";
    }

    @Override
    protected void after() {
        saved.forEach((field, value) -> {
            try {
                field.set(null, value);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        InterstitialScheduler.count = 0;
        InterstitialController.interstitialAd = null;
        com.google.android.gms.ads.StandIn.fill = false;
        com.facebook.ads.StandIn.fill = false;
    }

    /** A resumed screen whose content is an empty slot. */
    static FrameLayout slot() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout slot = new FrameLayout(activity);
        activity.setContentView(slot);
        return slot;
    }

    /** Whether a shown text view under view reads text. */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
