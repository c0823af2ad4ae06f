/*
 * Draws one still frame of a parchment-style analog clock face. config stores the center, a halved
 * radius, the time, a caller-owned Paint, flags, three notice strings, fill colors and an optional
 * bitmap, and it loads two asset fonts. onDraw then paints, in this order, the background, rings,
 * notice text, an optional seconds subdial, the hour hand, minute ticks, Roman numerals and the
 * minute hand, so later layers cover earlier ones. The shared Paint's style, stroke width, color,
 * typeface and text size are switched before each layer.
 */
package com.soltavel.analogclocklivewallpaper.customviews.themes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * Analog Clock Vintage Theme
 */
public class AnalogClockVintage extends View {
    private float x, y;
    /**
     * Half of the size given to config; every radius, offset, stroke width and text size is
     * derived from it.
     */
    private int radius;
    private Calendar cal = Calendar.getInstance();
    /**
     * Indexed by hour number minus 1, so index 11 is XII.
     */
    private String[] RomanNumbers = {"I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X", "XI", "XII"};
    private Typeface numberTypeface, textTypeface;
    private Paint paint;
    /**
     * Only indexes 0 and 2 are read: index 0 turns on the seconds subdial and index 2 the first
     * notice line.
     */
    private boolean[] filters;
    private Bitmap bitmap;
    /**
     * Only index 0 is read, as the background color when there is no bitmap.
     */
    private int[] fillcolors;
    /**
     * Three lines drawn above the center; index 0 appears only when filters[2] is set, while
     * indexes 1 and 2 are always drawn.
     */
    private String[] notif;
    /**
     * path holds the leaf curves on the positive-offset side of both hands and path2 the mirrored
     * side; config creates both again.
     */
    private Path path, path2;

    public AnalogClockVintage(Context context) {
        super(context);
    }

    public void config(float x, float y, int radius, Date currentTime, Paint paint, boolean[] filters, String[] notif, int[] fillcolors, Bitmap bitmap) {
        this.x = x;
        this.y = y;
        this.paint = paint;
        this.filters = filters;
        this.bitmap = bitmap;
        this.fillcolors = fillcolors;
        this.notif = notif;

        // -1 keeps the radius already stored; other values are halved with integer division.
        if (radius != -1) {
            this.radius = radius / 2;
        }
        // The existing Calendar instance is reused; only its time is replaced.
        cal.setTime(currentTime);

        // Both fonts are read from the app assets on every config call.
        numberTypeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/Smite.ttf");
        textTypeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/University-Roman.ttf");

        // paint must be non-null here; the null check in onDraw covers only a view that was never
        // configured.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        path = new Path();
        path2 = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (paint == null) {
            return;
        }

        // Without a bitmap, fillcolors must hold at least one color.
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        } else {
            canvas.drawColor(fillcolors[0]);
        }

        String darkColor = "#DD202014";
        String backgroundColor = "#EEf9dfa8";

        //Background Rings
        paint.setColor(Color.parseColor(backgroundColor));
        // A parchment disc of 1.5 radius, then outlined rings at radius, 1.4 radius and about 1.44
        // radius; the outer two rings bound the tick band.
        canvas.drawCircle(x, y, radius + radius / 2, paint);
        // The style stays STROKE through the notice text, so those glyphs are outlined with the
        // radius/60 stroke instead of filled.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius / 60);
        paint.setColor(Color.parseColor(darkColor));
        canvas.drawCircle(x, y, radius, paint);
        canvas.drawCircle(x, y, radius + radius / 2.5f, paint);
        canvas.drawCircle(x, y, radius + radius / 2.25f, paint);

        //Notice text
        paint.setTypeface(textTypeface);
        paint.setTextSize(radius / 7.0f);

        // Each line is centered on x by shifting it left by half its measured width. The baselines
        // sit radius/2, radius/3 and radius/5.5 above the center, which for radius 300 is 150, 100
        // and 54.5 pixels.
        if (filters[2]) {
            float tl = paint.measureText(notif[0]);
            canvas.drawText(notif[0], x - tl / 2, y - radius / 2, paint);
        }

        float tl = paint.measureText(notif[1]);
        canvas.drawText(notif[1], x - tl / 2, y - radius / 3, paint);

        tl = paint.measureText(notif[2]);
        canvas.drawText(notif[2], x - tl / 2, y - radius / 5.5f, paint);

        //Center circles
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(radius / 20);
        // Three concentric center dots of radius/15, radius/20 and radius/25, which for radius 300
        // are 20, 15 and 12 pixels. The first two use the dark color carried over, and the last is
        // a light cap.
        canvas.drawCircle(x, y, radius / 15, paint);
        paint.setTextSize(radius / 5);

