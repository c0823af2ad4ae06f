/*
 * Runs a live wallpaper that redraws an analog clock about five times a second through
 * AnalogClockVintage, passing it three display flags and three strings. Settings come from the
 * default SharedPreferences in the constructor, again on each change to visible, and through the
 * preference listener in between. A runnable posted on a Handler calls drawFrame, whose draw()
 * paints one frame and reposts itself after 200 ms while the engine is visible. Becoming visible
 * can also raise a New Year notification, gated by the "wished" preference, writes 4 under
 * "clock_themes" and stores a derived radius under "wallradiusbeg".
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
import com.soltavel.analogclocklivewallpaper.customviews.themes.AnalogClockVintage;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import android.support.v4.app.NotificationCompat;

public class VintageClockService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new VintageClockWallpaperEngine();
    }

    public class VintageClockWallpaperEngine extends Engine implements
            SharedPreferences.OnSharedPreferenceChangeListener {

        /**
         * Built with the constructing thread's Looper, so the runnable's drawFrame calls run on
         * that thread.
         */
        private final Handler handler = new Handler();
        private final Runnable runnable = new Runnable() {
            public void run() {
                drawFrame(VintageClockWallpaperEngine.this);
            }
        };
        /**
         * True from the start so the frame chain begun in the constructor keeps rescheduling
         * before any visibility callback.
         */
        private boolean visible = true;
        private SharedPreferences prefs;
        private int width;
        private int height;
        private float scale = 0.72f;
        private Paint paint;
        private AnalogClockVintage analogClockVintage;
        /**
         * Clock centre in pixels, read from "wallxcoor" and "wallycoor".
         */
        private float xw;
        private float yw;
        /**
         * Goes to the clock as the first entry of showText in draw(Canvas).
         */
        private boolean displayhandsec;
        /**
         * Fills both the second and third entries of showText, so one setting switches two of them
         * together.
         */
        private boolean displayname;
        /**
         * company, country and year go to config in that order as the cname array.
         */
        private String company;
        private String country;
        private String year;
        /**
         * A value of 1 loads an image background into thumbnail; any other integer leaves it null.
         */
        private int bckcontrol;
        private int bgcolor;
        private Bitmap thumbnail;
        private boolean notified;

        public VintageClockWallpaperEngine() {
            prefs = PreferenceManager.getDefaultSharedPreferences(VintageClockService.this);
            prefs.registerOnSharedPreferenceChangeListener(this);
            displayhandsec = prefs.getBoolean("displayhandsec", true);

            displayname = prefs.getBoolean("companyname", true);
            // The fallback strings hold literal single quotes, and the clock receives them with
            // those quotes.
            company = prefs.getString("message", "'My Company'");
            country = prefs.getString("clockcountry", "'My Country'");
            year = prefs.getString("clockyear", "1947");
            scale = PrefFloatReader.getFloat(0.72f, prefs, "clockscale");
            // Integer.parseInt throws NumberFormatException if the stored string is not an
            // integer.
            bckcontrol = Integer.parseInt(prefs.getString("background", "0"));
            bgcolor = prefs.getInt("bgcolor", Color.BLACK);
            // width and height are still 0 here, so the fallback centre is 0,0 until a later read
            // after onSurfaceChanged.
            xw = prefs.getFloat("wallxcoor", width / 2);
            yw = prefs.getFloat("wallycoor", height / 2);
            paint = new Paint();
            paint.setAntiAlias(true);
            analogClockVintage = new AnalogClockVintage(VintageClockService.this.getApplicationContext());
            // Starts the loop at once; frames are skipped while lockCanvas returns null, but the
            // runnable keeps being reposted.
            handler.post(VintageClockWallpaperEngine.this.runnable);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            this.width = width;
            this.height = height;
            // onSurfaceDestroyed unregisters the listener, so this subscribes again when a new
            // surface is created.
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
                    VintageClockWallpaperEngine.this);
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

                // Every field is read again because the listener is off while the surface is gone
                // and may have missed changes.
                displayhandsec = prefs.getBoolean("displayhandsec", true);
                displayname = prefs.getBoolean("companyname", true);
                company = prefs.getString("message", "'My Company'");
                country = prefs.getString("clockcountry", "'My Country'");
                year = prefs.getString("clockyear", "1947");
                scale = PrefFloatReader.getFloat(0.72f, prefs, "clockscale");
                bckcontrol = Integer.parseInt(prefs.getString("background", "0"));
                bgcolor = prefs.getInt("bgcolor", Color.BLACK);
                // The surface size is known now, so a missing coordinate falls back to the centre,
                // e.g. 540,960 on 1080x1920.
                xw = prefs.getFloat("wallxcoor", width / 2);
                yw = prefs.getFloat("wallycoor", height / 2);
                notified = prefs.getBoolean("wished", false);
                // Show the New Year greeting once on January 1st
                if (day == 1 && month == 0 && hour >= 0 && min >= 0) {
                    if (!notified) {
                        notificationIntent = new Intent(VintageClockService.this.getBaseContext(), NewYearActivity.class);
                        // Tapping the notification opens NewYearActivity, and setAutoCancel
                        // removes it on that tap.
                        contentIntent = PendingIntent.getActivity(VintageClockService.this.getBaseContext(), 0, notificationIntent, 0);
                        NotificationManager manager = (NotificationManager) VintageClockService.this.getSystemService(NOTIFICATION_SERVICE);
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(VintageClockService.this.getApplicationContext(), null);
                        builder.setContentTitle(VintageClockService.this.getResources().getString(R.string.new_year));
                        builder.setContentText(VintageClockService.this.getResources().getString(R.string.new_year_greet));
                        builder.setSmallIcon(R.mipmap.ic_launcher);
                        builder.setAutoCancel(true);
                        builder.setContentIntent(contentIntent);
                        // Id 9999, the same id the Modish engine uses, so a later notify replaces
                        // this notification rather than stacking.
                        manager.notify(9999, builder.build());

                        SharedPreferences.Editor editor = prefs.edit();
                        // Persisting "wished" stops repeat greetings on the same day; the listener
                        // then copies it into notified.
                        editor.putBoolean("wished", true);
                        editor.apply();
                    }
                }
                // Reset the greeting flag once January has passed
                if (month != 0) {
                    // Clearing the flag outside January lets the greeting fire again the next
                    // January 1st.
                    if (notified) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("wished", false);
                        editor.apply();
                    }
                }
                SharedPreferences.Editor editor = prefs.edit();
                // Writes the fixed value 4 under "clock_themes" on every change to visible.
                editor.putInt("clock_themes", 4);
                editor.apply();
                if (bckcontrol == 1) {
                    // Tries filesDir/<app_name>/background.jpg first, then a second file directly
                    // under filesDir; thumbnail stays null if neither decodes.
                    thumbnail = BitmapFactory.decodeFile(
                            getFilesDir() + File.separator + getResources().getString(R.string.app_name) + "/background.jpg"
                    );
                    if (thumbnail == null) {
                        File file;
                        file = new File(VintageClockService.this.getBaseContext().getFilesDir(), "/backgroung.jpg");
                        thumbnail = BitmapFactory.decodeFile(file.getAbsolutePath());
                    }
                } else {
                    thumbnail = null;
                }
                editor = prefs.edit();
                float radiusend;
                float radiusbeg;
                radiusbeg = radiusend = Math.min(width, height) * 0.65f * scale / 2.0f;
                // Here the added part is half of radiusend, so the stored value is 3/2 of it:
                // 1080x1920 at 0.72 gives 252.72 + 126.36 = 379.08.
                float radiusdif = radiusend / 2.0f;
                radiusbeg += radiusdif;
                editor.putFloat("wallradiusbeg", radiusbeg);
                editor.apply();

                // Restarts the frame chain that the hidden branch below stops.
                handler.post(VintageClockWallpaperEngine.this.runnable);
            } else {
                handler.removeCallbacks(VintageClockWallpaperEngine.this.runnable);
            }
        }

        private void draw() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = null;
            try {
                // lockCanvas can return null while the surface is not ready; that frame is
                // skipped.
                canvas = holder.lockCanvas();
                if (canvas != null) {
                    draw(canvas);
                }
            } finally {
                // Unlocking in finally posts the canvas even if drawing throws.
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            // Clearing pending posts first keeps the constructor's post and each visibility post
            // from running as parallel 200 ms chains.
            handler.removeCallbacks(runnable);
            if (visible) {
                handler.postDelayed(runnable, 200);
            }
        }

        private void draw(Canvas canvas) {
            // Full radius, twice radiusend: 1080x1920 at scale 0.72 gives (int) 505.44 = 505.
            int radius = (int) (Math.min(width, height) * 0.65f * scale);
            boolean[] showText = {displayhandsec, displayname, displayname};
            // A one-element array holding bgcolor; this engine reads no foreground colour.
            int[] txcolor = {bgcolor};
            String[] cname = {company, country, year};
            // A fresh Date each frame supplies the current time; the three arrays are rebuilt from
            // the current fields on every call.
            analogClockVintage.config(xw, yw, radius, new Date(), paint, showText, cname, txcolor, thumbnail);
            analogClockVintage.draw(canvas);
        }

        /**
         * Entry point called by runnable.
         */
        public void drawFrame(VintageClockWallpaperEngine engine) {
            engine.draw();
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            // Each branch refreshes only the field behind its key; keys that match none, such as
            // "clock_themes", are ignored.
            if ("displayhandsec".equals(key)) {
                displayhandsec = prefs.getBoolean("displayhandsec", true);
            }
            if ("companyname".equals(key)) {
                displayname = prefs.getBoolean("companyname", true);
            }
            if ("message".equals(key)) {
                company = prefs.getString("message", "Example Corp");
            }
            if ("clockcountry".equals(key)) {
                country = prefs.getString("clockcountry", "India");
            }
            if ("clockyear".equals(key)) {
                year = prefs.getString("clockyear", "1947");
            }
            if ("clockscale".equals(key)) {
                // Same formula as onVisibilityChanged, half of radiusend added, so a scale change
                // updates "wallradiusbeg" at once.
                scale = PrefFloatReader.getFloat(0.72f, prefs, "clockscale");
                SharedPreferences.Editor editor = prefs.edit();
                float radiusend;
                float radiusbeg;
                radiusbeg = radiusend = Math.min(width, height) * 0.65f * scale / 2.0f;
                float radiusdif = radiusend / 2.0f;
                radiusbeg += radiusdif;
                editor.putFloat("wallradiusbeg", radiusbeg);
                // Writing "wallradiusbeg" calls this listener again, but no branch matches that
                // key, so it does not loop.
                editor.apply();
            }
            if ("background".equals(key)) {
                bckcontrol = Integer.parseInt(prefs.getString("background", "0"));
            }
            if ("bgcolor".equals(key)) {
                bgcolor = prefs.getInt("bgcolor", Color.BLACK);
            }
            if ("wished".equals(key)) {
                // Keeps notified in step with the "wished" value written in onVisibilityChanged.
                notified = prefs.getBoolean("wished", false);
            }
            if ("wallxcoor".equals(key)) {
                // Unlike the constructor, this fallback uses the current surface size set by
                // onSurfaceChanged.
                xw = prefs.getFloat("wallxcoor", width / 2);
            }
            if ("wallycoor".equals(key)) {
                yw = prefs.getFloat("wallycoor", height / 2);
            }
        }
    }
}
