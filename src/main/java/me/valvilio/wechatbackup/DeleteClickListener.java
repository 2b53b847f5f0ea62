package me.valvilio.wechatbackup;

import android.support.v7.a.af;
import android.view.View;

import java.util.List;

import me.valvilio.wechatbackup.models.WechatResource;

/**
 * Asks for confirmation before deleting the adapter's selected resources.
 */
class DeleteClickListener implements View.OnClickListener {
    final MainActivity activity;

    DeleteClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final List<WechatResource> resources = activity.adapter.getSelectedResources();

        int selectedCount = resources.size();

        af builder = new af(activity);
        // The selected count fills delete_confirm. With nothing selected the dialog still opens
        // and shows 0.
        builder.b(String.format(activity.getResources().getString(R.string.delete_confirm), selectedCount))
                .a(R.string.confirm, new DeleteConfirmListener(this, resources))
                .b(R.string.cancel, new DeleteCancelListener(this))
                .b();
        builder.c();
    }
}
