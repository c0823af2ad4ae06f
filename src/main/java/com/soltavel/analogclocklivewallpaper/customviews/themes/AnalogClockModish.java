/*
 * Draws one still frame of an analog clock face as an Android View. config stores the center, a
 * halved radius, the time, two colors, an optional background bitmap and a Paint supplied by the
 * caller, and onDraw paints the background, two dark bezel discs, hour ticks and three hands from
 * that stored state. onDraw draws nothing until config has set the Paint. Each hand is a
 * triangular pointer whose base is then hidden by a solid disc, so only the tip shows, and the
 * discs shrink from seconds to minutes to hours.
 */
package com.soltavel.analogclocklivewallpaper.customviews.themes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * Analog Clock Modish Theme
 */
public class AnalogClockModish extends View {
    private float x, y;
    /**
     * Half of the size given to config, and the unit that every ring, tick and hand is scaled by.
     */
    private int radius;
    /**
     * config replaces this with a Calendar set to the frame time; onDraw reads only its second,
     * minute and 12-hour fields.
     */
    private Calendar cal = Calendar.getInstance();
    /**
     * Owned by the caller; onDraw changes its color, style, stroke width and cap, and the caller
     * sees those changes afterwards.
     */
    private Paint paint;
    private int fgcolor, bgcolor;
    private Bitmap bitmap;
    /**
     * One path per hand, created in config and given the triangle points in onDraw.
     */
    private Path path1, path2, path3;

    public AnalogClockModish(Context context) {
        super(context);
    }

