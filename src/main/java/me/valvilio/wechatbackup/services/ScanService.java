/*
 * Background service that launches a ScanTask on AsyncTask's shared thread pool from
 * onStartCommand, passing itself as context; it refuses binding and only logs on creation and
 * destruction.
 */
package me.valvilio.wechatbackup.services;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

public class ScanService extends Service{



    boolean scanStarted = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("wcy", "service onstartcommand...");
        // A new ScanTask starts on each start command while scanStarted is false; nothing shown
        // here sets it to true.
        if (!scanStarted){
            new ScanTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Log.i("wcy", "service ondestroy...");
        super.onDestroy();
    }




}
