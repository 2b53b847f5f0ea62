package me.valvilio.wechatbackup;

import android.support.v4.j.dw;

class PhotoPageChangeListener implements dw {
    final PhotoLoadTask task;

    PhotoPageChangeListener(PhotoLoadTask task) {
        this.task = task;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void a(int i) {
        // Keeps the activity's position in step with the visible page, so the menu actions act on
        // it.
        task.activity.position = i;
        task.activity.updateTitle();
        task.activity.pagerAdapter.pauseNeighbors(i);
    }

    @Override
    public void b(int arg0) {
    }
}
