/*
 * Draws a vintage-style analog clock into an Android View: the caller first hands position, size,
 * time, a shared Paint, feature flags, text lines, a fill color and an optional background bitmap
 * to config, and onDraw paints everything from those stored fields. Drawing goes in layers:
 * background, face disc and rings, text lines, center hub, an optional small seconds dial, hour
 * hand, minute ticks and Roman numerals, minute hand, and a center cap. Each later layer covers
 * the earlier ones. Every point is placed by CircleMath.pointX/pointY from an angle, a distance
 * given as a fraction of radius, and a center coordinate, while one Paint is reconfigured before
 * each element.
 */
package com.soltavel.themes;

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

import geometry.CircleMath;

/**
 * Draws nothing until config has supplied a Paint, because onDraw skips all work while paint is
 * null.
 */
public class AnalogClockVintage extends View {

    //Paint is used to hold characteristics like color, font size, etc.
    private Paint paint;
    /**
     * Drawn at the view's top-left when set; when null, onDraw fills the canvas with fillcolors[0]
     * instead.
     */
    private Bitmap bitmap;
    /**
     * Flags read by index: filters[0] enables the small seconds dial and filters[2] shows the
     * first text line, so the array needs at least three entries.
     */
    private boolean[] filters;
    /**
     * Center of the clock in view coordinates; every circle, tick and hand is placed relative to x
     * and y.
     */
    private float x;
    private float y;
    /**
     * Half the measure passed to config, and 0 until a measure other than -1 arrives. Because it
     * is an int, sizes like radius / 60 use integer division, so radius 100 gives a stroke width
     * of 1.
     */
    private int radius;
    /**
     * Text lines centered above the hub; indices 0 to 2 are read, so at least three strings are
     * needed.
     */
    private String[] notif;
    /**
     * Indexed by hour number minus one, so RomanNumbers[2] is the label for hour 3.
     */
    private String[] RomanNumbers = new String[]{"I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X", "XI", "XII"};
    /**
     * Only index 0 is read, as the background color when no bitmap is given.
     */
    private int[] fillcolors;
    private Typeface numberf;
    /**
     * path and path2 hold the mirrored curved outlines on either side of each hand.
     */
    private Path path;
    private Path path2;
    private Typeface textf;
    /**
     * Holds the time to show; config copies the Date into it and onDraw reads second, minute and
     * hour from it.
     */
    private Calendar cal = Calendar.getInstance();

    public AnalogClockVintage(Context context) {
        super(context);
    }

