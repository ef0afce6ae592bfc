/*
 * Finds the launcher activity through the package manager and checks its version label. It then
 * shows that even after a back press the launcher opens MainActivity once 3 seconds of main-looper
 * time have passed, but not at 2.9 seconds.
 */
package com.valtevia.gogglesphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as Android would: the manifest's launcher activity, followed into MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsVersionThenOpensMainActivity() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.valtevia.gogglesphotoframes");
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals("Version : 1.0", ((TextView) splash.findViewById(R.id.appVersion)).getText().toString());
        // The back press comes before the delay ends; the asserts that follow show it neither
        // finishes the splash nor cancels the start.
        splash.onBackPressed();

        // Idling 2900 ms and then 100 ms brackets the posted start: nothing has started at 2.9 s,
        // and by 3.0 s MainActivity has started and the splash is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The action bar comes from the toolbar passed to setSupportActionBar in onCreate.
        assertNotNull(main.getSupportActionBar());
    }
}
