/*
 * On each change of the listed folder, stores that folder's path as a one-item "result" list in
 * the activity's OK result, so leaving returns the folder last shown.
 */
package zhou.tools.fileselector;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.util.ArrayList;

/**
 * Without the confirm item: the folder shown is the result that back returns.
 */
class FolderChangeListener implements FileListManager.Listener {
    final FileSelectorActivity activity;

    FolderChangeListener(FileSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(File folder, ArrayList<String> selectedPaths) {
        ArrayList<String> result = new ArrayList<>();
        result.add(folder.getPath());
        // setResult only stores the reply, and each folder change overwrites the one before.
        activity.setResult(Activity.RESULT_OK, new Intent(activity, activity.resultClass)
                .putStringArrayListExtra("result", result));
    }
}
