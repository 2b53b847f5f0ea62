package zhou.tools.fileselector.config;

import java.io.Serializable;

/**
 * Passed to FileSelectorActivity as the "fileConfig" extra.
 */
public class FileConfig implements Serializable {
    /**
     * With the menu on, the screen shows the confirm item and the home button.
     */
    public boolean menuEnabled = true;
}
