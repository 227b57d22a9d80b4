package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.video.AdRequest;

/**
 * Stand-in for the SDK's banner view. A load answers later on the main thread, to the
 * listener set by then: when {@link StandIn#fill} is set the view shows its unit id, otherwise a
 * no-fill error. Each load logs its unit id under the tag "StandIn".
 */
public class AdView extends FrameLayout {

    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        Log.d("StandIn", adUnitId);
        boolean fill = StandIn.fill;
        StandIn.answer(() -> {
            if (fill) {
                TextView text = new TextView(getContext());
                text.setText(adUnitId);
                removeAllViews();
                addView(text);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            } else if (adListener != null) {
                adListener.onAdFailedToLoad(StandIn.noFill());
            }
        });
    }
}
