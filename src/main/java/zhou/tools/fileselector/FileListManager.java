package zhou.tools.fileselector;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;

import zhou.tools.fileselector.config.FileConfig;

/**
 * Lists one folder, starting at the external storage root. A click on a folder opens it; a long
 * press on any entry selects it or, when selected, deselects it. Selected entries are marked with
 * a leading "✓ ", folders with a trailing "/".
 */
public class FileListManager implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Told after the folder or the selection changes.
     */
    public interface Listener {
        void onChanged(File folder, ArrayList<String> selectedPaths);
    }

    private final Activity activity;
    private final ListView listView;
    private final ArrayList<Listener> listeners = new ArrayList<>();
    private final LinkedHashSet<String> selectedPaths = new LinkedHashSet<>();
    private File folder = Environment.getExternalStorageDirectory();
    private File[] entries = new File[0];

    public FileListManager(Activity activity, FileConfig config) {
        this.activity = activity;
        listView = new ListView(activity);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
    }

    public View getView() {
        return listView;
    }

    public ArrayList<String> getSelectedPaths() {
        return new ArrayList<>(selectedPaths);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void clearListeners() {
        listeners.clear();
    }

    /**
     * Lists the current folder again, by name, and tells the listeners.
     */
    public void refresh() {
        File[] files = folder.listFiles();
        entries = files == null ? new File[0] : files;
        Arrays.sort(entries);
        ArrayList<String> names = new ArrayList<>();
        for (File entry : entries) {
            names.add((selectedPaths.contains(entry.getAbsolutePath()) ? "✓ " : "") + entry.getName()
                    + (entry.isDirectory() ? "/" : ""));
        }
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        for (Listener listener : listeners) {
            listener.onChanged(folder, getSelectedPaths());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (entries[position].isDirectory()) {
            folder = entries[position];
            refresh();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        String path = entries[position].getAbsolutePath();
        if (!selectedPaths.remove(path)) {
            selectedPaths.add(path);
        }
        refresh();
        return true;
    }
}
