package me.valvilio.wechatbackup;

/**
 * a() turns selection on in the adapter and b() turns it off again.
 */
class FabVisibilityListener implements net.i2p.android.ext.floatingactionbutton.i {
    final MainActivity activity;

    FabVisibilityListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.adapter.setSelectable(true);
    }

    @Override
    public void b() {
        activity.adapter.setSelectable(false);
    }
}
