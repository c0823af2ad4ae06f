/*
 * Runs a live wallpaper that draws a wristwatch face through AnalogClockWatch, centred on the
 * surface, and refreshes it every 200 ms. Engines load their display flags, message, scale and
 * background mode from the default shared preferences at construction and on each visibility gain.
 * Listener callbacks update single settings in between. A Handler runnable draws a frame and
 * reposts itself while visible, and it is cancelled when the engine is hidden or its surface is
 * destroyed. Unlike the other clock services, the centre always comes from the surface size, not
 * from stored coordinates.
 */
package com.soltavel.analogclocklivewallpaper.services;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.soltavel.analogclocklivewallpaper.R;
import com.soltavel.analogclocklivewallpaper.customviews.themes.AnalogClockWatch;

import java.io.File;
import java.util.Date;

public class WristWatchService extends WallpaperService {

    /**
     * Every engine is independent apart from the shared preferences file.
     */
    @Override
    public Engine onCreateEngine() {
        return new WristWatchWallpaperEngine();
    }
    private class WristWatchWallpaperEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {

        private int width;
        private int height;
        /**
         * Fixed colour set handed to config on every frame.
         */
        private int[] colors = {Color.parseColor("#f44336"),Color.parseColor("#2196F3"),Color.parseColor("#00E676")};
        /**
         * Initially true so the loop started in the constructor keeps running.
         */
        private boolean visible = true;
        private float scale = 0.72f;
        private final Handler handler = new Handler();
        private final Runnable runnable = new Runnable() {
            public void run() {
                draw();
            }
        };
        private SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(WristWatchService.this);
        private boolean displayhandsec;
        private boolean displaydate;
        private boolean displayday;
        private boolean displayname;
        private String message;
        private int bckcontrol;
        private Paint paint;
        /**
         * Second Paint passed to config next to the main one; both have anti-aliasing on.
         */
        private Paint paint2;
        private AnalogClockWatch analogClockWatch;
        /**
         * Background bitmap, null when mode is not 1 or no file decodes.
         */
        private Bitmap thumbnail;

        /**
         * The first frame is posted before any surface size is known, so width and height are 0 at
         * that point. Non-numeric "background" or "clockscale" text makes parsing throw
         * NumberFormatException.
         */
        private WristWatchWallpaperEngine() {
            prefs.registerOnSharedPreferenceChangeListener(this);
            displayhandsec = prefs.getBoolean("displayhandsec", true);
            displayday = prefs.getBoolean("displayday",false);
            displaydate = prefs.getBoolean("displaydate", true);
            displayname = prefs.getBoolean("companyname", true);
            message = prefs.getString("message", "'My Company'");
            bckcontrol = Integer.parseInt(prefs.getString("background","0"));
            scale = Float.parseFloat(prefs.getString("clockscale", String.valueOf(0.72f)));
            paint = new Paint();
            paint.setAntiAlias(true);
            paint2 = new Paint();
            paint2.setAntiAlias(true);
            analogClockWatch = new AnalogClockWatch(getApplicationContext());
            handler.post(runnable);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            this.visible = visible;
            // Reloading everything on visibility gain keeps the engine in step with settings
            // changed while it was hidden.
            if (visible) {
                displayhandsec = prefs.getBoolean("displayhandsec", true);
                displayday = prefs.getBoolean("displayday",false);
                displaydate = prefs.getBoolean("displaydate", true);
                displayname = prefs.getBoolean("companyname", true);
                message = prefs.getString("message", "'My Company'");
                bckcontrol = Integer.parseInt(prefs.getString("background","0"));
                scale = Float.parseFloat(prefs.getString("clockscale", String.valueOf(0.72f)));
                // Records this engine's theme value under clock_themes.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("clock_themes",3);
                editor.apply();
                if(bckcontrol == 1){
                    String path = Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_name)+"/background.jpg";
                    // If the external file is missing or cannot be decoded, decodeFile returns
                    // null and the private-storage file is tried.
                    thumbnail = BitmapFactory.decodeFile(path);
                    if(thumbnail == null){
                        File f = new File(getBaseContext().getFilesDir(), "/backgroung.jpg");
                        thumbnail = BitmapFactory.decodeFile(f.getAbsolutePath());
                    }
                }else{
                    thumbnail = null;
                }
                // Any already queued frame is collapsed by draw(), which removes queued copies
                // before reposting.
                handler.post(runnable);
            } else {
                handler.removeCallbacks(runnable);
            }
        }

        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            // Stored for draw(Canvas), which derives both the centre and the size from these on
            // every frame.
            this.width = width;
            this.height = height;
            prefs.registerOnSharedPreferenceChangeListener(this);
        }

        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Stops the loop and detaches the listener, so no further frames or preference updates
            // reach this engine.
            this.visible = false;
            handler.removeCallbacks(runnable);
            prefs.unregisterOnSharedPreferenceChangeListener(this);
        }

        /**
         * Draws one frame and, while visible, schedules the next one 200 ms later.
         */
        private void draw() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = null;
            try {
                // When lockCanvas returns null the frame is skipped, but rescheduling still
                // happens.
                canvas = holder.lockCanvas();
                if (canvas != null)
                    draw(canvas);
            } finally {
                // Unlocks only a canvas that was locked, including when drawing throws.
                if (canvas != null)
                    holder.unlockCanvasAndPost(canvas);
            }
            // Keeps exactly one pending frame, whatever posted the runnable before.
            handler.removeCallbacks(runnable);
            if (visible) {
                handler.postDelayed(runnable, 200);
            }
        }

        private void draw(Canvas canvas) {
            // Four flags in order: second hand, day, date, company name.
            boolean[] filters = {displayhandsec,displayday,displaydate,displayname};
            // The centre uses integer halves, so a 1080×1920 surface gives (540, 960); the size at
            // scale 0.72 is (int)505.44 = 505. A new Path is created for every frame.
            analogClockWatch.config(width / 2 , height / 2,(int) (0.65f * scale * Math.min(width, height)),
                    new Date(),paint,colors,filters,message,new Path(),paint2,thumbnail);
            analogClockWatch.draw(canvas);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if ("displayhandsec".equals(key)){
                displayhandsec = sharedPreferences.getBoolean("displayhandsec", true);
            }
            if ("companyname".equals(key)){
                displayname = sharedPreferences.getBoolean("companyname", true);
            }
            if("displaydate".equals(key)){
                displaydate = sharedPreferences.getBoolean("displaydate", true);
            }
            if("displayday".equals(key)){
                displayday = sharedPreferences.getBoolean("displayday", true);
            }
            if ("message".equals(key)){
                message = sharedPreferences.getString("message", "Acme Works");
            }
            if("clockscale".equals(key)){
                // The new scale applies from the next frame, since the size is computed in
                // draw(Canvas).
                scale = Float.parseFloat(sharedPreferences.getString("clockscale", String.valueOf(0.72f)));
            }
            if("background".equals(key)){
                bckcontrol = Integer.parseInt(sharedPreferences.getString("background","0"));
            }
        }
    }
}
