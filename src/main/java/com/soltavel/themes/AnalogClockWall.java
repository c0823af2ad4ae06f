/*
 * Draws an analog clock face for one fixed moment. config stores the center, size, time, colors,
 * visibility flags, notification text, an optional background bitmap and a caller-owned Paint.
 * onDraw then paints, back to front, the background, three nested discs, optional notification
 * text, the hour hand, the numerals, the minute hand, an optional second hand and a center cap, so
 * that later shapes cover earlier ones. onDraw draws nothing until config has supplied a Paint,
 * and the time shown changes only when config is called again.
 */
package com.soltavel.themes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.soltavel.analogclocklivewallpaper.R;

import java.util.Calendar;
import java.util.Date;

import geometry.CircleMath;

public class AnalogClockWall extends View {

    private int[] colors;
    private int[] fillcolors;
    private String notif;
    private boolean[] filters;
    private float x,y;
    private int radius;
    private Calendar cal = Calendar.getInstance();
    private Paint paint;
    private Bitmap bitmap;
    /**
     * Field initializers run after View's constructor, so getResources is usable here; the numeral
     * loop reads indices 0–11, so the array needs at least twelve entries.
     */
    private String[] numbers = getResources().getStringArray(R.array.numbers);

    public AnalogClockWall(Context context) {
        super(context);
    }


