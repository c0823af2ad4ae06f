/*
 * Shows each of five wallpaper engines with the wished preference seeded and checks the greeting
 * against today's real date. On January 1st it expects a notification with the New Year title and
 * text that opens NewYearActivity, with wished left true and no repeat after hiding and showing
 * again. On any other day it expects no notification, with wished true inside January and false
 * outside it.
 */
package com.soltavel.wallpaperservices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;

import com.soltavel.analogclocklivewallpaper.NewYearActivity;
import com.soltavel.analogclocklivewallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The New Year greeting of the five wallpapers that carry it. The clock is the real one: .ci/run
 * also runs this test at a January 1st time.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class NewYearGreetingTest {

    @Parameters(name = "{0}")
    public static List<Object[]> wallpapers() {
        return Arrays.asList(new Object[][]{{LiteClockService.class}, {ELiteClockService.class},
                {VintageClockService.class}, {ModishClockService.class}, {GramoDiscClockService.class}});
    }

    private final Class<? extends WallpaperService> service;

    public NewYearGreetingTest(Class<? extends WallpaperService> service) {
        this.service = service;
    }

    @Test
    public void greetsOnceOnNewYearsDayAndClearsTheFlagOutsideJanuary() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);
        Calendar now = Calendar.getInstance();
        boolean january = now.get(Calendar.MONTH) == Calendar.JANUARY;
        boolean newYearsDay = january && now.get(Calendar.DAY_OF_MONTH) == 1;
        // Seeded opposite to what the day needs. It is false on New Year's Day so a greeting is
        // due, and true otherwise so the test can see whether the engine clears it, as it must on
        // a day in March, or keeps it, as on a later January day.
        prefs.edit().putBoolean("wished", !newYearsDay).apply();

        WallpaperService.Engine engine = new FrameHolder().show(service);
        if (!newYearsDay) {
            assertEquals(0, notifications.size());
            assertEquals(january, prefs.getBoolean("wished", false));
            return;
        }
        // The greeting is posted under id 9999.
        Notification greeting = notifications.getNotification(9999);
        assertEquals(app.getString(R.string.new_year), greeting.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.new_year_greet), greeting.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(NewYearActivity.class.getName(),
                shadowOf(greeting.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(true, prefs.getBoolean("wished", false));

        // Clearing the tray, then hiding and showing again, must not post again, since wished is
        // now true.
        manager.cancelAll();
        engine.onVisibilityChanged(false);
        engine.onVisibilityChanged(true);
        assertEquals(0, notifications.size());
    }
}
