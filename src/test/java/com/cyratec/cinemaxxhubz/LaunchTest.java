/*
 * Robolectric tests for the launcher activity ambiljson and its hand-over to HomeActivity. One
 * test checks the settings found in ambiljson's static fields after TestApp.home() and the ad unit
 * id kept in the TypeDbHelper store. The other cuts the network and checks that home still opens,
 * shows an error toast and loads nothing.
 */
package com.cyratec.cinemaxxhubz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.db.TypeDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherLoadsTheSettingsAndStoresTheAdIdThenOpensHome() throws Exception {
        HomeActivity home = TestApp.home();
        assertEquals("1", ambiljson.popupStatus);
        assertEquals("https://api.example/download/app.apk", ambiljson.updateurl);
        assertEquals("com.example.movies", ambiljson.packageName);
        // The ad unit id must be both stored under the APPLOVININTER type and copied into
        // HomeActivity.adUnitId.
        assertEquals("inter-unit-7", new TypeDbHelper(home).findIdByType("APPLOVININTER"));
        assertEquals("inter-unit-7", HomeActivity.adUnitId);
    }

    @Test
    public void launcherOpensHomeWhichLoadsNothingWithTheNetworkDown() {
        Context context = RuntimeEnvironment.getApplication();
        TestApp.networkDown();

        // Even with the network down, the launcher moves on to HomeActivity and finishes itself.
        ambiljson launcher = Robolectric.buildActivity(ambiljson.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Idling the main looper runs the work home posted, so the toast exists before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.abmanmnsn), ShadowToast.getTextOfLatestToast());
        assertEquals(0, TestApp.count(home, R.id.cat_home));
        // Home starts no other screen when nothing was loaded.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
