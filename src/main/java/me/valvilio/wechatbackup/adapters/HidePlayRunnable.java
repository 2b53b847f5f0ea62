package me.valvilio.wechatbackup.adapters;

import android.view.View;

/**
 * Hides the play button of the holder whose click posted it.
 */
class HidePlayRunnable implements Runnable {
    final VideoPlayClickListener clickListener;

    HidePlayRunnable(VideoPlayClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        // hide the play button once playback has started
        clickListener.holder.play.setVisibility(View.GONE);
    }
}
