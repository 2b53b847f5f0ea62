/*
 * Play-button handler that starts the page's video and hides the button 250 ms later through
 * HidePlayRunnable.
 */
package me.valvilio.wechatbackup.adapters;

import android.os.Handler;
import android.view.View;

class VideoPlayClickListener implements View.OnClickListener {
    final PhotoViewPagerAdapter adapter;
    final PhotoViewPagerAdapter.VideoViewHolder holder;

    VideoPlayClickListener(PhotoViewPagerAdapter adapter, PhotoViewPagerAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.videoView.start();

        // The Handler is bound to the looper of the thread that creates it, which here is the UI
        // thread handling the click.
        new Handler().postDelayed(new HidePlayRunnable(this), 250L);
    }
}
