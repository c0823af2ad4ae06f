/*
 * Shows an AnalogClockModish as a live wallpaper, repainted every 200 ms on the engine's Handler
 * while visible. The loop stops when the wallpaper is hidden or its surface is destroyed. Unlike
 * the Lite and GramoDisc engines, it passes a single foreground colour and no second-hand flag. It
 * keeps its position and radius under wallxcoor, wallycoor and wallradiusbeg. Settings are cached
 * in fields: loaded in the constructor, reread in full whenever the wallpaper becomes visible, and
 * updated per key by onSharedPreferenceChanged while a surface exists.
 */
package com.soltavel.analogclocklivewallpaper.services;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.soltavel.analogclocklivewallpaper.R;
import com.soltavel.analogclocklivewallpaper.customviews.themes.AnalogClockModish;

import java.io.File;
import java.util.Date;

public class ModishClockService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {

        // Every engine gets its own Handler loop and preference listener, and onSurfaceDestroyed
        // removes both.
        return new ModishClockWallpaperEngine();
    }

    private class ModishClockWallpaperEngine extends Engine implements
            SharedPreferences.OnSharedPreferenceChangeListener {

        private final Handler handler = new Handler();

        private final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                draw();
            }
        };
        private SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(ModishClockService.this);

        private int height;
        private int width;
        private float x;
        private float y;
        /**
         * True from the start so that the constructor's first post keeps looping until a
         * visibility or destroy callback says otherwise.
         */
        private boolean visible = true;
        private float scale = 0.72f;
        private int bckcontrol;
        private int bgcolor;
        private Bitmap thumbnail;
        private int fgcolor;
        private Paint paint;
        private AnalogClockModish analogClockModish;


        ModishClockWallpaperEngine() {
            prefs.registerOnSharedPreferenceChangeListener(this);
            scale = Float.parseFloat(prefs.getString("clockscale",
                    String.valueOf(0.72f)));
            // Before onSurfaceChanged, width and height are 0, so the default position is 0, 0
            // until the next visibility change rereads it.
            x = prefs.getFloat("wallxcoor", width / 2);
            y = prefs.getFloat("wallycoor", height / 2);
            bckcontrol = Integer.parseInt(prefs.getString("background", "0"));
            bgcolor = prefs.getInt("bgcolor", Color.BLACK);
            // fgcolor is read as an int, unlike clockscale and background, which are stored as
            // strings and parsed.
            fgcolor = prefs.getInt("fgcolor", Color.parseColor("#666666"));
            paint = new Paint();
            paint.setAntiAlias(true);
            analogClockModish = new AnalogClockModish(
                    getApplicationContext());
            handler.post(runnable);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            this.visible = visible;
            if (visible) {
                bckcontrol = Integer.parseInt(prefs.getString("background", "0"));
                bgcolor = prefs.getInt("bgcolor", Color.BLACK);
                scale = Float.parseFloat(prefs.getString("clockscale",
                        String.valueOf(0.72f)));
                x = prefs.getFloat("wallxcoor", width / 2);
                y = prefs.getFloat("wallycoor", height / 2);
                SharedPreferences.Editor editor = prefs.edit();
                // Writes theme 5 each time the wallpaper is shown, so the last engine to become
                // visible decides clock_themes.
                editor.putInt("clock_themes", 5);
                editor.apply();
                // Uses the size captured in onSurfaceChanged; if this runs while width and height
                // are still 0, 0 is stored.
                editor.putFloat("wallradiusbeg",
                        ((Math.min(width, height) * 0.65f * scale) / 2F)
                                + (((Math.min(width, height) * 0.65f * scale) / 2F) / 3F));
                editor.apply();
                if (bckcontrol == 1) {
                    String path = Environment.getExternalStorageDirectory()
                            + File.separator
                            + getResources().getString(R.string.app_name)
                            + "/background.jpg";
                    // On failure decodeFile returns null, and the lookup falls back to a file in
                    // the app's private files directory.
                    thumbnail = BitmapFactory.decodeFile(path);
                    if (thumbnail == null) {
                        File file = new File(getBaseContext().getFilesDir(),
                                "/backgroung.jpg");
                        thumbnail = BitmapFactory.decodeFile(file
                                .getAbsolutePath());
                    }
                } else {
                    thumbnail = null;
                }
                // Redraws at once with the reloaded settings instead of waiting for the next 200
                // ms tick.
                handler.post(runnable);
            } else {
                handler.removeCallbacks(runnable);
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format,
                                     int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            this.width = width;
            this.height = height;
            // Registering again restores updates after onSurfaceDestroyed removed the listener.
            prefs.registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Cleared so that any draw() that runs afterwards does not repost itself.
            visible = false;
            handler.removeCallbacks(runnable);
            prefs.unregisterOnSharedPreferenceChangeListener(this);
        }

        private void draw() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = null;

            try {
                canvas = holder.lockCanvas();
                if (canvas != null) {
                    draw(canvas);
                }
            } finally {
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            // Removing first merges duplicate posts, such as the constructor's and
            // onVisibilityChanged's, into one pending redraw.
            handler.removeCallbacks(runnable);
            if (visible) {
                handler.postDelayed(runnable, 200);
            }
        }

        private void draw(Canvas canvas) {
            // The size is truncated to int: 720 * 0.65 * 0.8 = 374.4 gives 374.
            analogClockModish.config(x, y,
                    (int) (Math.min(width, height) * 0.65f * scale), new Date(),
                    paint, fgcolor, bgcolor, thumbnail);
            analogClockModish.draw(canvas);
        }

        @Override
        public void onSharedPreferenceChanged(
                SharedPreferences sharedPreferences, String key) {

            if ("clockscale".equals(key)) {
                scale = Float.parseFloat(sharedPreferences.getString(
                        "clockscale", String.valueOf(0.72f)));
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // A third of the radius is added, as in onVisibilityChanged: 252.72 + 84.24 = 336.96.
                editor.putFloat("wallradiusbeg",
                        ((Math.min(width, height) * 0.65f * scale) / 2F)
                                + (((Math.min(width, height) * 0.65f * scale) / 2F) / 3F));
                editor.apply();
            }
            // Only the flag is updated; the background bitmap itself is reloaded when the
            // wallpaper next becomes visible.
            if ("background".equals(key)) {
                bckcontrol = Integer.parseInt(sharedPreferences.getString(
                        "background", "0"));
            }
            if ("bgcolor".equals(key)) {
                bgcolor = sharedPreferences.getInt("bgcolor", Color.BLACK);
            }
            // fgcolor takes effect on the next frame, because draw passes it to config every time.
            if ("fgcolor".equals(key)) {
                fgcolor = sharedPreferences.getInt("fgcolor", Color.parseColor("#666666"));
            }
            if ("wallxcoor".equals(key)) {
                // The fallback uses integer division: a width of 1081 yields 540.
                x = sharedPreferences.getFloat("wallxcoor", width / 2);
            }
            if ("wallycoor".equals(key)) {
                y = sharedPreferences.getFloat("wallycoor", height / 2);
            }
        }
    }
}
