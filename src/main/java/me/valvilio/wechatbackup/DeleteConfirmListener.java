/*
 * Positive-button handler of the delete confirmation: it dismisses the dialog, then starts a
 * DeleteTask on the MainActivity reached through the DeleteClickListener, passing the list
 * captured when the dialog was built.
 */
package me.valvilio.wechatbackup;

import android.content.DialogInterface;

import java.util.List;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteClickListener deleteListener;
    final List resources;

    DeleteConfirmListener(DeleteClickListener deleteListener, List resources) {
        this.deleteListener = deleteListener;
        this.resources = resources;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        new DeleteTask(deleteListener.activity).execute(resources);
    }
}
