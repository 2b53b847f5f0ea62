package me.valvilio.wechatbackup;

import android.os.AsyncTask;
import android.widget.Toast;

import com.activeandroid.ActiveAndroid;

import java.util.List;

import me.valvilio.wechatbackup.models.WechatResource;
import me.valvilio.wechatbackup.util.FileUtils;

/**
 * Deletes each resource's file, publishing one progress step per item; each step removes that item
 * from the adapter on the main thread.
 */
class DeleteTask extends AsyncTask<List<WechatResource>, Integer, Object> {
    final MainActivity activity;
    private List<WechatResource> resources;

    DeleteTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(List<WechatResource>[] params) {
        return deleteResources(params);
    }

    @Override
    protected void onProgressUpdate(Integer[] values) {
        updateProgress(values);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog.setTitle(R.string.action_delete);
        activity.progressDialog.show();
    }

    /**
     * Runs on the worker thread. The loop runs inside one ActiveAndroid transaction that is
     * committed after it; the rows go as updateProgress removes each item.
     */
    protected Object deleteResources(List<WechatResource>... params) {
        resources = params[0];
        int totalCount = params[0].size();
        activity.progressDialog.setMax(totalCount);

        ActiveAndroid.beginTransaction();
        int deleteCount = 0;

        for(WechatResource resource : params[0]) {
            FileUtils.deleteFile(resource.getPath());
            // Progress counts finished items: with 3 resources the bar goes 1, 2, 3 against a max
            // of 3.
            publishProgress(++deleteCount);
        }

        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();

        return null;
    }

    /**
     * Runs on the main thread. progress[0] is the number of items handled so far, so the last of
     * them is the one to remove.
     */
    protected void updateProgress(Integer progress[]) {
        super.onProgressUpdate(progress);
        activity.adapter.removeResource(resources.get(progress[0] - 1));
        activity.progressDialog.setProgress(progress[0]);
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        activity.progressDialog.dismiss();
        Toast.makeText(activity,
                activity.getResources().getString(R.string.delete_complete),
                Toast.LENGTH_LONG).show();
        activity.adapter.refresh();
    }
}
