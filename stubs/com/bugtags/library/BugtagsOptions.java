/*
 * Stand-in for Bugtags' options (see Bugtags.java): the builder calls the app makes, nothing kept.
 */
package com.bugtags.library;

public final class BugtagsOptions {
    public static class Builder {
        public Builder trackingLocation(boolean on) {
            return this;
        }

        public Builder trackingCrashLog(boolean on) {
            return this;
        }

        public Builder trackingConsoleLog(boolean on) {
            return this;
        }

        public Builder trackingUserSteps(boolean on) {
            return this;
        }

        public Builder crashWithScreenshot(boolean on) {
            return this;
        }

        public BugtagsOptions build() {
            return new BugtagsOptions();
        }
    }
}
