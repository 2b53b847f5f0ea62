/*
 * Drives the navigation drawer. Each pick opens it, fires a menu item as a tap would, checks that
 * the drawer closed, and reads the intent the item started. The settings, share, feedback and exit
 * items are checked in turn, then the feedback form's required fields and the log line it writes.
 */
package me.valvilio.wechatbackup;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DrawerTest extends AppTest {

    /**
     * Picks a drawer item as a tap on it does, and returns what that started.
     */
    static Intent pick(MainActivity main, int id) {
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        settle(drawer);
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // The second settle lets the drawer finish closing before the closed check.
        menu.performIdentifierAction(id, 0);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Returns null when the item started nothing, as with exit.
        return shadowOf(main).getNextStartedActivity();
    }

    static void navigate(Activity activity) {
        // The Toolbar's navigation button is reached through its private mNavButtonView field and
        // clicked.
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        ((View) ReflectionHelpers.getField(toolbar, "mNavButtonView")).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerItemsOpenSettingsShareFeedbackAndExit() throws Exception {
        MainActivity main = start();

        Intent settings = pick(main, R.id.nav_manage);
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        // The captured intent builds a real SettingsActivity so its up arrow can be shown to
        // finish it.
        navigate(Robolectric.buildActivity(SettingsActivity.class, settings).setup().get());

        Intent share = pick(main, R.id.nav_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(main.getString(R.string.share_content), share.getStringExtra(Intent.EXTRA_TEXT));

        assertEquals(FeedbackActivity.class.getName(), pick(main, R.id.nav_feedback).getComponent().getClassName());
        // Exit starts nothing and finishes MainActivity instead.
        assertNull(pick(main, R.id.nav_exit));
        assertTrue(main.isFinishing());
    }

    @Test
    public void feedbackNeedsEmailAndContentThenGoesToBugtags() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                pick(start(), R.id.nav_feedback)).setup().get();
        assertEquals("Feedback", feedback.toolbar.getTitle().toString());
        // Drops earlier log lines so only those written by the form's button are seen.
        ShadowLog.clear();

        // Whitespace alone counts as an empty email. With the content also empty, both fields show
        // "Required" and nothing is logged.
        feedback.emailInput.setText("  ");
        feedback.button.performClick();
        assertEquals("Required", feedback.emailInput.getError().toString());
        assertEquals("Required", feedback.contentInput.getError().toString());
        assertTrue(ShadowLog.getLogsForTag("Bugtags").isEmpty());

        feedback.qqInput.setText("12345");
        feedback.emailInput.setText("me@example.org");
        feedback.contentInput.setText("It works");
        feedback.button.performClick();
        // The QQ number, email and content are joined with " $#_#$ " into one line under the
        // Bugtags log tag.
        assertEquals("feedback: 12345 $#_#$ me@example.org $#_#$ It works", ShadowLog.getLogsForTag("Bugtags").get(0).msg);
        assertEquals("Thank you, your feedback was sent", ShadowToast.getTextOfLatestToast());
        navigate(feedback);
    }
}
