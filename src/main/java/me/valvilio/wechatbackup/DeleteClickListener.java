/*
 * Handles the delete button by reading the adapter's current selection and asking for confirmation
 * in an AlertDialog. Confirming hands that list to DeleteConfirmListener, which starts the
 * deletion. Cancelling goes to DeleteCancelListener, which only closes the dialog.
 */
package me.valvilio.wechatbackup;

import android.support.v7.app.AlertDialog;
import android.view.View;

import java.util.List;

import me.valvilio.wechatbackup.models.WechatResource;

class DeleteClickListener implements View.OnClickListener {
    final MainActivity activity;

    DeleteClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final List<WechatResource> resources = activity.adapter.getSelectedResources();

        int selectedCount = resources.size();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // delete_confirm is used as a format string filled with the selection size, so selecting 3
        // items puts 3 into the message.
        builder.setMessage(String.format(activity.getResources().getString(R.string.delete_confirm), selectedCount))
                .setPositiveButton(R.string.confirm, new DeleteConfirmListener(this, resources))
                .setNegativeButton(R.string.cancel, new DeleteCancelListener(this))
                .create();
        builder.show();
    }
}
