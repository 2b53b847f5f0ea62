/*
 * Pager adapter that shows one resource per page, either all videos or all photos depending on the
 * media type given to the constructor. instantiateItem builds each page's view and holder, caches
 * the view by position in views, and wires the listener classes that handle playback and long
 * presses. destroyItem drops the cache entry. getItemPosition makes every page rebuild after
 * notifyDataSetChanged, which exportPhoto and the delete listener call before they notify the
 * DataChangeListener.
 */
package me.valvilio.wechatbackup.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.valvilio.wechatbackup.R;
import me.valvilio.wechatbackup.models.WechatResource;
import me.valvilio.wechatbackup.util.FileUtils;

import uk.co.senab.photoview.PhotoView;

public class PhotoViewPagerAdapter extends PagerAdapter {
    Context context;
    List<WechatResource> resources = new ArrayList<>();
    /**
     * Page views keyed by position. An entry exists only between instantiateItem and destroyItem
     * for that position; pauseNeighbors reads the map and the delete listener edits it.
     */
    HashMap<Integer, View> views = new HashMap<>();
    // 505 is the resource type of videos
    private int mediaType = 505;
    private LayoutInflater inflater;
    /**
     * Optional; while it is null, export and delete only refresh the pager.
     */
    DataChangeListener listener;

    public PhotoViewPagerAdapter(Context context, List<WechatResource> resources, int mediaType) {
        this.context = context;
        this.mediaType = mediaType;
        inflater = LayoutInflater.from(context);
        this.resources = resources;
    }

