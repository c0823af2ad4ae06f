/*
 * Draws an analog clock face as a custom View, using values passed to config before each redraw.
 * config stores the centre, radius, displayed time, Paint, color arrays, option flags, notice text
 * and an optional background bitmap. onDraw then paints, in order, the background, three
 * concentric rings, the optional notice, the hour hand, the dial numbers, the minute hand, the
 * optional second hand and the centre hub, so later shapes cover earlier ones. The passed Paint is
 * kept by reference, and drawing changes its color, stroke width and text size.
 */
package com.soltavel.analogclocklivewallpaper.customviews.themes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.soltavel.analogclocklivewallpaper.R;

import java.util.Calendar;
import java.util.Date;

public class AnalogClockWall extends View{
    private float x;
    private float y;
    private int radius;
    /**
     * Holds the time to display; config overwrites it from the given Date, so the clock shows that
     * moment rather than the time of the draw.
     */
    private Calendar cal = Calendar.getInstance();
    /**
     * Dial labels from resources, indexed 0 to 11 for the hours 1 to 12, so the array needs at
     * least 12 entries.
     */
    private String[] numbers;
    private Paint paint;
    private int[] colors;
    private boolean[] filters;
    private String notif;
    private int[] fillcolors;
    private Bitmap bitmap;

    public AnalogClockWall(Context context) {
        super(context);
        numbers = getResources().getStringArray(R.array.numbers);
    }

