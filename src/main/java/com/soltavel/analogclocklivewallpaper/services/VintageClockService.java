/*
 * Runs a live wallpaper that redraws a vintage analog clock about five times a second. The service
 * only creates engines; each engine copies its settings from the default shared preferences into
 * fields. It refreshes all of them when it becomes visible and updates one at a time through its
 * preference listener. A Handler runs a draw loop that reschedules itself and stops when the
 * engine is hidden or its surface is destroyed. Each frame packs the fields and the current time
 * into arrays for AnalogClockVintage, which does the painting.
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
import com.soltavel.analogclocklivewallpaper.customviews.themes.AnalogClockVintage;

import java.io.File;
import java.util.Date;

public class VintageClockService extends WallpaperService {

    /**
     * Each wallpaper instance gets its own engine, handler and clock object, while all engines
     * share one preferences file.
     */
    @Override
    public Engine onCreateEngine() {
        return new VintageClockWallpaperEngine();
    }
    /**
     * Fields are read and written without locking because the callbacks and the Handler's runnable
     * are expected on the thread whose looper the Handler was built with.
     */
    private class VintageClockWallpaperEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {

        /**
         * Surface size in pixels; it stays 0 until onSurfaceChanged first runs.
         */
        private int width;
        private int height;
        /**
         * Starts true so the frame posted by the constructor keeps rescheduling itself.
         */
        private boolean visible = true;
        private float scale = 0.72f;
        private final Handler handler = new Handler();
        private final Runnable runnable = new Runnable() {
            public void run() {
                draw();
            }
        };
        private SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(VintageClockService.this);
        private boolean displayhandsec;
        private boolean displayname;
        private String company,year, country;
        private int bgcolor;
        private float xw,yw;
        /**
         * Background mode parsed from the "background" string; only the value 1 loads a bitmap.
         */
        private int bckcontrol;
        private Paint paint;
        private AnalogClockVintage analogClockVintage;
        /**
         * Background image, or null when no image mode is set or both file reads fail.
         */
        private Bitmap thumbnail;

        /**
         * Width and height are still 0 here, so a missing wallxcoor or wallycoor falls back to 0.
         * A non-numeric "clockscale" or "background" string makes the parse throw
         * NumberFormatException.
         */
        private VintageClockWallpaperEngine() {
            prefs.registerOnSharedPreferenceChangeListener(this);
            displayhandsec = prefs.getBoolean("displayhandsec", true);
            displayname = prefs.getBoolean("companyname", true);
            company = prefs.getString("message", "'My Company'");
            country = prefs.getString("clockcountry","'My Country'");
            year = prefs.getString("clockyear","1947");
            scale = Float.parseFloat(prefs.getString("clockscale", String.valueOf(0.72f)));
            bckcontrol = Integer.parseInt(prefs.getString("background","0"));
            bgcolor = prefs.getInt("bgcolor", Color.BLACK);
            xw=prefs.getFloat("wallxcoor",width/2);
            yw=prefs.getFloat("wallycoor",height/2);
            paint = new Paint();
            paint.setAntiAlias(true);
            analogClockVintage = new AnalogClockVintage(getApplicationContext());
            handler.post(runnable);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            this.visible = visible;
            // Rereads every setting on becoming visible, so the engine starts from current values
            // rather than relying only on listener updates.
            if (visible) {
                displayhandsec = prefs.getBoolean("displayhandsec", true);
                displayname = prefs.getBoolean("companyname", true);
                company = prefs.getString("message", "'My Company'");
                country = prefs.getString("clockcountry","'My Country'");
                year = prefs.getString("clockyear","1947");
                scale = Float.parseFloat(prefs.getString("clockscale", String.valueOf(0.72f)));
                bckcontrol = Integer.parseInt(prefs.getString("background","0"));
                bgcolor = prefs.getInt("bgcolor", Color.BLACK);
                xw=prefs.getFloat("wallxcoor",width/2);
                yw=prefs.getFloat("wallycoor",height/2);
                // Stores this engine's theme value under clock_themes each time it becomes
                // visible.
                SharedPreferences.Editor e = prefs.edit();
                e.putInt("clock_themes",4);
                e.apply();
                if(bckcontrol == 1){
                    String path = Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_name)+"/background.jpg";
                    // decodeFile returns null for a missing or unreadable file, which triggers the
                    // fallback to the app's private files directory.
                    thumbnail = BitmapFactory.decodeFile(path);
                    if(thumbnail == null){
                        File f = new File(getBaseContext().getFilesDir(), "/backgroung.jpg");
                        thumbnail = BitmapFactory.decodeFile(f.getAbsolutePath());
                    }
                }else{
                    thumbnail = null;
                }
                e = prefs.edit();
                // Publishes three quarters of the clock size. For example, scale 0.72 on a
                // 1080×1920 surface gives 0.65×0.72×1080 = 505.44; half of that is 252.72, plus
                // its half 126.36, giving 379.08.
                e.putFloat("wallradiusbeg",0.65f * scale * Math.min(width, height)/2 + (0.65f * scale * Math.min(width, height)/2)/2);
                e.apply();
                // A frame that is already pending does no harm, because draw() clears all queued
                // copies before posting the next one.
                handler.post(runnable);
            } else {
                handler.removeCallbacks(runnable);
            }
        }

        /**
         * Only stores the size; draw(Canvas) derives the clock size from these fields on every
         * frame.
         */
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            this.width = width;
            this.height = height;
            prefs.registerOnSharedPreferenceChangeListener(this);
        }

        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Clearing visible and the queued runnable ends the loop, and unregistering stops
            // preference callbacks for this engine.
            this.visible = false;
            handler.removeCallbacks(runnable);
            prefs.unregisterOnSharedPreferenceChangeListener(this);
        }

        /**
         * Draws one frame, then schedules the next one 200 ms later while visible.
         */
        private void draw() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = null;
            try {
                // lockCanvas may return null, for example before the surface is ready; the frame
                // is then skipped but the loop still reschedules.
                canvas = holder.lockCanvas();
                if (canvas != null)
                    draw(canvas);
            } finally {
                // Unlocking only a canvas that was actually locked keeps lock and unlock paired
                // even if drawing throws.
                if (canvas != null)
                    holder.unlockCanvasAndPost(canvas);
            }
            // Removing queued copies first leaves at most one pending frame, so posts from both
            // the constructor and onVisibilityChanged do not double the loop.
            handler.removeCallbacks(runnable);
            if (visible) {
                handler.postDelayed(runnable, 200);
            }
        }

        private void draw(Canvas canvas) {
            // The second and third flags both come from the companyname preference.
            boolean[] filters = {displayhandsec,displayname,displayname};
            int[] fillcolors = {bgcolor};
            String[] replace = {company, country, year};
            // The clock size is 0.65 × scale × the shorter side, truncated; at scale 0.72 and 1080
            // px that is 505.
            analogClockVintage.config(xw,yw,(int) (0.65f * scale * Math.min(width, height)), new Date(), paint,
                    filters, replace, fillcolors, thumbnail);
            analogClockVintage.draw(canvas);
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
                company = sharedPreferences.getString("message", "Acme Works");
            }
            if ("clockcountry".equals(key)){
                country = sharedPreferences.getString("clockcountry", "India");
            }
            if("clockyear".equals(key)){
                year = sharedPreferences.getString("clockyear", "1947");
            }
            if("clockscale".equals(key)){
                scale = Float.parseFloat(sharedPreferences.getString("clockscale", String.valueOf(0.72f)));
                SharedPreferences.Editor e = sharedPreferences.edit();
                // Uses the same formula as onVisibilityChanged, so wallradiusbeg follows the new
                // scale straight away.
                e.putFloat("wallradiusbeg",0.65f * scale * Math.min(width, height)/2 + (0.65f * scale * Math.min(width, height)/2)/2);
                e.apply();
            }
            if("background".equals(key)){
                bckcontrol = Integer.parseInt(sharedPreferences.getString("background","0"));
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
