/*
 * Draws an analog clock as a live wallpaper and redraws it on a handler every 200 ms while the
 * wallpaper is visible. The engine copies preference values into fields in three places: its
 * constructor, the preference listener, and each time it becomes visible. draw(Canvas) then passes
 * those fields and the current time to AnalogClockELite. On becoming visible it may also post a
 * one-time New Year notification, writes 1 under clock_themes, loads an optional background image
 * and stores a derived ring radius under literadiusbeg. Hiding the wallpaper or destroying the
 * surface drops the pending frame.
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
import com.soltavel.analogclocklivewallpaper.customviews.themes.AnalogClockELite;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import android.support.v4.app.NotificationCompat;

public class ELiteClockService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new ELiteClockWallpaperEngine();
    }

    /**
     * draw(Canvas) reads only cached fields, so a preference shows on screen only after one of the
     * update paths has copied it.
     */
    public class ELiteClockWallpaperEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
        private int width, height;
        private boolean visible = true;
        private boolean notified;
        private float scale = 0.72f;
        /**
         * bckcontrol holds the parsed "background" choice, where 1 selects the image in thumbnail.
         * bgcolor and rim go into the colour array given to the clock.
         */
        private int bckcontrol,bgcolor,rim;
        private Bitmap thumbnail;
        private float xs,ys;
        /**
         * Created without a looper argument, so it binds to the thread that builds the engine, and
         * every frame and reschedule runs there.
         */
        private final Handler handler = new Handler();
        private final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                drawFrame(ELiteClockWallpaperEngine.this);
            }
        };
        private SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ELiteClockService.this);
        private Paint paint;
        private AnalogClockELite analogClockELite;
        /**
         * These two colours are read only in onVisibilityChanged, and no listener branch refreshes
         * them, so they stay 0 until the wallpaper first becomes visible.
         */
        private int hourcolor,mincolor;

        public ELiteClockWallpaperEngine() {
            prefs.registerOnSharedPreferenceChangeListener(this);
            // width and height are still 0 here, so the coordinate fallbacks below resolve to 0
            // rather than to the surface centre.
            scale = PrefFloatReader.getFloat(0.72f, prefs, "clockscale");
            // The preference is stored as a string; a value that is not a whole number makes
            // parseInt throw and the constructor fail.
            bckcontrol = Integer.parseInt(prefs.getString("background", "0"));
            bgcolor = prefs.getInt("bgcolor", Color.BLACK);
            rim = prefs.getInt("srim",1795162111);
            xs = prefs.getFloat("litexcoor",width/2);
            ys = prefs.getFloat("liteycoor",height/2);
            paint = new Paint();
            paint.setAntiAlias(true);
            analogClockELite = new  AnalogClockELite(getApplicationContext());
            // Starts the loop before any surface exists; draw() skips painting while lockCanvas
            // returns null but still reschedules while visible is true.
            handler.post(runnable);
        }

        /**
         * Called once per tick by the runnable, which passes its enclosing engine.
         */
        public void drawFrame(ELiteClockWallpaperEngine engine) {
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
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            // Clearing queued frames before posting the next keeps one pending frame; without
            // this, the posts from the constructor and onVisibilityChanged would each start their
            // own 200 ms chain.
            handler.removeCallbacks(runnable);
            if (visible) {
                handler.postDelayed(runnable, 200);
            }
        }

        private void draw(Canvas canvas) {
            int[] clk = {bgcolor,rim,hourcolor,mincolor};
            // Diameter is 65% of the shorter side times scale, truncated: on 1080x1920 with scale
            // 0.72, 1080*0.65*0.72 = 505.44, passed as 505.
            analogClockELite.config(xs, ys, (int) ((Math.min(width, height) * 0.65f) * scale), new Date(), paint,clk,thumbnail);
            analogClockELite.draw(canvas);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            if ("clockscale".equals(key)) {
                scale = PrefFloatReader.getFloat(0.72f, prefs, "clockscale");
                SharedPreferences.Editor editor = prefs.edit();
                // Radius is half the untruncated diameter and thickness a third of that; for
                // 1080x1920 at 0.72, 252.72 + 84.24 stores 336.96. Writing this key fires the
                // listener again, but no branch matches literadiusbeg, so it does not loop.
                float radius = ((Math.min(width, height) * 0.65f) * scale)/2f;
                float thickness = (radius/3);
                editor.putFloat("literadiusbeg",radius+thickness);
                editor.apply();

            }
            if("background".equals(key)){
                // Only the flag changes here; the image itself is reloaded only when the wallpaper
                // next becomes visible.
                bckcontrol = Integer.parseInt(prefs.getString("background", "0"));
            }
            if("srim".equals(key)){
                rim = prefs.getInt("srim",1795162111);
            }
            if("bgcolor".equals(key)){
                bgcolor = prefs.getInt("bgcolor", Color.BLACK);
            }
            if("wished".equals(key)){
                notified = prefs.getBoolean("wished",false);
            }
            if("litexcoor".equals(key)){
                xs = prefs.getFloat("litexcoor",width/2);
            }
            if("liteycoor".equals(key)){
                ys = prefs.getFloat("liteycoor",height/2);
            }

        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            this.width = width;
            this.height = height;
            // Re-attaches the listener that onSurfaceDestroyed removed, so a new surface gets
            // preference updates again.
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
            // Set before the branch so a draw() already queued stops rescheduling once this is
            // false.
            this.visible = visible;
            if (visible) {
                Calendar date = Calendar.getInstance();
                int day = date.get(Calendar.DAY_OF_MONTH);
                int month = date.get(Calendar.MONTH);
                int hr = date.get(Calendar.HOUR);
                int min = date.get(Calendar.MINUTE);

                notified = prefs.getBoolean("wished",false);
                // Calendar.HOUR runs 0 to 11 and MINUTE starts at 0, so the time tests always
                // hold. The greeting therefore depends only on it being 1 January with wished
                // clear.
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
                    // The fixed id 9999 makes a repeat notify replace this notification rather
                    // than add another.
                    manager.notify(9999, builder.build());
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putBoolean("wished",true);
                    edit.apply();
                }
                // Outside January a set flag is cleared, so the greeting can fire again next 1
                // January. notified is the value read before this pass wrote anything.
                if(month!=0 && notified){
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("wished",false);
                    editor.apply();
                }

                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("clock_themes",1);
                editor.apply();

                xs = prefs.getFloat("litexcoor",width/2);
                ys = prefs.getFloat("liteycoor",height/2);
                scale = PrefFloatReader.getFloat(0.72f, prefs, "clockscale");
                bckcontrol = Integer.parseInt(prefs.getString("background", "0"));
                bgcolor = prefs.getInt("bgcolor", Color.BLACK);
                rim = prefs.getInt("srim",1795162111);
                hourcolor = prefs.getInt("shour",-2030002276);
                mincolor = prefs.getInt("smin",-1609546831);

                // Value 1 loads background.jpg from a folder named after the app under the files
                // directory, and falls back to backgroung.jpg at the files root. decodeFile
                // returns null for a missing or undecodable file, leaving thumbnail null.
                if (bckcontrol == 1) {
                    thumbnail = BitmapFactory.decodeFile(getFilesDir() + File.separator + getResources().getString(R.string.app_name) + "/background.jpg");
                    if(thumbnail==null) thumbnail = BitmapFactory.decodeFile(new File(getBaseContext().getFilesDir(), "/backgroung.jpg").getAbsolutePath());
                } else {
                    thumbnail=null;
                }
                SharedPreferences.Editor edit = prefs.edit();
                // Same formula as the clockscale branch, recomputed with the current surface size.
                float radius = ((Math.min(width, height) * 0.65f) * scale)/2f;
                float thickness = (radius/3);
                edit.putFloat("literadiusbeg",radius+thickness);
                edit.apply();
                handler.post(runnable);
            } else {
                // Only drops the queued frame; visible is already false, so a frame that runs
                // anyway will not reschedule.
                handler.removeCallbacks(runnable);
            }

        }
    }

}
