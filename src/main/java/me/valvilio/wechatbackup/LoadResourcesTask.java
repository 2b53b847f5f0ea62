/*
 * Loads MainActivity's resource list in two modes, chosen by whether a type is passed to execute.
 * With a type, it reads the stored rows of that type in the adapter's order and hands them to the
 * adapter. Without a type, it runs a WechatScanner and, when the scan finishes, starts a new task
 * for the currently selected tab. Both modes update the tab title counts and end by calling
 * activity.cancelScan().
 */
package me.valvilio.wechatbackup;

import android.os.AsyncTask;
import android.support.design.widget.TabLayout;

import java.util.List;

import me.valvilio.wechatbackup.models.WechatResource;
import me.valvilio.wechatbackup.util.WechatScanner;

class LoadResourcesTask extends AsyncTask<Integer, Object, Object> {
    final MainActivity activity;

    /**
     * Zero marks a scan run; loadResources stores the requested type here, and onResourcesLoaded
     * branches on it.
     */
    private int loadedType = 0;
    private int imageCount = 0;
    private int videoCount = 0;

    LoadResourcesTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Integer[] params) {
        return loadResources(params);
    }

    @Override
    protected void onPostExecute(Object o) {
        onResourcesLoaded((List<WechatResource>)o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.swipeRefreshLayout.setRefreshing(true);
    }

    protected List<WechatResource> loadResources(Integer[] params) {
        WechatScanner scanner = new WechatScanner(activity);

        // 465 is the image type, 505 the video type
        imageCount = WechatResource.countByType(465);
        // Both counts are read before branching, so scan runs and type loads alike update the tab
        // titles.
        videoCount = WechatResource.countByType(505);

        if(params.length > 0) {
            return WechatResource.findByType(loadedType = params[0], activity.adapter.getOrderBy());
        }
        else {
            return scanner.getResources();
        }
    }

    protected void onResourcesLoaded(List<WechatResource> resources) {
        super.onPostExecute(resources);
        activity.updateTabTitles(videoCount, imageCount);

        // The refresh spinner is stopped only here. After a scan it stays on until the chained
        // per-tab load finishes.
        if(loadedType != 0) {
            activity.adapter.setResources(resources);
            activity.swipeRefreshLayout.setRefreshing(false);
        }
        else {
            // A scan finished; reload the list for the currently selected tab
            int selectedIndex = activity.tabLayout.getSelectedTabPosition();
            TabLayout.Tab selectedTab = activity.tabLayout.getTabAt(selectedIndex);
            // A tab whose getTag() returns null falls back to 465.
            int selectedType = selectedTab.getTag() != null ? (Integer)selectedTab.getTag() : 465;
            // The chained task runs with a type, so it takes the first branch and does not start
            // another scan.
            new LoadResourcesTask(activity).execute(selectedType);
        }

        activity.cancelScan();
    }
}