    /**
     * Must be called before drawing. It keeps the caller's arrays and Paint by reference: colors
     * needs indices 0–2, fillcolors 0–1 and displays 0 and 2. A size of -1 keeps the previous
     * radius, which starts at 0.
     */
    public void config(float x, float y, int size, Date date, Paint p, int[] colors, boolean[] displays, String notifications, int[] fillcolors, Bitmap picture) {

        this.x = x;
        this.y = y;
        this.paint = p;
        this.colors = colors;
        this.filters = displays;
        this.bitmap = picture;
        this.fillcolors = fillcolors;
        this.notif = notifications;

        if (size != -1)
            this.radius = size / 2;
        cal.setTime(date);

        //paint config
        p.setStrokeCap(Paint.Cap.ROUND);
        // These settings stay on the caller's Paint; FILL_AND_STROKE makes the circles drawn below
        // filled discs.
        p.setStyle(Paint.Style.FILL_AND_STROKE);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(paint != null) {
            // Reset every frame because the numeral step later leaves the text size at radius/5.
            paint.setTextSize(radius/7.5f);
            if (bitmap != null)
                canvas.drawBitmap(bitmap, 0, 0, paint);
            else canvas.drawColor(fillcolors[0]);

            paint.setColor(fillcolors[1]);
            // Discs of 1.5, 1.33 and 1.25 times the radius, each painted over the last, leave two
            // rings around the face; with radius 300 they are 450, 400 and 375 (integer division).
            canvas.drawCircle(x, y, radius + (radius / 2), paint);

            paint.setColor(Color.parseColor("#222929"));
            canvas.drawCircle(x, y, radius + (radius / 3), paint);

            paint.setColor(Color.parseColor("#F3F9FF"));
            canvas.drawCircle(x, y, radius + (radius / 4), paint);

            // Integer division: a radius under 75 gives width 0, which Android draws as a
            // hairline.
            paint.setStrokeWidth(radius / 75);
            paint.setColor(Color.BLACK);
            if(filters[2]) {
                float length = paint.measureText(notif);
                canvas.drawText(notif, x - length/2, y + radius/3, paint);
            }

            int s = cal.get(Calendar.SECOND);
            int m = cal.get(Calendar.MINUTE);
            // HOUR is 0–11, so 12 o'clock reads as 0.
            int h = cal.get(Calendar.HOUR);

            paint.setColor(colors[2]);
            paint.setStrokeWidth(radius / 15);

            // The numeral loop puts 3 at angle 0, so subtracting 90 moves value 0 to the top; 15
            // minutes gives angle 0.
            float angle = ((float) m / 60) * 360 - 90;
            float angles = ((float) s / 60) * 360 - 90;
            // The hour hand also advances 0.5 degree per minute: at 3:30 angleh is 0 and openAngle
            // is 15.
            float angleh = ((float) h / 12) * 360 - 90;

            // points on the circle: CircleMath gives the x and the y coordinate
            float openAngle = angleh + (.5f * (float) m);
            float destinationX = (float)CircleMath.pointX(openAngle,radius*0.6f,x);
            float destinationY = (float)CircleMath.pointY(openAngle, radius * 0.6f,y);

            canvas.drawLine(x, y, destinationX, destinationY, paint);

            paint.setStrokeWidth(radius / 30);
            paint.setTextSize(radius / 5);
            float startXTH = (float)CircleMath.pointX(openAngle,  radius*0.3f,x);
            float startYTH = (float)CircleMath.pointY(openAngle, radius*0.3f,y);
            float stopXTH = (float)CircleMath.pointX(openAngle, radius*0.5f,x);
            float stopYTH = (float)CircleMath.pointY(openAngle, radius*0.5f,y);
            paint.setColor(Color.parseColor("#1B5E20"));
            // Green stripe from 0.3 to 0.5 radius, drawn over the 0.6-radius hour hand.
            canvas.drawLine(startXTH, startYTH, stopXTH, stopYTH, paint);

            paint.setStrokeWidth(radius / 50);
            paint.setColor(Color.parseColor("#222929"));
            int start = 3;
            // The loop variable x shadows the center field, hence this.x. Angle 0 gets numeral 3,
            // and each further 30 degrees gets the next numeral; start wraps from 12 to 1 through
            // (12 % 12) + 1.
            for (int x = 0; x < 360; x += 30) {

                float posx = (float)CircleMath.pointX(x,radius + 5,this.x);
                float posy = (float)CircleMath.pointY(x, radius + 5,y);
                float height = radius / 15;
                // radius + 5 places labels just outside the face; subtracting half the measured
                // width centers each one, and height lowers the baseline.
                canvas.drawText(numbers[start - 1], posx - (paint.measureText(numbers[start - 1]) / 2), posy + height, paint);
                start = (start % 12) + 1;
            }

            paint.setStrokeWidth(radius / 15);
            canvas.save();

            paint.setColor(colors[1]);
            canvas.drawLine(x, y, (float)CircleMath.pointX(angle,radius*0.85f,x), (float)CircleMath.pointY(angle,radius*0.85f,y), paint);
            canvas.drawCircle(x, y, radius / 25, paint);

            paint.setStrokeWidth(radius / 35);
            paint.setTextSize(radius / 5);
            float startXMIN = (float)CircleMath.pointX(angle,radius*0.3f,x);
            float startYMIN = (float)CircleMath.pointY(angle,radius*0.3f,y);
            float stopXMIN = (float)CircleMath.pointX(angle,radius*0.7f,x);
            float stopYMIN = (float)CircleMath.pointY(angle,radius*0.7f,y);
            paint.setColor(Color.parseColor("#0D47A1"));
            // Blue stripe from 0.3 to 0.7 radius over the 0.85-radius minute hand.
            canvas.drawLine(startXMIN, startYMIN, stopXMIN, stopYMIN, paint);

            if (filters[0]) {
                paint.setColor(colors[0]);
                paint.setStrokeWidth(radius / 35);
                // The tail point is computed from cos and sin and subtracted from the center, so
                // the second hand reaches 0.2 radius behind the center and 0.9 radius ahead.
                canvas.drawLine((float) (x - radius*0.2f*Math.cos(java.lang.Math.toRadians(angles))), (float) (y - radius*0.2f*Math.sin(java.lang.Math.toRadians(angles))),
                        (float)CircleMath.pointX(angles,radius*0.9f,x), (float)CircleMath.pointY(angles,radius*0.9f,y), paint);
            }

            paint.setColor(Color.parseColor("#222929"));
            // Drawn last so the dark disc and the colors[0] dot cover the roots of all the hands.
            canvas.drawCircle(x, y, radius / 25, paint);
            paint.setColor(colors[0]);
            canvas.drawCircle(x, y, radius / 50, paint);


        }
    }

}
