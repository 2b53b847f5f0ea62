/*
 * Long-press handler on a photo's info text that shows the resource's file path in a long toast.
 */
package me.valvilio.wechatbackup.adapters;

import android.view.View;
import android.widget.Toast;

import me.valvilio.wechatbackup.models.WechatResource;

class PhotoLongClickListener implements View.OnLongClickListener {
    final PhotoViewPagerAdapter adapter;
    final WechatResource resource;

    PhotoLongClickListener(PhotoViewPagerAdapter adapter, WechatResource resource) {
        this.adapter = adapter;
        this.resource = resource;
    }

    @Override
    public boolean onLongClick(View view) {
        Toast.makeText(adapter.context, resource.getPath(), Toast.LENGTH_LONG).show();
        // Returning true consumes the press, so no click follows.
        return true;
    }
}