    @Override
    public int getCount() {
        return resources.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        final WechatResource resource = resources.get(position);

        // A cached view is reused without being rebound; for videos the play button is shown
        // again, since playback may have hidden it.
        if (views.containsKey(position)) {
            view = views.get(position);
            if (mediaType == 505) {
                VideoViewHolder holder = (VideoViewHolder) view.getTag();
                holder.play.setVisibility(View.VISIBLE);
            }
        } else {
            // Example: the info reads the timestamp, then " | ", then the formatted size, with " |
            // " and the exported label appended only for exported resources.
            String info = FileUtils.formatTimestamp(resource.getDate()) + " | " + FileUtils.formatFileSize(resource.getSize());
            if (resource.isExported()) {
                info += " | " + context.getResources().getString(R.string.exported);
            }

            if (mediaType == 505) {
                view = inflater.inflate(R.layout.video_pager_item, null);
                final VideoViewHolder holder = new VideoViewHolder(this, view);
                view.setTag(holder);

                holder.info.setText(info);
                holder.info.setOnLongClickListener(new VideoLongClickListener(this, resource));

                // Each new video page starts with its play button visible and the video at 1 ms;
                // the play, touch and completion listeners then switch it between playing and
                // paused.
                holder.play.setVisibility(View.VISIBLE);
                holder.videoView.setVideoPath(resource.getPath());
                holder.play.setOnClickListener(new VideoPlayClickListener(this, holder));
                holder.videoView.setOnTouchListener(new VideoTouchListener(this, holder));
                holder.videoView.setOnCompletionListener(new VideoCompletionListener(this, holder));
                holder.videoView.seekTo(1);
            } else {
                view = inflater.inflate(R.layout.photo_pager_item, null);
                final PhotoViewHolder holder = new PhotoViewHolder(this, view);
                view.setTag(holder);

                Glide.with(context)
                        .load(Uri.parse(resource.getPath()))
                        .fitCenter()
                        .into(holder.image);

                holder.info.setText(info);
                holder.info.setOnLongClickListener(new PhotoLongClickListener(this, resource));
            }
            views.put(position, view);
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Dropping the cached view means this position is rebuilt, and its info text recomputed,
        // the next time the pager instantiates it.
        views.remove(position);
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that every page is gone, so notifyDataSetChanged destroys
        // and re-creates all pages, picking up deletions and the exported label.
        return POSITION_NONE;
    }

    /**
     * The message is delete_confirm formatted with a count of 1; only the confirm button deletes,
     * through DeleteConfirmListener with this position.
     */
    public void showDeleteDialog(int position) {
        new AlertDialog.Builder(context)
                .setMessage(String.format(context.getResources().getString(R.string.delete_confirm), 1))
                .setPositiveButton(R.string.confirm, new DeleteConfirmListener(this, position))
                .setNegativeButton(R.string.cancel, new CancelClickListener(this))
                .create()
                .show();
    }

    /**
     * Copies the file to the backup location, marks the resource exported and saves it, then
     * refreshes the pages so the exported label appears.
     */
    public void exportPhoto(int position) {
        WechatResource resource = resources.get(position);
        FileUtils.copyToBackup(resource.getPath());

        resource.setExported(true);
        resource.save();

        notifyDataSetChanged();
        if (listener != null) listener.onDataChanged();

        Toast.makeText(context, String.format(context.getResources().getString(R.string.export_complete),
                "/sdcard/wechat_backup"), Toast.LENGTH_SHORT).show();
    }

    public void sharePhoto(int position) {
        WechatResource resource     = resources.get(position);
        Uri            imageUri     = Uri.parse(resource.getPath());
        Intent         shareIntent  = new Intent();

        // Starts as an image share; the check below switches it to video for video resources,
        // judged by each resource's own type rather than by mediaType.
        shareIntent.setType("image/*");
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

        if (resource.getType() == 505) {
            shareIntent.setType("video/*");
        }

        context.startActivity(shareIntent);
    }

    /**
     * Pauses the video at this position and at each neighbor, rewinds it to 1 ms and shows its
     * play button; adapters for photos do nothing.
     */
    public void pauseNeighbors(int position) {
        int neighbor1, neighbor2;

        if (mediaType == 505) {
            neighbor1 = position - 1;
            neighbor2 = position + 1;
            // The indices clamp to the list bounds: at position 0 of 3 items the neighbors become
            // 0 and 1, so position 0 is handled twice.
            if (neighbor1 < 0) neighbor1 = 0;
            if (neighbor2 > resources.size() - 1) neighbor2 = resources.size() - 1;

            // Only pages still cached are touched; pages the pager has destroyed have no entry and
            // are skipped.
            if (views.get(neighbor1) != null) {
                VideoViewHolder holder = (VideoViewHolder) views.get(neighbor1).getTag();
                holder.videoView.pause();
                holder.videoView.seekTo(1);
                holder.play.setVisibility(View.VISIBLE);
            }

            if (views.get(neighbor2) != null) {
                VideoViewHolder holder = (VideoViewHolder) views.get(neighbor2).getTag();
                holder.videoView.pause();
                holder.videoView.seekTo(1);
                holder.play.setVisibility(View.VISIBLE);
            }

            if (views.get(position) != null) {
                VideoViewHolder holder = (VideoViewHolder) views.get(position).getTag();
                holder.videoView.pause();
                holder.videoView.seekTo(1);
                holder.play.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setListener(DataChangeListener listener) {
        this.listener = listener;
    }

    static class PhotoViewHolder {
        @Bind(R.id.detail_image)
        PhotoView image;

        @Bind(R.id.photo_info)
        TextView info;

        final PhotoViewPagerAdapter adapter;

        public PhotoViewHolder(PhotoViewPagerAdapter adapter, View view) {
            this.adapter = adapter;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for a video page, stored as the view's tag so cached views and listeners can reach
     * its video view, play button and info text.
     */
    static class VideoViewHolder {
        @Bind(R.id.videoView)
        VideoView videoView;

        @Bind(R.id.play)
        View play;

        @Bind(R.id.video_info)
        TextView info;

        final PhotoViewPagerAdapter adapter;

        public VideoViewHolder(PhotoViewPagerAdapter adapter, View view) {
            this.adapter = adapter;
            ButterKnife.bind(this, view);
        }
    }
}
