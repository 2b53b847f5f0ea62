/*
 * Dialog button handler that only dismisses the dialog; it serves as the delete dialog's cancel
 * button, so nothing is deleted.
 */
package me.valvilio.wechatbackup.adapters;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final PhotoViewPagerAdapter adapter;

    CancelClickListener(PhotoViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
