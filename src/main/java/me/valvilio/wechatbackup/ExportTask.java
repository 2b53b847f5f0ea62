/*
 * Copies each selected resource into the backup location on a worker thread, marks it exported in
 * the adapter and publishes a running count after each item. onPreExecute shows MainActivity's
 * shared progress dialog, and updateProgress moves its bar on the main thread. onPostExecute
 * dismisses the dialog, shows a completion toast and refreshes the adapter.
 */
package me.valvilio.wechatbackup;

import android.os.AsyncTask;
import android.widget.Toast;

import com.activeandroid.ActiveAndroid;

import java.util.List;

import me.valvilio.wechatbackup.models.WechatResource;
import me.valvilio.wechatbackup.util.FileUtils;

class ExportTask extends AsyncTask<List<WechatResource>, Integer, Object> {
    final MainActivity activity;

    ExportTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(List<WechatResource>[] params) {
        return exportResources(params);
    }

    @Override
    protected void onProgressUpdate(Integer[] values) {
        updateProgress(values);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog.setTitle(R.string.action_import);
        activity.progressDialog.show();
    }

    protected Object exportResources(List<WechatResource>... params) {
        int totalCount = params[0].size();
        // The bar's maximum is the item count, so with 4 items the published values 1, 2, 3, 4
        // fill it exactly.
        activity.progressDialog.setMax(totalCount);

        // The loop runs inside one ActiveAndroid transaction, and setTransactionSuccessful must
        // come before endTransaction for the transaction to be committed.
        ActiveAndroid.beginTransaction();
        int exportCount = 0;

        for(WechatResource resource : params[0]) {
            FileUtils.copyToBackup(resource.getPath());
            activity.adapter.markExported(resource);
            publishProgress(++exportCount);
        }

        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();

        return null;
    }

    protected void updateProgress(Integer progress[]) {
        super.onProgressUpdate(progress);
        activity.progressDialog.setProgress(progress[0]);
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        activity.progressDialog.dismiss();
        // The completion message's format string is filled with the fixed path
        // /sdcard/wechat_backup.
        Toast.makeText(activity,
                String.format(activity.getResources().getString(R.string.export_complete), "/sdcard/wechat_backup"),
                Toast.LENGTH_LONG).show();
        activity.adapter.refresh();
    }
}
