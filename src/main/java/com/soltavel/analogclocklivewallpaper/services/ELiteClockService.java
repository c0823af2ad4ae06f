/*
 * Live wallpaper that draws an analog clock through AnalogClockELite. Each engine reads position,
 * size, colors and background choice from the default SharedPreferences, then redraws on a Handler
 * loop every 200 ms while visible. Becoming visible reloads the settings, marks this theme in
 * "clock_themes", loads an optional background image and stores a derived radius under
 * "literadiusbeg". In between, the preference listener updates single fields as keys change, until
 * onSurfaceDestroyed unregisters it and stops the loop.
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
import com.soltavel.analogclocklivewallpaper.customviews.themes.AnalogClockELite;

import java.io.File;
import java.util.Date;

public class ELiteClockService extends WallpaperService {

    @Override
    public WallpaperService.Engine onCreateEngine() {
        return new ELiteClockWallpaperEngine();
    }

    private class ELiteClockWallpaperEngine extends WallpaperService.Engine
            implements SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * Gates the redraw loop: draw() reposts itself only while this is true, and
         * onVisibilityChanged and onSurfaceDestroyed set it.
         */
        private boolean visible = true;
        private final Handler handler = new Handler();
        private SharedPreferences prefs;
        private Paint paint;
        private int width, height;
        private int bckcontrol;
        /**
         * scale multiplies the clock size, which draw(Canvas) computes as 0.65 of the shorter
         * surface side times scale; xs and ys give the position passed to the clock.
         */
        private float xs, ys, scale = 0.72f;
        private int bgcolor, rim, hourcolor, mincolor;
        private Bitmap thumbnail;
        private AnalogClockELite analogClockELite;

        private ELiteClockWallpaperEngine() {
            prefs = PreferenceManager.getDefaultSharedPreferences(ELiteClockService.this);
            prefs.registerOnSharedPreferenceChangeListener(this);
            scale = Float.parseFloat(prefs.getString("clockscale", "0.72"));
            bckcontrol = Integer.parseInt(prefs.getString("background", "0"));
            bgcolor = prefs.getInt("bgcolor", Color.BLACK);
            rim = prefs.getInt("srim", 0x6AFFFFFF);
            // width and height are still 0 before onSurfaceChanged, so when no coordinates are
            // saved the fallback here is 0; onVisibilityChanged reads them again once the size is
            // known.
            xs = prefs.getFloat("litexcoor", width / 2);
            ys = prefs.getFloat("liteycoor", height / 2);
            paint = new Paint();
            paint.setAntiAlias(true);
            analogClockELite = new AnalogClockELite(getApplicationContext());
            // Starts the draw loop at once; the removeCallbacks in draw() merges this with the
            // post from onVisibilityChanged into one loop.
            handler.post(runnable);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            this.visible = visible;
            if (visible) {

                // Records 1 under "clock_themes" each time this wallpaper is shown, before the
                // other settings are reloaded.
                SharedPreferences.Editor e = prefs.edit();
                e.putInt("clock_themes", 1);
                e.apply();

                xs = prefs.getFloat("litexcoor", width / 2);
                ys = prefs.getFloat("liteycoor", height / 2);
                scale = Float.parseFloat(prefs.getString("clockscale", "0.72"));
                bckcontrol = Integer.parseInt(prefs.getString("background", "0"));
                bgcolor = prefs.getInt("bgcolor", Color.BLACK);
                rim = prefs.getInt("srim", 0x6AFFFFFF);
                hourcolor = prefs.getInt("shour", 0x87009F9C);
                mincolor = prefs.getInt("smin", 0xA01043B1);

                // Only background value 1 loads an image; any other value clears thumbnail, so no
                // picture is passed to the clock.
                if (bckcontrol == 1) {
                    String path = Environment.getExternalStorageDirectory()
                            + File.separator + getResources().getString(R.string.app_name) + "/background.jpg";
                    // Custom background from external storage, falling back to the copy in internal storage
                    thumbnail = BitmapFactory.decodeFile(path);
                    if (thumbnail == null) {
                        File directory = new File(getBaseContext().getFilesDir(), "/backgroung.jpg");
                        thumbnail = BitmapFactory.decodeFile(directory.getAbsolutePath());
                    }
                } else {
                    thumbnail = null;
                }

                e = prefs.edit();
                // Stores four thirds of half the clock size: for a 1080 by 1920 surface at scale
                // 0.72, half is 1080 * 0.65 * 0.72 / 2 = 252.72, plus a third (84.24) gives
                // 336.96.
                e.putFloat("literadiusbeg", (float) ((Math.min(width, height) * 0.65f * scale / 2) + ((Math.min(width, height) * 0.65f * scale / 2) / 3f)));
                e.apply();
                handler.post(runnable);
            } else {
                handler.removeCallbacks(runnable);
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            this.width = width;
            this.height = height;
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
            final SurfaceHolder holder = getSurfaceHolder();
            Canvas c = null;
            try {
                c = holder.lockCanvas();
                if (c != null) {
                    draw(c);
                }
            } finally {
                // Unlocking in finally posts the frame even if drawing throws, so the surface is
                // not left locked.
                if (c != null) holder.unlockCanvasAndPost(c);
            }
            // Clearing pending posts before scheduling keeps a single 200 ms chain even when
            // several posts were queued.
            handler.removeCallbacks(runnable);
            if (visible) {
                handler.postDelayed(runnable, 200);
            }
        }

        private void draw(Canvas c) {
            // The color order bgcolor, rim, hour, minute is the order handed to
            // AnalogClockELite.config.
            int[] slitecolors = new int[]{bgcolor, rim, hourcolor, mincolor};
            analogClockELite.config(xs, ys, (int) (Math.min(width, height) * 0.65f * scale), new Date(), paint, slitecolors, thumbnail);
            analogClockELite.draw(c);

        }


        private final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                draw();
            }
        };


        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            // Each branch refreshes only the field for the changed key, and a new scale also
            // rewrites "literadiusbeg" with the same formula as onVisibilityChanged; "shour" and
            // "smin" are read only in onVisibilityChanged.
            if ("clockscale".equals(key)) {
                scale = Float.parseFloat(prefs.getString("clockscale", "0.72"));
                SharedPreferences.Editor g = prefs.edit();
                g.putFloat("literadiusbeg", (float) ((Math.min(width, height) * 0.65f * scale / 2) + ((Math.min(width, height) * 0.65f * scale / 2) / 3f)));
                g.apply();
            }
            if ("background".equals(key)) {
                bckcontrol = Integer.parseInt(prefs.getString("background", "0"));
            }
            if ("srim".equals(key)) {
                rim = prefs.getInt("srim", 0x6AFFFFFF);
            }
            if ("bgcolor".equals(key)) {
                bgcolor = prefs.getInt("bgcolor", Color.BLACK);
            }

            if ("litexcoor".equals(key)) {
                xs = prefs.getFloat("litexcoor", width / 2);
            }

            if ("liteycoor".equals(key)) {
                ys = prefs.getFloat("liteycoor", height / 2);
            }

        }
    }
}
