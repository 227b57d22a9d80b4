/*
 * Binds a list of movies to thumbnail rows, loading each image through Picasso with a placeholder.
 * Taps go from the holder to the registered listener with the movie at that row's adapter
 * position. The list is kept by reference, so callers that change it must notify the adapter
 * themselves.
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

public class ThumbnailListAdapter extends RecyclerView.Adapter<ThumbnailListAdapter.ThumbnailListHolder> {

    private OnItemClickListener listener;

    public class ThumbnailListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView thumbnail;

        ThumbnailListHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            thumbnail.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Needs a listener set beforehand, since it is not null-checked; the movie is read
            // from the list as it stands at tap time.
            listener.onItemClick(v, items.get(getAdapterPosition()));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, model.Movie item);
    }

    public ThumbnailListAdapter(List<model.Movie> items) {
        this.items = items;
    }

    List<model.Movie> items;

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ThumbnailListAdapter.ThumbnailListHolder holder, int i) {
        Picasso.get().load(items.get(i).getThumbnailUrl())
                .placeholder(R.drawable.ic_placeholder)
                .into(holder.thumbnail);
    }

    @Override
    public ThumbnailListAdapter.ThumbnailListHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ThumbnailListHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_directory, viewGroup, false));
    }
}
