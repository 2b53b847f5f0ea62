/*
 * Loads PhotoActivity's resources of the requested type and order on a worker thread, writing
 * straight into activity.resources. Then, on the main thread, it builds the pager adapter, shows
 * the starting page and attaches the page change listener.
 */
package me.valvilio.wechatbackup;

import android.os.AsyncTask;

import me.valvilio.wechatbackup.adapters.PhotoViewPagerAdapter;
import me.valvilio.wechatbackup.models.WechatResource;

class PhotoLoadTask extends AsyncTask<Object, Integer, Object> {

    final PhotoActivity activity;

    PhotoLoadTask(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        activity.resources = WechatResource.findByType(activity.type, activity.orderBy);
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        // The title is set from the freshly loaded list before the adapter exists.
        activity.updateTitle();

        activity.pagerAdapter = new PhotoViewPagerAdapter(activity, activity.resources, activity.type);
        activity.pagerAdapter.setListener(activity);
        activity.viewPager.setAdapter(activity.pagerAdapter);
        // setCurrentItem runs after setAdapter so that the starting position from the intent has
        // pages to land on.
        activity.viewPager.setCurrentItem(activity.position);

        activity.viewPager.addOnPageChangeListener(new PhotoPageChangeListener(this));
    }
}