    public void config(float x, float y, int radius, Date currentTime, Paint paint, int fgcolor, int bgcolor, Bitmap bitmap) {
        this.x = x;
        this.y = y;
        this.paint = paint;
        this.fgcolor = fgcolor;
        this.bgcolor = bgcolor;
        this.bitmap = bitmap;

        // -1 keeps the radius already stored; other values are halved with integer division, so
        // 601 gives 300.
        if (radius != -1) {
            this.radius = radius / 2;
        }
        cal = Calendar.getInstance();
        cal.setTime(currentTime);
        path1 = new Path();
        path2 = new Path();
        path3 = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (paint == null) {
            return;
        }

        paint.setTextSize(radius / 7.5f);

        // The bitmap is drawn at the top-left corner at its own size; without one the whole canvas
        // is filled with bgcolor.
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        } else {
            canvas.drawColor(bgcolor);
        }

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.parseColor("#202020"));

        // Integer arithmetic: with radius 300 the bezel discs are 300 + 150 = 450 and 300 + 100 =
        // 400 pixels.
        canvas.drawCircle(x, y, radius + radius / 2, paint);

        paint.setColor(Color.parseColor("#101010"));

        canvas.drawCircle(x, y, radius + radius / 3, paint);

        float sec = cal.get(Calendar.SECOND);
        float min = cal.get(Calendar.MINUTE);
        // HOUR is the 12-hour field, 0 to 11, so noon reads as 0.
        float hour = cal.get(Calendar.HOUR);

        // Angles are degrees clockwise from the positive x axis, since y grows downward on a
        // canvas. Subtracting 90 puts zero at 12 o'clock, and the hour hand gains 0.5 degree per
        // minute, so 3:30 gives 90 - 90 + 15 = 15.
        float hourang = hour / 12 * 360 - 90 + (float) 0.5 * min;
        float minang = min / 60 * 360 - 90;
        float secang = sec / 60 * 360 - 90;

        paint.setStrokeWidth(radius / 50);
        paint.setColor(Color.parseColor("#55FFFFFF"));

        // Steps of 30 give twelve positions, and the four multiples of 90 are skipped, leaving
        // eight thin ticks. With radius 300 each tick runs from 342 to 375 pixels.
        for (int angle = 0; angle < 360; angle += 30) {
            if (angle % 90 == 0) {
                continue;
            }
            float xi = (float) (x + (radius + radius / 4) * Math.cos(Math.toRadians(angle)));
            float yi = (float) (y + (radius + radius / 4) * Math.sin(Math.toRadians(angle)));

            float xf = (float) (x + (radius + radius / 7) * Math.cos(Math.toRadians(angle)));
            float yf = (float) (y + (radius + radius / 7) * Math.sin(Math.toRadians(angle)));

            canvas.drawLine(xi, yi, xf, yf, paint);
        }

        paint.setStrokeWidth(radius / 25);

        // The four quarter positions get thicker ticks that reach further in, to radius +
        // radius/25.
        for (int angle = 0; angle < 360; angle += 90) {

            float xi = (float) (x + (radius + radius / 4) * Math.cos(Math.toRadians(angle)));
            float yi = (float) (y + (radius + radius / 4) * Math.sin(Math.toRadians(angle)));

            float xf = (float) (x + (radius + radius / 25) * Math.cos(Math.toRadians(angle)));
            float yf = (float) (y + (radius + radius / 25) * Math.sin(Math.toRadians(angle)));

            canvas.drawLine(xi, yi, xf, yf, paint);
        }

        //Second Hand
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(radius / 35);

        // The tip is at 1.05 radius and the two base corners are at 0.92 radius. Each corner is
        // offset by radius/20 degrees using integer division, so the width grows with pixel size:
        // radius 300 gives 15 degrees on each side.
        float xs = (float) (x + radius * 1.05f * Math.cos(Math.toRadians(secang)));
        float ys = (float) (y + radius * 1.05f * Math.sin(Math.toRadians(secang)));

        float sxcurve = (float) (x + radius * .92f * Math.cos(Math.toRadians(radius / 20 + secang)));
        float sycurve = (float) (y + radius * .92f * Math.sin(Math.toRadians(radius / 20 + secang)));

        float nsxcurve = (float) (x + radius * .92f * Math.cos(Math.toRadians(secang - radius / 20)));
        float nsycurve = (float) (y + radius * .92f * Math.sin(Math.toRadians(secang - radius / 20)));

        // This translucent shadow disc is a little larger than the covering disc drawn below, so
        // it leaves a faint rim around it.
        paint.setColor(Color.parseColor("#22000000"));
        canvas.drawCircle(x, y, radius * .92f, paint);

        paint.setColor(fgcolor);
        // The two edge lines are stroked with the round cap, and the path fills the triangle
        // between them.
        canvas.drawLine(xs, ys, sxcurve, sycurve, paint);
        canvas.drawLine(xs, ys, nsxcurve, nsycurve, paint);

        path1.moveTo(xs, ys);
        path1.lineTo(sxcurve, sycurve);
        path1.lineTo(nsxcurve, nsycurve);
        canvas.drawPath(path1, paint);

        // This disc in the hand color covers every part of the triangle inside 0.9 radius, so only
        // the tip stays visible.
        canvas.drawCircle(x, y, radius * 0.9f, paint);

        //Minute Hand

        float xm = (float) (x + radius * 0.80f * Math.cos(Math.toRadians(minang)));
        float ym = (float) (y + radius * 0.80f * Math.sin(Math.toRadians(minang)));

        // The offset radius/12.5 is a double, so radius 300 gives 24 degrees on each side. The tip
        // is at 0.8 radius and the base at 0.65.
        float mxcurve = (float) (x + radius * .65f * Math.cos(Math.toRadians(minang + radius / 12.5)));
        float mycurve = (float) (y + radius * .65f * Math.sin(Math.toRadians(minang + radius / 12.5)));

        float nmxcurve = (float) (x + radius * .65f * Math.cos(Math.toRadians(minang - radius / 12.5)));
        float nmycurve = (float) (y + radius * .65f * Math.sin(Math.toRadians(minang - radius / 12.5)));

        paint.setColor(Color.parseColor("#22000000"));
        canvas.drawCircle(x, y, radius * .62f, paint);

        paint.setColor(Color.parseColor("#101010"));
        canvas.drawLine(xm, ym, mxcurve, mycurve, paint);
        canvas.drawLine(xm, ym, nmxcurve, nmycurve, paint);

        path2.moveTo(xm, ym);
        path2.lineTo(mxcurve, mycurve);
        path2.lineTo(nmxcurve, nmycurve);
        canvas.drawPath(path2, paint);

        // This dark disc at the base radius hides the inner part of the minute triangle.
        canvas.drawCircle(x, y, radius * 0.65f, paint);

        //Hour Hand
        float xh = (float) (x + radius * 0.55f * Math.cos(Math.toRadians(hourang)));
        float yh = (float) (y + radius * 0.55f * Math.sin(Math.toRadians(hourang)));

        // radius/7.5 gives 40 degrees on each side for radius 300, the widest of the three
        // pointers.
        float hxcurve = (float) (x + radius * .4f * Math.cos(Math.toRadians(hourang + radius / 7.5)));
        float hycurve = (float) (y + radius * .4f * Math.sin(Math.toRadians(hourang + radius / 7.5)));

        float nhxcurve = (float) (x + radius * .4f * Math.cos(Math.toRadians(hourang - radius / 7.5)));
        float nhycurve = (float) (y + radius * .4f * Math.sin(Math.toRadians(hourang - radius / 7.5)));

        paint.setColor(Color.parseColor("#22000000"));
        canvas.drawCircle(x, y, radius * .42f, paint);

        paint.setColor(fgcolor);
        canvas.drawLine(xh, yh, hxcurve, hycurve, paint);
        canvas.drawLine(xh, yh, nhxcurve, nhycurve, paint);

        path3.moveTo(xh, yh);
        path3.lineTo(hxcurve, hycurve);
        path3.lineTo(nhxcurve, nhycurve);
        canvas.drawPath(path3, paint);

        canvas.drawCircle(x, y, radius * 0.4f, paint);
        paint.setColor(Color.parseColor("#22101010"));
        canvas.drawCircle(x, y, radius * 0.1f, paint);

        paint.setColor(Color.parseColor("#000000"));
        canvas.drawCircle(0f, 0f, 1f, paint);

        // The stroke width and style are set back to the tick values. The round cap and the last
        // color are left on the shared Paint.
        paint.setStrokeWidth(radius / 50);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }
}
