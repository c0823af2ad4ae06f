/*
 * Draws a wristwatch-style clock face for one fixed moment. config stores the center, size, time,
 * colors, visibility flags, notification text, a Path and two caller-owned Paints. onDraw paints,
 * back to front, a background, the band, a side block, two dashed band lines, the case rings,
 * optional date and weekday boxes, optional notification text, the hands, the numerals and a
 * center cap. The 0–23 hour picks the background color when no bitmap is given, and it switches
 * the face, text and box colors between a night scheme (19:00–05:59) and a day scheme. onDraw
 * draws nothing until config has supplied a Paint.
 */
package com.soltavel.themes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.soltavel.analogclocklivewallpaper.R;

import java.util.Calendar;
import java.util.Date;

import geometry.CircleMath;

public class AnalogClockWatch extends View {

    private int[] colors;
    private float x,y;
    private int radius;
    private Calendar cal = Calendar.getInstance();
    private Paint paint, paint2;
    private String notif;
    private Bitmap bitmap;
    private boolean[] filters;
    /**
     * Field initializers run after View's constructor, so getResources works here; the numeral
     * loop reads indices 0–11.
     */
    private String[] numbers = getResources().getStringArray(R.array.numbers);
    private Path path;


    public AnalogClockWatch(Context context) {
        super(context);
    }


