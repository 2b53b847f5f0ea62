package me.valvilio.wechatbackup;

import android.support.design.widget.TabLayout;

class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    final MainActivity activity;

    TabSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Clears the adapter and loads the type that tab.getTag() returns. That value must be a non-null
     * Integer, or the cast or unboxing throws.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.adapter.resetSelection();
        activity.imageList.scrollToPosition(0);
        int selectedType = (Integer)tab.getTag();
        new LoadResourcesTask(activity).execute(selectedType);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
