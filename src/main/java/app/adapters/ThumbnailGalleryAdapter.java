/*
 * Shows a list of movies as thumbnails and reports taps on them. The adapter reads the caller's
 * list directly, so its size and contents at bind or click time decide what is shown and returned;
 * the adapter itself never calls any notify method. Binding loads each thumbnail through Picasso
 * with a placeholder.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import stream.india.hd.tvlive.R;

public class ThumbnailGalleryAdapter extends RecyclerView.Adapter<ThumbnailGalleryAdapter.ThumbnailGalleryHolder> {

    private OnItemClickListener listener;

    public class ThumbnailGalleryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView thumbnail;

        ThumbnailGalleryHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            thumbnail.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Looks the movie up in the live list at the holder's current adapter position; a
            // listener must be set first, as it is not null-checked.
            listener.onItemClick(v, items.get(getAdapterPosition()));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, model.Movie item);
    }

    public ThumbnailGalleryAdapter(List<model.Movie> items) {
        this.items = items;
    }

    /**
     * Package-private and held by reference.
     */
    List<model.Movie> items;

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ThumbnailGalleryHolder holder, int i) {
        Picasso.get().load(items.get(i).getThumbnailUrl())
                .placeholder(R.drawable.ic_placeholder)
                .into(holder.thumbnail);
    }

    @Override
    public ThumbnailGalleryHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ThumbnailGalleryHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_directory, viewGroup, false));
    }
}
