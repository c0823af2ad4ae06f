/*
 * Draws a static analog clock styled as a gramophone record on a View. config stores the center,
 * half the given radius, the caller's Paint, the colors, the option flags, a background color and
 * an optional bitmap, builds the oval for the translucent wedges and sets the time from a Date.
 * onDraw paints in order the background, a shadowed white disc, alternating concentric rings,
 * twelve dots, the wedges, a text label and the hands, so each layer covers the ones before it.
 * Nothing is drawn until config has set the Paint.
 */
package com.soltavel.themes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

import geometry.CircleMath;

public class AnalogClockGramoDisc extends View {
	
	private Paint paint;
	private float x,y;
	private boolean[] filters;
	private int radius,bgcolor;
	private Calendar cal=Calendar.getInstance();
	/**
	 * colors[0] and colors[1] alternate in the rings, and colors[1] also fills the outer label
	 * circle; colors[2] fills the inner label circle, colors[3] draws every hand and colors[0]
	 * draws the pivot dot.
	 */
	private int colors[];
	private Bitmap bitmap;
	private RectF oval;
	private String music_symbols[]={
			"♩","♪","♫","♬"
	};
	
	public AnalogClockGramoDisc(Context context){
		super(context);
	}
	
	public void config(float x, float y, int radius, Date date, Paint p, int[] colors, boolean[] filters, int bgcolor, Bitmap bmp){
		this.x=x;
		this.y=y;
		this.paint=p;
		this.colors=colors;
		this.filters=filters;
		this.bgcolor=bgcolor;
		this.bitmap=bmp;
		if(radius!=-1){
			this.radius=radius/2;
		}
		// This is built from this.radius after the halving, so it must come after that step. Its
		// half-size of r + r/2.9 (about 201.7 for r = 150) lies between the rings (200) and the
		// white disc (about 204.5).
		oval=new RectF(x-(this.radius+this.radius/2.9F), y-(this.radius+this.radius/2.9F), x+this.radius+this.radius/2.9F, y+this.radius+this.radius/2.9F);
		cal=Calendar.getInstance();
		cal.setTime(date);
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
				canvas.drawColor(bgcolor);
			}
			paint.setStyle(Style.FILL_AND_STROKE);
			
			//[AREA 1]
			//White Area
			//2 Pixel Distance
			paint.setColor(Color.parseColor("#DDDDDD")); //Shadow Color
			// The grey disc is shifted 2 pixels right and down and then mostly covered by the
			// white one, which leaves a thin shadow edge.
			canvas.drawCircle(x+2, y+2, radius+radius/2.75F, paint);
			paint.setColor(Color.parseColor("#FFFFFF")); //Main Color
			canvas.drawCircle(x, y, radius+radius/2.75F, paint);
			//End Of Whitish Area.
			//Gramophone Small Rings At Top
			paint.setColor(colors[1]);
			// Filled circles are drawn from the largest radius to the smallest, so each one covers
			// the middle of the one before it. Only a band of each color stays visible, which
			// gives alternating grooves; drawing them in another order would hide the smaller
			// rings.
			canvas.drawCircle(x, y, radius+radius/3, paint);
			paint.setColor(colors[0]);
			canvas.drawCircle(x, y, radius+radius/3.75F, paint);
			paint.setColor(colors[1]);
			canvas.drawCircle(x, y, radius+radius/5, paint);
			paint.setColor(colors[0]);
			canvas.drawCircle(x, y, radius+radius/5.75F, paint);
			paint.setColor(colors[1]);
			canvas.drawCircle(x, y, radius+radius/8.0F, paint);
			paint.setColor(colors[0]);
			canvas.drawCircle(x, y, radius+radius/10.0F, paint);
			paint.setColor(colors[1]);
			canvas.drawCircle(x, y, radius+radius/17.5F, paint);
			paint.setColor(colors[0]);
			canvas.drawCircle(x, y, radius+radius/30.0F, paint);
			paint.setColor(colors[1]);
			//Inner Shades of Gramophone At Below the Top Small Rings.
			canvas.drawCircle(x, y, radius-radius/60.0F, paint);
			paint.setColor(colors[0]);
			canvas.drawCircle(x, y, radius-radius/25.0F, paint);
			paint.setColor(colors[1]);
			canvas.drawCircle(x, y, radius-radius/12.0F, paint);
			paint.setColor(colors[0]);
			canvas.drawCircle(x, y, radius-radius/9.25F, paint);
			paint.setColor(colors[1]);
			canvas.drawCircle(x, y, radius-radius/6.5F, paint);
			paint.setColor(colors[0]);
			canvas.drawCircle(x, y, radius-radius/5.0F, paint);
			paint.setColor(colors[1]);
			canvas.drawCircle(x, y, radius-radius/3.75F, paint);
			paint.setColor(colors[0]);
			canvas.drawCircle(x, y, radius-radius/2.75F, paint);
			paint.setStrokeWidth(radius/50);
			paint.setTextSize(radius/2.5F);
			
