/*
 * Checks the launch path. The package manager's launch intent must name SplashActivity, which on
 * creation stores the default unit G unless a unit is already stored. After about three seconds of
 * main-looper time, it starts GraphActivity as the only activity of a new task and finishes
 * itself.
 */
package com.landabex.drchristianson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;

import java.time.Duration;

public class StartTest extends AppTestCase {

    private SplashActivity launch() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return start(SplashActivity.class, intent);
    }

    @Test
    public void splashStoresGramsThenOpensTheDashboardAloneAfterThreeSeconds() {
        SplashActivity splash = launch();
        assertEquals("G", pref("defaultUnit"));

        // 2900 ms is just short of the delay and 3100 ms in total passes it, so the timer must
        // fire between those two bounds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GraphActivity.class.getName(), next.getComponent().getClassName());
        // Masking with both flags checks that both are set and ignores any other flags the splash
        // adds.
        int alone = Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;
        assertEquals(alone, next.getFlags() & alone);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashKeepsAStoredUnit() {
        pref("defaultUnit", "O");
        launch();
        assertEquals("O", pref("defaultUnit"));
    }
}
