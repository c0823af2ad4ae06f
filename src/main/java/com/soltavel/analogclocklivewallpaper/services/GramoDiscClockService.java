/*
 * Runs a live wallpaper that repaints an AnalogClockGramoDisc about every 200 ms while it is
 * visible. Settings are cached in engine fields taken from the default shared preferences. The
 * constructor and onVisibilityChanged read all of them, and onSharedPreferenceChanged refreshes
 * one key at a time. onSurfaceChanged supplies the surface size, which sets both the drawn size
 * and the "literadiusbeg" value written back to preferences. One Runnable on the engine's Handler
 * drives drawing: draw() reposts it, and onVisibilityChanged and onSurfaceDestroyed cancel it.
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
import com.soltavel.analogclocklivewallpaper.customviews.themes.AnalogClockGramoDisc;

import java.io.File;
import java.util.Date;

public class GramoDiscClockService extends WallpaperService {

	@Override
	public Engine onCreateEngine() {

		return new GramoDiscClockWallpaperEngine();
	}

	private class GramoDiscClockWallpaperEngine extends Engine implements
			SharedPreferences.OnSharedPreferenceChangeListener {

		/**
		 * Built without a Looper argument, so it posts to the looper of the thread that constructs
		 * the engine, and every redraw runs there.
		 */
		private final Handler handler = new Handler();

		private final Runnable runnable = new Runnable() {
			@Override
			public void run() {
				draw();
			}
		};
		private SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(GramoDiscClockService.this);

		private int height;
		private int width;
		private float x;
		private float y;
		/**
		 * Starts true so that the redraw posted by the constructor keeps rescheduling itself
		 * before the first visibility callback arrives.
		 */
		private boolean visible = true;
		private float scale = 0.72f;
		private boolean displayhandsec;
		private int bckcontrol;
		private int bgcolor;
		private Bitmap thumbnail;
		private Paint paint;
		private AnalogClockGramoDisc gramoDiscClock;
		private int[] colors = new int[] { Color.parseColor("#080808"),
				Color.parseColor("#191919"),
				Color.parseColor("#E30022"), Color.parseColor("#FFFFFF") };

		private GramoDiscClockWallpaperEngine() {
			prefs.registerOnSharedPreferenceChangeListener(this);
			displayhandsec = prefs.getBoolean("displayhandsec", true);
			scale = Float.parseFloat(prefs.getString("clockscale",
					String.valueOf(0.72f)));
			// width and height are still 0 here, so the fallback is 0 / 2 = 0 until
			// onVisibilityChanged rereads it with the real size.
			x = prefs.getFloat("litexcoor", width / 2);
			y = prefs.getFloat("liteycoor", height / 2);
			bckcontrol = Integer.parseInt(prefs.getString("background", "0"));
			bgcolor = prefs.getInt("bgcolor", Color.BLACK);
			paint = new Paint();
			paint.setAntiAlias(true);
			gramoDiscClock = new AnalogClockGramoDisc(
					getApplicationContext());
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
				// Writes 6 under clock_themes; the other engines write their own numbers, so the
				// key holds whichever engine last became visible.
				editor.putInt("clock_themes",6);
				editor.apply();
				// Half the drawn size plus a third of that half: on a 720 x 1280 surface at scale
				// 1.0, 720 * 0.65 = 468, half is 234, and 234 + 78 = 312.
				editor.putFloat("literadiusbeg",
						((Math.min(width, height) * 0.65f * scale) / 2F)
								+ (((Math.min(width, height) * 0.65f * scale) / 2F) / 3F));
				editor.apply();
				if (bckcontrol == 1) {
					String path = Environment.getExternalStorageDirectory()
							+ File.separator
							+ getResources().getString(R.string.app_name)
							+ "/background.jpg";
					// decodeFile returns null for a missing or unreadable file, which triggers the
					// files-directory fallback; if that also fails, null is passed to config.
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
				handler.removeCallbacks(runnable);
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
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
			// Clearing before reposting leaves at most one pending redraw, even when both the
			// constructor and onVisibilityChanged have posted.
			handler.removeCallbacks(runnable);
			if (visible) {
				handler.postDelayed(runnable, 200);
			}
		}

		private void draw(Canvas canvas) {
			boolean[] flags = new boolean[] { displayhandsec };
			// The int cast truncates: 1080 * 0.65 * 0.72 = 505.44 becomes 505.
			gramoDiscClock.config(x, y,
					(int) (Math.min(width, height) * 0.65f * scale), new Date(),
					paint, colors, flags, bgcolor, thumbnail);
			gramoDiscClock.draw(canvas);
		}

		@Override
		public void onSharedPreferenceChanged(
				SharedPreferences sharedPreferences, String key) {
			// This engine's own writes to clock_themes and literadiusbeg also arrive here but
			// match no branch.
			if ("displayhandsec".equals(key)) {
				displayhandsec = sharedPreferences.getBoolean(
						"displayhandsec", true);
			}
			if ("clockscale".equals(key)) {
				scale = Float.parseFloat(sharedPreferences.getString(
						"clockscale", String.valueOf(0.72f)));
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putFloat("literadiusbeg",
						((Math.min(width, height) * 0.65f * scale) / 2F)
								+ (((Math.min(width, height) * 0.65f * scale) / 2F) / 3F));
				editor.apply();
			}
			// Only the flag changes here; the bitmap is reloaded on the next
			// onVisibilityChanged(true).
			if ("background".equals(key)) {
				bckcontrol = Integer.parseInt(sharedPreferences.getString(
						"background", "0"));
			}
			if ("bgcolor".equals(key)) {
				bgcolor = sharedPreferences.getInt("bgcolor", Color.BLACK);
			}
			if ("litexcoor".equals(key)) {
				x = sharedPreferences.getFloat("litexcoor", width / 2);
			}
			if ("liteycoor".equals(key)) {
				y = sharedPreferences.getFloat("liteycoor", height / 2);
			}
		}
	}
}