    /**
     * Must run before the view is drawn. The Paint and arrays are stored by reference, so later
     * changes by the caller show up on the next draw.
     */
    public void config(float x, float y, int measure, Date time, Paint paint, boolean[] filters, String[] notifications, int[] fillcolors, Bitmap fillBitmap) {
        this.x = x;
        this.y = y;
        this.paint = paint;
        this.filters = filters;
        this.bitmap = fillBitmap;
        this.fillcolors = fillcolors;
        this.notif = notifications;
        // A measure of -1 keeps the previous radius, so the first call needs a real measure or
        // every size stays 0.
        if (measure != -1) {
            this.radius = measure / 2;
        }
        cal.setTime(time);
        // Both typefaces are loaded from the app's assets again on every config call.
        numberf = Typeface.createFromAsset(getResources().getAssets(), "fonts/Smite.ttf");
        textf = Typeface.createFromAsset(getResources().getAssets(), "fonts/University-Roman.ttf");
        // This changes the caller's Paint object itself, as do all later style, color, width and
        // typeface calls in onDraw.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // New paths on every config call; onDraw appends the hour-hand curves and then the
        // minute-hand curves to these same two objects.
        path = new Path();
        path2 = new Path();
    }


    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        if (paint != null) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, paint);
            } else {
                canvas.drawColor(fillcolors[0]);
            }
            paint.setColor(Color.parseColor("#EEf9dfa8"));
            // The face disc reaches 1.5 times radius with integer halving, e.g. radius 100 gives
            // 150, so it covers the rings and numerals drawn later.
            canvas.drawCircle(x, y, radius + radius / 2, paint);

            paint.setStyle(Paint.Style.STROKE);
            // With radius below 60 this width is 0, which Android draws as a one-pixel hairline.
            paint.setStrokeWidth(radius / 60);
            paint.setColor(Color.parseColor("#DD202014"));
            canvas.drawCircle(x, y, radius, paint);
            // These two rings at radius + radius/2.5 and radius + radius/2.25 bound the band where
            // the minute and hour ticks are drawn below.
            canvas.drawCircle(x, y, radius + radius / 2.5f, paint);
            canvas.drawCircle(x, y, radius + radius / 2.25f, paint);

            paint.setTypeface(textf);
            paint.setTextSize(radius / 7f);
            float width;
            // The first line is optional; the second and third lines are always drawn at fixed
            // fractions of radius above the center.
            if (filters[2]) {
                width = paint.measureText(notif[0]);
                canvas.drawText(notif[0], x - width / 2, y - radius / 2, paint);
            }
            width = paint.measureText(notif[1]);
            canvas.drawText(notif[1], x - width / 2, y - radius / 3, paint);
            width = paint.measureText(notif[2]);
            canvas.drawText(notif[2], x - width / 2, y - radius / 5.5f, paint);

            //Internal wheel
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(radius / 20);
            canvas.drawCircle(x, y, radius / 15, paint);

            paint.setTextSize(radius / 5);
            paint.setColor(Color.parseColor("#DD202014"));
            canvas.drawCircle(x, y, radius / 20, paint);

            paint.setColor(Color.parseColor("#F3FFF08F"));
            canvas.drawCircle(x, y, radius / 25, paint);

            float seconds = cal.get(Calendar.SECOND);
            float minutes = cal.get(Calendar.MINUTE);
            // Calendar.HOUR is 0 to 11, so noon and midnight both give 0 and the hour hand points
            // at XII.
            float hours = cal.get(Calendar.HOUR);

            float hourAngle;
            float minuteAngle;
            float secondAngle;
            paint.setStrokeWidth(radius / 35);
            paint.setColor(Color.BLACK);
            // Start angle for both tick loops; the label counters j and k are chosen to match an
            // angle of 0.
            final int initial = 0;

            // Each angle is in degrees minus a quarter turn, and the hour hand also moves half a
            // degree per minute. For 3:30:15 this gives hourAngle 90 - 90 + 15 = 15, minuteAngle
            // 180 - 90 = 90 and secondAngle 90 - 90 = 0.
            hourAngle = ((hours / 12 * 360) - 90) + (minutes / 2);
            minuteAngle = (minutes / 60 * 360) - 90;
            secondAngle = (seconds / 60 * 360) - 90;

            //Small seconds dial below the center
            if (filters[0]) {
                paint.setStrokeWidth(radius / 60);
                // The small dial's center sits just over half a radius below the main center, at y
                // + radius/2 + radius/15.
                float tmpY = y + radius / 2 + radius / 15f;
                paint.setColor(Color.parseColor("#44E9DDC3"));
                canvas.drawCircle(x, tmpY, radius / 2.75f, paint);

                paint.setColor(Color.parseColor("#DD202014"));
                canvas.drawCircle(x, tmpY, radius / 50, paint);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(x, tmpY, radius / 2.75f, paint);
                canvas.drawCircle(x, tmpY, radius / 3f, paint);
                canvas.drawCircle(x, tmpY, radius / 4.5f, paint);
                paint.setTextSize(radius / 12.5f);

                // Angle 0 matches a secondAngle of 15 seconds, so labels start at 15 and count up
                // by 5 every 30 degrees.
                int j = 15;
                for (int i = initial; i < 360; i += 30) {
                    float xTickStart = (float) CircleMath.pointX(i, radius / 3f, x);
                    float yTickStart = (float) CircleMath.pointY(i, radius / 3f, tmpY);
                    float xTickEnd = (float) CircleMath.pointX(i, radius / 2.75f, x);
                    float yTickEnd = (float) CircleMath.pointY(i, radius / 2.75f, tmpY);
                    float xLabel = (float) CircleMath.pointX(i, radius / 4f, x);
                    float yLabel = (float) CircleMath.pointY(i, radius / 4f, tmpY);

                    paint.setStrokeWidth(radius / 50);
                    canvas.drawLine(xTickStart, yTickStart, xTickEnd, yTickEnd, paint);

                    canvas.save();
                    paint.setStrokeWidth(radius / 150);
                    // Turns each label so it reads along the dial, rotating around the label's own
                    // point so that restore undoes it before the next tick.
                    canvas.rotate(i + 90, xLabel, yLabel);
                    canvas.drawText("" + j, xLabel - paint.measureText("" + j) / 2, yLabel, paint);
                    // Wraps 60 to 5: 55 gives 60, then 60 % 60 + 5 gives 5, so the labels read 15
                    // through 60 and then 5 and 10.
                    j = j % 60 + 5;
                    canvas.restore();
                }
                paint.setStrokeWidth(radius / 50);
                // The second hand is a single line from the small dial's center, 0.2 radius long,
                // at secondAngle.
                canvas.drawLine(x, tmpY, (float) CircleMath.pointX(secondAngle, radius * 0.2f, x), (float) CircleMath.pointY(secondAngle, radius * 0.2f, tmpY), paint);
            }

            paint.setStyle(Paint.Style.FILL_AND_STROKE);


            //Hour
            paint.setStrokeWidth(radius / 30);

            // The hour hand is a thin line out to 0.85 radius, a wider line to 0.29 radius, and a
            // thickest collar from 0.29 to 0.34 radius.
            float tailhourX = (float) CircleMath.pointX(hourAngle, radius * 0.85f, x);
            float tailhourY = (float) CircleMath.pointY(hourAngle, radius * 0.85f, y);

            float dartX = (float) CircleMath.pointX(hourAngle, radius * 0.29f, x);
            float dartY = (float) CircleMath.pointY(hourAngle, radius * 0.29f, y);

            // Same point as the dart, so the collar starts exactly where the wider segment ends.
            float binX = (float) CircleMath.pointX(hourAngle, radius * 0.29f, x);
            float binY = (float) CircleMath.pointY(hourAngle, radius * 0.29f, y);

            float backtailX = (float) CircleMath.pointX(hourAngle, radius * 0.34f, x);
            float backtailY = (float) CircleMath.pointY(hourAngle, radius * 0.34f, y);

            canvas.drawLine(x, y, tailhourX, tailhourY, paint);

            paint.setStrokeWidth(radius / 20);
            canvas.drawLine(x, y, dartX, dartY, paint);

            paint.setStrokeWidth(radius / 10);
            canvas.drawLine(binX, binY, backtailX, backtailY, paint);

            paint.setStyle(Paint.Style.FILL);

            // Both halves of the hour hand's outline start at 0.52 radius and end at the hand's
            // tail point at 0.85 radius.
            path.moveTo((float) CircleMath.pointX(hourAngle, radius * 0.52f, x), (float) CircleMath.pointY(hourAngle, radius * 0.52f, y));

            // The angle offset radius / 10 is an integer number of degrees, e.g. 10 for radius
            // 100, which widens the outline more on bigger clocks.
            path.quadTo(//Primera curva u
                    (float) CircleMath.pointX(hourAngle + radius / 10, radius * 0.54f, x),//x
                    (float) CircleMath.pointY(hourAngle + radius / 10, radius * 0.54f, y),//y
                    (float) CircleMath.pointX(hourAngle + radius / 50, radius * 0.7, x),
                    (float) CircleMath.pointY(hourAngle + radius / 50, radius * 0.7, y)
            );
            path.quadTo(//Curva u final
                    (float) CircleMath.pointX(hourAngle + radius / 50, radius * 0.7, x),//x
                    (float) CircleMath.pointY(hourAngle + radius / 50, radius * 0.7, y),//y
                    tailhourX,
                    tailhourY
            );
            path2.moveTo((float) CircleMath.pointX(hourAngle, radius * 0.52f, x), (float) CircleMath.pointY(hourAngle, radius * 0.52f, y));
            // Mirrors the curve above by subtracting the same angle offsets instead of adding
            // them.
            path2.quadTo(
                    (float) CircleMath.pointX(hourAngle - radius / 10, radius * 0.54f, x),
                    (float) CircleMath.pointY(hourAngle - radius / 10, radius * 0.54f, y),
                    (float) CircleMath.pointX(hourAngle - radius / 50, radius * 0.7, x),
                    (float) CircleMath.pointY(hourAngle - radius / 50, radius * 0.7, y)
            );
            path2.quadTo(//Curva d final
                    (float) CircleMath.pointX(hourAngle - radius / 50, radius * 0.7, x),
                    (float) CircleMath.pointY(hourAngle - radius / 50, radius * 0.7, y),
                    tailhourX,
                    tailhourY
            );

            paint.setColor(Color.parseColor("#202014"));
            canvas.drawPath(path, paint);
            canvas.drawPath(path2, paint);

            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setTextSize(radius / 3f);
            paint.setTypeface(numberf);
            paint.setStrokeWidth(radius / 50);
            paint.setColor(Color.parseColor("#DD202014"));
            // One tick every 6 degrees gives 60 minute marks between the two outer rings.
            for (int i = initial; i < 360; i += 6) {
                canvas.drawLine(
                        (float) CircleMath.pointX(i, radius + radius / 2.5f, x),
                        (float) CircleMath.pointY(i, radius + radius / 2.5f, y),
                        (float) CircleMath.pointX(i, radius + radius / 2.25f, x),
                        (float) CircleMath.pointY(i, radius + radius / 2.25f, y),
                        paint
                );
            }
            // Angle 0 is where a 3 o'clock hand points, so labeling starts at III.
            int k = 3;
            for (int i = initial; i < 360; i += 30) {
                float xPoint = (float) CircleMath.pointX(i, radius + radius / 15f, x);
                float yPoint = (float) CircleMath.pointY(i, radius + radius / 15f, y);
                float xLine = (float) CircleMath.pointX(i, radius + radius / 2.5f, x);
                float yLine = (float) CircleMath.pointY(i, radius + radius / 2.5f, y);
                float xLine2 = (float) CircleMath.pointX(i, radius + radius / 2.25f, x);
                float yLine2 = (float) CircleMath.pointY(i, radius + radius / 2.25f, y);

                paint.setStrokeWidth(radius / 30);
                canvas.drawLine(xLine, yLine, xLine2, yLine2, paint);

                canvas.save();
                paint.setStrokeWidth(radius / 75);
                canvas.rotate(i + 90, xPoint, yPoint);
                String stringNumber = RomanNumbers[k - 1];
                float widthText = paint.measureText(stringNumber);
                canvas.drawText(stringNumber, xPoint - widthText / 2, yPoint, paint);
                // Counts 3 to 12 and then wraps to 1, since 12 % 12 + 1 is 1, keeping k - 1 within
                // 0 to 11.
                k = k % 12 + 1;
                canvas.restore();
            }

            paint.setStrokeWidth(radius / 30);
            canvas.save();

            // The minute hand runs to 1.2 radius, past the inner ring, and has a wider base to 0.4
            // radius and a collar from 0.4 to 0.47 radius.
            float tipminuteX = (float) CircleMath.pointX(minuteAngle, radius * 1.2f, x);
            float tipminuteY = (float) CircleMath.pointY(minuteAngle, radius * 1.2f, y);

            float tailminuteX = (float) CircleMath.pointX(minuteAngle, radius * 0.4f, x);
            float tailminuteY = (float) CircleMath.pointY(minuteAngle, radius * 0.4f, y);

            float dartminuteX = (float) CircleMath.pointX(minuteAngle, radius * 0.4f, x);
            float dartminuteY = (float) CircleMath.pointY(minuteAngle, radius * 0.4f, y);

            float binminuteX = (float) CircleMath.pointX(minuteAngle, radius * 0.47f, x);
            float binminuteY = (float) CircleMath.pointY(minuteAngle, radius * 0.47f, y);

            canvas.drawLine(x, y, tipminuteX, tipminuteY, paint);

            paint.setStrokeWidth(radius / 20);
            canvas.drawLine(x, y, tailminuteX, tailminuteY, paint);

            paint.setStrokeWidth(radius / 10);
            canvas.drawLine(dartminuteX, dartminuteY, binminuteX, binminuteY, paint);

            paint.setStyle(Paint.Style.FILL);

            // These minute curves are appended to the paths that already hold the hour outline, so
            // the drawPath calls below fill both again.
            path.moveTo(//Punto inicial
                    (float) CircleMath.pointX(minuteAngle, radius * 0.62f, x),
                    (float) CircleMath.pointY(minuteAngle, radius * 0.62f, y)
            );
            path.quadTo(//primera curva u
                    (float) CircleMath.pointX(minuteAngle + radius / 12.5f, radius * 0.64f, x),//x
                    (float) CircleMath.pointY(minuteAngle + radius / 12.5f, radius * 0.64f, y),//y
                    (float) CircleMath.pointX(minuteAngle + radius / 35, radius * 0.84f, x),
                    (float) CircleMath.pointY(minuteAngle + radius / 35, radius * 0.84f, y)
            );
            path.quadTo(
                    (float) CircleMath.pointX(minuteAngle + radius / 35, radius * 0.84f, x),//x
                    (float) CircleMath.pointY(minuteAngle + radius / 35, radius * 0.84f, y),//y
                    (float) CircleMath.pointX(minuteAngle + radius / 50, radius * 0.9, x),
                    (float) CircleMath.pointY(minuteAngle + radius / 50, radius * 0.9, y)
            );
            // The last curve uses its own start point as the control point, so it is a straight
            // taper to the minute hand's tip.
            path.quadTo(//Curva u final
                    (float) CircleMath.pointX(minuteAngle + radius / 50, radius * 0.9, x),//x
                    (float) CircleMath.pointY(minuteAngle + radius / 50, radius * 0.9, y),//y
                    tipminuteX,
                    tipminuteY
            );
            path2.moveTo(//Punto inicial
                    (float) CircleMath.pointX(minuteAngle, radius * 0.62f, x),
                    (float) CircleMath.pointY(minuteAngle, radius * 0.62f, y)
            );
            path2.quadTo(//primera curva u
                    (float) CircleMath.pointX(minuteAngle - radius / 12.5f, radius * 0.64f, x),//x
                    (float) CircleMath.pointY(minuteAngle - radius / 12.5f, radius * 0.64f, y),//y
                    (float) CircleMath.pointX(minuteAngle - radius / 35, radius * 0.84f, x),
                    (float) CircleMath.pointY(minuteAngle - radius / 35, radius * 0.84f, y)
            );
            path2.quadTo(
                    (float) CircleMath.pointX(minuteAngle - radius / 35, radius * 0.84f, x),//x
                    (float) CircleMath.pointY(minuteAngle - radius / 35, radius * 0.84f, y),//y
                    (float) CircleMath.pointX(minuteAngle - radius / 50, radius * 0.9, x),
                    (float) CircleMath.pointY(minuteAngle - radius / 50, radius * 0.9, y)
            );
            path2.quadTo(//Curva u final
                    (float) CircleMath.pointX(minuteAngle - radius / 50, radius * 0.9, x),//x
                    (float) CircleMath.pointY(minuteAngle - radius / 50, radius * 0.9, y),//y
                    tipminuteX,
                    tipminuteY
            );

            paint.setColor(Color.parseColor("#202014"));
            canvas.drawPath(path, paint);
            canvas.drawPath(path2, paint);

            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(radius / 20);
            paint.setColor(Color.parseColor("#202014"));
            // A small filled cap drawn last covers where all the hands meet at the center.
            canvas.drawCircle(x, y, radius / 27, paint);
        }
    }

}
