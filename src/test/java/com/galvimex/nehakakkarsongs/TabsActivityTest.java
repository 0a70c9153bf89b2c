/*
 * Robolectric tests of TabsActivity's category screen against StubServer: the grid's entries and
 * their order, the error dialog of a failed or refused load and its buttons, where each kind of
 * category tap leads, the title, share and back actions, and the RatingAttempt preference. Each
 * test opens the screen with the inherited openCategories() and reads dialogs and started intents
 * through Robolectric shadows.
 */
package com.galvimex.nehakakkarsongs;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TabsActivityTest extends ServerTest {

    private static GridView grid(TabsActivity screen) {
        return (GridView) screen.findViewById(R.id.thumbGV);
    }

    /**
     * A null view and id 0 fire the grid's item listener by position alone. getNextStartedActivity
     * removes the intent it returns from the shadow's queue, so each call yields the intent of its
     * own click, or null when none was started.
     */
    private static Intent clickCategory(TabsActivity screen, int position) {
        grid(screen).performItemClick(null, position, 0);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void gridShowsActiveCategoriesInServedOrder() {
        // The order must follow the server's sortOrder; entry 5, More Apps, is the one that opens
        // a store page in the click test below.
        assertEquals(Arrays.asList("Romantic Songs", "Live Shows", "Top Hits", "Dance Numbers", "Unplugged",
                "More Apps", "Duets"), shownTexts(grid(openCategories())));
    }

    @Test
    public void failedLoadShowsRetryDialogWhoseRetryLoadsAgain() throws Exception {
        // With nothing listening, the load fails and the connection-error dialog is shown.
        StubServer.stop();
        TabsActivity screen = openCategories();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error: Internet connection problem.", shadowOf(dialog).getMessage().toString());

        // Restart before clicking so that the retried load reaches the server; start() also
        // empties StubServer.registered. Seven is the count of names in the first test.
        StubServer.start();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(7, grid(screen).getAdapter().getCount());
    }

    @Test
    public void exceptionAnswerShowsItsReasonAndCancelCloses() {
        // The server reads the first appId of the query: app 7, which has no categories.
        AppConstants.xmlServiceUrl += "?appId=7&";
        TabsActivity screen = openCategories();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The text of the Exception answer is shown as is: appId 7 yields No categories for app 7.
        assertEquals("No categories for app 7.", shadowOf(dialog).getMessage().toString());

        // Cancel closes the screen instead of retrying.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void categoryClickOpensItsVideosOrItsStorePage() {
        TabsActivity screen = openCategories();
        Intent playlist = clickCategory(screen, 2);
        assertEquals(MainActivity.class.getName(), playlist.getComponent().getClassName());
        // Position 2, Top Hits, is a playlist; its flag travels as the String true, not as a
        // boolean extra.
        assertEquals("PLtophits", playlist.getStringExtra("PlayListCode"));
        assertEquals("true", playlist.getStringExtra("IsPlayList"));
        assertEquals("The biggest hits, newest first.", playlist.getStringExtra("category_content"));

        Intent search = clickCategory(screen, 0);
        // Position 0 searches by keyword instead, flagged false.
        assertEquals("romantic song", search.getStringExtra("Keyword"));
        assertEquals("false", search.getStringExtra("IsPlayList"));

        Intent redirect = clickCategory(screen, 5);
        assertEquals(Intent.ACTION_VIEW, redirect.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.morevideos",
                redirect.getDataString());
    }

    @Test
    public void titleShowsInfoShareStartsChooserBackOpensFirstView() {
        TabsActivity screen = openCategories();
        screen.findViewById(R.id.textView3).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        assertShareStartsChooser(screen);

        screen.onBackPressed();
        // Back opens FirstView and also finishes this screen.
        assertEquals(FirstView.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void ratingCountIsFiveAfterFirstLaunchAndKeepsChanges() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        openCategories();
        // The default of -1 tells an absent key from a stored one; the first opening stores 5.
        assertEquals(5, preferences.getInt("RatingAttempt", -1));
        preferences.edit().putInt("RatingAttempt", 2).apply();
        // The count is still 2 after reopening, so opening does not overwrite a stored count.
        openCategories();
        assertEquals(2, preferences.getInt("RatingAttempt", -1));
    }
}
