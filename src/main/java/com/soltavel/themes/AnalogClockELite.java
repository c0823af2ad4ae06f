/*
 * Draws a static analog clock on a View. config stores the center, half the given radius, the
 * caller's Paint (given round stroke caps), a color array and an optional bitmap, and sets the
 * time from a Date. onDraw then paints the background, a ring and the hour and minute hands.
 * Nothing appears until config has run, and the time shown changes only when config is called
 * again.
 */
package com.soltavel.themes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

import geometry.CircleMath;

public class AnalogClockELite extends View {
	
	private Paint paint;
	private float x,y;
	private int radius;
	private Calendar cal=Calendar.getInstance();

	private Bitmap bitmap;
	
	/**
	 * colors[0] fills the background when there is no bitmap, colors[1] is the ring, colors[2] the
	 * hour hand and colors[3] the minute hand.
	 */
	private int colors[];
	
	public AnalogClockELite(Context context) {
		super(context);
	}
	
	public void config(float x, float y, int radius, Date date, Paint p, int[] colors, Bitmap bmp){
		this.x=x;
		this.y=y;
		this.bitmap=bmp;
		this.paint=p;
		this.colors=colors;
		// A radius of -1 keeps the previous value, which is 0 before the first call; otherwise
		// half is stored, so 300 gives 150.
		if(radius!=-1){
			this.radius=radius/2;
		}
		cal=Calendar.getInstance();
		cal.setTime(date);
		paint.setStrokeCap(Cap.ROUND);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas); //The Draw Loop!
		if(paint==null){
			return; //Not Initialized
		}
		paint.setTextSize(radius/7.5F);
		// Refresh Background Image.
			if(bitmap!=null){
				//Draw a image background.
				canvas.drawBitmap(bitmap, 0, 0, paint);
			}else{
				//Color as default
				canvas.drawColor(colors[0]);
			}
			paint.setStyle(Style.STROKE);
			paint.setColor(colors[1]); //Background Circle
			paint.setStrokeWidth(radius/10);
			canvas.drawCircle(x, y, radius+radius/3, paint);
			//Draw Analog Clock Hands.
			paint.setStyle(Style.FILL_AND_STROKE);
			float m = (float)cal.get(Calendar.MINUTE);
	        float h = (float)cal.get(Calendar.HOUR);
			float mangle=m / 60 * 360 - 90; // minute
	        //Hour Hand
	        paint.setColor(colors[2]);
	        paint.setStrokeWidth(radius/12.5F);
			// Each hour is 30 degrees and each minute adds half a degree, so 3:30 gives 90 - 90 +
			// 15 = 15 degrees.
			canvas.drawLine(x, y, (float)CircleMath.pointX(h / 12 * 360 - 90 + 0.5F * m, radius*0.7F, x), (float)CircleMath.pointY(h / 12 * 360 - 90 + 0.5F * m, radius*0.7F, y), paint);
			canvas.save();
	        //Minutes Hand
	        paint.setColor(colors[3]);
			canvas.drawLine(x, y, (float)CircleMath.pointX(mangle, radius, x), (float)CircleMath.pointY(mangle, radius, y), paint);
			paint.setStyle(Style.FILL_AND_STROKE);
	}
}
