/*
 * Shows the shared static MainActivity.scanningDialog whenever this Runnable is run.
 */
package me.valvilio.wechatbackup;

final class DialogShowRunnable implements Runnable {
    @Override
    public void run() {
        MainActivity.scanningDialog.show();
    }
}
