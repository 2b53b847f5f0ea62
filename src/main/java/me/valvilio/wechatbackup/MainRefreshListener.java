package me.valvilio.wechatbackup;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Every call to onRefresh() starts a fresh scan through MainActivity.startScan.
 */
class MainRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MainActivity activity;

    MainRefreshListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.startScan();
    }
}
