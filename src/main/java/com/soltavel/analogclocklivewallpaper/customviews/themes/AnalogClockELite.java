/*
 * Draws a minimal analog clock for a given moment: a background bitmap or solid color, a ring, and
 * hour and minute hands. config must run before the view draws anything, because onDraw does
 * nothing while paint is still null. config stores the center, the halved radius, the caller's
 * Paint, the colors and the time to show. colors is read at indexes 0 to 3: background, ring, hour
 * hand and minute hand.
 */
package com.soltavel.analogclocklivewallpaper.customviews.themes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

public class AnalogClockELite extends View {

    private float x,y;
    private Paint paint;
    private Calendar cal;
    private int radius;
    private int[] colors;
    private Bitmap bitmap;

    public AnalogClockELite(Context context) {
        super(context);
        cal = Calendar.getInstance();
    }

    public void config(float x, float y, int radius, Date date, Paint paint, int[] colors, Bitmap bitmap) {
        this.x=x;
        this.y=y;
        this.bitmap=bitmap;
        this.paint=paint;
        this.colors=colors;
        // A radius of -1 keeps the half radius stored before, which is 0 until the first real
        // value arrives.
        if(radius!=-1){
            this.radius=radius/2;
        }

        cal = Calendar.getInstance();
        cal.setTime(date);
        // The round cap is set on the caller's Paint object and stays set on it after config
        // returns.
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(paint!=null){
            paint.setTextSize(radius/7.5f);

            if(bitmap!=null){
                canvas.drawBitmap(bitmap, 0, 0, paint);
            }else{
                canvas.drawColor(colors[0]);
            }

            paint.setStyle(Paint.Style.STROKE);

            paint.setColor(colors[1]);

            paint.setStrokeWidth(radius/10);
            canvas.drawCircle(x, y,radius+radius/3, paint);

            paint.setStyle(Paint.Style.FILL_AND_STROKE);

            float min=cal.get(Calendar.MINUTE);
            float hour=cal.get(Calendar.HOUR);

            paint.setColor(colors[2]);
            // Angles are degrees clockwise from the positive x axis, since canvas y grows
            // downward. Subtracting 90 puts zero at twelve o'clock, and each minute adds half a
            // degree to the hour hand, so 3:30 gives 90 - 90 + 15 = 15 degrees.
            float hourang=(hour/(float)12)*(float)360-(float)90+(float)0.5*min;
            float minang=(min/(float)60)*(float)360-(float)90;

            paint.setStrokeWidth(radius/12.5f);

            float xh=(float)(x+radius*0.7f*Math.cos(Math.toRadians(hourang)));
            float yh=(float)(y+radius*0.7f*Math.sin(Math.toRadians(hourang)));

            canvas.drawLine(x, y, xh, yh, paint);
            canvas.save();

            paint.setColor(colors[3]);
            float xm=(float)(x+radius*Math.cos(Math.toRadians(minang)));
            float ym=(float)(y+radius*Math.sin(Math.toRadians(minang)));

            canvas.drawLine(x, y, xm, ym, paint);
            paint.setColor(Color.parseColor("#000000"));

            canvas.drawCircle(0, 0, 1, paint);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);

        }
    }

}
