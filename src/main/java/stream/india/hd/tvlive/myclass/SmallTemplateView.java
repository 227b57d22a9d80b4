package stream.india.hd.tvlive.myclass;

import android.content.Context;
import android.util.AttributeSet;

import stream.india.hd.tvlive.R;

/**
 * The compact TemplateView of the small native slot: a smaller icon and a one-line body.
 */
public class SmallTemplateView extends TemplateView {

    public SmallTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.ads_template_view_small);
    }
}
