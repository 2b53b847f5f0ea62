package me.valvilio.wechatbackup;

import android.support.design.widget.cc;
import android.support.design.widget.cg;

class TabSelectedListener implements cc {
    final MainActivity activity;

    TabSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Clears the adapter and loads the type that tab.a() returns. That value must be a non-null
     * Integer, or the cast or unboxing throws.
     */
    @Override
    public void a(cg tab) {
        activity.adapter.reset();
        activity.imageList.a(0);
        int selectedType = (Integer)tab.a();
        new LoadResourcesTask(activity).execute(new Integer[]{selectedType});
    }

    @Override
    public void b(cg tab) {
    }

    @Override
    public void c(cg tab) {
    }
}
