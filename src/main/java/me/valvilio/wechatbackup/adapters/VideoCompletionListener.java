/*
 * When a video plays to its end, shows that page's play button again so the user can tap to play
 * the video again.
 */
package me.valvilio.wechatbackup.adapters;

import android.media.MediaPlayer;
import android.view.View;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final PhotoViewPagerAdapter adapter;
    final PhotoViewPagerAdapter.VideoViewHolder holder;

    VideoCompletionListener(PhotoViewPagerAdapter adapter, PhotoViewPagerAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        holder.play.setVisibility(View.VISIBLE);
    }
}
