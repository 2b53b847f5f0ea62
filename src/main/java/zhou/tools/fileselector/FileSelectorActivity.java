/*
 * Activity that shows a file browser and returns the selected paths to its caller. onCreate reads
 * a FileConfig from the "fileConfig" extra, falling back to defaults, then builds a
 * FileListManager, registers listeners on it and shows its view. When the config enables the menu
 * and an action bar exists, setupActionBar swaps those listeners for home and navigate-up
 * listeners. The confirm item then returns the paths as RESULT_OK, and the home button returns
 * RESULT_CANCELED.
 */
package zhou.tools.fileselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

import zhou.tools.fileselector.config.FileConfig;

public class FileSelectorActivity extends android.support.v7.app.AppCompatActivity {

    private FileListManager fileListManager;
    private FileConfig config;
    MenuItem confirmItem;
    Class resultClass;
    /**
     * Starts from config.menuEnabled but drops to false when setupActionBar finds no action bar;
     * the menu methods read it, so with no action bar no confirm item is added.
     */
    private boolean menuEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        resultClass = intent.getClass();
        if (intent!=null){
            try {
                // A missing extra gives null and a wrong type throws ClassCastException; both end
                // in a default FileConfig.
                config = (FileConfig) intent.getSerializableExtra("fileConfig");
            } catch (Exception e) {
                e.printStackTrace();
                config = new FileConfig();
            }
        }
        // fall back to the default configuration when none was passed
        if (config == null) {
            config = new FileConfig();
        }
        //create filemanager
        fileListManager = new FileListManager(this, config);
        // These three listeners stay only when the menu is off or no action bar exists;
        // setupActionBar removes them otherwise.
        fileListManager.addListener(new PathChangeListener(this));
        fileListManager.addListener(new FolderChangeListener(this));
        fileListManager.addListener(new SelectionChangeListener(this));
        // set header
        menuEnabled = config.menuEnabled;
        if (config.menuEnabled) {
            // Must run after fileListManager is built, since setupActionBar clears and re-adds its
            // listeners.
            setupActionBar();
        }
        // Refreshes the list before its view is set as the content.
        fileListManager.refresh();
        setTitle(R.string.choose_folder);
        //set main view and show file view
        setContentView(fileListManager.getView());

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menuEnabled) {
            // Id 10086 is the constant matched in onOptionsItemSelected to return the selection.
            confirmItem = menu.add(Menu.NONE, 10086, 1, "确定");
            confirmItem.setIcon(R.drawable.ic_check_black_48dp);
            confirmItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            confirmItem.setVisible(true);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (menuEnabled) {
            switch (item.getItemId()) {
                // cancel the selection
                case android.R.id.home:
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                    break;
                case (10086):
                    // Paths go back under the "result" key with RESULT_OK, then the activity
                    // closes.
                    ArrayList<String> result = fileListManager.getSelectedPaths();
                    Intent intent = new Intent(getApplicationContext(), resultClass);
                    intent.putStringArrayListExtra("result", result);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * This method configures the home-as-up button in the ActionBar
     */
    public void setupActionBar() {
        // With no action bar of either kind the confirm item is never added, so only the result
        // that the folder and selection listeners set goes back.
        if (getActionBar() == null && getSupportActionBar() == null) {
            menuEnabled = false;
        } else {
            // Clears every listener added in onCreate, so navigation and result handling come only
            // from these two.
            fileListManager.clearListeners();
            fileListManager.addListener(new ActionBarHomeListener(this));
            fileListManager.addListener(new NavigateUpListener(this));

            // getSupportActionBar() is used only when getActionBar() returns null.
            if (getActionBar() == null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            } else {
                getActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }

    }
}
