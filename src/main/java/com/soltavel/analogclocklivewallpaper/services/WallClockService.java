/*
 * Runs a live wallpaper that draws a wall-clock face through AnalogClockWall and redraws it every
 * 200 ms while visible. Each engine mirrors its shared preferences into fields: it loads them all
 * in its constructor and again on each visibility gain, and updates single fields from the change
 * listener. A Handler posts a runnable that draws one frame and reposts itself while the visible
 * flag is set. Each frame passes the clock centre, a size derived from the surface, the current
 * time and the colour and flag arrays to config, then calls draw.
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
import com.soltavel.analogclocklivewallpaper.customviews.themes.AnalogClockWall;

import java.io.File;
import java.util.Date;

public class WallClockService extends WallpaperService {

    /**
     * Each returned engine has its own settings, handler and AnalogClockWall, and all engines read
     * the same default preferences.
     */
    @Override
    public Engine onCreateEngine() {
        return new WallClockWallpaperEngine();
    }
    private class WallClockWallpaperEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {

        private int width;
        private int height;
        /**
         * Three fixed colours passed unchanged to config on every frame.
         */
        private int[] colors = {Color.parseColor("#f44336"),Color.parseColor("#2196F3"),Color.parseColor("#00E676")};
        /**
         * True from the start so the constructor's first frame continues the loop.
         */
        private boolean visible = true;
        /**
         * Multiplied by 0.65 and the shorter surface side to size the clock.
         */
        private float scale = 0.72f;
        private final Handler handler = new Handler();
        private final Runnable runnable = new Runnable() {
            public void run() {
                draw();
            }
        };
        private SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(WallClockService.this);
        private boolean displayhandsec;
        private boolean displayname;
        private String message;
        private int bgcolor;
        /**
         * Clock centre in pixels, from wallxcoor and wallycoor.
         */
        private float xw,yw;
        private int bckcontrol;
        /**
         * Colour taken from the srim preference and sent as the second fill colour.
         */
        private int rim;
        private Paint paint;
        private AnalogClockWall analogClockWall;
        /**
         * Null unless background mode is 1 and one of the two files decodes.
         */
        private Bitmap thumbnail;

        /**
         * Posts the first frame at once, while width and height are still 0, so missing centre
         * coordinates default to 0. Parsing "clockscale" or "background" throws
         * NumberFormatException on non-numeric text.
         */
        WallClockWallpaperEngine() {
            prefs.registerOnSharedPreferenceChangeListener(this);
            displayhandsec = prefs.getBoolean("displayhandsec", true);
            displayname = prefs.getBoolean("companyname", true);
            message = prefs.getString("message", "'My Company'");
            scale = Float.parseFloat(prefs.getString("clockscale", String.valueOf(0.72f)));
            bckcontrol = Integer.parseInt(prefs.getString("background","0"));
            bgcolor = prefs.getInt("bgcolor", Color.BLACK);
            xw=prefs.getFloat("wallxcoor",width/2);
            yw=prefs.getFloat("wallycoor",height/2);
            rim = prefs.getInt("srim",0x6AFFFFFF);
            paint = new Paint();
            paint.setAntiAlias(true);
            analogClockWall = new AnalogClockWall(getApplicationContext());
            handler.post(runnable);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            this.visible = visible;
            // All settings are reloaded here, so the engine resumes with the latest stored values.
            if (visible) {
                displayhandsec = prefs.getBoolean("displayhandsec", true);
                displayname = prefs.getBoolean("companyname", true);
                message = prefs.getString("message", "'My Company'");
                scale = Float.parseFloat(prefs.getString("clockscale", String.valueOf(0.72f)));
                bckcontrol = Integer.parseInt(prefs.getString("background","0"));
                bgcolor = prefs.getInt("bgcolor", Color.BLACK);
                xw=prefs.getFloat("wallxcoor",width/2);
                yw=prefs.getFloat("wallycoor",height/2);
                rim = prefs.getInt("srim",0x6AFFFFFF);
                // Writes this engine's theme value to clock_themes on every visibility gain.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("clock_themes",2);
                editor.apply();
                if(bckcontrol == 1){
                    String path = Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_name)+"/background.jpg";
                    // A null result from decodeFile, for a missing or unreadable file, sends the
                    // read to the file in the app's private storage.
                    thumbnail = BitmapFactory.decodeFile(path);
                    if(thumbnail == null){
                        File f = new File(getBaseContext().getFilesDir(), "/backgroung.jpg");
                        thumbnail = BitmapFactory.decodeFile(f.getAbsolutePath());
                    }
                }else{
                    thumbnail = null;
                }
                editor = prefs.edit();
                // Stores 0.75 of the unrounded clock size. For example, scale 1.0 on a 720×1280
                // surface gives 0.65×720 = 468; half is 234, plus 117, giving 351.
                editor.putFloat("wallradiusbeg",0.65f * scale * Math.min(width, height)/2 + (0.65f * scale * Math.min(width, height)/2)/2);
                editor.apply();
                // Re-posting is harmless if a frame is already queued, since draw() removes queued
                // copies before scheduling.
                handler.post(runnable);
            } else {
                // visible is false by now, so a frame that is running will not post another.
                handler.removeCallbacks(runnable);
            }
        }

        /**
         * The new size reaches the next frame because draw(Canvas) recomputes the clock size from
         * these fields.
         */
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            this.width = width;
            this.height = height;
            prefs.registerOnSharedPreferenceChangeListener(this);
        }

        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Together these stop the loop and detach the engine from preference updates.
            this.visible = false;
            handler.removeCallbacks(runnable);
            prefs.unregisterOnSharedPreferenceChangeListener(this);
        }

        /**
         * One frame per call; the 200 ms repost keeps the clock moving only while visible.
         */
        private void draw() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = null;
            try {
                // A null canvas means nothing can be drawn this time, but the loop still continues
                // below.
                canvas = holder.lockCanvas();
                if (canvas != null)
                    draw(canvas);
            } finally {
                // The finally block posts only a canvas that was locked, even when drawing throws.
                if (canvas != null)
                    holder.unlockCanvasAndPost(canvas);
            }
            // Clearing first guarantees a single pending frame however many posts came before.
            handler.removeCallbacks(runnable);
            if (visible) {
                handler.postDelayed(runnable, 200);
            }
        }

        private void draw(Canvas canvas) {
            // Both the second and third flags use the companyname setting.
            boolean[] filters = {displayhandsec,displayname,displayname};
            int[] fillcolors = {bgcolor,rim};
            // The clock size is (int)(0.65 × scale × min(width, height)); for 720×1280 at scale
            // 0.72 that is 336.
            analogClockWall.config(xw,yw,(int) (0.65f * scale * Math.min(width, height)),new Date(),paint,
                    colors,filters,message,fillcolors,thumbnail);
            analogClockWall.draw(canvas);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if ("displayhandsec".equals(key)){
                displayhandsec = sharedPreferences.getBoolean("displayhandsec", true);
            }
            if ("companyname".equals(key)){
                displayname = sharedPreferences.getBoolean("companyname", true);
            }
            if ("message".equals(key)){
                message = sharedPreferences.getString("message", "Acme Works");
            }
            if("clockscale".equals(key)){
                scale = Float.parseFloat(sharedPreferences.getString("clockscale", String.valueOf(0.72f)));
                SharedPreferences.Editor e = sharedPreferences.edit();
                // Recomputed with the onVisibilityChanged formula so wallradiusbeg follows the new
                // scale without waiting for visibility.
                e.putFloat("wallradiusbeg",0.65f * scale * Math.min(width, height)/2 + (0.65f * scale * Math.min(width, height)/2)/2);
                e.apply();
            }
            if("background".equals(key)){
                bckcontrol = Integer.parseInt(sharedPreferences.getString("background","0"));
            }
            if("srim".equals(key)){
                rim = sharedPreferences.getInt("srim",0x6AFFFFFF);
            }
            if("bgcolor".equals(key)){
                bgcolor = sharedPreferences.getInt("bgcolor", Color.BLACK);
            }
            if ("wallxcoor".equals(key)){
                xw = sharedPreferences.getFloat("wallxcoor",width/2);
            }
            if ("wallycoor".equals(key)){
                yw = sharedPreferences.getFloat("wallycoor",height/2);
            }
        }
    }
}
