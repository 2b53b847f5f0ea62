/*
 * Touch handler on a video that pauses it and shows the play button on any touch event, whether
 * down, move or up.
 */
package me.valvilio.wechatbackup.adapters;

import android.view.MotionEvent;
import android.view.View;

class VideoTouchListener implements View.OnTouchListener {
    final PhotoViewPagerAdapter adapter;
    final PhotoViewPagerAdapter.VideoViewHolder holder;

    VideoTouchListener(PhotoViewPagerAdapter adapter, PhotoViewPagerAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        holder.videoView.pause();
        holder.play.setVisibility(View.VISIBLE);
        // Returning true consumes every event, so the VideoView does no touch handling of its own.
        return true;
    }
}
