/*
 * Draws a static analog clock face for the moment passed to config, centred at a caller-chosen
 * point. config stores the geometry, colours, shared Paint and optional background bitmap, and
 * loads the time into a Calendar. onDraw does nothing until config has supplied a Paint. After
 * that it turns the Calendar fields into angles and paints layers back to front: background, outer
 * rings, tick marks, then the second, minute and hour hands. Each hand is drawn over a translucent
 * disc and capped by an opaque one. Colour, stroke width, cap and style all live on the one Paint,
 * so each drawing step must set what it needs first.
 */
package com.soltavel.themes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

import geometry.CircleMath;

/**
 * Modish analog clock
 */
public class AnalogClockModish extends View {
    /**
     * Holds the moment to display; onDraw reads its fields rather than the live clock, so the face
     * only changes when config is called again.
     */
    private Calendar cal = Calendar.getInstance();
    private float x;
    private float y;
    private Paint paint ;
    private int radius;
    private int fgcolor;
    private int bgcolor;
    private Bitmap bitmap;
    /**
     * Triangular hand heads built during onDraw for the second, minute and hour hands
     * respectively.
     */
    private Path path1,path2,path3;

    public AnalogClockModish(Context ctx) {
        super(ctx);
    }

    public void config(float x, float y, int diameter, Date time, Paint paint, int fgcolor, int bgcolor, Bitmap bitmap) {
        this.x = x;
        this.y = y;
        this.paint = paint;
        this.fgcolor = fgcolor;
        this.bgcolor = bgcolor;
        this.bitmap = bitmap;
        // A diameter of -1 keeps the previous radius. Integer halving drops odd pixels, e.g. 201
        // gives 100.
        if (diameter != -1) this.radius = diameter / 2;
        cal = Calendar.getInstance();
        cal.setTime(time);
        path1 = new Path();
        path2 = new Path();
        path3 = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // nothing to draw until configured
        if (paint == null) return;
        // compute clock angles based on current time
        float second = (float) cal.get(Calendar.SECOND);
        float minute = (float) cal.get(Calendar.MINUTE);
        float hour = (float) cal.get(Calendar.HOUR);
        float secondAngle = 0f;
        float minuteAngle = 0f;
        float hourAngle = 0f;
        // Subtracting 90 moves zero from the +x axis to straight up, since canvas y grows
        // downward. HOUR is 0–11, so at 3:30 the angle is 0 + 0.5·30 = 15 degrees.
        hourAngle = ((hour / 12f) * 360f) - 90f;
        hourAngle += 0.5f * minute; // advance hour according to minutes
        minuteAngle = ((minute / 60f) * 360f) - 90f;
        secondAngle = ((second / 60f) * 360f) - 90f;
        paint.setTextSize(radius / 7.5f); // set proper text size
        // draw background
        if (bitmap != null)
            canvas.drawBitmap(bitmap, 0, 0, paint);
        else
            canvas.drawColor(bgcolor);
        
        // draw clock design        
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.parseColor("#202020"));
        // With integer arithmetic and radius 100, the rings extend to 150 and 133 pixels.
        canvas.drawCircle(x, y, radius + radius / 2, paint);
        paint.setColor(Color.parseColor("#101010"));
        canvas.drawCircle(x, y, radius + radius / 3, paint);
        
        // draw hour ticks
        paint.setStrokeWidth(radius / 50);
        paint.setColor(Color.parseColor("#55FFFFFF"));
        // Steps every 30 degrees but skips multiples of 90. This leaves eight thin hour ticks
        // running from 125 to 114 pixels when radius is 100.
        for (int r = 0; r < 360; r += 30)
            if (r % 90 != 0) {
                float x1, y1, x2, y2;
                x1 = (float) CircleMath.pointX(r, radius + radius / 4, x);
                y1 = (float) CircleMath.pointY(r, radius + radius / 4, y);
                x2 = (float) CircleMath.pointX(r, radius + radius / 7, x);
                y2 = (float) CircleMath.pointY(r, radius + radius /7, y);
                canvas.drawLine(x1, y1, x2, y2, paint);
            }

        // draw quarter ticks
        paint.setStrokeWidth(radius / 25);
        // The four quarter ticks are longer and twice as thick. With radius 100 they run from 125
        // to 104 pixels at stroke width 4.
        for (int r = 0; r < 360; r += 90) {
            float x1, y1, x2, y2;
            x1 = (float) CircleMath.pointX(r, radius + radius / 4, x);
            y1 = (float) CircleMath.pointY(r, radius + radius / 4, y);
            x2 = (float) CircleMath.pointX(r, radius + radius / 25, x);
            y2 = (float) CircleMath.pointY(r, radius + radius /25, y);
            canvas.drawLine(x1, y1, x2, y2, paint);
        }
        
