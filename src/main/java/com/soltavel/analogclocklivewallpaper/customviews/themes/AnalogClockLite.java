/*
 * Draws an analog clock whose face switches between a dark tone and a light tone by time of day.
 * The face carries hour ticks, minute ticks, longer quarter marks, hour and minute hands with a
 * colored inner strip, and an optional second hand. config stores the center, the halved radius,
 * the caller's Paint, the colors, the filter flags, a background color or bitmap and the time;
 * onDraw paints nothing until the Paint is set. colors[0] serves the second hand and the center
 * dot, colors[1] the minute hand, and colors[2] the hour hand, while filters[0] switches the
 * second hand on.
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

public class AnalogClockLite extends View {

    private float x,y;
    private Paint paint;
    private Calendar cal;
    private int radius,bgcolor;
    private int[] colors;
    private Bitmap bitmap;
    private boolean[] filters;

    public AnalogClockLite(Context context) {
        super(context);

        cal = Calendar.getInstance();
    }

    public void config(float x, float y, int radius, Date date, Paint paint, int[] colors, boolean[] filters, int bgcolor, Bitmap bitmap) {
        this.x=x;
        this.y=y;
        this.paint=paint;
        this.colors=colors;
        this.filters=filters;
        this.bgcolor=bgcolor;
        this.bitmap=bitmap;
        if(radius!=-1){
            this.radius=radius/2;
        }

        cal = Calendar.getInstance();
        cal.setTime(date);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(paint!=null){
            // The 24-hour field only chooses the tones. From 20:00 through 05:59 the face is dark
            // and the marks are light, and otherwise the reverse, so the marks always contrast
            // with the face.
            int temphr = cal.get(Calendar.HOUR_OF_DAY);

            paint.setTextSize(radius/7.5f);

            if(bitmap!=null){
                canvas.drawBitmap(bitmap, 0, 0, paint);
            }else{
                canvas.drawColor(bgcolor);
            }

            paint.setStyle(Paint.Style.FILL_AND_STROKE);

            String DMG = "#222929";
            String LMG  ="#F3F7F7";

            if(temphr>=20 || temphr < 6){
                paint.setColor(Color.parseColor(DMG));
            }else{
                paint.setColor(Color.parseColor(LMG));
            }

            canvas.drawCircle(x, y, radius+radius/3, paint);

            float sec=cal.get(Calendar.SECOND);
            float min=cal.get(Calendar.MINUTE);
            float hour=cal.get(Calendar.HOUR);

            paint.setColor(colors[2]);

            // This is integer division, so a half radius of 100 gives a stroke of 6.
            paint.setStrokeWidth(radius/15);

            float hourang=(hour/(float)12)*(float)360-(float)90+(float)0.5*min;
            float minang=(min/(float)60)*(float)360-(float)90;
            float secang=(sec/(float)60)*(float)360-(float)90;

            float xh=(float)(x+radius*0.7f*Math.cos(Math.toRadians(hourang)));
            float yh=(float)(y+radius*0.7f*Math.sin(Math.toRadians(hourang)));

            canvas.drawLine(x, y, xh, yh, paint);

            paint.setStrokeWidth(radius/30);
            paint.setTextSize(radius/5);
            // The green strip covers 0.3 to 0.6 radius of the 0.7 radius hour hand and is drawn
            // thinner, on top of it.
            float xhe=(float)(x+radius*0.3f*Math.cos(Math.toRadians(hourang)));
            float yhe=(float)(y+radius*0.3f*Math.sin(Math.toRadians(hourang)));

            float xhe1=(float)(x+radius*0.6f*Math.cos(Math.toRadians(hourang)));
            float yhe1=(float)(y+radius*0.6f*Math.sin(Math.toRadians(hourang)));

            paint.setColor(Color.parseColor("#1B5E20"));
            canvas.drawLine(xhe, yhe, xhe1, yhe1, paint);

            paint.setStrokeWidth(radius/50);

            if(temphr>=20 || temphr < 6){
                paint.setColor(Color.parseColor(LMG));
            }else{
                paint.setColor(Color.parseColor(DMG));
            }

            // Twelve hour ticks run between radius + radius/4 and radius + radius/7, both integer
            // divisions, so a half radius of 100 gives ticks from 125 to 114.
            for(int i=0;i<360;i=i+30){
                float xi=(float)(x+(radius+radius/4)*Math.cos(Math.toRadians(i)));
                float yi=(float)(y+(radius+radius/4)*Math.sin(Math.toRadians(i)));

                float xf=(float)(x+(radius+radius/7)*Math.cos(Math.toRadians(i)));
                float yf=(float)(y+(radius+radius/7)*Math.sin(Math.toRadians(i)));

                canvas.drawLine(xi, yi, xf, yf, paint);

            }

            // Sixty minute ticks are placed every 6 degrees, running from 106 to 104 for a half
            // radius of 100.
            for(int i=0;i<360;i=i+6){
                float xi=(float)(x+(radius+radius/15)*Math.cos(Math.toRadians(i)));
                float yi=(float)(y+(radius+radius/15)*Math.sin(Math.toRadians(i)));

                float xf=(float)(x+(radius+radius/25)*Math.cos(Math.toRadians(i)));
                float yf=(float)(y+(radius+radius/25)*Math.sin(Math.toRadians(i)));

                canvas.drawLine(xi, yi, xf, yf, paint);

            }

            // At 0, 90, 180 and 270 degrees the hour tick is extended inward to radius +
            // radius/25, which marks the quarter hours more strongly.
            for(int i=0;i<360;i=i+90){
                float xi=(float)(x+(radius+radius/4)*Math.cos(Math.toRadians(i)));
                float yi=(float)(y+(radius+radius/4)*Math.sin(Math.toRadians(i)));

                float xf=(float)(x+(radius+radius/25)*Math.cos(Math.toRadians(i)));
                float yf=(float)(y+(radius+radius/25)*Math.sin(Math.toRadians(i)));

                canvas.drawLine(xi, yi, xf, yf, paint);

            }
            paint.setStrokeWidth(radius/15);
            // The round cap stays set on the caller's Paint after onDraw returns, so on later
            // frames it also shapes the hour hand and the ticks.
            paint.setStrokeCap(Paint.Cap.ROUND);
            canvas.save();
            paint.setColor(colors[1]);

            float xm=(float)(x+radius*0.95f*Math.cos(Math.toRadians(minang)));
            float ym=(float)(y+radius*0.95f*Math.sin(Math.toRadians(minang)));

            canvas.drawLine(x, y, xm, ym, paint);

            canvas.drawCircle(x, y, radius/25, paint);

            paint.setStrokeWidth(radius/35);
            paint.setTextSize(radius/5);
            float xme=(float)(x+radius*0.3f*Math.cos(Math.toRadians(minang)));
            float yme=(float)(y+radius*0.3f*Math.sin(Math.toRadians(minang)));

            float xme1=(float)(x+radius*0.7f*Math.cos(Math.toRadians(minang)));
            float yme1=(float)(y+radius*0.7f*Math.sin(Math.toRadians(minang)));

            paint.setColor(Color.parseColor("#0D47A1"));
            canvas.drawLine(xme, yme, xme1, yme1, paint);

            // The second hand reaches 1.05 radius and has a 0.2 radius tail behind the center.
            if(filters[0]){
                paint.setColor(colors[0]);
                paint.setStrokeWidth(radius/35);
                float xs=(float)(x+radius*1.05f*Math.cos(Math.toRadians(secang)));
                float ys=(float)(y+radius*1.05f*Math.sin(Math.toRadians(secang)));

                float xt=(float)(x-radius*0.2f*Math.cos(Math.toRadians(secang)));
                float yt=(float)(y-radius*0.2f*Math.sin(Math.toRadians(secang)));

                canvas.drawLine(xt, yt, xs, ys, paint);
            }

            paint.setStyle(Paint.Style.FILL_AND_STROKE);

            // The center cap is a dark disc of radius/25 with a smaller colors[0] dot on top of
            // it.
            paint.setColor(Color.parseColor(DMG));
            canvas.drawCircle(x, y, radius/25, paint);

            paint.setColor(colors[0]);
            canvas.drawCircle(x, y, radius/50, paint);
        }
    }
}