        paint.setColor(Color.parseColor(darkColor));
        canvas.drawCircle(x, y, radius / 20, paint);
        paint.setColor(Color.parseColor("#F3FFF08F"));
        canvas.drawCircle(x, y, radius / 25, paint);

        //drawing hands
        float sec = cal.get(Calendar.SECOND);
        float min = cal.get(Calendar.MINUTE);
        // HOUR is the 12-hour field, 0 to 11.
        float hour = cal.get(Calendar.HOUR);

        paint.setStrokeWidth(radius / 35);
        paint.setColor(Color.BLACK);

        // Same degree scheme with zero at 12 o'clock; for example, 9:00 gives 270 - 90 = 180,
        // pointing left.
        float hourang = hour / 12 * 360 - 90 + (float) 0.5 * min;
        float minang = min / 60 * 360 - 90;
        float secang = sec / 60 * 360 - 90;

        //drawing second hand
        if (filters[0]) {
            paint.setStrokeWidth(radius / 60);
            //Second pocket
            float secy = (y + radius / 2 + radius / 15.0f);
            paint.setColor(Color.parseColor("#44E9DDC3"));
            // A translucent fill and a dark center dot, then three outlined rings at radius/2.75,
            // radius/3 and radius/4.5.
            canvas.drawCircle(x, secy, radius / 2.75f, paint);
            paint.setColor(Color.parseColor(darkColor));
            canvas.drawCircle(x, secy, radius / 50, paint);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(x, secy, radius / 2.75f, paint);
            canvas.drawCircle(x, secy, radius / 3.0f, paint);
            canvas.drawCircle(x, secy, radius / 4.5f, paint);
            paint.setTextSize(radius / 12.5f);

            // Labels start at 15 at angle 0, the 3 o'clock direction, and advance by 5 for every
            // 30 degrees. num % 60 + 5 runs 15, 20 … 55, 60, then 5 and 10, so 60 lands at 270
            // degrees, the top.
            int num = 15;

            for (int angle = 0; angle < 360; angle += 30) {
                float xl1 = (float) (x + radius / 3.0f * Math.cos(Math.toRadians(angle)));
                float yl1 = (float) (secy + radius / 3.0f * Math.sin(Math.toRadians(angle)));

                float xl2 = (float) (x + radius / 2.75f * Math.cos(Math.toRadians(angle)));
                float yl2 = (float) (secy + radius / 2.75f * Math.sin(Math.toRadians(angle)));

                float xt = (float) (x + radius / 4.0f * Math.cos(Math.toRadians(angle)));
                float yt = (float) (secy + radius / 4.0f * Math.sin(Math.toRadians(angle)));


                paint.setStrokeWidth(radius / 50);
                canvas.drawLine(xl1, yl1, xl2, yl2, paint);
                // save, rotate and restore turn only this label, by angle + 90 around its anchor,
                // so the labels run along the circle and the top one (270 + 90 = 360) stays
                // upright. Without restore, the rotation would carry into all later drawing.
                canvas.save();
                paint.setStrokeWidth(radius / 150);
                canvas.rotate(angle + 90, xt, yt);
                canvas.drawText("" + num, xt - paint.measureText("" + num) / 2, yt,
                        paint);
                canvas.restore();
                num = num % 60 + 5;
            }

            paint.setStrokeWidth(radius / 50);
            // The subdial hand runs from the subdial center for 0.2 radius along secang.
            float xt = (float) (x + radius * .2f * Math.cos(Math.toRadians(secang)));
            float yt = (float) (secy + radius * .2f * Math.sin(Math.toRadians(secang)));

            canvas.drawLine(x, secy, xt, yt, paint);
        }

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        //Hour Line
        paint.setStrokeWidth(radius / 30);
        // The hour hand is a thin stroke to 0.85 radius, a thicker base out to 0.29 radius, and a
        // short heavy collar from 0.29 to 0.34.
        float xh = (float) (x + radius * 0.85f * Math.cos(Math.toRadians(hourang)));
        float yh = (float) (y + radius * 0.85f * Math.sin(Math.toRadians(hourang)));
        float xhl = (float) (x + radius * 0.29f * Math.cos(Math.toRadians(hourang)));
        float yhl = (float) (y + radius * 0.29f * Math.sin(Math.toRadians(hourang)));
        float xhm1 = (float) (x + radius * 0.29f * Math.cos(Math.toRadians(hourang)));
        float yhm1 = (float) (y + radius * 0.29f * Math.sin(Math.toRadians(hourang)));
        float xhm2 = (float) (x + radius * 0.34f * Math.cos(Math.toRadians(hourang)));
        float yhm2 = (float) (y + radius * 0.34f * Math.sin(Math.toRadians(hourang)));

