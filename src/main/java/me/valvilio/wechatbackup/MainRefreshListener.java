package me.valvilio.wechatbackup;

import android.support.v4.widget.cb;

/**
 * Every call to a() starts a fresh scan through MainActivity.startScan.
 */
class MainRefreshListener implements cb {
    final MainActivity activity;

    MainRefreshListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.startScan();
    }
}