        // set second hand
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(radius / 35);
        float secTipX = (float) CircleMath.pointX(secondAngle, radius * 1.05f, x);
        float secTipY = (float) CircleMath.pointY(secondAngle, radius * 1.05f, y);
        // radius / 20 is integer division added as degrees. With radius 100 the head corners sit 5
        // degrees either side of the hand at 0.92 radius, while the tip lies at 1.05 radius.
        float secHeadUpperX = (float) CircleMath.pointX(secondAngle + radius / 20, radius * .92f, x);
        float secHeadUpperY = (float) CircleMath.pointY(secondAngle + radius / 20, radius * .92f, y);
        float secHeadLowerX = (float) CircleMath.pointX(secondAngle - radius / 20, radius * .92f, x);
        float secHeadLowerY = (float) CircleMath.pointY(secondAngle - radius / 20, radius * .92f, y);
        
        // draw second hand
        paint.setColor(Color.parseColor("#22000000"));
        canvas.drawCircle(x, y, radius * .92f, paint);
        paint.setColor(fgcolor);
        // The edges are stroked with round caps and the triangle is filled, because the style is
        // FILL_AND_STROKE.
        canvas.drawLine(secTipX, secTipY, secHeadUpperX, secHeadUpperY, paint);
        canvas.drawLine(secTipX, secTipY, secHeadLowerX, secHeadLowerY, paint);
        path1.moveTo(secTipX,secTipY);
        path1.lineTo(secHeadUpperX,secHeadUpperY);
        path1.lineTo(secHeadLowerX,secHeadLowerY);
        canvas.drawPath(path1, paint);

        // The solid fgcolor disc covers the inner part of the second hand, so only its head beyond
        // 0.9 radius shows.
        canvas.drawCircle(x, y, radius * .9f, paint);

        // set minute hand
        float minTipX = (float) CircleMath.pointX(minuteAngle, radius * .80f, x);
        float minTipY = (float) CircleMath.pointY(minuteAngle, radius * .80f, y);
        // The angle offset is computed in double, e.g. radius 100 gives ±8 degrees at 0.65 radius.
        // The tip is at 0.80 radius.
        float minHeadUpperX = (float) (x + (radius * .65f) * Math.cos(Math.toRadians(minuteAngle + radius / 12.5)));
        float minHeadUpperY = (float) (y + (radius * .65f) * Math.sin(Math.toRadians(minuteAngle + radius / 12.5)));
        float minHeadLowerX = (float) (x + (radius * .65f) * Math.cos(Math.toRadians(minuteAngle - radius / 12.5)));
        float minHeadLowerY = (float) (y + (radius * .65f) * Math.sin(Math.toRadians(minuteAngle - radius / 12.5)));

        // draw minute hand
        paint.setColor(Color.parseColor("#22000000"));
        canvas.drawCircle(x, y, radius * .62f, paint);
        paint.setColor(Color.parseColor("#101010"));
        canvas.drawLine(minTipX, minTipY, minHeadUpperX, minHeadUpperY, paint);
        canvas.drawLine(minTipX, minTipY, minHeadLowerX, minHeadLowerY, paint);
        path2.moveTo(minTipX,minTipY);
        path2.lineTo(minHeadUpperX,minHeadUpperY);
        path2.lineTo(minHeadLowerX,minHeadLowerY);
        canvas.drawPath(path2, paint);

        // As with the second hand, this disc hides the inner part of the minute hand.
        canvas.drawCircle(x, y, radius * .65f, paint);


        // set hour hand
        float hourTipX = (float) CircleMath.pointX(hourAngle, radius * .55f, x);
        float hourTipY = (float) CircleMath.pointY(hourAngle, radius * .55f, y);
        // radius / 7.5 gives ±13.3 degrees for radius 100. The head sits at 0.4 radius and the tip
        // at 0.55 radius.
        float hourHeadUpperX = (float) (x + (radius * .4f) * Math.cos(Math.toRadians(hourAngle + radius / 7.5)));
        float hourHeadUpperY = (float) (y + (radius * .4f) * Math.sin(Math.toRadians(hourAngle + radius / 7.5)));
        float hourHeadLowerX = (float) (x + (radius * .4f) * Math.cos(Math.toRadians(hourAngle - radius / 7.5)));
        float hourHeadLowerY = (float) (y + (radius * .4f) * Math.sin(Math.toRadians(hourAngle - radius / 7.5)));

        paint.setColor(Color.parseColor("#22000000"));
        canvas.drawCircle(x, y, radius * .42f, paint);
        // draw hour hand
        paint.setColor(fgcolor);
        canvas.drawLine(hourTipX, hourTipY, hourHeadUpperX, hourHeadUpperY, paint);
        canvas.drawLine(hourTipX, hourTipY, hourHeadLowerX, hourHeadLowerY, paint);
        path3.moveTo(hourTipX,hourTipY);
        path3.lineTo(hourHeadUpperX,hourHeadUpperY);
        path3.lineTo(hourHeadLowerX,hourHeadLowerY);
        canvas.drawPath(path3, paint);

        canvas.drawCircle(x, y, radius * .4f, paint);

        paint.setColor(Color.parseColor("#22101010"));
        // A small translucent dot marks the hub on top of all hands.
        canvas.drawCircle(x, y, radius * .1f, paint);

        // Leaves the shared Paint at the thin stroke width and fill-and-stroke style. The round
        // cap set earlier is left in place.
        paint.setStrokeWidth(radius / 50);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }
}