			paint.setStyle(Style.FILL);
			paint.setColor(Color.parseColor("#FFFFFF"));
			// Twelve dots are placed at 30-degree steps. Those at 0, 90, 180 and 270 degrees use
			// radius/30 and the rest use radius/50, both integer divisions, so r = 150 gives 5 and
			// 3 pixels.
			for(int i=0; i<360; i+=30){
				canvas.drawCircle(
					(float)CircleMath.pointX(i, radius+radius/4.5F, x),
						(float)CircleMath.pointY(i, radius+radius/4.5F, y),
							(i%90==0?radius/30:radius/50), paint);
			}
			paint.setStrokeWidth(1);
			//Draw translucent arcs around the disc
			paint.setStyle(Style.FILL_AND_STROKE);
			paint.setColor(Color.parseColor("#55FFFFFF"));
			// With useCenter set to true, each arc is a pie wedge. A negative sweep runs backward,
			// so these two cover 140 to 180 and 120 to 160 degrees, and the overlap from 140 to
			// 160 is painted twice and looks more opaque.
			canvas.drawArc(oval, 140, 40, true, paint); //140 - 140+40
			canvas.drawArc(oval, 160, -40, true, paint); //160 - 160-40
			// This is the same pair turned half a turn: 320 to 360 and 300 to 340 degrees.
			canvas.drawArc(oval, 320, 40, true, paint);
			canvas.drawArc(oval, 340, -40, true, paint);
			paint.setStyle(Style.FILL_AND_STROKE);
			
			//[AREA 2]
			paint.setColor(colors[1]);
			canvas.drawCircle(x, y, radius/1.75F, paint);
			paint.setColor(colors[2]);
			canvas.drawCircle(x, y, radius/2.5F, paint);
			paint.setTextSize(radius/15.0F);
			paint.setColor(Color.parseColor("#77FFFFFF"));
			// Each line is centered by starting half its measured width left of x. measureText
			// uses the current text size, so the size has to be set first.
			canvas.drawText("Gramophone Disc", x-paint.measureText("Gramophone Disc")/2, y-radius/5.0F, paint);
			canvas.drawText("Design", x-paint.measureText("Design")/2, y-radius/8.0F, paint);
			canvas.drawText("Analog Clock", x-paint.measureText("Analog Clock")/2, y-radius/25.0F, paint);
			paint.setTextSize(radius/20.0F);
			canvas.drawText("If you can read this text", x-paint.measureText("If you can read this text")/2, y+radius/30.0F, paint);
			canvas.drawText("then definitely you have a", x-paint.measureText("then definitely you have a")/2, y+radius/12.5F, paint);
			canvas.drawText("phone with high resolution.", x-paint.measureText("phone with high resolution.")/2, y+radius/7.5F, paint);
			canvas.drawText("Although you won't have any", x-paint.measureText("Although you won't have any")/2, y+radius/5.4F, paint);
			canvas.drawText("advantage of it with this.", x-paint.measureText("advantage of it with this.")/2, y+radius/4.2F, paint);
			//[AREA 3]
			//Analog Clock Hands
			float s = (float)cal.get(Calendar.SECOND);
	        float m = (float)cal.get(Calendar.MINUTE);
	        float h = (float)cal.get(Calendar.HOUR);
	        // Calendar.HOUR runs from 0 to 11. Each hour is 30 degrees, plus half a degree per
	        // minute, and the -90 turns the zero angle by a quarter turn, so 3:30 gives 15.
	        float hangle=h / 12 * 360 - 90 + 0.5F * m; // hour
			float mangle=m / 60 * 360 - 90; // minute
	        s = s / 60 * 360 - 90; // Second
	        paint.setStyle(Style.FILL_AND_STROKE);
	        paint.setColor(colors[3]);
	        paint.setStrokeWidth(radius/15);
			// The start point is the center minus the cosine and sine of the angle times 0.2
			// radius, which gives the hand a short tail behind the pivot. The minute and second
			// hands do the same with 0.3 and 0.35.
			canvas.drawLine((float)(x-Math.cos(Math.toRadians(hangle))*(radius*0.2F)), (float)(y-Math.sin(Math.toRadians(hangle))*(radius*0.2F)), (float)CircleMath.pointX(hangle, radius*0.7F, x), (float)CircleMath.pointY(hangle, radius*0.7F, y), paint);
	        paint.setStrokeWidth(radius/15);
	        paint.setColor(colors[3]);
			canvas.drawLine((float)(x-Math.cos(Math.toRadians(mangle))*(radius*0.3F)), (float)(y-Math.sin(Math.toRadians(mangle))*(radius*0.3F)), (float)CircleMath.pointX(mangle, radius*1.05F, x), (float)CircleMath.pointY(mangle, radius*1.05F, y), paint);
			canvas.drawCircle(x, y, radius/25, paint);
			if(filters[0]){
				//Option to Show Second Hand
				paint.setColor(colors[3]);
		        paint.setStrokeWidth(radius/35);
				canvas.drawLine((float)(x-Math.cos(Math.toRadians(s))*(radius*0.35F)), (float)(y-Math.sin(Math.toRadians(s))*(radius*0.35F)), (float)CircleMath.pointX(s, radius*1.25F, x), (float)CircleMath.pointY(s, radius*1.25F, y), paint);
			}
			paint.setColor(colors[0]);
			canvas.drawCircle(x, y, radius/50, paint);
	}
}