        canvas.drawLine(x, y, xh, yh, paint);
        paint.setStrokeWidth(radius / 20);
        canvas.drawLine(x, y, xhl, yhl, paint);
        paint.setStrokeWidth(radius / 10);
        canvas.drawLine(xhm1, yhm1, xhm2, yhm2, paint);
        //Hour Curve
        paint.setStyle(Paint.Style.FILL);
        // Each leaf starts on the hand axis at 0.52 radius. It curves through a control point at
        // 0.54 radius, offset by radius/10 degrees (30 for radius 300), to a point at 0.7 radius
        // offset by radius/50 degrees (6), and then to the tip. path2 mirrors it with negative
        // offsets.
        float xhcs = (float) (x + radius * 0.52f * Math.cos(Math.toRadians(hourang)));
        float yhcs = (float) (y + radius * 0.52f * Math.sin(Math.toRadians(hourang)));
        float hxcurve = (float) (x + radius * 0.54f * Math.cos(Math.toRadians(radius / 10 + hourang)));
        float hycurve = (float) (y + radius * 0.54f * Math.sin(Math.toRadians(radius / 10 + hourang)));
        float nhxcurve = (float) (x + radius * 0.54f * Math.cos(Math.toRadians(hourang - radius / 10)));
        float nhycurve = (float) (y + radius * 0.54f * Math.sin(Math.toRadians(hourang - radius / 10)));
        float hxcurve1 = (float) (x + radius * 0.7 * Math.cos(Math.toRadians(radius / 50 + hourang)));
        float hycurve1 = (float) (y + radius * 0.7 * Math.sin(Math.toRadians(radius / 50 + hourang)));
        float nhxcurve1 = (float) (x + radius * 0.7 * Math.cos(Math.toRadians(hourang - radius / 50)));
        float nhycurve1 = (float) (y + radius * 0.7 * Math.sin(Math.toRadians(hourang - radius / 50)));
        path.moveTo(xhcs, yhcs);
        path.quadTo(hxcurve, hycurve, hxcurve1, hycurve1);
        path.quadTo(hxcurve1, hycurve1, xh, yh);
        path2.moveTo(xhcs, yhcs);
        path2.quadTo(nhxcurve, nhycurve, nhxcurve1, nhycurve1);
        path2.quadTo(nhxcurve1, nhycurve1, xh, yh);
        paint.setColor(Color.parseColor("#202014"));
        // In FILL style each open contour is closed by a straight edge back to its start on the
        // axis, so each path fills a leaf on one side of the hand.
        canvas.drawPath(path, paint);
        canvas.drawPath(path2, paint);

        //Minute ticks on the outer ring
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The numeral text size and typeface are set here, ahead of the tick loop, and the numeral
        // loop below uses them.
        paint.setTextSize(radius / 3.0f);
        paint.setTypeface(numberTypeface);
        paint.setStrokeWidth(radius / 50);
        paint.setColor(Color.parseColor(darkColor));

        // 60 ticks, one every 6 degrees, spanning the band between the rings at 1.4 and about 1.44
        // radius.
        for (int angle = 0; angle < 360; angle += 6) {
            float xl1 = (float) (x + (radius + radius / 2.5f) * Math.cos(Math.toRadians(angle)));
            float yl1 = (float) (y + (radius + radius / 2.5f) * Math.sin(Math.toRadians(angle)));

            float xl2 = (float) (x + (radius + radius / 2.25f) * Math.cos(Math.toRadians(angle)));
            float yl2 = (float) (y + (radius + radius / 2.25f) * Math.sin(Math.toRadians(angle)));
            canvas.drawLine(xl1, yl1, xl2, yl2, paint);
        }

        //Drawing Numbers
        int number = 3;
        float xi, yi;

        for (int angle = 0; angle < 360; angle += 30) {
            //Line Positions
            xi = (float) (x + (radius + radius / 15.0f) * Math.cos(Math.toRadians(angle)));
            yi = (float) (y + (radius + radius / 15.0f) * Math.sin(Math.toRadians(angle)));

            float xl1 = (float) (x + (radius + radius / 2.5f) * Math.cos(Math.toRadians(angle)));
            float yl1 = (float) (y + (radius + radius / 2.5f) * Math.sin(Math.toRadians(angle)));

            float xl2 = (float) (x + (radius + radius / 2.25f) * Math.cos(Math.toRadians(angle)));
            float yl2 = (float) (y + (radius + radius / 2.25f) * Math.sin(Math.toRadians(angle)));

            // Each hour gets a thicker tick drawn over the minute tick at the same radii.
            paint.setStrokeWidth(radius / 30);
            canvas.drawLine(xl1, yl1, xl2, yl2, paint);
            canvas.save();
            paint.setStrokeWidth(radius / 75);
            // The numerals are anchored at radius + radius/15 (320 pixels for radius 300) and
            // rotated by angle + 90 like the subdial labels, so they lie tangent to the dial.
            canvas.rotate(angle + 90, xi, yi);
            canvas.drawText(RomanNumbers[number - 1], xi - paint.measureText(RomanNumbers[number - 1]) / 2, yi,
                    paint);
            canvas.restore();
            number = number % 12 + 1;
        }

