/*
 * Positive-button handler of the export confirmation: it dismisses the dialog, then starts an
 * ExportTask on the MainActivity reached through the ExportClickListener, passing the list
 * captured when the dialog was built.
 */
package me.valvilio.wechatbackup;

import android.content.DialogInterface;

import java.util.List;

class ExportConfirmListener implements DialogInterface.OnClickListener {
    final ExportClickListener exportListener;
    final List resources;

    ExportConfirmListener(ExportClickListener exportListener, List resources) {
        this.exportListener = exportListener;
        this.resources = resources;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        new ExportTask(exportListener.activity).execute(resources);
    }
}
