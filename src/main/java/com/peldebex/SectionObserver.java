/*
 * Calls adapter.rebuild() on each full onChanged notification; range notifications are not
 * overridden and rebuild nothing.
 */
package com.peldebex;

import android.support.v7.widget.RecyclerView;

class SectionObserver extends RecyclerView.AdapterDataObserver {
    final SectionedRecyclerViewAdapter adapter;

    SectionObserver(SectionedRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        adapter.rebuild();
    }
}
