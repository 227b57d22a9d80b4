/*
 * Lists reviews in a RecyclerView, each row showing the author, a one-letter avatar, a folded
 * snippet, the hidden full text and a coloured border. setReviews, which the constructor also
 * uses, snapshots the list into an array and refreshes the whole view. onBindViewHolder fills a
 * row and takes its colour from a ten-step cycle, while the holder's own click listener switches
 * the row between snippet and full text.
 */
package app.adapters;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import model.Review;
import stream.india.hd.tvlive.R;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ReviewHolder> {

    /**
     * Snapshot array taken by setReviews; edits to the caller's list are not seen until setReviews
     * is called again.
     */
    private Review[] reviews;

    private int colorForPosition(int position) {
        // The remainder picks a slot, so position 23 gives 3 and rainbow3.
        int i = position % 10;
        // Cycles through the ten rainbow colours
        int[] items = {
                R.color.rainbow0, R.color.rainbow1, R.color.rainbow2,
                R.color.rainbow3, R.color.rainbow4, R.color.rainbow5,
                R.color.rainbow6, R.color.rainbow7, R.color.rainbow8,
                R.color.rainbow9
        };
        return items[i];
    }

    public class ReviewHolder extends RecyclerView.ViewHolder {
        private final TextView author;
        private final TextView avatar;
        private final TextView content;
        private final TextView snippet;
        private final View border;
        private final LinearLayout container;

        ReviewHolder(View view) {
            super(view);
            author = view.findViewById(R.id.tv_review_author);
            content = view.findViewById(R.id.tv_review_content);
            snippet = view.findViewById(R.id.tv_review_snippet);
            border = view.findViewById(R.id.review_border);
            container = view.findViewById(R.id.review_container);
            avatar = view.findViewById(R.id.review_avatar);

            // Tapping a review toggles between the full content and the one-line snippet
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (content.getVisibility() == View.VISIBLE) {
                        content.setVisibility(View.GONE);
                        snippet.setVisibility(View.VISIBLE);
                    } else {
                        content.setVisibility(View.VISIBLE);
                        snippet.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    public ReviewAdapter(List<Review> reviews) {
        setReviews(reviews);
    }

    @Override
    public int getItemCount() {
        return reviews.length;
    }

    @Override
    public void onBindViewHolder(ReviewHolder holder, int i) {
        final Review review = reviews[i];
        // The offset by item count shifts where the cycle starts: with 12 reviews, row 0 asks for
        // 12, which gives rainbow2, and row 1 gives rainbow3.
        final int colorResource = colorForPosition(getItemCount() + i);
        final View border = holder.border;
        final Resources resources = border.getContext().getResources();

        holder.author.setText(review.getAuthor());
        holder.content.setText(review.getContent());
        // A row starts folded to its snippet, whichever review it showed before.
        holder.content.setVisibility(View.GONE);
        holder.snippet.setVisibility(View.VISIBLE);
        // The snippet is the content on one line: line breaks become spaces, then runs of spaces
        // shrink to one, so "Good\r\n\r\nfilm" becomes "Good film"; leading and trailing spaces
        // stay.
        holder.snippet.setText(
                review.getContent()
                        .replace("\n", " ")
                        .replace("\r", " ")
                        .replaceAll(" +", " ")
        );

        border.setBackgroundColor(resources.getColor(colorResource));
        // The avatar is shown only for a non-empty author, with the author's first character on
        // the same colour as the border; otherwise it is removed from the layout.
        if (review.getAuthor() != null && review.getAuthor().length() > 0) {
            holder.avatar.setVisibility(View.VISIBLE);
            holder.avatar.setText(review.getAuthor().substring(0, 1));
            holder.avatar.setBackgroundColor(resources.getColor(colorResource));
        } else {
            holder.avatar.setVisibility(View.GONE);
        }
    }

    @Override
    public ReviewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ReviewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_review, viewGroup, false));
    }

    public void setReviews(List<Review> reviews) {
        this.reviews = reviews.toArray(new Review[reviews.size()]);
        notifyDataSetChanged();
    }
}