    /**
     * Must be called before the view can draw, since onDraw does nothing while paint is null.
     * colors[0] is used for the second hand and hub, colors[1] for the minute hand and colors[2]
     * for the hour hand; fillcolors[0] is the plain background and fillcolors[1] the outer ring.
     */
    public void config(float x, float y, int size, Date date, Paint paint, int[] colors, boolean[] filters, String notif, int[] fillcolors, Bitmap bitmap){
        this.x = x;
        this.y = y;
        this.paint = paint;
        this.colors = colors;
        this.filters = filters;
        this.bitmap = bitmap;
        this.fillcolors = fillcolors;
        this.notif = notif;
        // A size of -1 keeps the previous radius; otherwise radius is half the size by integer
        // division, e.g. 301 gives 150.
        if(size != -1) radius = size / 2;
        cal.setTime(date);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(paint != null) {
            paint.setTextSize(radius / 7.5f);
            // A bitmap, when given, replaces the plain background color.
            if(bitmap != null) canvas.drawBitmap(bitmap,0,0,paint);
            else canvas.drawColor(fillcolors[0]);
            paint.setColor(fillcolors[1]);
            // Rings are drawn largest first, each smaller one covering the middle of the last:
            // with radius 100 their radii are 150, 133 and 125, by integer division.
            canvas.drawCircle(x, y, radius + radius / 2, paint);
            paint.setColor(Color.parseColor("#222929"));
            canvas.drawCircle(x, y, radius + radius / 3, paint);
            paint.setColor(Color.parseColor("#F3F9FF"));
            canvas.drawCircle(x, y, radius + radius / 4, paint);

            // Integer division: a radius under 75 gives a stroke width of 0, which Paint draws as
            // a hairline.
            paint.setStrokeWidth(radius / 75);
            paint.setColor((Color.BLACK));
            // filters[2] shows the notice text, centred horizontally and placed radius/3 below the
            // centre.
            if(filters[2]) {
                float hl = paint.measureText(notif);
                canvas.drawText(notif, x - hl / 2, y + radius / 3, paint);
            }
            float sec = cal.get(Calendar.SECOND);
            float min = cal.get(Calendar.MINUTE);
            // Calendar.HOUR runs 0 to 11, so noon and midnight both give 0.
            float hour = cal.get(Calendar.HOUR);
            paint.setColor(colors[2]);
            paint.setStrokeWidth(radius / 15);
            // Each hour is 30 degrees and each minute adds half a degree. Subtracting 90 puts 12
            // at the top, because angle 0 points right and y grows downward, so angles turn
            // clockwise. At 3:30 the angle is 90 - 90 + 15 = 15 degrees.
            float hourang = (hour / 12) * 360 - 90 + 0.5f*min;
            float minang = (min / 60) * 360 - 90;
            float secang = (sec / 60) * 360 - 90;
            float xh = (float) (x + radius * 0.6f * Math.cos(Math.toRadians(hourang)));
            float yh = (float) (y + radius * 0.6f * Math.sin(Math.toRadians(hourang)));
            canvas.drawLine(x, y, xh, yh, paint);
            paint.setStrokeWidth(radius / 30);
            paint.setTextSize(radius / 5);
            // Fixed-color inset stripe along the hour hand, from 0.3 to 0.5 of the radius.
            float xhe = (float) (x + radius * 0.3f * Math.cos(Math.toRadians(hourang)));
            float yhe = (float) (y + radius * 0.3f * Math.sin(Math.toRadians(hourang)));
            float xhe1 = (float) (x + radius * 0.5f * Math.cos(Math.toRadians(hourang)));
            float yhe1 = (float) (y + radius * 0.5f * Math.sin(Math.toRadians(hourang)));
            paint.setColor(Color.parseColor("#1B5E20"));
            canvas.drawLine(xhe, yhe, xhe1, yhe1, paint);
            paint.setStrokeWidth(radius / 50);
            paint.setColor(Color.parseColor("#222929"));
            // Dial numbers start at 3 o'clock (angle 0) and go clockwise
            for (int angle = 0, ch=3; angle < 360; angle += 30, ch = ((ch%12) + 1)) {
                // Labels sit 5 pixels outside the radius. ch wraps from 12 to 1 through ch % 12 +
                // 1, so the twelve steps label 3, 4, ... 12, 1, 2.
                float xi = (float) (x + (radius + 5) * Math.cos(Math.toRadians(angle)));
                float yi = (float) (y + (radius + 5) * Math.sin(Math.toRadians(angle)));
                // Integer offset that lowers the text baseline below the label point.
                float yc = radius / 15;
                canvas.drawText(numbers[ch - 1], xi -  (paint.measureText(numbers[ch - 1])) / 2, yi + yc, paint);
            }
            paint.setStrokeWidth(radius / 15);
            canvas.save();
            paint.setColor(colors[1]);
            // The minute hand reaches 0.85 of the radius, longer than the 0.6 hour hand.
            float xm = (float) (x + radius * 0.85f * Math.cos(Math.toRadians(minang)));
            float ym = (float) (y + radius * 0.85f * Math.sin(Math.toRadians(minang)));
            canvas.drawLine(x, y, xm, ym, paint);
            canvas.drawCircle(x, y, radius / 25, paint);
            paint.setStrokeWidth(radius / 35);
            paint.setTextSize(radius / 5);
            // Fixed-color inset stripe on the minute hand, from 0.3 to 0.7 of the radius.
            float xme = (float) (x + radius * 0.3f * Math.cos(Math.toRadians(minang)));
            float yme = (float) (y + radius * 0.3f * Math.sin(Math.toRadians(minang)));
            float xme1 = (float) (x + radius * 0.7f * Math.cos(Math.toRadians(minang)));
            float yme1 = (float) (y + radius * 0.7f * Math.sin(Math.toRadians(minang)));
            paint.setColor(Color.parseColor("#0D47A1"));
            canvas.drawLine(xme, yme, xme1, yme1, paint);

            // filters[0] enables the second hand, which starts as a tail 0.2 of the radius behind
            // the centre and ends at 0.9 in front.
            if (filters[0]) {
                paint.setColor(colors[0]);
                paint.setStrokeWidth(radius / 35);
                float xs = (float) (x + radius * 0.9f * Math.cos(Math.toRadians(secang)));
                float ys = (float) (y + radius * 0.9f * Math.sin(Math.toRadians(secang)));
                float xt = (float) (x - radius * 0.2f * Math.cos(Math.toRadians(secang)));
                float yt = (float) (y - radius * 0.2f * Math.sin(Math.toRadians(secang)));
                canvas.drawLine(xt, yt, xs, ys, paint);
            }
            // Hub circles are drawn last so they cover the point where all hands meet.
            paint.setColor(Color.parseColor("#222929"));
            canvas.drawCircle(x, y, radius / 25, paint);
            paint.setColor(colors[0]);
            canvas.drawCircle(x, y, radius / 50, paint);
        }
    }
}
