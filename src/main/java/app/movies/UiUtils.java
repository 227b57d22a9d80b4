package app.movies;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;

import stream.india.hd.tvlive.R;

public class UiUtils {
    /**
     * The view fills its parent (-1 is MATCH_PARENT), and gravity 17 is CENTER.
     */
    private static View makeEmptyStateView(Context context, int resourceId, int colorResourceId) {
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        textView.setTextColor(context.getResources().getColor(colorResourceId));
        textView.setLayoutParams(layoutParams);
        textView.setGravity(17);
        textView.setText(context.getString(resourceId));
        return textView;
    }

    // Relative change of value against base, as a signed percentage
    public static String formatChange(Integer value, Integer base) {
        DecimalFormat decimalFormat = new DecimalFormat("#.# %");
        // Example: value 150, base 100 gives 0.5, and the "%" pattern scales it by 100 to " / +50
        // %". Equal values do not get "+". A decrease keeps DecimalFormat's own minus sign after
        // the prefix.
        return " / " + (value.intValue() > base.intValue() ? "+" : "\ud83d\udd3b") + decimalFormat.format(((float) value.intValue() - ((float) base.intValue())) / ((float) base.intValue()));
    }

    public static TextView createDetailTextView(Context context, String text, boolean bold, float weight) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, weight));
        // 8388611 is Gravity.START, and style 1 is Typeface.BOLD. The -2 height is WRAP_CONTENT,
        // and the weight splits the row's width.
        textView.setGravity(8388611);
        textView.setPadding(0, 0, 0, 20);
        if (bold) {
            textView.setTypeface(textView.getTypeface(), 1);
        }
        textView.setTextSize(13.0f);
        textView.setText(text);
        return textView;
    }

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    // Shows a message in place of the list when it is empty
    public static void toggleEmptyState(boolean empty, RecyclerView recyclerView, int resourceId, int colorResourceId) {
        if (recyclerView != null) {
            ViewGroup viewGroup = (ViewGroup) recyclerView.getParent();
            View existingEmptyView = viewGroup.findViewById(R.id.empty_state);
            boolean shouldRemove = false;
            // The view is added only when absent and removed only when present, so repeated calls
            // with the same flag never stack empty-state views. The list's parent must be a
            // ViewGroup.
            boolean shouldAdd = empty && existingEmptyView == null;
            if (!empty && existingEmptyView != null) {
                shouldRemove = true;
            }
            if (shouldAdd) {
                View emptyView = makeEmptyStateView(recyclerView.getContext(), resourceId, colorResourceId);
                emptyView.setId(R.id.empty_state);
                // Index 0 puts the message first among the parent's children.
                viewGroup.addView(emptyView, 0);
            } else if (shouldRemove) {
                viewGroup.removeView(existingEmptyView);
            }
            recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
    }

    public static int floorDivide(int num, double den) {
        // A zero divisor yields 0 instead of an infinite result. Example: 1080 / 1.77 = 610.17,
        // floored to 610.
        return den == 0.0d ? 0 : Double.valueOf(Math.floor(num / den)).intValue();
    }

    public static boolean isOffline(Activity activity) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) activity.getSystemService("connectivity")).getActiveNetworkInfo();
        // No active network counts as offline, the same as a network that is not connected.
        return activeNetworkInfo == null || !activeNetworkInfo.isConnected();
    }

    public static boolean isPortrait(Context context) {
        // 1 is ORIENTATION_PORTRAIT, so square or undefined orientations count as landscape.
        return context.getResources().getConfiguration().orientation == 1;
    }

    // Shortens large amounts to K, M or B suffixes
    public static String formatCount(Integer amount) {
        // Amounts of 1000 or less are returned as "$" plus the plain number.
        String str = "$" + amount;
        DecimalFormat decimalFormat = new DecimalFormat("$#");
        DecimalFormat decimalFormat2 = new DecimalFormat("$#.#");
        // The comparisons are strict and done in float. The "$" in the patterns is a literal
        // prefix. Rounding is HALF_EVEN: 1234 gives "$1K", 2500000 gives "$2.5M" and 25000000
        // gives "$25M".
        if (((float) amount.intValue()) > 1.0E10f) {
            StringBuilder sb = new StringBuilder();
            sb.append(decimalFormat.format(amount.intValue() / 1.0E9f));
            sb.append("B");
            return sb.toString();
        } else if (((float) amount.intValue()) > 1.0E9f) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(decimalFormat2.format(amount.intValue() / 1.0E9f));
            sb2.append("B");
            return sb2.toString();
        } else if (((float) amount.intValue()) > 1.0E7f) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append(decimalFormat.format(amount.intValue() / 1000000.0f));
            sb3.append("M");
            return sb3.toString();
        } else if (((float) amount.intValue()) > 1000000.0f) {
            StringBuilder sb4 = new StringBuilder();
            sb4.append(decimalFormat2.format(amount.intValue() / 1000000.0f));
            sb4.append("M");
            return sb4.toString();
        } else if (((float) amount.intValue()) <= 1000.0f) {
            return str;
        } else {
            StringBuilder sb5 = new StringBuilder();
            sb5.append(decimalFormat.format(amount.intValue() / 1000.0f));
            sb5.append("K");
            return sb5.toString();
        }
    }
}
