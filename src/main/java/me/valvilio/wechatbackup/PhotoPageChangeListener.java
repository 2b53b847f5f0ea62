/*
 * Reacts only to page selection: it records the new index in PhotoActivity, rewrites the title and
 * pauses the neighbouring pages, and it ignores scroll callbacks. It reaches the activity through
 * the PhotoLoadTask that attached it.
 */
package me.valvilio.wechatbackup;

import android.support.v4.view.ViewPager;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    final PhotoLoadTask task;

    PhotoPageChangeListener(PhotoLoadTask task) {
        this.task = task;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        task.activity.position = position;
        task.activity.updateTitle();
        task.activity.pagerAdapter.pauseNeighbors(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
