/*
 * Base for the screen tests. It saves the configurable service addresses once, starts the stub
 * server before each test, and after each test stops it and restores the addresses. Its launch
 * helpers build an activity through setup and then idle the main looper, so fetched results are on
 * screen when they return.
 */
package com.galvimex.nehakakkarsongs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galvimex.nehakakkarsongs.util.ApiConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test runs with the stubs/ server up, and the app's AsyncTasks run their background work as
 * they are executed; idle() then delivers their results on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    /**
     * Captured when the class loads, before any test can change them, so stopServer can put them
     * back.
     */
    private static final String xmlServiceUrl = AppConstants.xmlServiceUrl;
    private static final String apiUrl = ApiConfig.apiUrl;

    @Before
    public void startServer() throws IOException {
        StubServer.start();
        // Runs each AsyncTask's background work on the calling thread when it is executed; a test
        // may replace this executor after setup.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        StubServer.stop();
        // Restoring here keeps a test that points a service elsewhere from affecting the next
        // test.
        AppConstants.xmlServiceUrl = xmlServiceUrl;
        ApiConfig.apiUrl = apiUrl;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static TabsActivity openCategories() {
        TabsActivity screen = Robolectric.buildActivity(TabsActivity.class).setup().get();
        // idle delivers the fetch results posted during setup, so callers see a filled grid.
        idle();
        return screen;
    }

    /** MainActivity launched with the extras that TabsActivity sends. */
    static MainActivity openVideos(String isPlayList, String playListCode, String keyword) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("Keyword", keyword).putExtra("PlayListCode", playListCode)
                .putExtra("IsPlayList", isPlayList).putExtra("category_content", "About " + keyword + playListCode);
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return screen;
    }

    /** The action bar's share button starts a chooser for an ACTION_SEND text. */
    static void assertShareStartsChooser(Activity screen) {
        // The share button sits in the action bar's custom view, not in the activity layout.
        screen.getActionBar().getCustomView().findViewById(R.id.shareit).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    /** The text that each cell or row of list shows. */
    static List<String> shownTexts(AdapterView<?> list) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Asks the adapter for each view directly, so rows count even when the list has not
            // laid them out.
            texts.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return texts;
    }
}
