package me.valvilio.wechatbackup;

import net.i2p.android.ext.floatingactionbutton.FloatingActionsMenu;

/**
 * Expanding the menu turns selection on in the adapter and collapsing turns it off again.
 */
class FabVisibilityListener implements FloatingActionsMenu.OnFloatingActionsMenuUpdateListener {
    final MainActivity activity;

    FabVisibilityListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuExpanded() {
        activity.adapter.setSelectionMode(true);
    }

    @Override
    public void onMenuCollapsed() {
        activity.adapter.setSelectionMode(false);
    }
}
