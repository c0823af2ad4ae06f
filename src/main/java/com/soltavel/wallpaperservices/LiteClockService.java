/*
 * Draws a three-colour analog clock as a live wallpaper through AnalogClockLite and repaints every
 * 200 ms on a handler while visible. Preference values are copied into fields at construction, on
 * each change and on each visibility gain, and draw(Canvas) hands those fields plus the current
 * time to the clock. Becoming visible may also post a one-time New Year notification, writes 0
 * under clock_themes, stores a derived radius in literadiusbeg and loads an optional background
 * image. Hiding or destroying the surface removes the pending frame.
 */
package com.soltavel.wallpaperservices;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.soltavel.analogclocklivewallpaper.NewYearActivity;
import com.soltavel.analogclocklivewallpaper.R;
import com.soltavel.analogclocklivewallpaper.PrefFloatReader;
import com.soltavel.analogclocklivewallpaper.customviews.themes.AnalogClockLite;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import android.support.v4.app.NotificationCompat;

public class LiteClockService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new LiteClockWallpaperEngine();
    }

    public class LiteClockWallpaperEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * Three fixed colours given unchanged to every config call; no preference sets them.
         */
        private int[] colors = {Color.parseColor("#f44336"), Color.parseColor("#2196F3"), Color.parseColor("#00E676")};
        private int width, height,bgcolor;
        private boolean visible = true;
        /**
         * displayhandsec, default true, reaches the clock as the single entry of its flag array.
         */
        private boolean notified,displayhandsec;
        private float scale = 0.72f;
        private int bckcontrol;
        private Bitmap thumbnail;
        private float x,y;
        /**
         * Uses the constructing thread's looper, so frames and reschedules run on that thread.
         */
        private final Handler handler = new Handler();
        private final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                drawFrame(LiteClockWallpaperEngine.this);
            }
        };
        private SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(LiteClockService.this);
        private Paint paint;
        private AnalogClockLite analogClockLite;

        public LiteClockWallpaperEngine() {
            prefs.registerOnSharedPreferenceChangeListener(this);
            displayhandsec = prefs.getBoolean("displayhandsec",true);
            scale = PrefFloatReader.getFloat(0.72f, prefs, "clockscale");
            // The surface size is still 0 here, so a missing coordinate falls back to 0.
            x = prefs.getFloat("litexcoor",width/2);
            y = prefs.getFloat("liteycoor",height/2);
            // A stored value that is not a whole number makes parseInt throw during construction.
            bckcontrol = Integer.parseInt(prefs.getString("background", "0"));
            bgcolor = prefs.getInt("bgcolor", Color.BLACK);
            paint = new Paint();
            paint.setAntiAlias(true);
            analogClockLite = new AnalogClockLite(getApplicationContext());
            // Posts the first frame before any surface; draw() skips painting while lockCanvas
            // gives null and keeps rescheduling while visible is true.
            handler.post(runnable);
        }

        public void drawFrame(LiteClockWallpaperEngine engine) {
            engine.draw();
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
                // Unlocking in finally posts the canvas even if the clock's draw throws.
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            // Dropping queued frames before posting keeps one 200 ms chain, despite the extra
            // posts from the constructor and onVisibilityChanged.
            handler.removeCallbacks(runnable);
            if (visible) {
                handler.postDelayed(runnable, 200);
            }
        }

        private void draw(Canvas canvas) {
            boolean[] flags ={displayhandsec};
            // Diameter is 65% of the shorter side times scale, truncated: 1440x2560 with scale 0.5
            // gives 1440*0.65*0.5 = 468.
            analogClockLite.config(x,y, (int) ((Math.min(width, height) * 0.65f) * scale), new Date(), paint,colors,flags,bgcolor,thumbnail);
            analogClockLite.draw(canvas);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            if("displayhandsec".equals(key)) displayhandsec = prefs.getBoolean("displayhandsec",true);
            if ("clockscale".equals(key)) {
                scale = PrefFloatReader.getFloat(0.72f, prefs, "clockscale");
                SharedPreferences.Editor editor = prefs.edit();
                // For 1440x2560 at 0.5, radius 234 plus thickness 78 stores 312. The write fires
                // this listener again, but no branch matches literadiusbeg, so it does not
                // recurse.
                float radius = ((Math.min(width, height) * 0.65f) * scale)/2f;
                float thickness = (radius/3);
                editor.putFloat("literadiusbeg",radius+thickness);
                editor.apply();

            }
            if("background".equals(key)){
                // Only the flag updates here; the image is decoded again on the next visibility
                // gain.
                bckcontrol = Integer.parseInt(prefs.getString("background", "0"));
            }
            if( "bgcolor".equals(key)){
                bgcolor = prefs.getInt("bgcolor", Color.BLACK);
            }
            // A removed key falls back to the surface centre, as on visibility.
            if("litexcoor".equals(key)){
                x = prefs.getFloat("litexcoor",width/2);
            }
            if("liteycoor".equals(key)){
                y = prefs.getFloat("liteycoor",height/2);
            }
            if("wished".equals(key)){
                notified = prefs.getBoolean("wished",false);
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            this.width = width;
            this.height = height;
            // Brings back the listener that onSurfaceDestroyed detached.
            prefs.registerOnSharedPreferenceChangeListener(this);
        }

        /**
         * Stops the loop and detaches the listener, so the engine gets no preference callbacks
         * until onSurfaceChanged brings a new surface.
         */
        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            visible = false;
            handler.removeCallbacks(runnable);
            prefs.unregisterOnSharedPreferenceChangeListener(this);

        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            // Set before the branch so a queued frame stops rescheduling when this is false.
            this.visible = visible;
            if (visible) {
                Calendar date = Calendar.getInstance();
                int day = date.get(Calendar.DAY_OF_MONTH);
                int month = date.get(Calendar.MONTH);
                int hr = date.get(Calendar.HOUR);
                int min = date.get(Calendar.MINUTE);

                notified = prefs.getBoolean("wished",false);
                bckcontrol = Integer.parseInt(prefs.getString("background", "0"));
                bgcolor = prefs.getInt("bgcolor", Color.BLACK);
                scale = PrefFloatReader.getFloat(0.72f, prefs, "clockscale");
                x = prefs.getFloat("litexcoor",width/2);
                y = prefs.getFloat("liteycoor",height/2);

                // The branches below may swap in a new editor; the later writes use whichever
                // editor holds last.
                SharedPreferences.Editor editor = prefs.edit();
                // HOUR is 0 to 11 and MINUTE is at least 0, so this fires only on 1 January while
                // wished is clear.
                if(day==1 && month ==0 && hr >= 0 && min >=0 && !notified){
                    Intent intent = new Intent(getBaseContext(), NewYearActivity.class);
                    PendingIntent pendingIntent = PendingIntent.getActivity(getBaseContext(), 0, intent, 0);
                    NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), null);
                    builder.setContentTitle(getResources().getString(R.string.new_year));
                    builder.setContentText(getResources().getString(R.string.new_year_greet));
                    builder.setSmallIcon(R.mipmap.ic_launcher);
                    builder.setAutoCancel(true);
                    builder.setContentIntent(pendingIntent);
                    // The constant id 9999 means a repeat notify replaces the earlier
                    // notification.
                    manager.notify(9999, builder.build());
                    editor = prefs.edit();
                    editor.putBoolean("wished",true);
                    editor.apply();
                }
                // Resets the flag outside January so next year's 1 January can greet again.
                // notified is the value read before this pass wrote it.
                if(month!=0 && notified){
                    editor= prefs.edit();
                    editor.putBoolean("wished",false);
                    editor.apply();
                }

                // Writes this engine's theme number, 0, on each visibility gain.
                editor.putInt("clock_themes",0);
                editor.apply();

                // Same radius formula as the clockscale branch, now using the current surface
                // size.
                float radius = ((Math.min(width, height) * 0.65f) * scale)/2f;
                float thickness = (radius/3);
                editor.putFloat("literadiusbeg",radius+thickness);
                editor.apply();

                // Value 1 loads background.jpg from an app-named folder in the files directory,
                // then tries backgroung.jpg at its root. thumbnail remains null if both fail to
                // decode.
                if (bckcontrol == 1) {
                    thumbnail = BitmapFactory.decodeFile(getFilesDir() + File.separator + getResources().getString(R.string.app_name) + "/background.jpg");
                    if(thumbnail==null) thumbnail = BitmapFactory.decodeFile(new File(getBaseContext().getFilesDir(), "/backgroung.jpg").getAbsolutePath());
                } else {
                    thumbnail=null;
                }
                handler.post(runnable);
            } else {
                // visible is already false, so removing the queued frame ends the loop.
                handler.removeCallbacks(runnable);
            }

        }
    }

}
