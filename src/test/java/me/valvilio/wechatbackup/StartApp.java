package me.valvilio.wechatbackup;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host (README), not a test: surefire's default run leaves it out. It starts
 * the launcher activity with external storage at -Dstorage, grants the storage prompt as a user
 * would, waits for the first scan and prints what each tab of the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity main = launch(new File(System.getProperty("storage")));
        for (int i = 0; i < main.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = main.tabLayout.getTabAt(i);
            tab.select();
            awaitLoaded(main);
            System.out.println("[" + tab.getText() + "]");
            for (String line : shownLines(main.imageList)) {
                System.out.println(line);
            }
        }
    }

    /**
     * Starts the app the way a launcher does and returns the main screen once its first load ended.
     */
    static MainActivity launch(File storage) throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity entrance = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                .setup().get();
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        entrance.onRequestPermissionsResult(666, permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent next = shadowOf(entrance).getNextStartedActivity();
        while (next.getComponent() == null) {
            next = shadowOf(entrance).getNextStartedActivity();
        }
        shadowOf(entrance).clearNextStartedActivities();
        MainActivity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(MainActivity.class), next).setup().get();
        awaitLoaded(main);
        return main;
    }

    /**
     * Runs the main looper until the loading tasks that MainActivity started have ended.
     */
    static void awaitLoaded(MainActivity main) throws InterruptedException {
        for (int i = 0; i < 1000 && (i == 0 || main.swipeRefreshLayout.isRefreshing()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Lays the list out tall enough for every row and reads each header and item line in order.
     */
    static java.util.List<String> shownLines(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        java.util.List<String> lines = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView date = (TextView) child.findViewById(R.id.the_date);
            lines.add(date == null ? "== " + ((TextView) child).getText() : "   " + date.getText());
        }
        return lines;
    }
}
