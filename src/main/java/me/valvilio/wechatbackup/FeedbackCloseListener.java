/*
 * Closes the feedback screen by finishing FeedbackActivity when the view this listener is attached
 * to is clicked.
 */
package me.valvilio.wechatbackup;

import android.view.View;

class FeedbackCloseListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackCloseListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
