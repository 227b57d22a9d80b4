/*
 * Shows an array of movies as thumbnails and reports taps on them. Each bound row loads the
 * movie's thumbnail address through Picasso, and the holder's click handler passes the movie at
 * its current adapter position to the registered listener. setItems keeps the given array itself,
 * uncopied, and does not notify the RecyclerView.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import stream.india.hd.tvlive.R;

public class ThumbnailArrayAdapter extends RecyclerView.Adapter<ThumbnailArrayAdapter.ThumbnailArrayHolder> {

    private OnItemClickListener listener;

    public class ThumbnailArrayHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView thumbnail;

        ThumbnailArrayHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            thumbnail.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is called without a null check, so setOnItemClickListener must run
            // before the first tap.
            listener.onItemClick(v, items[getAdapterPosition()]);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, model.Movie item);
    }

    public ThumbnailArrayAdapter(model.Movie[] items) {
        setItems(items);
    }

    private model.Movie[] items;

    @Override
    public int getItemCount() {
        return items.length;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ThumbnailArrayAdapter.ThumbnailArrayHolder holder, int i) {
        String thumbnail = items[i].getThumbnailUrl();
        // The placeholder drawable fills the view until the image arrives, so a recycled row does
        // not show the previous movie meanwhile.
        Picasso.get().load(thumbnail)
                .placeholder(R.drawable.ic_placeholder)
                .into(holder.thumbnail);
    }

    @Override
    public ThumbnailArrayAdapter.ThumbnailArrayHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ThumbnailArrayAdapter.ThumbnailArrayHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_directory, viewGroup, false));
    }

    public void setItems(model.Movie[] items) {
        this.items = items;
    }
}
