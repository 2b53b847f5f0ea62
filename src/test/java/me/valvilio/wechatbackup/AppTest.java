/*
 * Gives each app test a fresh temporary folder as external storage, writes dated files into it,
 * and launches MainActivity through StartApp. Its helpers drive the main looper, read the visible
 * grid, check the latest dialog and play the drawer's slide.
 */
package me.valvilio.wechatbackup;

import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * External storage in a temporary folder, set before the application starts.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class AppTest {
    /**
     * Fixture files go under this account folder. MainScreenTest shows that a file in a sibling
     * folder named short is not scanned.
     */
    static final String ACCOUNT = "Tencent/MicroMsg/0123456789abcdef0123456789abcdef/";

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    /**
     * A file of that many bytes under external storage, last modified at "yyyy-MM-dd HH:mm".
     */
    File file(String path, int bytes, String modified) throws Exception {
        // The path is relative to the temporary root, and mkdirs creates missing folders so deep
        // paths like image2/ab/cd work.
        File file = new File(storage.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[bytes]);
        // The time is parsed in the JVM's default time zone, so "2026-12-01 10:00" means 10:00
        // local.
        file.setLastModified(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(modified).getTime());
        return file;
    }

    MainActivity start() throws Exception {
        return StartApp.launch(storage.getRoot());
    }

    MainActivity startOnImages() throws Exception {
        MainActivity main = start();
        // Tab 1 is the image tab. Selecting it starts a load that awaitLoaded waits out.
        main.tabLayout.getTabAt(1).select();
        StartApp.awaitLoaded(main);
        return main;
    }

    /**
     * The grid's item views in order, laid out as StartApp lays them out.
     */
    static List<View> items(MainActivity main) {
        StartApp.shownLines(main.imageList);
        List<View> items = new ArrayList<>();
        for (int i = 0; i < main.imageList.getChildCount(); i++) {
            View child = main.imageList.getChildAt(i);
            // Only item rows contain the_image, so header rows are skipped and index 0 is the
            // first item.
            if (child.findViewById(R.id.the_image) != null) {
                items.add(child);
            }
        }
        return items;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each sleep, so one already met returns at once.
        // Otherwise the loop runs up to 1000 rounds of 10 ms, about 10 s, idling the main looper
        // each round so posted results run.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The dialog shown last, after checking its message.
     */
    static AlertDialog dialogAsking(String message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    /**
     * Plays the drawer's slide frame by frame, as drawing would.
     */
    static void settle(DrawerLayout drawer) {
        // Fifty steps of 20 ms give the slide one second, and computeScroll advances the drawer
        // because nothing is drawn in a test.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }
}