    /**
     * Must be called before drawing. colors needs indices 0–2 and displays 0–3, and the Paints and
     * Path are kept by reference. A size of -1 keeps the previous radius.
     */
    public void config(float x, float y, int size, Date date, Paint p, int[] colors, boolean[] displays, String notifications, Path path, Paint p2, Bitmap picture) {

        this.x = x;
        this.y = y;
        this.paint = p;
        this.colors = colors;
        this.filters = displays;
        this.notif = notifications;
        this.path = path;
        this.paint2 = p2;
        this.bitmap = picture;

        if (size != -1)
            this.radius = size / 2;
        // radius is set before the dash pattern is built because the dashes depend on it: with
        // radius 300 the dashes are 30 on and 8 off, after integer division.
        cal.setTime(date);

        p2.setARGB(255,0,0,0);
        p2.setStyle(Paint.Style.STROKE);
        p2.setPathEffect(new DashPathEffect(new float[]{radius/10, radius/35}, 0));

        //paint config
        p.setStrokeCap(Paint.Cap.ROUND);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (paint != null) {
            // HOUR_OF_DAY (0–23) drives the background and the day/night colors; the hands use the
            // 0–11 HOUR further down.
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            // DRAWING BACKGROUND
            if (bitmap != null) canvas.drawBitmap(bitmap, 0, 0, paint);
            else {
                String color;
                // The background uses two-hour slots: hour 13 takes the 12–14 branch, and hours 22
                // and 23 fall to the final else.
                if (hour >= 0 && hour < 2) color = "#00222D";
                else if (hour >= 2 && hour < 4) color = "#00131A";
                else if (hour >= 4 && hour < 6) color = "#006C90";
                else if (hour >= 6 && hour < 8) color = "#2ACAFF";
                else if (hour >= 8 && hour < 10) color = "#69D9FF";
                else if (hour >= 10 && hour < 12) color = "#A7E9FF";
                else if (hour >= 12 && hour < 14) color = "#E5F9FF";
                else if (hour >= 14 && hour < 16) color = "#A7E9FF";
                else if (hour >= 16 && hour < 18) color = "#4AD2FF";
                else if (hour >= 18 && hour < 20) color = "#007BA4";
                else if (hour >= 20 && hour < 22) color = "#005D7D";
                else color = "#00131A";
                canvas.drawColor(Color.parseColor(color));
            }

            // Set before the measureText calls below, whose results depend on text size; it must
            // be reset every frame because the numerals leave it at radius/5.
            paint.setTextSize(radius / 7.5f);
            // SETTING TEXT DATE
            String day = String.format("%02d", cal.get(Calendar.DAY_OF_MONTH));
            String month = "";
            // Calendar.MONTH is 0-based, hence the +1; together with the zero-padded day this
            // yields text such as "07 MAR".
            switch (cal.get(Calendar.MONTH) + 1) {
                case 1:
                    month = "JAN";
                    break;
                case 2:
                    month = "FEB";
                    break;
                case 3:
                    month = "MAR";
                    break;
                case 4:
                    month = "APR";
                    break;
                case 5:
                    month = "MAY";
                    break;
                case 6:
                    month = "JUN";
                    break;
                case 7:
                    month = "JUL";
                    break;
                case 8:
                    month = "AUG";
                    break;
                case 9:
                    month = "SEP";
                    break;
                case 10:
                    month = "OCT";
                    break;
                case 11:
                    month = "NOV";
                    break;
                case 12:
                    month = "DEC";
                    break;
            }
            String text = day + " " + month;
            String dayOfWeek = "";
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
            switch (cal.get(Calendar.DAY_OF_WEEK)) {
                case 1:
                    dayOfWeek = "SUN";
                    break;
                case 2:
                    dayOfWeek = "MON";
                    break;
                case 3:
                    dayOfWeek = "TUE";
                    break;
                case 4:
                    dayOfWeek = "WED";
                    break;
                case 5:
                    dayOfWeek = "THU";
                    break;
                case 6:
                    dayOfWeek = "FRI";
                    break;
                case 7:
                    dayOfWeek = "SAT";
                    break;
            }

            // DRAWING BAND
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(Color.parseColor("#222929"));
            // Dark band 2·radius/1.4 wide, running from the top edge down to 2y.
            canvas.drawRect(x - (radius / 1.4f), 0, x + (radius / 1.4f), y * 2f, paint);

            // DRAWING LEFT AND RIGHT SIDE
            paint.setColor(Color.DKGRAY);
            // Small block to the right of the case, spanning x + 1.5r to about x + 1.61r and 0.4r
            // tall.
            canvas.drawRect(x + radius + (radius / 2f), y - radius / 5f, (x + radius) + (radius / 1.65f),
                    y + radius / 5f, paint);

            paint2.setColor(Color.parseColor("#e3e7e7"));
            paint2.setStrokeWidth(radius / 40);
            // Each quadTo uses its own start point as the control point, so it traces a straight
            // vertical line; the two lines at x ± radius/1.65 are stroked with paint2's dash
            // pattern.
            path.moveTo(x - (radius / 1.65f), 0);
            path.quadTo(x - (radius / 1.65f), 0, x - (radius / 1.65f), y * 2f);
            path.moveTo(x + (radius / 1.65f), 0);
            path.quadTo(x + (radius / 1.65f), 0, x + (radius / 1.65f), y * 2f);

            canvas.drawPath(path, paint2);

            // DRAWING BAND
            paint.setColor(Color.parseColor("#949393"));
            // Lighter band 2·radius/1.2 wide and about 3.33r tall, centered on the case.
            canvas.drawRect(x - radius / 1.2f, y - (radius + (radius / 1.5f)), x + radius / 1.2f,
                    y + (radius + (radius / 1.5f)), paint);

            paint.setColor(Color.GRAY);
            // Three shrinking discs (1.5r, 1.33r and 1.25r) form two rings and the face; the face
            // color depends on night or day.
            canvas.drawCircle(x, y, radius + (radius / 2), paint);

            paint.setColor(Color.DKGRAY);
            canvas.drawCircle(x, y, radius + (radius / 3), paint);

            // Night means hours 19–23 or 0–5; the same test recurs for every night-dependent
            // color.
            if ((hour >= 19 && hour < 24) || (hour >= 0 && hour <= 5)) paint.setColor(Color.parseColor("#151515"));
            else paint.setColor(Color.parseColor("#F3F9FF"));
                canvas.drawCircle(x, y, radius + (radius / 4), paint);

            if ((hour >= 19 && hour < 24) || (hour >= 0 && hour <= 5)) paint.setColor(Color.WHITE);
            else paint.setColor(Color.BLACK);

            // The date box fits the text plus one space, and the weekday box fits one space plus
            // the weekday.
            float calen_dis = paint.measureText(text + " ");
            float weekl_dis = paint.measureText(" " + dayOfWeek);
            float space_siz = paint.measureText(" ");

            // The boxes sit 0.8125r to either side of the center and are 0.16r tall; with radius
            // 300 that gives 243.75 and 48.
            float widthdate = (radius/2f) + (radius/3.2f);
            float heightdate = radius/12.5f;

            // Each box is drawn twice: first one pixel larger on every side in the text color,
            // then at exact size in the fill color, which leaves a one-pixel border.
            if(filters[2]) {
                canvas.drawRect((x - (widthdate)) - 1, (y - heightdate) - 1, (x - (widthdate)) + calen_dis + 1,
                        y + heightdate + 1, paint);
            }
            if(filters[1]) {
                canvas.drawRect((x + (widthdate)) - weekl_dis - 1, (y - heightdate) - 1, (x + (widthdate)) + 1,
                        y + heightdate + 1, paint);
            }

            if ((hour >= 19 && hour < 24) || (hour >= 0 && hour <= 5)) paint.setColor(Color.parseColor("#222929"));
            else paint.setColor(Color.parseColor("#e3e7e7"));

            if(filters[2]) {
                canvas.drawRect((x - (widthdate)), y - heightdate, (x - (widthdate)) + calen_dis,
                        y + heightdate, paint);
            }
            if(filters[1]) {
                canvas.drawRect((x + (widthdate)) - weekl_dis, y - heightdate, (x + (widthdate)),
                        y + heightdate, paint);
            }

            paint.setStrokeWidth(radius / 75);
            if ((hour >= 19 && hour < 24) || (hour >= 0 && hour <= 5)) paint.setColor(Color.WHITE);
            else paint.setColor(Color.BLACK);
            if(filters[2]) {
                // The box is one space wider than the text, so starting half a space in leaves
                // half a space of padding on each side.
                canvas.drawText(text, (x - (widthdate)) + (space_siz / 2), y + (radius / 20), paint);
            }
            if(filters[1]) {
                // The leading space is part of the string, so starting half a space left of the
                // box puts the visible letters half a space in from each edge.
                canvas.drawText(" " + dayOfWeek, (x + (widthdate)) - weekl_dis - (space_siz / 2), y + (radius / 20), paint);
            }

            // Here filters[3] gates the notification, which is centered on x and sits radius/3
            // below the center.
            if(filters[3]) {
                float length = paint.measureText(notif);
                canvas.drawText(notif, x - length/2, y + radius/3, paint);
            }

            int s = cal.get(Calendar.SECOND);
            int m = cal.get(Calendar.MINUTE);
            int h = cal.get(Calendar.HOUR);

            paint.setColor(colors[2]);
            paint.setStrokeWidth(radius / 15);

            // The numeral loop puts 3 at angle 0, so subtracting 90 moves value 0 to the top; 15
            // minutes gives angle 0.
            float angle = ((float) m / 60) * 360 - 90;
            float angles = ((float) s / 60) * 360 - 90;
            // The hour angle below adds 0.5 degree per minute, so at 3:30 openAngle is 15.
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
            if ((hour >= 19 && hour < 24) || (hour >= 0 && hour <= 5)) paint.setColor(Color.parseColor("#607D8B"));
            else paint.setColor(Color.parseColor("#222929"));
            int start = 3;
            // The loop variable x shadows the center field, hence this.x. Angle 0 gets numeral 3,
            // and start wraps from 12 to 1 through (12 % 12) + 1.
            for (int x = 0; x < 360; x += 30) {
                float posx = (float)CircleMath.pointX(x,radius + 5,this.x);
                float posy = (float)CircleMath.pointY(x, radius + 5,y);
                float height = radius / 15;
                // Labels sit at radius + 5, centered horizontally by half their measured width,
                // with the baseline lowered by radius/15.
                canvas.drawText(numbers[start - 1], posx - (paint.measureText(numbers[start - 1]) / 2), posy + height, paint);
                start = (start % 12) + 1;
            }

            paint.setStrokeWidth(radius / 15);
            canvas.save();

            paint.setColor(colors[1]);
            canvas.drawLine(x, y, (float) CircleMath.pointX(angle, radius*0.85f, x),(float)CircleMath.pointY(angle, radius*0.85f, y), paint);
            canvas.drawCircle(x, y, radius / 25, paint);

            if ((hour >= 19 && hour < 24) || (hour >= 0 && hour <= 5)) paint.setColor(Color.parseColor("#151515"));
            else paint.setColor(Color.parseColor("#F3F9FF"));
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
                // The tail is mirrored through the center using cos and sin directly, so the
                // second hand reaches 0.2 radius behind the center and 0.9 radius ahead.
                canvas.drawLine((float) (x - radius*0.2f*Math.cos(java.lang.Math.toRadians(angles))), (float) (y - radius*0.2f*Math.sin(java.lang.Math.toRadians(angles))),
                        (float)CircleMath.pointX(angles,radius*0.9f,x), (float)CircleMath.pointY(angles,radius*0.9f,y), paint);
            }
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(Color.parseColor("#222929"));
            // Drawn last so the dark disc and the colors[0] dot cover the roots of all the hands.
            canvas.drawCircle(x, y, radius / 25, paint);
            paint.setColor(colors[0]);
            canvas.drawCircle(x, y, radius / 50, paint);

        }
    }


}
