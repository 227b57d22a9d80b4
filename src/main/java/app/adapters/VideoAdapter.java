/*
 * Lists videos as rows of thumbnail and title, and turns a tap on a thumbnail into a call carrying
 * that video's address. setVideos, which the constructor also runs, copies the list into an array
 * and refreshes the whole view, so later edits to the caller's list need another setVideos call.
 * Binding reads the array by position, loading the thumbnail through Picasso and setting the title
 * text.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import stream.india.hd.tvlive.R;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoHolder> {

    public class VideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private final ImageView thumbnail;
        private final TextView title;

        VideoHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.videoThumbnail);
            title = view.findViewById(R.id.video_title);
            thumbnail.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A listener must be set before any click, since it is used without a null check. Only
            // the video's address is passed on, which VideosFragment opens.
            listener.onVideoClick(videos[getAdapterPosition()].getVideoUrl());
        }
    }

    /**
     * Snapshot array indexed by both binding and clicks; replaced as a whole by setVideos.
     */
    private model.Video[] videos;

    public interface OnVideoClickListener {
        void onVideoClick(String videoUrl);
    }

    private OnVideoClickListener listener;

    public VideoAdapter(List<model.Video> videos) {
        setVideos(videos);
    }

    @Override
    public int getItemCount() {
        return videos.length;
    }

    public void setOnVideoClickListener(OnVideoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int i) {
        final model.Video video = videos[i];
        final String uri = video.getThumbnailUrl();
        // Unlike the thumbnail adapters, no placeholder is set here.
        Picasso.get().load(uri).into(holder.thumbnail);
        holder.title.setText(video.getTitle());
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new VideoHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video, viewGroup, false));
    }

    public void setVideos(List<model.Video> videos) {
        // The sized target array means toArray fills it directly; the notify afterwards redraws
        // every row.
        this.videos = videos.toArray(new model.Video[videos.size()]);
        notifyDataSetChanged();
    }
}
