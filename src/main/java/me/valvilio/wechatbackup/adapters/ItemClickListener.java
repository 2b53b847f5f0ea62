/*
 * Click handler for one list item. Outside selection mode it opens PhotoActivity at that item;
 * inside selection mode it toggles the item's checkbox and its membership in the selection.
 */
package me.valvilio.wechatbackup.adapters;

import android.content.Intent;
import android.view.View;

import me.valvilio.wechatbackup.PhotoActivity;
import me.valvilio.wechatbackup.models.WechatResource;

class ItemClickListener implements View.OnClickListener {
    final MyRecyclerViewAdapter adapter;
    final WechatResource resource;
    final MyRecyclerViewAdapter.ViewHolder holder;

    ItemClickListener(MyRecyclerViewAdapter adapter, WechatResource resource, MyRecyclerViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.resource = resource;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (!adapter.isSelectionMode()) {
            Intent intent = new Intent(adapter.context, PhotoActivity.class);
            // The extra is the item's index in the adapter's full resource list, found with
            // indexOf, so it is -1 if the resource is no longer there; the type and sort order are
            // sent along with it.
            intent.putExtra("position", adapter.resources.indexOf(resource));
            intent.putExtra("type", resource.getType());
            intent.putExtra("orderBy", adapter.sortOrder);
            adapter.context.startActivity(intent);
        } else {
            // The new state comes from the checkbox rather than from selectedResources, so after
            // each tap the set follows what the checkbox shows.
            boolean checked = !holder.checkBox.isChecked();
            holder.checkBox.setChecked(checked);
            if (checked) {
                adapter.selectedResources.add(resource);
                // itemSelectionListener is optional; the selection set is updated either way.
                if (adapter.itemSelectionListener != null) {
                    adapter.itemSelectionListener.onItemSelected(resource, adapter.selectedResources);
                }
            } else {
                adapter.selectedResources.remove(resource);
                if (adapter.itemSelectionListener != null) {
                    adapter.itemSelectionListener.onItemDeselected(resource, adapter.selectedResources);
                }
            }
        }
    }
}
