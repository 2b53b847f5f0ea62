/*
 * Handles the export button by reading the adapter's current selection and asking for confirmation
 * in an AlertDialog. Confirming hands that list to ExportConfirmListener, which starts the export.
 * Cancelling goes to ExportCancelListener, which only closes the dialog.
 */
package me.valvilio.wechatbackup;

import android.support.v7.app.AlertDialog;
import android.view.View;

import java.util.List;

import me.valvilio.wechatbackup.models.WechatResource;

class ExportClickListener implements View.OnClickListener {
    final MainActivity activity;

    ExportClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final List<WechatResource> resources = activity.adapter.getSelectedResources();

        int selectedCount = resources.size();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // export_confirm is used as a format string filled with the selection size, so selecting 5
        // items puts 5 into the message.
        builder.setMessage(String.format(activity.getResources().getString(R.string.export_confirm), selectedCount))
                .setPositiveButton(R.string.confirm, new ExportConfirmListener(this, resources))
                .setNegativeButton(R.string.cancel, new ExportCancelListener(this))
                .create();
        builder.show();
    }
}
