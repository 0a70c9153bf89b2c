/*
 * Exercises the videos screen against the stub server: paging of playlist and search categories, a
 * later page or the first page failing, retry and cancel from the error dialog, opening a row's
 * video and sharing. The counts in the asserts come from the stub data; the playlist's 25 titles
 * arrive as pages of 10, 10 and 5.
 */
package com.galvimex.nehakakkarsongs;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends ServerTest {

    private static ListView list(MainActivity screen) {
        return (ListView) screen.findViewById(R.id.videoLV);
    }

    /** Scrolls as the list does, the last three rows in view. */
    private static void scrollToEnd(MainActivity screen) {
        // The arguments mimic the last three of count rows being visible: for 24 rows, the first
        // visible row is 21, three rows are visible and the total is 24.
        int count = list(screen).getAdapter().getCount();
        screen.onScroll(list(screen), count - 3, 3, count);
        idle();
    }

    // The expanded list lays out every row, so its end is in view and each page loads the next.
    @Test
    public void playlistAndKeywordCategoriesShowAllTheirPages() {
        MainActivity playlist = openVideos("true", "PLtophits", "");
        List<String> titles = shownTexts(list(playlist));
        // 25 rows means all three playlist pages (10, 10 and 5) loaded without any scrolling.
        assertEquals(25, titles.size());
        assertEquals("Romantic Song 01 - Official Video", titles.get(0));
        assertEquals("Dance Number 1 - Live on Stage", titles.get(24));
        // The content text comes from the category_content extra, which openVideos builds as
        // "About " followed by the keyword and the code.
        assertEquals("About PLtophits", ((TextView) playlist.findViewById(R.id.txtcontent)).getText().toString());

        List<String> search = shownTexts(list(openVideos("false", "", "live stage")));
        assertEquals(6, search.size());
        assertEquals("Dance Number 6 - Live on Stage", search.get(5));
    }

    @Test
    public void searchPagesLoadUntilTheLastThenScrollingAsksNoMore() {
        MainActivity screen = openVideos("false", "", "romantic song");
        List<String> titles = shownTexts(list(screen));
        assertEquals(24, titles.size());
        assertEquals("Romantic Song 24 - Official Video", titles.get(23));

        // With the server down, any further request would fail and show a toast; no toast shows
        // that no request was made after the last page.
        StubServer.stop();
        scrollToEnd(screen);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void failedNextPageShowsToastAndKeepsTheList() {
        // Tasks wait here until the test runs them, so the server can stop between two pages.
        List<Runnable> tasks = new ArrayList<Runnable>();
        // Each AsyncTask is queued instead of run, replacing ServerTest's run-at-once executor for
        // this test only.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        MainActivity screen = openVideos("true", "PLtophits", "");
        // The first queued task loads page one; idle delivers its 10 rows and queues the next
        // page's task.
        tasks.remove(0).run();
        idle();
        StubServer.stop();
        tasks.remove(0).run();
        idle();
        assertEquals("Internet problem, unable to load more videos..", ShadowToast.getTextOfLatestToast());
        // The failed page leaves the first 10 rows in place.
        assertEquals(10, list(screen).getAdapter().getCount());
    }

    @Test
    public void failedFirstPageShowsRetryDialog() throws Exception {
        StubServer.stop();
        MainActivity screen = openVideos("true", "PLtophits", "");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog shows VideoFetcher's errorMessage for a connection failure.
        assertEquals("Error: Internet connection problem.", shadowOf(dialog).getMessage().toString());
        StubServer.start();
        // The positive button retries, and with the server back the whole playlist loads.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(25, list(screen).getAdapter().getCount());

        // An unknown playlist is an error answer; Cancel then closes the screen.
        screen = openVideos("true", "PLnone", "");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rowClickOpensItsVideoAndShareStartsChooser() {
        MainActivity screen = openVideos("true", "PLtophits", "");
        list(screen).performItemClick(null, 3, 0);
        Intent video = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        // Row 3 is the fourth video, so its id ends in 04.
        assertEquals("vid00000004", video.getStringExtra("videoId"));

        assertShareStartsChooser(screen);
    }
}
