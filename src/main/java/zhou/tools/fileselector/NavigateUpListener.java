/*
 * Titles the action bar with only the last name of each opened folder, for example "b" for /a/b.
 */
package zhou.tools.fileselector;

import java.io.File;
import java.util.ArrayList;

/**
 * Titles the action bar with the open folder's name.
 */
class NavigateUpListener implements FileListManager.Listener {
    final FileSelectorActivity activity;

    NavigateUpListener(FileSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(File folder, ArrayList<String> selectedPaths) {
        activity.getSupportActionBar().setTitle(folder.getName());
    }
}
