/*
 * Long-press handler that enters selection mode with the pressed item already selected.
 */
package me.valvilio.wechatbackup.adapters;

import android.view.View;

import me.valvilio.wechatbackup.models.WechatResource;

class ItemLongClickListener implements View.OnLongClickListener {
    final MyRecyclerViewAdapter adapter;
    final WechatResource resource;

    ItemLongClickListener(MyRecyclerViewAdapter adapter, WechatResource resource) {
        this.adapter = adapter;
        this.resource = resource;
    }

    @Override
    public boolean onLongClick(View view) {
        if (!adapter.isSelectionMode()) {
            adapter.selectedResources.add(resource);
            adapter.setSelectionMode(true);
        }

        // Returns true even in selection mode, consuming the long press so no ordinary click fires
        // after it.
        return true;
    }
}
