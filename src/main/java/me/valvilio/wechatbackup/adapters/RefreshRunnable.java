/*
 * Runnable that calls the list adapter's refresh method when run, so a refresh can be posted.
 */
package me.valvilio.wechatbackup.adapters;

class RefreshRunnable implements Runnable {
    final MyRecyclerViewAdapter adapter;

    RefreshRunnable(MyRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.refresh();
    }
}
