/*
 * Draws a static analog clock whose face switches between light and dark by hour of day. config
 * stores the center, half the given radius, the caller's Paint, the colors, the option flags, a
 * background color and an optional bitmap, and sets the time from a Date. onDraw draws the face,
 * the hour hand, the tick marks, the minute hand, the optional second hand and a two-tone pivot,
 * in that order. It draws nothing until config has set the Paint, and the style, colors, widths
 * and cap it sets stay on that shared Paint.
 */
package com.soltavel.themes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

import geometry.CircleMath;

public class AnalogClockLite extends View {

	private Paint paint;
	private float x, y;
	private boolean[] filters;
	private int radius, bgcolor;
	private Calendar cal = Calendar.getInstance();
	/**
	 * colors[0] is the second hand and the pivot dot, colors[1] the minute hand and colors[2] the
	 * hour hand.
	 */
	private int colors[];
	private Bitmap bitmap;

	public AnalogClockLite(Context context) {
		super(context);
	}

	public void config(float x, float y, int radius, Date date, Paint p,
			int[] colors, boolean[] filters, int bgcolor, Bitmap bmp) {
		this.x = x;
		this.y = y;
		this.paint = p;
		this.colors = colors;
		this.filters = filters;
		this.bgcolor = bgcolor;
		this.bitmap = bmp;
		if (radius != -1) {
			this.radius = radius / 2;
		}
		cal = Calendar.getInstance();
		cal.setTime(date);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas); // The Draw Loop!
		if (paint == null) {
			return; // Not Initialized
		}
		int h24 = cal.get(Calendar.HOUR_OF_DAY);
		paint.setTextSize(radius / 7.5F);
		// Refresh Background Image.
		if (bitmap != null) {
			// Draw a image background.
			canvas.drawBitmap(bitmap, 0, 0, paint);
		} else {
			// Color as default
			canvas.drawColor(bgcolor);
		}
		paint.setStyle(Style.FILL_AND_STROKE);
		// Day runs from 6 up to but not including 20, so h24 = 19 gives the light face and 20 or 5
		// give the dark one. The marks below take the opposite shade.
		paint.setColor((h24 < 20 && h24 >= 6) ? Color.parseColor("#F3F7F7")
				: Color.parseColor("#222929"));
		canvas.drawCircle(x, y, radius + radius / 3, paint); // Draw Middle
																// Whitish
		float s = (float) cal.get(Calendar.SECOND);
		float m = (float) cal.get(Calendar.MINUTE);
		float h = (float) cal.get(Calendar.HOUR);
		paint.setColor(colors[2]); // Hour Hand
		paint.setStrokeWidth(radius / 15);
		float angle = h / 12 * 360 - 90 + 0.5F * m; // hour
		// sec holds the minute-hand angle and sec_ the second-hand angle, at 6 degrees per unit;
		// at 15 minutes sec is 90 - 90 = 0.
		float sec = m / 60 * 360 - 90; // minute
		float sec_ = s / 60 * 360 - 90; // second
		// Draw Hour Hand
		canvas.drawLine(x, y, (float) CircleMath.pointX(angle, radius * 0.7F, x),
				(float) CircleMath.pointY(angle, radius * 0.7F, y), paint);
		paint.setStrokeWidth(radius / 30);
		paint.setTextSize(radius / 5);
		paint.setColor(Color.parseColor("#1B5E20"));
		// A thinner green stripe from 0.3 to 0.6 radius is laid over the hour hand, so the hand
		// must be drawn first.
		canvas.drawLine(
				(float) CircleMath.pointX(angle, radius * 0.3F, x),
				(float) CircleMath.pointY(angle, radius * 0.3F, y),
				(float) CircleMath.pointX(angle, radius * 0.6F, x),
				(float) CircleMath.pointY(angle, radius * 0.6F, y),
				paint);
		paint.setStrokeWidth(radius / 50);
		paint.setColor((h24 < 20 && h24 >= 6) ? Color.parseColor("#222929")
				: Color.parseColor("#F3F7F7"));
		// Ticks are drawn radially between two distances. Hour ticks at every 30 degrees run from
		// r + r/7 to r + r/4, sixty minute ticks from r + r/25 to r + r/15, and four long ticks
		// from r + r/25 to r + r/4. With r = 150 and integer division these are 171 to 187, 156 to
		// 160 and 156 to 187.
		for (int i = 0; i < 360; i += 30) {
			// Hour Marks
			canvas.drawLine((float) CircleMath.pointX(i, radius + radius / 4, x),
					(float) CircleMath.pointY(i, radius + radius / 4, y),
					(float) CircleMath.pointX(i, radius + radius / 7, x),
					(float) CircleMath.pointY(i, radius + radius / 7, y),
					paint);
		}
		for (int i = 0; i < 360; i += 6) {
			// Minute Marks
			canvas.drawLine((float) CircleMath.pointX(i, radius + radius / 15, x),
					(float) CircleMath.pointY(i, radius + radius / 15, y),
					(float) CircleMath.pointX(i, radius + radius / 25, x),
					(float) CircleMath.pointY(i, radius + radius / 25, y),
					paint);
		}
		for (int i = 0; i < 360; i += 90) {
			// Major Marks
			canvas.drawLine((float) CircleMath.pointX(i, radius + radius / 4, x),
					(float) CircleMath.pointY(i, radius + radius / 4, y),
					(float) CircleMath.pointX(i, radius + radius / 25, x),
					(float) CircleMath.pointY(i, radius + radius / 25, y),
					paint);
		}
		paint.setStrokeWidth(radius / 15);
		paint.setStrokeCap(Cap.ROUND);
		canvas.save();
		paint.setColor(colors[1]);
		// Minute Hand
		canvas.drawLine(x, y,
				(float) CircleMath.pointX(sec, radius * 0.95F, x),
				(float) CircleMath.pointY(sec, radius * 0.95F, y), paint);
		canvas.drawCircle(x, y, radius / 25, paint);
		paint.setStrokeWidth(radius / 35);
		paint.setTextSize(radius / 5);
		paint.setColor(Color.parseColor("#0D47A1"));
		canvas.drawLine(
				(float) CircleMath.pointX(sec, radius * 0.3F, x),
				(float) CircleMath.pointY(sec, radius * 0.3F, y),
				(float) CircleMath.pointX(sec, radius * 0.7F, x),
				(float) CircleMath.pointY(sec, radius * 0.7F, y),
				paint);
		// Only filters[0] is read. When it is set, the second hand runs from 0.2 radius behind the
		// center to 1.05 radius.
		if (filters[0]) {
			paint.setColor(colors[0]);
			paint.setStrokeWidth(radius / 35);
			canvas.drawLine(
					(float) (x - Math.cos(Math.toRadians(sec_)) * (radius * 0.2F)),
					(float) (y - Math.sin(Math.toRadians(sec_)) * (radius * 0.2F)),
					(float) CircleMath.pointX(sec_, radius * 1.05F, x),
					(float) CircleMath.pointY(sec_, radius * 1.05F, y),
					paint);
		}
		paint.setStyle(Style.FILL_AND_STROKE);
		// A dark disc and then a smaller colors[0] disc cover the inner ends of the hands and form
		// the pivot.
		paint.setColor(Color.parseColor("#222929"));
		canvas.drawCircle(x, y, radius / 25, paint);
		paint.setColor(colors[0]);
		canvas.drawCircle(x, y, radius / 50, paint);
	}
}
