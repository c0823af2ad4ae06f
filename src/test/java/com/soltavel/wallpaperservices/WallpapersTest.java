/*
 * Runs once per live wallpaper service. It finds the service among the package's wallpaper
 * services, shows it on a FrameHolder over a known background colour, and checks the theme index
 * and ring radius it stores. It also checks that the wallpaper draws something at the centre,
 * keeps drawing while visible and stops when hidden, and that a recreated surface picks up a later
 * colour change. The radius and background checks are skipped for a row with no radius key.
 */
package com.soltavel.wallpaperservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperInfo;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;

import com.soltavel.analogclocklivewallpaper.services.WallClockService;
import com.soltavel.analogclocklivewallpaper.services.WristWatchService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * Each of the seven live wallpapers, started through its service as the system starts it.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpapersTest {
    private static final int BACKGROUND = Color.rgb(10, 40, 160);

    @Parameters(name = "{0}")
    public static List<Object[]> wallpapers() {
        // Each row gives the service, the clock_themes index it stores, the preference key of its
        // ring radius, and the divisor for the ring's extra width.
        return Arrays.asList(new Object[][]{
                {LiteClockService.class, 0, "literadiusbeg", 3f},
                {ELiteClockService.class, 1, "literadiusbeg", 3f},
                {WallClockService.class, 2, "wallradiusbeg", 2f},
                // The wrist watch colours its own background by the hour and keeps no radius.
                {WristWatchService.class, 3, null, 0f},
                {VintageClockService.class, 4, "wallradiusbeg", 2f},
                {ModishClockService.class, 5, "wallradiusbeg", 3f},
                {GramoDiscClockService.class, 6, "literadiusbeg", 3f},
        });
    }

    private final Class<? extends WallpaperService> service;
    private final int theme;
    private final String radiusKey;
    private final float ringPart;

    public WallpapersTest(Class<? extends WallpaperService> service, int theme, String radiusKey, float ringPart) {
        this.service = service;
        this.theme = theme;
        this.radiusKey = radiusKey;
        this.ringPart = ringPart;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void isListedAndDrawsItsFaceWhileVisible() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WallpaperInfo listed = null;
        for (ResolveInfo found : app.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA)) {
            // Matched by class name among every wallpaper service the package manager resolves.
            if (found.serviceInfo.name.equals(service.getName())) listed = new WallpaperInfo(app, found);
        }
        // The system binds only to wallpaper services protected by BIND_WALLPAPER.
        assertEquals(Manifest.permission.BIND_WALLPAPER, listed.getServiceInfo().permission);
        assertNotNull(listed.loadThumbnail(app.getPackageManager()));

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Set before show so the first frame already uses it.
        prefs.edit().putInt("bgcolor", BACKGROUND).apply();
        FrameHolder surface = new FrameHolder();
        WallpaperService.Engine engine =
                surface.show((Class<? extends WallpaperService>) Class.forName(listed.getServiceName()));

        // The engine records its theme index in clock_themes when shown.
        assertEquals(theme, prefs.getInt("clock_themes", -1));
        if (radiusKey != null) {
            // Worked value: 200 × 0.65 × 0.72 / 2 = 46.8, so ringPart 3 gives 46.8 + 15.6 = 62.4
            // and ringPart 2 gives 70.2.
            float radius = FrameHolder.WIDTH * 0.65f * 0.72f / 2f;
            assertEquals(radius + radius / ringPart, prefs.getFloat(radiusKey, 0f), 0.01f);
        }
        // Bottom-right corner pixel, read once and reused for the centre comparison.
        int corner = surface.bitmap.getPixel(FrameHolder.WIDTH - 1, FrameHolder.HEIGHT - 1);
        if (radiusKey != null) {
            assertEquals(BACKGROUND, corner);
        }
        // A centre pixel unlike the corner shows the face was drawn.
        assertNotEquals(corner, surface.bitmap.getPixel(FrameHolder.WIDTH / 2, FrameHolder.HEIGHT / 2));

        int frames = surface.frames;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // At least four more locked frames in one second of looper time while visible.
        assertTrue(surface.frames >= frames + 4);

        engine.onVisibilityChanged(false);
        frames = surface.frames;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // While hidden, the engine locks no canvas at all.
        assertEquals(frames, surface.frames);

        // A surface made anew, as after a rotation, still follows the settings.
        engine.onSurfaceDestroyed(surface);
        engine.onSurfaceChanged(surface, PixelFormat.RGBA_8888, FrameHolder.WIDTH, FrameHolder.HEIGHT);
        engine.onVisibilityChanged(true);
        // Changed after the surface is remade, and 400 ms of looper time lets the engine redraw
        // with it.
        prefs.edit().putInt("bgcolor", Color.GRAY).apply();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        if (radiusKey != null) {
            assertEquals(Color.GRAY, surface.bitmap.getPixel(FrameHolder.WIDTH - 1, FrameHolder.HEIGHT - 1));
        }
    }
}