        //Minute hand
        paint.setStrokeWidth(radius / 30);
        canvas.save();

        // The minute hand reaches 1.2 radius, past the numeral anchors at about 1.067. Because it
        // is drawn after the numerals, it covers them where they cross. It uses the same thin
        // line, base (to 0.4) and collar (to 0.47) as the hour hand.
        float xm = (float) (x + radius * 1.2f * Math.cos(Math.toRadians(minang)));
        float ym = (float) (y + radius * 1.2f * Math.sin(Math.toRadians(minang)));
        float xml = (float) (x + radius * 0.4f * Math.cos(Math.toRadians(minang)));
        float yml = (float) (y + radius * 0.4f * Math.sin(Math.toRadians(minang)));
        float xmm1 = (float) (x + radius * 0.4f * Math.cos(Math.toRadians(minang)));
        float ymm1 = (float) (y + radius * 0.4f * Math.sin(Math.toRadians(minang)));
        float xmm2 = (float) (x + radius * 0.47f * Math.cos(Math.toRadians(minang)));
        float ymm2 = (float) (y + radius * 0.47f * Math.sin(Math.toRadians(minang)));

        canvas.drawLine(x, y, xm, ym, paint);
        paint.setStrokeWidth(radius / 20);
        canvas.drawLine(x, y, xml, yml, paint);
        paint.setStrokeWidth(radius / 10);
        canvas.drawLine(xmm1, ymm1, xmm2, ymm2, paint);

        //Elegant Curve
        paint.setStyle(Paint.Style.FILL);
        float xmcs = (float) (x + radius * 0.62f * Math.cos(Math.toRadians(minang)));
        float ymcs = (float) (y + radius * 0.62f * Math.sin(Math.toRadians(minang)));

        // Leaf control points at 0.64 radius offset by radius/12.5 degrees (24 for radius 300), at
        // 0.84 offset by radius/35 (integer, 8), and at 0.9 offset by radius/50 (6), ending at the
        // tip.
        float mxcurve = (float) (x + radius * .64f * Math.cos(Math.toRadians(radius / 12.5f + minang)));
        float mycurve = (float) (y + radius * .64f * Math.sin(Math.toRadians(radius / 12.5f + minang)));
        float nmxcurve = (float) (x + radius * .64f * Math.cos(Math.toRadians(minang - radius / 12.5f)));
        float nmycurve = (float) (y + radius * .64f * Math.sin(Math.toRadians(minang - radius / 12.5f)));

        float mxcurve1 = (float) (x + radius * .84f * Math.cos(Math.toRadians(radius / 35 + minang)));
        float mycurve1 = (float) (y + radius * .84f * Math.sin(Math.toRadians(radius / 35 + minang)));
        float nmxcurve1 = (float) (x + radius * .84f * Math.cos(Math.toRadians(minang - radius / 35)));
        float nmycurve1 = (float) (y + radius * .84f * Math.sin(Math.toRadians(minang - radius / 35)));

        float mxcurve2 = (float) (x + radius * .9 * Math.cos(Math.toRadians(radius / 50 + minang)));
        float mycurve2 = (float) (y + radius * .9 * Math.sin(Math.toRadians(radius / 50 + minang)));
        float nmxcurve2 = (float) (x + radius * .9 * Math.cos(Math.toRadians(minang - radius / 50)));
        float nmycurve2 = (float) (y + radius * .9 * Math.sin(Math.toRadians(minang - radius / 50)));

        // The minute leaves are appended to the same paths after a new moveTo, so they form
        // separate contours; each drawPath below paints every contour the path holds.
        path.moveTo(xmcs, ymcs);
        path.quadTo(mxcurve, mycurve, mxcurve1, mycurve1);
        path.quadTo(mxcurve1, mycurve1, mxcurve2, mycurve2);
        path.quadTo(mxcurve2, mycurve2, xm, ym);

        path2.moveTo(xmcs, ymcs);
        path2.quadTo(nmxcurve, nmycurve, nmxcurve1, nmycurve1);
        path2.quadTo(nmxcurve1, nmycurve1, nmxcurve2, nmycurve2);
        path2.quadTo(nmxcurve2, nmycurve2, xm, ym);

        paint.setColor(Color.parseColor("#202014"));
        canvas.drawPath(path, paint);
        canvas.drawPath(path2, paint);

        //Middle Circles
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(radius / 20);
        paint.setColor(Color.parseColor("#202014"));
        // A final dark cap of radius/27 (11 pixels for radius 300) sits over the roots of both
        // hands at the center.
        canvas.drawCircle(x, y, radius / 27, paint);
    }
}
