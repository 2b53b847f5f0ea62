/*
 * Negative-button handler for the export confirmation dialog built in ExportClickListener; it only
 * dismisses the dialog, so nothing is copied.
 */
package me.valvilio.wechatbackup;

import android.content.DialogInterface;

class ExportCancelListener implements DialogInterface.OnClickListener {
    final ExportClickListener exportListener;

    ExportCancelListener(ExportClickListener exportListener) {
        this.exportListener = exportListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
