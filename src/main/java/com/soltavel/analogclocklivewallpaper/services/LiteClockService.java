/*
 * Draws an AnalogClockLite as a live wallpaper and redraws it about every 200 ms while the
 * wallpaper is visible. Position, scale, background and second-hand settings live in engine fields
 * copied from the default shared preferences. onVisibilityChanged rereads all of them, and
 * onSharedPreferenceChanged updates one key at a time. The litexcoor, liteycoor and literadiusbeg
 * keys are the same ones the GramoDisc engine uses, so both themes share one clock position and
 * radius. Sizing depends on onSurfaceChanged having supplied the surface dimensions; before that
 * the clock is sized from 0.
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
import com.soltavel.analogclocklivewallpaper.customviews.themes.AnalogClockLite;

import java.io.File;
import java.util.Date;

public class LiteClockService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {

        // Each call builds a separate engine with its own handler, listener registration and
        // cached bitmap.
        return new LiteClockWallpaperEngine();
    }

    /**
     * Redraws the clock on its handler while visible. Settings come from the default shared
     * preferences and are kept current by this listener while the engine has a surface.
     */
    private class LiteClockWallpaperEngine extends Engine implements
            SharedPreferences.OnSharedPreferenceChangeListener {

        private final Handler handler = new Handler();

        private final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                draw();
            }
        };
        private SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(LiteClockService.this);

        private int height;
        private int width;
        private float x;
        private float y;
        private boolean visible = true;
        private float scale = 0.72f;
        private boolean displayhandsec;
        private int bckcontrol;
        private int bgcolor;
        private Bitmap thumbnail;
        private Paint paint;
        private AnalogClockLite analogClockLite;
        /**
         * Three colours, passed as a whole to AnalogClockLite.config on every frame.
         */
        private int[] colors = new int[]{Color.parseColor("#f44336"),
                Color.parseColor("#2196F3"),
                Color.parseColor("#00E676")};

        private LiteClockWallpaperEngine() {
            prefs.registerOnSharedPreferenceChangeListener(this);
            displayhandsec = prefs.getBoolean("displayhandsec", true);
            // clockscale is stored as a string, and a value that is not a decimal number makes
            // parseFloat throw; the same holds for a non-integer background value below.
            scale = Float.parseFloat(prefs.getString("clockscale",
                    String.valueOf(0.72f)));
            x = prefs.getFloat("litexcoor", width / 2);
            y = prefs.getFloat("liteycoor", height / 2);
            bckcontrol = Integer.parseInt(prefs.getString("background", "0"));
            bgcolor = prefs.getInt("bgcolor", Color.BLACK);
            paint = new Paint();
            paint.setAntiAlias(true);
            analogClockLite = new AnalogClockLite(
                    getApplicationContext());
            // Posted before any surface exists, so draw() finds no canvas but still reposts itself
            // while visible stays true.
            handler.post(runnable);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            this.visible = visible;
            if (visible) {
                bckcontrol = Integer.parseInt(prefs.getString("background",
                        "0"));
                bgcolor = prefs.getInt("bgcolor", Color.BLACK);
                scale = Float.parseFloat(prefs.getString("clockscale",
                        String.valueOf(0.72f)));
                x = prefs.getFloat("litexcoor", width / 2);
                y = prefs.getFloat("liteycoor", height / 2);
                SharedPreferences.Editor editor = prefs.edit();
                // Theme number 0 is stored for this engine; the write reaches this engine's own
                // listener, which ignores that key.
                editor.putInt("clock_themes", 0);
                editor.apply();
                // Half the size plus a third of that half: 1080 x 1920 at scale 0.5 gives 702 *
                // 0.5 = 351, half is 175.5, and 175.5 + 58.5 = 234.
                editor.putFloat("literadiusbeg",
                        ((Math.min(width, height) * 0.65f * scale) / 2F)
                                + (((Math.min(width, height) * 0.65f * scale) / 2F) / 3F));
                editor.apply();
                // A value of 1 loads a bitmap from external storage; any other value passes null
                // to config as the bitmap.
                if (bckcontrol == 1) {
                    String path = Environment.getExternalStorageDirectory()
                            + File.separator
                            + getResources().getString(R.string.app_name)
                            + "/background.jpg";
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
                handler.post(runnable);
            } else {
                // Cancelling here stops the 200 ms loop at once. draw() would also stop reposting
                // once visible is false, but an already pending post would still run one more
                // time.
                handler.removeCallbacks(runnable);
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format,
                                     int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            this.width = width;
            this.height = height;
            // Registering again resumes change tracking after onSurfaceDestroyed unregistered the
            // listener.
            prefs.registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            visible = false;
            handler.removeCallbacks(runnable);
            prefs.unregisterOnSharedPreferenceChangeListener(this);
        }

        private void draw() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = null;

            try {
                // lockCanvas returns null when the surface is not ready, so nothing is drawn that
                // time, and unlockCanvasAndPost runs only for a canvas that was actually locked.
                canvas = holder.lockCanvas();
                if (canvas != null) {
                    draw(canvas);
                }
            } finally {
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            handler.removeCallbacks(runnable);
            if (visible) {
                // With 200 ms between frames, the clock redraws about five times per second.
                handler.postDelayed(runnable, 200);
            }
        }

        private void draw(Canvas canvas) {
            // Rebuilt on every frame, so a change to displayhandsec shows on the next redraw.
            boolean[] flags = new boolean[]{displayhandsec};
            analogClockLite.config(x, y,
                    (int) (Math.min(width, height) * 0.65f * scale), new Date(),
                    paint, colors, flags, bgcolor, thumbnail);
            analogClockLite.draw(canvas);
        }

        @Override
        public void onSharedPreferenceChanged(
                SharedPreferences sharedPreferences, String key) {
            if ("displayhandsec".equals(key)) {
                displayhandsec = sharedPreferences.getBoolean(
                        "displayhandsec", true);
            }
            // Recomputes literadiusbeg from the new scale and the current surface size, using the
            // same formula as onVisibilityChanged.
            if ("clockscale".equals(key)) {
                scale = Float.parseFloat(sharedPreferences.getString(
                        "clockscale", String.valueOf(0.72f)));
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putFloat("literadiusbeg",
                        ((Math.min(width, height) * 0.65f * scale) / 2F)
                                + (((Math.min(width, height) * 0.65f * scale) / 2F) / 3F));
                editor.apply();
            }
            if ("background".equals(key)) {
                bckcontrol = Integer.parseInt(sharedPreferences.getString(
                        "background", "0"));
            }
            if ("bgcolor".equals(key)) {
                bgcolor = sharedPreferences.getInt("bgcolor", Color.BLACK);
            }
            if ("litexcoor".equals(key)) {
                // The fallback uses integer division: a 1081-pixel-wide surface gives 540.
                x = sharedPreferences.getFloat("litexcoor", width / 2);
            }
            if ("liteycoor".equals(key)) {
                y = sharedPreferences.getFloat("liteycoor", height / 2);
            }
        }
    }
}
