/*
 * Closes the settings screen by finishing SettingsActivity when the view this listener is attached
 * to is clicked.
 */
package me.valvilio.wechatbackup;

import android.view.View;

class SettingsCloseListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsCloseListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
