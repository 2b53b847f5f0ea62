package zhou.tools.fileselector;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.util.ArrayList;

/**
 * Without the confirm item: the selected entries, once there are any, are the result that back
 * returns.
 */
class SelectionChangeListener implements FileListManager.Listener {
    final FileSelectorActivity activity;

    SelectionChangeListener(FileSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(File folder, ArrayList<String> selectedPaths) {
        if (!selectedPaths.isEmpty()) {
            activity.setResult(Activity.RESULT_OK, new Intent(activity, activity.resultClass)
                    .putStringArrayListExtra("result", selectedPaths));
        }
    }
}
