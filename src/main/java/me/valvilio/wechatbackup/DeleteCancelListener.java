/*
 * Negative-button handler for the delete confirmation dialog built in DeleteClickListener; it only
 * dismisses the dialog, so no files or rows change.
 */
package me.valvilio.wechatbackup;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final DeleteClickListener deleteListener;

    DeleteCancelListener(DeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
