/*
 * Shows LiteClockService on a FrameHolder under prepared preferences and checks three outcomes: a
 * saved picture as background, the stored radius after a clockscale change, and the clock's return
 * to the centre once its saved position is removed. The preferences are the app's default ones, so
 * each test sets the keys it relies on before or after show.
 */
package com.soltavel.wallpaperservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.soltavel.analogclocklivewallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The preference rules the wallpaper engines rest on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperPreferencesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Test
    public void pictureBackgroundDrawsTheSavedPicture() throws Exception {
        int green = Color.rgb(20, 200, 60);
        Bitmap picture = Bitmap.createBitmap(FrameHolder.WIDTH, FrameHolder.HEIGHT, Bitmap.Config.ARGB_8888);
        picture.eraseColor(green);
        // The engine is expected to load background.jpg from a folder named after app_name in the
        // files directory.
        File folder = new File(app.getFilesDir(), app.getString(R.string.app_name));
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "background.jpg"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Background mode 1 with a red colour set, so a green corner shows the picture wins over
        // the colour.
        prefs.edit().putString("background", "1").putInt("bgcolor", Color.RED).apply();

        FrameHolder surface = new FrameHolder();
        surface.show(LiteClockService.class);
        assertEquals(green, surface.bitmap.getPixel(0, 0));
    }

    @Test
    public void clockScaleChangeRecordsTheNewRadius() {
        new FrameHolder().show(LiteClockService.class);
        prefs.edit().putString("clockscale", "0.5").apply();
        shadowOf(Looper.getMainLooper()).idle();
        // Worked value: 200 × 0.65 × 0.5 / 2 = 32.5, so literadiusbeg should become 32.5 + 32.5 /
        // 3 ≈ 43.33.
        float radius = FrameHolder.WIDTH * 0.65f * 0.5f / 2f;
        assertEquals(radius + radius / 3, prefs.getFloat("literadiusbeg", 0f), 0.01f);
    }

    @Test
    public void removedPositionPutsTheClockBackInTheCentre() {
        prefs.edit().putFloat("litexcoor", 20f).putFloat("liteycoor", 30f).putInt("bgcolor", Color.BLUE).apply();
        FrameHolder surface = new FrameHolder();
        surface.show(LiteClockService.class);
        prefs.edit().remove("litexcoor").remove("liteycoor").apply();
        // 400 ms of looper time lets the engine redraw after the change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNotEquals(Color.BLUE, surface.bitmap.getPixel(FrameHolder.WIDTH / 2, FrameHolder.HEIGHT / 2));
    }
}
