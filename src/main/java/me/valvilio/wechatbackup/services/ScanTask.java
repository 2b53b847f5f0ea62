package me.valvilio.wechatbackup.services;

import android.os.AsyncTask;

import me.valvilio.wechatbackup.util.WechatScanner;

/**
 * Scans the account folders into the database for ScanService, then stops the service.
 * scanStarted stays true while it runs, so the service starts no second scan.
 */
class ScanTask extends AsyncTask<Object, Object, Object> {
    final ScanService service;

    ScanTask(ScanService service) {
        this.service = service;
    }

    @Override
    protected void onPreExecute() {
        service.scanStarted = true;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        new WechatScanner(service).getResources();
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        service.scanStarted = false;
        service.stopSelf();
    }
}
