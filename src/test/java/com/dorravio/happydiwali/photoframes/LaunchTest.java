/*
 * Checks that the launch intent resolves to SplashScreen, which starts MainActivity only once
 * SPLASH_DELAY_MS has passed and finishes itself, and that tapping the widget's image starts
 * SplashScreen.
 */
package com.dorravio.happydiwali.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void launchOpensSplashThenHomeAfterTheDelay() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        // Before the clock moves, the delayed Runnable has not run, so nothing has been started.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Advancing by exactly the delay is enough; a task posted for that time runs now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashScreen.SPLASH_DELAY_MS));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void widgetClickOpensSplash() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(WatchWidget.class, R.layout.widget);

        // The click fires whatever intent is attached to the image view in the widget's layout.
        widgets.getViewFor(id).findViewById(R.id.image).performClick();
        // The start comes from outside any activity, so it is recorded on the application shadow.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), started.getComponent().getClassName());
    }
}
