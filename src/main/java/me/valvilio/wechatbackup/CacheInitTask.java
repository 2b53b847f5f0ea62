/*
 * Runs FileUtils.getBackupDir() on an AsyncTask worker thread and returns null, so nothing is
 * handed back to the main thread afterwards.
 */
package me.valvilio.wechatbackup;

import android.os.AsyncTask;

import me.valvilio.wechatbackup.util.FileUtils;

class CacheInitTask extends AsyncTask<Object, Object, Object> {

    final Application application;

    CacheInitTask(Application application) {
        this.application = application;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        FileUtils.getBackupDir();
        return null;
    }
}
