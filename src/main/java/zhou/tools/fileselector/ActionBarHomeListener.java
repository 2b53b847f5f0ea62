package zhou.tools.fileselector;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the current folder's path under the action bar's title.
 */
class ActionBarHomeListener implements FileListManager.Listener {
    final FileSelectorActivity activity;

    ActionBarHomeListener(FileSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(File folder, ArrayList<String> selectedPaths) {
        activity.getSupportActionBar().setSubtitle(folder.getPath());
    }
}
