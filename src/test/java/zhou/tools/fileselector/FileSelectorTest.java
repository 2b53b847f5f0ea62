/*
 * Robolectric tests of the folder picker, run against a temporary storage root holding a DCIM
 * folder with two empty files. Each test builds the activity with an optional extra, finds its
 * list as the first child of the content view and reads rows through the adapter, where folders
 * end in a slash and picked files start with a check mark. Results are read from the shadow's
 * recorded result intent, whose "result" extra is a list of paths.
 */
package zhou.tools.fileselector;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zhou.tools.fileselector.config.FileConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FileSelectorTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    private File dcim;

    @Before
    public void makeFolders() throws Exception {
        dcim = storage.newFolder("DCIM");
        new File(dcim, "a.jpg").createNewFile();
        new File(dcim, "b.jpg").createNewFile();
        // External storage must point at the temporary root before any picker is built, as the
        // listing starts from there.
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
    }

    static FileSelectorActivity open(Object config) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileSelectorActivity.class);
        if (config != null) {
            // Any Serializable fits, which lets the second test pass a plain String where a config
            // is expected.
            intent.putExtra("fileConfig", (java.io.Serializable) config);
        }
        return Robolectric.buildActivity(FileSelectorActivity.class, intent).setup().get();
    }

    static ListView list(Activity activity) {
        return (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static List<String> entries(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add((String) list.getAdapter().getItem(i));
        }
        return names;
    }

    @Test
    public void opensFoldersAndReturnsTheTwoSelectedPaths() {
        FileSelectorActivity activity = open(null);
        ListView list = list(activity);
        assertEquals("Choose folder", activity.getTitle().toString());
        assertTrue(entries(list).contains("DCIM/"));

        list.performItemClick(null, entries(list).indexOf("DCIM/"), 0);
        assertEquals(Arrays.asList("a.jpg", "b.jpg"), entries(list));
        assertEquals(dcim.getPath(), activity.getSupportActionBar().getSubtitle().toString());
        // Long clicks at positions 0 and 1 pick a.jpg and b.jpg, which then show with a check
        // mark.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
        assertEquals(Arrays.asList("✓ a.jpg", "✓ b.jpg"), entries(list));

        // The item with id 10086 confirms: the picked paths come back with RESULT_OK in the order
        // they were picked.
        shadowOf(activity).clickMenuItem(10086);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList(new File(dcim, "a.jpg").getPath(), new File(dcim, "b.jpg").getPath()),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("result"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeCancelsAndAnExtraOfAnotherTypeGivesTheDefaults() {
        // A String under the config key is not a FileConfig, so the picker uses its defaults,
        // which include the confirm item.
        FileSelectorActivity activity = open("not a config");
        assertTrue(activity.confirmItem != null);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        FileConfig noMenu = new FileConfig();
        noMenu.menuEnabled = false;
        activity = open(noMenu);
        // With the menu off there is no confirm item; the title tracks the current folder and the
        // result intent is updated on each step.
        assertNull(activity.confirmItem);
        ListView list = list(activity);
        list.performItemClick(null, entries(list).indexOf("DCIM/"), 0);
        assertEquals(dcim.getPath(), activity.getTitle().toString());
        assertEquals(Arrays.asList(dcim.getPath()), shadowOf(activity).getResultIntent().getStringArrayListExtra("result"));
        // A long click then replaces the result with that one file rather than adding to it.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
        assertEquals(Arrays.asList(new File(dcim, "b.jpg").getPath()),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("result"));
    }
}
