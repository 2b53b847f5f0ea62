/*
 * Robolectric tests of the viewer that a grid item opens, built on AppTest's helpers for seeding
 * account files and starting the main screen. Each test seeds files with sizes and times, opens
 * the viewer through a real click and its recorded intent, then drives pages, the toolbar and the
 * menu. It checks titles, info lines, toasts, stored rows and files on disk. Pages are found by
 * the start of their info line rather than by child position.
 */
package me.valvilio.wechatbackup;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import me.valvilio.wechatbackup.models.WechatResource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ViewerTest extends AppTest {

    /**
     * Opens the viewer the way a click on the grid's item at that index does.
     */
    static PhotoActivity open(MainActivity main, int index) throws Exception {
        // The click goes to the image view inside the item; Robolectric only records the started
        // activity, so the test builds it from that intent.
        items(main).get(index).findViewById(R.id.the_image).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), intent.getComponent().getClassName());
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        // The pager adapter is set once the viewer's list has loaded, so returning earlier would
        // leave no pages to look up.
        await(() -> photo.pagerAdapter != null);
        return photo;
    }

    /**
     * The live page whose info line starts with that text.
     */
    static View page(PhotoActivity photo, String info) {
        for (int i = 0; i < photo.viewPager.getChildCount(); i++) {
            View page = photo.viewPager.getChildAt(i);
            // Photo pages carry photo_info and video pages video_info, so the id is picked per
            // page before the line is read.
            TextView line = (TextView) page.findViewById(page.findViewById(R.id.photo_info) != null ? R.id.photo_info : R.id.video_info);
            if (line.getText().toString().startsWith(info)) {
                return page;
            }
        }
        // Throwing here makes every page(...) call an assertion that such a page is live.
        throw new AssertionError("no page " + info);
    }

    @Test
    public void aClickOpensTheViewerAtThatItemAndTheTitleFollowsPages() throws Exception {
        File a = file(ACCOUNT + "image2/a.jpg", 3000, "2026-12-01 10:00");
        file(ACCOUNT + "image2/b.jpg", 5000, "2026-12-02 11:30");
        File c = file(ACCOUNT + "image2/c.jpg", 1000, "2026-12-03 09:00");
        // Writing real JPEG data into c moves its modification time, so the time set by file(...)
        // is kept and restored at 176, leaving c's date and place in the order unchanged.
        long modified = c.lastModified();
        try (FileOutputStream out = new FileOutputStream(c)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        c.setLastModified(modified);
        MainActivity main = startOnImages();
        shadowOf(main).clickMenuItem(R.id.action_sort_by_date_asc);
        // In ascending order c is the item at index 2, and the only file with decodable data, so
        // its tile is the one that gets a drawable.
        ImageView tile = (ImageView) items(main).get(2).findViewById(R.id.the_image);
        await(() -> tile.getDrawable() != null);

        // Index 1 is b, so the title counts from one over the total: 2/3.
        PhotoActivity photo = open(main, 1);
        assertEquals("date ASC", photo.getIntent().getStringExtra("orderBy"));
        assertEquals(465, photo.getIntent().getIntExtra("type", 0));
        assertEquals("2/3", photo.toolbar.getTitle().toString());
        assertEquals(1, photo.viewPager.getCurrentItem());
        assertTrue(photo.viewPager.findViewById(R.id.detail_image) != null);
        // 5000 bytes show as 4.9 KB, since 5000 / 1024 is about 4.88.
        page(photo, "2026-12-02 11:30:00 | 4.9 KB");
        // c is the neighbour of the shown page, so it is already built and loads its picture
        // without being selected.
        ImageView shown = (ImageView) page(photo, "2026-12-03 09:00:00").findViewById(R.id.detail_image);
        await(() -> shown.getDrawable() != null);

        photo.viewPager.setCurrentItem(0);
        assertEquals("1/3", photo.toolbar.getTitle().toString());
        // A long click on the info line shows the file's URI in a toast.
        page(photo, "2026-12-01 10:00:00 | 2.9 KB").findViewById(R.id.photo_info).performLongClick();
        assertEquals("file://" + a.getAbsolutePath(), ShadowToast.getTextOfLatestToast());

        ((View) ReflectionHelpers.getField(photo.toolbar, "mNavButtonView")).performClick();
        // The toolbar's navigation button, read by reflection from Toolbar's private field,
        // finishes the viewer.
        assertTrue(photo.isFinishing());
    }

    @Test
    public void videoPagesPlayPauseAndResetNeighbours() throws Exception {
        file(ACCOUNT + "video/v1.mp4", 3000, "2026-12-01 10:00");
        file(ACCOUNT + "video/v2.mp4", 5000, "2026-12-02 11:30");
        // Index 0 is v2, the newer file, as the grid lists newest first here.
        PhotoActivity photo = open(start(), 0);
        View first = page(photo, "2026-12-02 11:30:00");
        VideoView video = (VideoView) first.findViewById(R.id.videoView);
        View play = first.findViewById(R.id.play);

        play.performClick();
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        // The play button hides only after a delay, so the clock is moved 250 ms first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(View.GONE, play.getVisibility());
        long now = SystemClock.uptimeMillis();
        video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
        assertEquals(View.VISIBLE, play.getVisibility());

        play.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // Firing the shadow's completion listener stands in for playback ending, which brings the
        // button back.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, play.getVisibility());

        play.performClick();
        // Leaving the page pauses the video that was playing on it.
        photo.viewPager.setCurrentItem(1);
        assertEquals("2/2", photo.toolbar.getTitle().toString());
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
    }

    @Test
    public void viewerMenuDeletesSharesAndExportsThePage() throws Exception {
        File a = file(ACCOUNT + "image2/a.jpg", 3000, "2026-12-01 10:00");
        File b = file(ACCOUNT + "image2/b.jpg", 5000, "2026-12-02 11:30");
        MainActivity main = startOnImages();
        // Holding AsyncTask work in a paused executor keeps the viewer's loading from running, so
        // the menu can be tried before any page exists.
        PausedExecutorService loading = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(loading);
        items(main).get(0).findViewById(R.id.the_image).performClick();
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // the menu does nothing until the pages are loaded
        for (int item : new int[]{R.id.action_share, R.id.action_export, R.id.action_delete}) {
            shadowOf(photo).clickMenuItem(item);
        }
        assertNull(shadowOf(photo).getNextStartedActivity());
        // The override is cleared before the held tasks run, so tasks started from then on run as
        // usual.
        ShadowPausedAsyncTask.overrideExecutor(null);
        loading.runAll();
        await(() -> photo.pagerAdapter != null);

        // The default order is date DESC, so the opened item 0 is b.
        shadowOf(photo).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(photo).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals(Uri.parse("file://" + b.getAbsolutePath()), share.getParcelableExtra(Intent.EXTRA_STREAM));

        shadowOf(photo).clickMenuItem(R.id.action_export);
        idleMain();
        // Export copies b, all 5000 bytes, under wechat_backup at the storage root, marks its row
        // exported and adds exported to its info line.
        assertEquals(5000, new File(storage.getRoot(), "wechat_backup/b.jpg").length());
        assertTrue(WechatResource.findByType(465, "date DESC").get(0).isExported());
        page(photo, "2026-12-02 11:30:00 | 4.9 KB | exported");

        shadowOf(photo).clickMenuItem(R.id.action_delete);
        AlertDialog dialog = dialogAsking("Delete 1 selected files?");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleMain();
        assertFalse(b.exists());
        assertTrue(a.exists());
        // After the positive button b is gone from disk and from the table while a stays, and the
        // pager shrinks to one page.
        assertEquals(1, WechatResource.countByType(465));
        assertEquals("1/1", photo.toolbar.getTitle().toString());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        page(photo, "2026-12-01 10:00:00");

        // Resuming the main screen makes it reload; the grid then shows only a under its day
        // header.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        StartApp.awaitLoaded(main);
        assertEquals(Arrays.asList("== 2026-12-01", "   10:00:00 | 2.9 KB"), StartApp.shownLines(main.imageList));
    }

    /**
     * Runs the tasks queued on the main looper up to the current clock, without moving time
     * forward.
     */
    private static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
