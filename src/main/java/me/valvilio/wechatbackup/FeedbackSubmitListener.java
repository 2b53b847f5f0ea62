/*
 * Validates the feedback form and sends it through Bugtags, then confirms with a toast. Email and
 * content must be non-blank, while the contact text read from qqInput may be empty.
 */
package me.valvilio.wechatbackup;

import android.view.View;
import android.widget.Toast;

import com.bugtags.library.Bugtags;

class FeedbackSubmitListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackSubmitListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String email = activity.emailInput.getEditableText().toString();
        String content = activity.contentInput.getEditableText().toString();
        String contact = activity.qqInput.getEditableText().toString();

        boolean isValid = true;

        // Both checks run before the result is used, so each blank field gets its own error marker
        // in one tap; whitespace-only input counts as blank.
        if(email.trim().equals("")) {
            isValid = false;
            activity.emailInput.setError(activity.getResources().getString(R.string.error_required));
        }

        if(content.trim().equals("")) {
            isValid = false;
            activity.contentInput.setError(activity.getResources().getString(R.string.error_required));
        }

        if(isValid) {
            // Fields are joined in the order contact, email, content with the " $#_#$ " separator,
            // for example "x $#_#$ y $#_#$ z".
            String feedback = contact + " $#_#$ " + email + " $#_#$ " + content;
            Bugtags.sendFeedback(feedback);
            Toast.makeText(activity, R.string.sent, Toast.LENGTH_LONG).show();
        }
    }
}
