package me.valvilio.wechatbackup;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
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
        file(ACCOUNT + "image2/ab/cd/a.jpg", 3000, "2026-12-01 10:00");
        file(ACCOUNT + "image2/b.PNG", 5000, "2026-12-02 11:30");
        file(ACCOUNT + "image2/empty.jpg", 0, "2026-12-02 11:30");
        file(ACCOUNT + "image2/notes.txt", 100, "2026-12-02 11:30");
        file(ACCOUNT + "video/v.mp4", 9000, "2026-12-01 09:00");
        file(ACCOUNT + "sns/sight_1", 7000, "2026-12-03 08:15");
        file("Tencent/MicroMsg/short/x.jpg", 100, "2026-12-02 11:30");
        MainActivity main = start();

        assertEquals("Video(2)", main.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Image(2)", main.tabLayout.getTabAt(1).getText().toString());
        assertEquals(Arrays.asList("== 2026-12-03", "   08:15:00 | 6.8 KB", "== 2026-12-01", "   09:00:00 | 8.8 KB"),
                StartApp.shownLines(main.imageList));
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) main.imageList.getLayoutManager()).getSpanSizeLookup();
        assertEquals(2, spans.getSpanSize(0));
        assertEquals(1, spans.getSpanSize(1));

        main.tabLayout.getTabAt(1).select();
        StartApp.awaitLoaded(main);
        assertEquals(Arrays.asList("== 2026-12-02", "   11:30:00 | 4.9 KB", "== 2026-12-01", "   10:00:00 | 2.9 KB"),
                StartApp.shownLines(main.imageList));
    }

    @Test
    public void entranceAsksForStorageAndStaysWhenDenied() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        Activity entrance = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        assertEquals(666, shadowOf(entrance).getLastRequestedPermission().requestCode);

        entrance.onRequestPermissionsResult(666, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED});
        assertEquals(entrance.getString(R.string.cannot_use), ShadowToast.getTextOfLatestToast());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(entrance).getNextStartedActivity().getAction());
        assertNull(shadowOf(entrance).getNextStartedActivity());
        assertFalse(entrance.isFinishing());

        entrance.onRequestPermissionsResult(666, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED});
        assertEquals(MainActivity.class.getName(), shadowOf(entrance).getNextStartedActivity().getComponent().getClassName());
        assertTrue(entrance.isFinishing());
        await(() -> new File(storage.getRoot(), "wechat_backup").isDirectory());
    }

    @Test
    public void pullToRefreshAddsOnlyNewerFiles() throws Exception {
        file(ACCOUNT + "image2/a.jpg", 3000, "2026-12-01 10:00");
        MainActivity main = start();
        file(ACCOUNT + "image2/newer.jpg", 3000, "2026-12-05 10:00");
        file(ACCOUNT + "image2/older.jpg", 3000, "2026-11-05 10:00");

        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(main.swipeRefreshLayout, "mListener");
        pull.onRefresh();
        StartApp.awaitLoaded(main);
        assertEquals("Image(2)", main.tabLayout.getTabAt(1).getText().toString());
        assertFalse(MainActivity.scanningDialog.isShowing());
    }

    @Test
    public void sortMenuOrdersDaysAndSizes() throws Exception {
        file(ACCOUNT + "image2/a.jpg", 3000, "2026-12-01 10:00");
        file(ACCOUNT + "image2/b.jpg", 1000, "2026-12-01 12:00");
        file(ACCOUNT + "image2/c.gif", 2000, "2026-12-02 09:00");
        MainActivity main = start();
        main.tabLayout.getTabAt(1).select();
        StartApp.awaitLoaded(main);

        shadowOf(main).clickMenuItem(R.id.action_sort_by_date_asc);
        assertEquals(Arrays.asList("== 2026-12-01", "   10:00:00 | 2.9 KB", "   12:00:00 | 1000 B", "== 2026-12-02",
                "   09:00:00 | 2.0 KB"), StartApp.shownLines(main.imageList));
        shadowOf(main).clickMenuItem(R.id.action_sort_by_size_desc);
        assertEquals(Arrays.asList("== Largest first", "   10:00:00 | 2.9 KB", "   09:00:00 | 2.0 KB",
                "   12:00:00 | 1000 B"), StartApp.shownLines(main.imageList));
        shadowOf(main).clickMenuItem(R.id.action_sort_by_size_asc);
        assertEquals("== Smallest first", StartApp.shownLines(main.imageList).get(0));
    }
}
