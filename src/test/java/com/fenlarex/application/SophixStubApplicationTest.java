/*
 * Checks under Robolectric that the manifest's Application is SophixStubApplication. It also
 * checks that GiveApplication, reached through its singleton, reports the app's package and
 * returns the same application context. It then registers a ForegroundListener and drives one
 * plain Activity through setup and on to destroy. Along the way it checks that the launched flag,
 * the visible-activity holder and the listener's counts follow those lifecycle calls.
 */
package com.fenlarex.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SophixStubApplicationTest {

    @Test
    public void manifestApplicationRunsGiveApplication() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SophixStubApplication);

        GiveApplication give = GiveApplication.getInstance();
        assertEquals("com.fenlarex", give.getPackageName());
        assertSame(app, give.getApplicationContext());

        // GiveApplication's activity tracking hears the framework's lifecycle calls.
        final int[] foreground = {0, 0};
        // A two-slot array lets the anonymous listener count: slot 0 counts foreground calls and
        // slot 1 counts background calls.
        ActivityLifecycleManager.ForegroundListener listener = new ActivityLifecycleManager.ForegroundListener() {
            @Override
            public void onForeground() {
                foreground[0]++;
            }

            @Override
            public void onBackground() {
                foreground[1]++;
            }
        };
        ActivityLifecycleManager.Companion.getInstance().addListener(listener);
        // No Activity has been built yet, so the launched flag starts false.
        assertFalse(give.isAppLaunched());

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(give.isAppLaunched());
        assertTrue(GiveApplication.getAppHolder().hasVisibleActivity());
        assertEquals(1, foreground[0]);

        // After pause, stop and destroy, exactly one background call is expected and the launched
        // flag is false again.
        controller.pause().stop().destroy();
        assertFalse(GiveApplication.appHolder.hasVisibleActivity());
        assertFalse(give.isAppLaunched());
        assertEquals(1, foreground[1]);
        ActivityLifecycleManager.Companion.getInstance().removeListener(listener);
    }
}
