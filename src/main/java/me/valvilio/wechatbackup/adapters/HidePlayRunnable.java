package me.valvilio.wechatbackup.adapters;

import android.view.View;

/**
 * Hides the play button of the holder whose click posted it.
 */
class HidePlayRunnable implements Runnable {
    final VideoPlayClickListener outer;

    HidePlayRunnable(VideoPlayClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // hide the play button once playback has started
        outer.holder.play.setVisibility(View.GONE);
    }
}
