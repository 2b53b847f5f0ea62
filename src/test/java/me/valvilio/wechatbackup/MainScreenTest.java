/*
 * Exercises the main screen end to end on files written to temporary storage: the scan and its
 * per-day listing, the entrance's permission flow, pull-to-refresh, sorting, selection mode, and
 * the export, delete and share actions. Each file gets a chosen size and time, so the expected tab
 * counts, day headers, times and sizes can be worked out from them. The database is checked
 * through WechatResource where the screen alone can't show a result.
 */
package me.valvilio.wechatbackup;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import me.valvilio.wechatbackup.models.WechatResource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTest {

    @Test
    public void startScansTheAccountAndShowsBothTabsByDay() throws Exception {
        // Folders nested under image2 are scanned: a.jpg sits two levels down and still counts.
        file(ACCOUNT + "image2/ab/cd/a.jpg", 3000, "2026-12-01 10:00");
        // An upper-case extension still counts as an image.
        file(ACCOUNT + "image2/b.PNG", 5000, "2026-12-02 11:30");
        // The zero-byte file and the .txt file are left out, so the image tab shows 2, not 4.
        file(ACCOUNT + "image2/empty.jpg", 0, "2026-12-02 11:30");
        file(ACCOUNT + "image2/notes.txt", 100, "2026-12-02 11:30");
        file(ACCOUNT + "video/v.mp4", 9000, "2026-12-01 09:00");
        // sight_1 has no extension yet counts as a video beside v.mp4, giving Video(2).
        file(ACCOUNT + "sns/sight_1", 7000, "2026-12-03 08:15");
        // This file is under a folder other than the account's and is not counted.
        file("Tencent/MicroMsg/short/x.jpg", 100, "2026-12-02 11:30");
        MainActivity main = start();

        // The video tab shows first, newest day first, with a "== date" header followed by "
        // time | size" rows. 7000 B / 1024 = 6.84, shown as 6.8 KB, and 9000 B gives 8.8 KB.
        assertEquals("Video(2)", main.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Image(2)", main.tabLayout.getTabAt(1).getText().toString());
        assertEquals(Arrays.asList("== 2026-12-03", "   08:15:00 | 6.8 KB", "== 2026-12-01", "   09:00:00 | 8.8 KB"),
                StartApp.shownLines(main.imageList));
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) main.imageList.getLayoutManager()).getSpanSizeLookup();
        // Headers span 2 and items 1.
        assertEquals(2, spans.getSpanSize(0));
        assertEquals(1, spans.getSpanSize(1));

        main.tabLayout.getTabAt(1).select();
        StartApp.awaitLoaded(main);
        // 5000 B / 1024 = 4.88, shown as 4.9 KB. The zero-byte empty.jpg from the same minute is
        // absent.
        assertEquals(Arrays.asList("== 2026-12-02", "   11:30:00 | 4.9 KB", "== 2026-12-01", "   10:00:00 | 2.9 KB"),
                StartApp.shownLines(main.imageList));
    }

    @Test
    public void entranceAsksForStorageAndStaysWhenDenied() throws Exception {
        // EntranceActivity is built directly, not through StartApp, so storage is pointed at the
        // temporary folder here.
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        Activity entrance = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        assertEquals(666, shadowOf(entrance).getLastRequestedPermission().requestCode);

        // Read granted but write denied counts as refusal.
        entrance.onRequestPermissionsResult(666, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED});
        assertEquals(entrance.getString(R.string.cannot_use), ShadowToast.getTextOfLatestToast());
        // The only started intent is the permission request with this action. Nothing follows it,
        // so MainActivity did not open.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(entrance).getNextStartedActivity().getAction());
        assertNull(shadowOf(entrance).getNextStartedActivity());
        assertFalse(entrance.isFinishing());

        entrance.onRequestPermissionsResult(666, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED});
        assertEquals(MainActivity.class.getName(), shadowOf(entrance).getNextStartedActivity().getComponent().getClassName());
        assertTrue(entrance.isFinishing());
        // The wechat_backup folder may appear only after later work, so the test polls for it.
        await(() -> new File(storage.getRoot(), "wechat_backup").isDirectory());
    }

    @Test
    public void pullToRefreshAddsOnlyNewerFiles() throws Exception {
        file(ACCOUNT + "image2/a.jpg", 3000, "2026-12-01 10:00");
        MainActivity main = start();
        // Idles a second so the first scan's dialog has closed before new files are added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(MainActivity.scanningDialog.isShowing());
        // Only newer.jpg is later than the newest stored date, 2026-12-01 10:00. older.jpg, a
        // month earlier, is skipped, so the image count goes from 1 to 2, not 3.
        file(ACCOUNT + "image2/ab/cd/newer.jpg", 3000, "2026-12-05 10:00");
        File older = file(ACCOUNT + "image2/older.jpg", 3000, "2026-11-05 10:00");
        // adding a file touches only its own folder, so ab keeps an old time
        new File(storage.getRoot(), ACCOUNT + "image2/ab").setLastModified(older.lastModified());

        // The refresh listener is read from the private mListener field and called as a pull
        // gesture would call it.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(main.swipeRefreshLayout, "mListener");
        pull.onRefresh();
        StartApp.awaitLoaded(main);
        assertEquals("Image(2)", main.tabLayout.getTabAt(1).getText().toString());
    }

    @Test
    public void sortMenuOrdersDaysAndSizes() throws Exception {
        file(ACCOUNT + "image2/a.jpg", 3000, "2026-12-01 10:00");
        file(ACCOUNT + "image2/b.jpg", 1000, "2026-12-01 12:00");
        file(ACCOUNT + "image2/c.gif", 2000, "2026-12-02 09:00");
        MainActivity main = startOnImages();

        // Oldest day first, and within 2026-12-01, 10:00 before 12:00. The 1000 B file stays in
        // bytes because it is under 1024.
        shadowOf(main).clickMenuItem(R.id.action_sort_by_date_asc);
        assertEquals(Arrays.asList("== 2026-12-01", "   10:00:00 | 2.9 KB", "   12:00:00 | 1000 B", "== 2026-12-02",
                "   09:00:00 | 2.0 KB"), StartApp.shownLines(main.imageList));
        // Size orders replace the day headers with one "Largest first" header, ordering 3000,
        // 2000, 1000 bytes.
        shadowOf(main).clickMenuItem(R.id.action_sort_by_size_desc);
        assertEquals(Arrays.asList("== Largest first", "   10:00:00 | 2.9 KB", "   09:00:00 | 2.0 KB",
                "   12:00:00 | 1000 B"), StartApp.shownLines(main.imageList));
        shadowOf(main).clickMenuItem(R.id.action_sort_by_size_asc);
        assertEquals("== Smallest first", StartApp.shownLines(main.imageList).get(0));
    }

    @Test
    public void selectionFollowsMenuPressesFabAndBack() throws Exception {
        file(ACCOUNT + "image2/a.jpg", 3000, "2026-12-01 10:00");
        file(ACCOUNT + "image2/b.jpg", 1000, "2026-12-01 12:00");
        MainActivity main = startOnImages();
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();

        // The import item toggles selection mode: its title becomes Cancel, select-all shows, the
        // action menu expands and the checkboxes appear.
        shadowOf(main).clickMenuItem(R.id.action_import);
        assertTrue(main.adapter.isSelectionMode());
        assertEquals("Cancel", menu.findItem(R.id.action_import).getTitle().toString());
        assertTrue(menu.findItem(R.id.action_select_all).isVisible());
        assertTrue(main.floatingActionsMenu.isExpanded());
        assertEquals(View.VISIBLE, items(main).get(0).findViewById(R.id.image_checkbox).getVisibility());
        // Select-all toggles: the first press selects both images and the second clears them.
        shadowOf(main).clickMenuItem(R.id.action_select_all);
        assertEquals(2, main.adapter.getSelectedResources().size());
        shadowOf(main).clickMenuItem(R.id.action_select_all);
        assertEquals(0, main.adapter.getSelectedResources().size());
        // Pressing import again reverses the title, select-all and action-menu changes.
        shadowOf(main).clickMenuItem(R.id.action_import);
        assertFalse(main.adapter.isSelectionMode());
        assertEquals("Select", menu.findItem(R.id.action_import).getTitle().toString());
        assertFalse(menu.findItem(R.id.action_select_all).isVisible());
        assertFalse(main.floatingActionsMenu.isExpanded());

        // A long press enters selection mode with that item selected, and plain clicks then toggle
        // items and their checkboxes.
        items(main).get(0).findViewById(R.id.the_image).performLongClick();
        assertTrue(main.adapter.isSelectionMode());
        assertEquals(1, main.adapter.getSelectedResources().size());
        View second = items(main).get(1);
        second.findViewById(R.id.the_image).performClick();
        assertEquals(2, main.adapter.getSelectedResources().size());
        assertTrue(((CheckBox) second.findViewById(R.id.image_checkbox)).isChecked());
        second.findViewById(R.id.the_image).performClick();
        assertEquals(1, main.adapter.getSelectedResources().size());

        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Back first closes an open drawer and keeps the selection. Only the next back leaves
        // selection mode and clears it.
        main.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(main.adapter.isSelectionMode());
        main.onBackPressed();
        assertFalse(main.adapter.isSelectionMode());
        assertTrue(main.adapter.getSelectedResources().isEmpty());

        // Expanding and collapsing the action menu also enters and leaves selection mode.
        main.floatingActionsMenu.expand();
        assertTrue(main.adapter.isSelectionMode());
        main.floatingActionsMenu.collapse();
        assertFalse(main.adapter.isSelectionMode());
    }

    @Test
    public void exportCopiesTheSelectedFilesIntoTheBackupFolder() throws Exception {
        File sight = file(ACCOUNT + "sns/sight_1", 7000, "2026-12-03 08:15");
        file(ACCOUNT + "video/v.mp4", 9000, "2026-12-01 09:00");
        // The video tab shows at start, so item 0 is sight_1 (newest) and item 1 is v.mp4.
        MainActivity main = start();
        items(main).get(0).findViewById(R.id.the_image).performLongClick();
        items(main).get(1).findViewById(R.id.the_image).performClick();
        File backup = new File(storage.getRoot(), "wechat_backup");

        main.actExport.performClick();
        AlertDialog dialog = dialogAsking("Export 2 selected files?");
        // Declining copies nothing, and idling the looper gives any posted work a chance to run
        // before the check.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(new File(backup, "v.mp4").exists());

        main.actExport.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The toast appears only after the copy, so the test waits for it before checking files.
        await(() -> "Exported to /sdcard/wechat_backup".equals(ShadowToast.getTextOfLatestToast()));
        // sight_1 is copied as sight_1.mp4 with its modification time kept, and v.mp4 keeps all
        // 9000 bytes.
        assertEquals(sight.lastModified(), new File(backup, "sight_1.mp4").lastModified());
        assertEquals(9000, new File(backup, "v.mp4").length());
        // Each type-505 row is marked exported, and the first item row now ends in "| exported".
        for (WechatResource resource : WechatResource.findByType(505, null)) {
            assertTrue(resource.isExported());
        }
        assertEquals("   08:15:00 | 6.8 KB | exported", StartApp.shownLines(main.imageList).get(1));
    }

    @Test
    public void deleteRemovesTheSelectedFilesAndRows() throws Exception {
        File a = file(ACCOUNT + "image2/a.jpg", 3000, "2026-12-01 10:00");
        file(ACCOUNT + "image2/b.jpg", 1000, "2026-12-02 12:00");
        MainActivity main = startOnImages();
        // Newest first puts b.jpg at 0, so item 1 is a.jpg.
        items(main).get(1).findViewById(R.id.the_image).performLongClick();

        main.actDelete.performClick();
        AlertDialog dialog = dialogAsking("Delete 1 selected files?");
        // The paused executor holds the background delete until runAll, so the shown list can be
        // read before and after that work.
        PausedExecutorService worker = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(worker);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        List<?> shown = ReflectionHelpers.getField(main.adapter, "resources");
        worker.runAll();
        // the worker deletes the file; the list changes on the main thread only
        assertFalse(a.exists());
        assertEquals(2, shown.size());
        await(() -> "Deleted".equals(ShadowToast.getTextOfLatestToast()));
        // Once Deleted is shown, one image row is left in the database and on screen.
        assertEquals(1, WechatResource.countByType(465));
        assertEquals(Arrays.asList("== 2026-12-02", "   12:00:00 | 1000 B"), StartApp.shownLines(main.imageList));
    }

    @Test
    public void shareSendsTheSelectedUris() throws Exception {
        File sight = file(ACCOUNT + "sns/sight_1", 7000, "2026-12-03 08:15");
        file(ACCOUNT + "video/v.mp4", 9000, "2026-12-01 09:00");
        MainActivity main = start();
        main.actShare.performClick();
        // With nothing selected, share starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        items(main).get(0).findViewById(R.id.the_image).performLongClick();
        main.actShare.performClick();
        Intent one = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, one.getAction());
        assertEquals("video/*", one.getType());
        assertEquals(Uri.parse("file://" + sight.getAbsolutePath()), one.getParcelableExtra(Intent.EXTRA_STREAM));

        items(main).get(1).findViewById(R.id.the_image).performClick();
        main.actShare.performClick();
        // Two files switch to ACTION_SEND_MULTIPLE with a list of two streams.
        Intent several = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, several.getAction());
        assertEquals(2, several.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void aFileGoneFromStorageIsDroppedFromTheList() throws Exception {
        File a = file(ACCOUNT + "image2/a.jpg", 3000, "2026-12-01 10:00");
        file(ACCOUNT + "image2/b.jpg", 1000, "2026-12-02 12:00");
        MainActivity main = start();
        // a.jpg is removed after the scan stored it, so its row remains while its file is gone.
        assertTrue(a.delete());
        main.tabLayout.getTabAt(1).select();
        StartApp.awaitLoaded(main);

        // Laying the rows out once and idling 200 ms lets the screen drop the missing file. The
        // next layout shows only b.jpg, and the database keeps one image row.
        StartApp.shownLines(main.imageList);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Arrays.asList("== 2026-12-02", "   12:00:00 | 1000 B"), StartApp.shownLines(main.imageList));
        assertEquals(1, WechatResource.countByType(465));
    }
}
