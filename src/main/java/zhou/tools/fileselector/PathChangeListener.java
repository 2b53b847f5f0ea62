package zhou.tools.fileselector;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the current folder's path as the screen's title.
 */
class PathChangeListener implements FileListManager.Listener {
    final FileSelectorActivity activity;

    PathChangeListener(FileSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(File folder, ArrayList<String> selectedPaths) {
        activity.setTitle(folder.getPath());
    }
}
