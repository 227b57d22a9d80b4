/*
 * Static helpers for the movie screens. They build detail and empty-state text views, read display
 * metrics and orientation, check connectivity, and format money amounts and their relative change.
 * toggleEmptyState puts a centred message in place of a RecyclerView by adding or removing one
 * view tagged R.id.empty_state in its parent. formatCount and formatChange produce the budget and
 * revenue text. No method keeps state between calls.
 */
package app.movies;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;

import stream.india.hd.tvlive.R;

public class UiUtils {
    /**
     * The view fills its parent, with its text centred.
     */
    private static View makeEmptyStateView(Context context, int resourceId, int colorResourceId) {
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        textView.setTextColor(context.getResources().getColor(colorResourceId));
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setText(context.getString(resourceId));
        return textView;
    }

    // Relative change of value against base, as a signed percentage
    public static String formatChange(Integer value, Integer base) {
        // The percent suffix makes DecimalFormat multiply by 100. Value 150 against base 100 gives
        // 0.5, formatted as "50 %", so the result is " / +50 %". Equal values or a drop get the
        // other prefix instead of "+", and a drop also shows a minus sign. bindMoney only calls
        // this with a base of at least 1.
        DecimalFormat decimalFormat = new DecimalFormat("#.# %");
        return " / " + (value > base ? "+" : "\ud83d\udd3b") + decimalFormat.format(((float) value - base) / base);
    }

    public static TextView createDetailTextView(Context context, String text, boolean bold, float weight) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, weight));
        // The weight splits the row's width.
        textView.setGravity(Gravity.START);
        // The padding is in pixels, while setTextSize(float) takes scaled pixels.
        textView.setPadding(0, 0, 0, 20);
        if (bold) {
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        }
        textView.setTextSize(13.0f);
        textView.setText(text);
        return textView;
    }

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Fills a fresh DisplayMetrics from the default display of the activity's window, so
        // widthPixels follows the current orientation.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    // Shows a message in place of the list when it is empty
    public static void toggleEmptyState(boolean empty, RecyclerView recyclerView, int resourceId, int colorResourceId) {
        if (recyclerView != null) {
            ViewGroup viewGroup = (ViewGroup) recyclerView.getParent();
            // The message view is found by its id in the parent. A repeated call with the same
            // state therefore neither adds a second message nor fails to find the one to remove.
            View existingEmptyView = viewGroup.findViewById(R.id.empty_state);
            boolean shouldRemove = false;
            boolean shouldAdd = empty && existingEmptyView == null;
            if (!empty && existingEmptyView != null) {
                shouldRemove = true;
            }
            if (shouldAdd) {
                View emptyView = makeEmptyStateView(recyclerView.getContext(), resourceId, colorResourceId);
                emptyView.setId(R.id.empty_state);
                // Inserted at index 0 of the parent, ahead of the RecyclerView.
                viewGroup.addView(emptyView, 0);
            } else if (shouldRemove) {
                viewGroup.removeView(existingEmptyView);
            }
            recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
    }

    public static int floorDivide(int num, double den) {
        // A zero divisor returns 0; otherwise the quotient is floored, so floorDivide(1080, 1.5)
        // is 720 and floorDivide(1000, 3.0) is 333.
        return den == 0.0d ? 0 : (int) Math.floor(num / den);
    }

    public static boolean isOffline(Activity activity) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Having no active network and having one that is not connected both count as offline.
        return activeNetworkInfo == null || !activeNetworkInfo.isConnected();
    }

    public static boolean isPortrait(Context context) {
        // Square or undefined orientations count as landscape.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    // Shortens large amounts to K, M or B suffixes
    public static String formatCount(Integer amount) {
        // Amounts up to 1000, including zero and negative ones, come back unshortened as "$" plus
        // the number. Above that they become whole thousands, e.g. 45000 gives "$45K", and exactly
        // 1000000 gives "$1000K". Above 1000000 and up to 10000000 they are millions with one
        // decimal, e.g. 2500000 gives "$2.5M". Beyond that they are whole millions, and above
        // 1000000000 they are billions with one decimal.
        String str = "$" + amount;
        DecimalFormat decimalFormat = new DecimalFormat("$#");
        DecimalFormat decimalFormat2 = new DecimalFormat("$#.#");
        if (amount > 1.0E10f) {
            return decimalFormat.format(amount / 1.0E9f) + "B";
        } else if (amount > 1.0E9f) {
            return decimalFormat2.format(amount / 1.0E9f) + "B";
        } else if (amount > 1.0E7f) {
            return decimalFormat.format(amount / 1000000.0f) + "M";
        } else if (amount > 1000000.0f) {
            return decimalFormat2.format(amount / 1000000.0f) + "M";
        } else if (amount <= 1000.0f) {
            return str;
        } else {
            return decimalFormat.format(amount / 1000.0f) + "K";
        }
    }
}
