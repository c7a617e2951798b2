/*
 * Robolectric tests that drive the reader end to end. open() runs StartActivity, takes the Intent
 * it fired for MainActivity, adds a start position and sets MainActivity up with it. Each test
 * then presses navigation buttons or swipes, and assertPage checks both the 1-based page label and
 * the text of the visible fragment. The asset is expected to hold 94 pages reading "Page 1"
 * onward.
 */
package com.pelvotro.oilmalis;

import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    /**
     * The Intent is taken from the shadow's record of started activities, so it already carries
     * the parsed "obj" extra.
     */
    private static ActivityController<MainActivity> open(int position) {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent intent = shadowOf(start).getNextStartedActivity().putExtra("position", position);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static void assertPage(MainActivity activity, int page) {
        assertEquals(page + "", activity.pageNo.getText().toString());
        // FragmentPagerAdapter tags fragments "android:switcher:<pager id>:<item id>", and the
        // item id defaults to the position, so this finds the fragment on screen.
        String tag = "android:switcher:" + R.id.pager + ":" + activity.mViewPager.getCurrentItem();
        TextView text = (TextView) activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
        assertEquals("Page " + page, text.getText().toString());
    }

    private static void click(MainActivity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    @Test
    public void start() {
        assertPage(open(0).get(), 1);
    }

    @Test
    public void swipe() {
        MainActivity activity = open(0).get();
        activity.mViewPager.setCurrentItem(2);
        assertPage(activity, 3);
    }

    @Test
    public void nextAndBack() {
        MainActivity activity = open(0).get();
        // Two nexts from page 1 reach 3, and three backs stop at 1 rather than going below it.
        click(activity, R.id.next, R.id.next);
        assertPage(activity, 3);
        click(activity, R.id.back, R.id.back, R.id.back);
        assertPage(activity, 1);
    }

    @Test
    public void firstAndLast() {
        MainActivity activity = open(0).get();
        // Next after end must stay on the last page, 94.
        click(activity, R.id.end, R.id.next);
        assertPage(activity, 94);
        click(activity, R.id.start);
        assertPage(activity, 1);
    }

    @Test
    public void goToPage() {
        MainActivity activity = open(0).get();
        click(activity, R.id.gotoBtn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Enter Page Number", shadowOf(dialog).getTitle());
        // Empty, non-numeric and out-of-range entries (0, 95) must keep the dialog open and the
        // page unchanged, and 7 closes it and jumps.
        for (String input : new String[] {"", "abc", "0", "95", "7"}) {
            assertTrue(dialog.isShowing());
            assertPage(activity, 1);
            ((EditText) dialog.findViewById(R.id.pageNumText)).setText(input);
            dialog.findViewById(R.id.goto_btn_click).performClick();
        }
        assertFalse(dialog.isShowing());
        assertPage(activity, 7);
    }

    @Test
    public void home() {
        MainActivity activity = open(0).get();
        click(activity, R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openAtPage() {
        assertPage(open(4).get(), 5);
    }

    @Test
    public void interstitialAds() {
        MainActivity activity = open(0).get();
        // Cumulative shows expected after each next: the stub logs one line per show, so ads
        // appear on the third and sixth page turns.
        for (int shown : new int[] {0, 0, 1, 1, 1, 2}) {
            click(activity, R.id.next);
            assertEquals(shown, ShadowLog.getLogsForTag("InterstitialAd").size());
        }
    }

    @Test
    public void keepScreenOn() {
        ActivityController<MainActivity> controller = open(0);
        assertEquals(FLAG_KEEP_SCREEN_ON, controller.get().getWindow().getAttributes().flags & FLAG_KEEP_SCREEN_ON);
        // destroy() must clear the keep-screen-on flag that the running activity sets.
        assertEquals(0, controller.destroy().get().getWindow().getAttributes().flags & FLAG_KEEP_SCREEN_ON);
    }
}
