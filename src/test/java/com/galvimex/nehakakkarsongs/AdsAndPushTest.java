/*
 * Robolectric tests of ads and push. Online, both list screens hold exactly one banner for the
 * configured unit, preload an interstitial and use it when an item opens the next screen; offline
 * they add no ad and open the next screen at once. The first categories launch only obtains a push
 * id, the second posts it to the stub server, and later launches post nothing. The display-message
 * broadcast must leave its wake lock released.
 */
package com.galvimex.nehakakkarsongs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.PowerManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdsAndPushTest extends ServerTest {

    /** Clicks the first item of list and returns the class name of the screen that opens. */
    private static String clickFirst(Activity screen, int listId) {
        ((AdapterView<?>) screen.findViewById(listId)).performItemClick(null, 0, 0);
        // Takes the intent that the click started; a click that starts nothing fails here with a
        // NullPointerException.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    private static void assertInterstitialShownBeforeOpening(Activity screen, int listId, Class<?> opened) {
        // A second resume replaces the banner rather than adding one.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        LinearLayout ads = (LinearLayout) screen.findViewById(R.id.adsLayout);
        assertEquals(1, ads.getChildCount());
        assertEquals(AppConstants.bannerAdUnitId, ((AdView) ads.getChildAt(0)).getAdUnitId());
        // Reads the activity's private field named interstitial by reflection, so renaming that
        // field breaks this test.
        InterstitialHelper helper = ReflectionHelpers.getField(screen, "interstitial");
        assertEquals(AppConstants.interstitialAdUnitId, helper.interstitial.getAdUnitId());
        assertTrue(helper.interstitial.isLoaded());
        assertEquals(opened.getName(), clickFirst(screen, listId));
        // isLoaded turning false after the click is how the test sees that the ad was shown on the
        // way to the next screen.
        assertFalse(helper.interstitial.isLoaded());
    }

    @Test
    public void connectedScreensShowBannerAndInterstitialBeforeOpening() {
        assertInterstitialShownBeforeOpening(openCategories(), R.id.thumbGV, MainActivity.class);
        assertInterstitialShownBeforeOpening(openVideos("true", "PLtophits", ""), R.id.videoLV, VideoActivity.class);
    }

    @Test
    public void offlineScreensMakeNoAdAndOpenAtOnce() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        TabsActivity categories = openCategories();
        assertEquals(0, ((LinearLayout) categories.findViewById(R.id.adsLayout)).getChildCount());
        assertEquals(MainActivity.class.getName(), clickFirst(categories, R.id.thumbGV));
        MainActivity videos = openVideos("true", "PLtophits", "");
        assertEquals(0, ((LinearLayout) videos.findViewById(R.id.adsLayout)).getChildCount());
        assertEquals(VideoActivity.class.getName(), clickFirst(videos, R.id.videoLV));
    }

    @Test
    public void launchesRegisterTheDeviceThenPostItOnce() {
        Context app = RuntimeEnvironment.getApplication();
        openCategories();
        String regId = GCMRegistrar.getRegistrationId(app);
        assertFalse(regId.isEmpty());
        // The post happens only on a later launch, once an id is already stored, so this launch
        // must not have posted.
        assertTrue(StubServer.registered.isEmpty());

        openCategories();
        // ServerUtilities posted exactly once and set the registered flag after the 200 answer.
        assertEquals(Collections.singletonList(regId), StubServer.registered);
        assertTrue(GCMRegistrar.isRegisteredOnServer(app));

        openCategories();
        // The flag keeps a third launch from posting the same id again.
        assertEquals(1, StubServer.registered.size());
    }

    @Test
    public void displayMessageBroadcastTakesAndReleasesWakeLock() {
        openCategories().sendBroadcast(new Intent("com.galvimex.nehakakkarsongs.pushnotification.DISPLAY_MESSAGE"));
        idle();
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        // Only the latest lock is checked: it must exist, which proves acquire ran, and it must no
        // longer be held.
        assertTrue(lock != null && !lock.isHeld());
    }
}
