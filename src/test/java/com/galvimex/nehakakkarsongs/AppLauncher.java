/*
 * Drives a chain of screens: each started intent names the next activity class, which is built
 * through setup with that intent and has its visible texts printed, and the loop goes on until no
 * screen starts within the wait. The stub server runs only for that time and is stopped even when
 * a screen throws.
 */
package com.galvimex.nehakakkarsongs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test: runs the app under Robolectric as Android would. It starts the stubs/
 * server, launches the manifest's LAUNCHER activity, follows each activity that the app starts and
 * prints each screen: its name and the text it shows. Run with -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        StubServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            while (intent != null) {
                Class<? extends Activity> screen =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // setup runs create, start, post-create, resume and visible, as a real launch
                // would.
                Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
                List<String> texts = new ArrayList<String>();
                collectTexts(activity.getWindow().getDecorView(), texts);
                System.out.println("screen: " + screen.getSimpleName() + " " + texts);
                // The loop ends the first time a screen starts nothing within the wait.
                intent = nextStarted(app);
            }
        } finally {
            StubServer.stop();
        }
    }

    /** The next activity that the app starts, waiting up to 5 s; null when it starts none. */
    private static Intent nextStarted(Application app) throws InterruptedException {
        // 50 rounds of idle plus a 100 ms sleep give about 5 s, time for background work and
        // delayed posts to reach the main looper.
        for (int i = 0; i < 50; i++) {
            shadowOf(app.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown skips views that are hidden themselves or sit under a hidden ancestor, so only
        // what the user sees is printed.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
