/*
 * Finishes PhotoActivity when the toolbar's navigation icon is tapped, as wired in its onCreate.
 */
package me.valvilio.wechatbackup;

import android.view.View;

class PhotoCloseListener implements View.OnClickListener {
    final PhotoActivity activity;
    PhotoCloseListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
