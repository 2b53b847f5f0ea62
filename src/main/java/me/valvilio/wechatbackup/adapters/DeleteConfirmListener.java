/*
 * Confirm-button handler for the pager's delete dialog: it deletes the resource at the stored
 * position from disk and from storage, drops it from the adapter, then refreshes the pages and the
 * data listener.
 */
package me.valvilio.wechatbackup.adapters;

import android.content.DialogInterface;
import android.widget.Toast;

import me.valvilio.wechatbackup.R;
import me.valvilio.wechatbackup.models.WechatResource;
import me.valvilio.wechatbackup.util.FileUtils;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final PhotoViewPagerAdapter adapter;
    final int position;

    DeleteConfirmListener(PhotoViewPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The resource is read before anything is removed, since the index stays valid only until
        // remove shifts later items down.
        WechatResource resource = adapter.resources.get(position);
        FileUtils.deleteFile(resource.getPath());

        resource.delete();
        adapter.resources.remove(position);
        adapter.views.remove(position);

        adapter.notifyDataSetChanged();
        if (adapter.listener != null) adapter.listener.onDataChanged();

        Toast.makeText(adapter.context, R.string.delete_complete, Toast.LENGTH_SHORT).show();
    }
}
