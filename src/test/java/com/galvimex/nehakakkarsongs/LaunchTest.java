/*
 * Checks the launch path: the manifest's launcher intent names SplashActivity, which after a delay
 * starts FirstView and finishes itself, and FirstView's button starts TabsActivity.
 */
package com.galvimex.nehakakkarsongs;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherActivityReachesFirstViewAfterItsWait() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // This also checks the manifest: the launcher intent must point at SplashActivity.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Intent next = null;
        // Polls every 100 ms for up to 60 rounds, about 6 s, so the splash delay must stay below
        // that; if nothing starts, next stays null and the assertion below throws.
        for (int i = 0; i < 60 && next == null; i++) {
            Thread.sleep(100);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(FirstView.class.getName(), next.getComponent().getClassName());
        // The splash must have called finish when it started FirstView.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstViewButtonOpensCategories() {
        FirstView screen = Robolectric.buildActivity(FirstView.class).setup().get();
        screen.findViewById(R.id.start).performClick();
        assertEquals(TabsActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
