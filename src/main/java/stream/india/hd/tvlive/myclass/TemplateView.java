package stream.india.hd.tvlive.myclass;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

import stream.india.hd.tvlive.R;

/**
 * Shows a native ad from AdLoader: its icon, headline and body. Used from
 * ads_am_activity_native_ads_temp for the large and small templates.
 */
public class TemplateView extends LinearLayout {

    private final ImageView icon;
    private final TextView headline;
    private final TextView body;

    public TemplateView(Context context, AttributeSet attrs) {
        this(context, attrs, R.layout.ads_template_view);
    }

    protected TemplateView(Context context, AttributeSet attrs, int layout) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(layout, this, true);
        icon = findViewById(R.id.template_icon);
        headline = findViewById(R.id.template_headline);
        body = findViewById(R.id.template_body);
    }

    /**
     * NativeTemplateStyle has no options yet, so the layout's own look stays.
     */
    public void setStyles(NativeTemplateStyle styles) {
    }

    /**
     * An ad without an icon hides the icon view.
     */
    public void setNativeAd(NativeAd nativeAd) {
        headline.setText(nativeAd.getHeadline());
        body.setText(nativeAd.getBody());
        icon.setImageDrawable(nativeAd.getIcon());
        icon.setVisibility(nativeAd.getIcon() == null ? View.GONE : View.VISIBLE);
    }
}
