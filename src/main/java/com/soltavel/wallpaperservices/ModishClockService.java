/*
 * Runs a live wallpaper that redraws an analog clock about five times a second and leaves the
 * drawing itself to AnalogClockModish. The engine reads scale, position, colours and the
 * background choice from the default SharedPreferences when it is built and again each time it
 * becomes visible, and its preference listener keeps them current in between. A runnable posted on
 * a Handler drives the loop: drawFrame calls draw(), which paints one frame and reposts the
 * runnable after 200 ms while the engine is visible. Becoming visible can also raise a New Year
 * notification, gated by the "wished" preference, and it writes a derived radius under
 * "wallradiusbeg".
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
import com.soltavel.analogclocklivewallpaper.customviews.themes.AnalogClockModish;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import android.support.v4.app.NotificationCompat;

public class ModishClockService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new ModishClockWallpaperEngine();
    }

    public class ModishClockWallpaperEngine extends Engine implements
            SharedPreferences.OnSharedPreferenceChangeListener {

        /**
         * Built with the constructing thread's Looper, so every post of runnable runs drawFrame on
         * that thread.
         */
        private final Handler handler = new Handler();
        private final Runnable runnable = new Runnable() {
            public void run() {
                drawFrame(ModishClockWallpaperEngine.this);
            }
        };
        /**
         * Starts true so the frame chain begun in the constructor keeps rescheduling before any
         * visibility callback arrives.
         */
        private boolean visible = true;
        private SharedPreferences prefs;
        private int width;
        private int height;
        /**
         * Fraction of the shorter screen side used for the clock; 0.72 is also the fallback passed
         * to PrefFloatReader.
         */
        private float scale = 0.72f;
        private Paint paint;
        private AnalogClockModish analogClockModish;
        private float x;
        private float y;
        /**
         * A value of 1 loads an image background into thumbnail; any other integer leaves
         * thumbnail null.
         */
        private int bckcontrol;
        private int bgcolor;
        private Bitmap thumbnail;
        private int fgcolor;
        private boolean notified;

        public ModishClockWallpaperEngine() {
            prefs = PreferenceManager.getDefaultSharedPreferences(ModishClockService.this);
            prefs.registerOnSharedPreferenceChangeListener(this);
            scale = PrefFloatReader.getFloat(0.72f, prefs, "clockscale");
            // onSurfaceChanged has not run yet, so width and height are 0 and the fallback centre
            // here is 0,0.
            x = prefs.getFloat("wallxcoor", width / 2);
            y = prefs.getFloat("wallycoor", height / 2);
            // Integer.parseInt throws NumberFormatException if the stored string is not an
            // integer.
            bckcontrol = Integer.parseInt(prefs.getString("background", "0"));
            bgcolor = prefs.getInt("bgcolor", Color.BLACK);
            fgcolor = prefs.getInt("fgcolor", Color.parseColor("#666666"));
            paint = new Paint();
            paint.setAntiAlias(true);
            analogClockModish = new AnalogClockModish(ModishClockService.this.getApplicationContext());
            // Starts the loop at once; draw() skips painting while no canvas can be locked, but it
            // still reposts.
            handler.post(ModishClockWallpaperEngine.this.runnable);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            this.width = width;
            this.height = height;
            // onSurfaceDestroyed unregisters the listener, so registering here subscribes again
            // when a new surface arrives.
            prefs.registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            this.visible = false;
            // Removing pending posts stops the loop, and visible=false keeps a draw() already
            // running from posting again.
            handler.removeCallbacks(this.runnable);
            prefs.unregisterOnSharedPreferenceChangeListener(
                    ModishClockWallpaperEngine.this);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            this.visible = visible;
            if (visible) {
                Calendar cal = Calendar.getInstance();
                int day = cal.get(Calendar.DAY_OF_MONTH);
                int month = cal.get(Calendar.MONTH);
                // HOUR is the 12-hour field (0 to 11) and MONTH is zero-based, so month 0 is
                // January.
                int hour = cal.get(Calendar.HOUR);

                int min = cal.get(Calendar.MINUTE);
                Intent notificationIntent;
                PendingIntent contentIntent;

                // Fields are read again here because the listener is off while the surface is gone
                // and may have missed changes.
                notified = prefs.getBoolean("wished", false);
                bckcontrol = Integer.parseInt(prefs.getString("background", "0"));
                bgcolor = prefs.getInt("bgcolor", Color.BLACK);
                scale = PrefFloatReader.getFloat(0.72f, prefs, "clockscale");
                // width and height now come from onSurfaceChanged, so a missing coordinate falls
                // back to the centre, e.g. 540,960 on 1080x1920.
                x = prefs.getFloat("wallxcoor", width / 2);
                y = prefs.getFloat("wallycoor", height / 2);
                SharedPreferences.Editor editor = prefs.edit();
                // Show the New Year greeting once on January 1st
                if (day == 1 && month == 0 && hour >= 0 && min >= 0) {
                    if (!notified) {
                        notificationIntent = new Intent(ModishClockService.this.getBaseContext(), NewYearActivity.class);
                        // Tapping the notification opens NewYearActivity, and setAutoCancel
                        // dismisses it on that tap.
                        contentIntent = PendingIntent.getActivity(ModishClockService.this.getBaseContext(), 0, notificationIntent, 0);

                        NotificationManager manager = (NotificationManager) ModishClockService.this.getSystemService(NOTIFICATION_SERVICE);

                        NotificationCompat.Builder builder = new NotificationCompat.Builder(ModishClockService.this.getApplicationContext(), null);
                        builder.setContentTitle(ModishClockService.this.getResources().getString(R.string.new_year));
                        builder.setContentText(ModishClockService.this.getResources().getString(R.string.new_year_greet));
                        builder.setSmallIcon(R.mipmap.ic_launcher);
                        builder.setAutoCancel(true);
                        builder.setContentIntent(contentIntent);
                        // With the fixed id 9999, a later notify replaces this notification
                        // instead of adding a second one.
                        manager.notify(9999, builder.build());

                        editor = prefs.edit();
                        // Persisting "wished" stops further visibility changes on January 1st from
                        // notifying again; the listener copies the new value into notified.
                        editor.putBoolean("wished", true);
                        editor.apply();
                    }
                }
                // Reset the greeting flag once January has passed
                if (month != 0) {
                    // Clearing the flag in any other month lets the greeting fire again the next
                    // January 1st.
                    if (notified) {
                        editor = prefs.edit();
                        editor.putBoolean("wished", false);
                        editor.apply();
                    }
                }
                // Writes the fixed value 5 under "clock_themes" on every change to visible; the
                // Vintage engine writes 4 under the same key.
                editor.putInt("clock_themes", 5);
                editor.apply();
                float radiusend;
                float radiusbeg;
                float radiusdif;
                // Half the drawn radius (0.65 × scale × shorter side), plus a third of itself, so
                // wallradiusbeg is 4/3 of radiusend.
                radiusend = Math.min(width, height) * 0.65f * scale / 2.0f;
                radiusbeg = radiusend;
                radiusdif = radiusend / 3.0f;
                radiusbeg += radiusdif;
                editor.putFloat("wallradiusbeg", radiusbeg);
                editor.apply();

                if (bckcontrol == 1) {
                    // Tries filesDir/<app_name>/background.jpg first; if decodeFile returns null,
                    // a second file directly under filesDir is tried, and thumbnail stays null if
                    // neither decodes.
                    thumbnail = BitmapFactory.decodeFile(
                            getFilesDir() + File.separator + ModishClockService.this.getResources().getString(R.string.app_name) + "/background.jpg"
                    );
                    if (thumbnail == null) {
                        File file;
                        file = new File(ModishClockService.this.getBaseContext().getFilesDir(), "/backgroung.jpg");
                        thumbnail = BitmapFactory.decodeFile(file.getAbsolutePath());
                    }
                } else {
                    thumbnail = null;
                }
                handler.post(ModishClockWallpaperEngine.this.runnable);
            } else {
                handler.removeCallbacks(ModishClockWallpaperEngine.this.runnable);
            }
        }

        private void draw() {
            // lockCanvas can return null while the surface is not ready; that frame is then
            // skipped.
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas();
                if (canvas != null) {
                    draw(canvas);
                }
            } finally {
                // Unlocking in finally posts the canvas even if drawing throws, so the surface is
                // not left locked.
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            // Clearing pending posts first merges the constructor's post and each visibility post
            // into one 200 ms chain instead of several running side by side.
            handler.removeCallbacks(runnable);
            if (visible) {
                handler.postDelayed(runnable, 200);
            }
        }

        private void draw(Canvas canvas) {
            // Uses the full radius, twice radiusend: 1080x1920 at scale 0.72 gives (int) 505.44 =
            // 505.
            int radius = (int) (Math.min(width, height) * 0.65f * scale);
            // A fresh Date each frame supplies the current time, along with both colours and the
            // optional background bitmap.
            analogClockModish.config(x, y, radius, new Date(), paint, fgcolor, bgcolor, thumbnail);
            analogClockModish.draw(canvas);
        }

        /**
         * Entry point called by runnable.
         */
        public void drawFrame(ModishClockWallpaperEngine engine) {
            engine.draw();
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            // For 1080x1920 with scale 0.72 this branch adds a third of radiusend, as on
            // visibility: 252.72 + 84.24 = 336.96. Writing "wallradiusbeg" fires this listener again, but that key matches no
            // branch, so it does not loop.
            if ("clockscale".equals(key)) {
                scale = PrefFloatReader.getFloat(0.72f, prefs, "clockscale");
                SharedPreferences.Editor editor = prefs.edit();
                float radiusend;
                float radiusbeg;
                radiusbeg = radiusend = Math.min(width, height) * 0.65f * scale / 2.0f;
                float radiusdif = radiusend / 3.0f;
                radiusbeg += radiusdif;
                editor.putFloat("wallradiusbeg", radiusbeg);
                editor.apply();
            }
            // Each branch refreshes only the field behind its key; keys such as "clock_themes"
            // match no branch and are ignored.
            if ("background".equals(key)) {
                bckcontrol = Integer.parseInt(prefs.getString("background", "0"));
            }
            if ("bgcolor".equals(key)) {
                bgcolor = prefs.getInt("bgcolor", Color.BLACK);
            }
            if ("fgcolor".equals(key)) {
                fgcolor = prefs.getInt("fgcolor", Color.parseColor("#666666"));
            }
            if ("wallxcoor".equals(key)) {
                // Unlike the constructor, this fallback uses the current surface size, because
                // onSurfaceChanged has set width and height.
                x = prefs.getFloat("wallxcoor", width / 2);
            }
            if ("wallycoor".equals(key)) {
                y = prefs.getFloat("wallycoor", height / 2);
            }
            if ("wished".equals(key)) {
                // Keeps notified in step with the "wished" value written in onVisibilityChanged.
                notified = prefs.getBoolean("wished", false);
            }
        }
    }
}
