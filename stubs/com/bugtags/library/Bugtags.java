/*
 * Stand-in for the Bugtags bug-report and feedback service, which is not served here and not
 * rebuilt: start does nothing, feedback goes to the log.
 */
package com.bugtags.library;

import android.app.Application;
import android.util.Log;

public final class Bugtags {
    private Bugtags() {
    }

    public static void start(String appKey, Application application, int invokeEvent, BugtagsOptions options) {
        Log.i("Bugtags", "stand-in started");
    }

    public static void sendFeedback(String feedback) {
        Log.i("Bugtags", "feedback: " + feedback);
    }
}
