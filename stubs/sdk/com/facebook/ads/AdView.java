package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the SDK's banner view: once loaded (see {@link LoadAdConfig}) it shows its
 * unit id.
 */
public class AdView extends FrameLayout implements Ad {

    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public LoadAdConfig.Builder<AdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd(LoadAdConfig<AdListener> config) {
        config.load(this, placementId, () -> {
            removeAllViews();
            addView(text(getContext(), placementId));
        });
    }

    /**
     * The plain view that shows a filled stand-in ad.
     */
    static TextView text(Context context, String placementId) {
        TextView text = new TextView(context);
        text.setText(placementId);
        return text;
    }
}
