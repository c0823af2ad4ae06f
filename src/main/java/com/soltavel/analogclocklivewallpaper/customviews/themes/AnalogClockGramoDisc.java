/*
 * Draws an analog clock styled as a gramophone record for a given moment. config stores the
 * center, the halved radius, the caller's Paint, the colors, the filter flags, a background color
 * or bitmap and the time to show. It also builds the square box used for the highlight wedges.
 * onDraw paints back to front: background, shadowed disc, alternating groove rings, dots,
 * translucent wedges, a label disc with text, and then the hands. Nothing is drawn until config
 * has set the Paint, colors is read at indexes 0 to 3, and filters[0] switches the second hand on.
 */
package com.soltavel.analogclocklivewallpaper.customviews.themes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

public class AnalogClockGramoDisc extends View {

    private float x, y;
    private int radius, bgcolor;
    private Paint paint;
    private Calendar cal;
    private int[] colors;
    private Bitmap bitmap;
    private String[] music_symbols;
    private RectF oval;
    private boolean[] filters;

    public AnalogClockGramoDisc(Context context) {
        super(context);
        music_symbols = new String[]{"\u2669", "\u266A", "\u266B", "\u266C"};
        cal = Calendar.getInstance();
    }

    public void config(float x, float y, int radius, Date date, Paint paint, int[] colors,
                       boolean[] filters, int bgcolor, Bitmap bitmap) {
        this.x = x;
        this.y = y;
        this.paint = paint;
        this.colors = colors;
        this.filters = filters;
        this.bgcolor = bgcolor;
        this.bitmap = bitmap;
        if (radius != -1) {
            this.radius = radius / 2;
        }
        // The box uses the already halved radius and spans radius + radius/2.9 on each side of the
        // center, just inside the white rim of radius + radius/2.75. For a half radius of 100 its
        // edges lie about 134.5 from the center.
        oval = new RectF((float) (x - (this.radius + this.radius / 2.9f)), (float) (y - (this.radius + this.radius / 2.9f)),
                (float) (this.radius + this.radius / 2.9f + x), (float) (this.radius + this.radius / 2.9f + y));

        // A fresh Calendar fixes the time that is drawn until config is called again, because
        // onDraw reads only this field.
        cal = Calendar.getInstance();
        cal.setTime(date);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (paint != null) {

            paint.setTextSize(radius / 7.5f);

            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, paint);
            } else {
                canvas.drawColor(bgcolor);
            }

            paint.setStyle(Paint.Style.FILL_AND_STROKE);

            //shadow
            paint.setColor(Color.parseColor("#DDDDDD"));
            // This light gray disc is offset 2 pixels right and down, so it shows as a shadow once
            // the white rim is drawn over it at the true center.
            canvas.drawCircle(x + 2, y + 2, radius + radius / 2.75f, paint);

            paint.setColor(Color.parseColor("#FFFFFF"));
            canvas.drawCircle(x, y, radius + radius / 2.75f, paint);
            // Each following circle is smaller than the one before and is painted over it,
            // switching between colors[1] and colors[0]. Only a thin band of each circle stays
            // visible, which makes the grooves. With a half radius of 100 the first band lies
            // between 133 (radius/3 is integer division) and about 126.7.
            paint.setColor(colors[1]);
            canvas.drawCircle(x, y, radius + radius / 3, paint);
            paint.setColor(colors[0]);
            canvas.drawCircle(x, y, radius + radius / 3.75f, paint);
            paint.setColor(colors[1]);
            canvas.drawCircle(x, y, radius + radius / 5, paint);
            paint.setColor(colors[0]);
            canvas.drawCircle(x, y, radius + radius / 5.75f, paint);
            paint.setColor(colors[1]);
            canvas.drawCircle(x, y, radius + radius / 8f, paint);
            paint.setColor(colors[0]);
            canvas.drawCircle(x, y, radius + radius / 10f, paint);
            paint.setColor(colors[1]);
            canvas.drawCircle(x, y, radius + radius / 17.5f, paint);
            paint.setColor(colors[0]);
            canvas.drawCircle(x, y, radius + radius / 30f, paint);
            paint.setColor(colors[1]);
            canvas.drawCircle(x, y, radius - radius / 60f, paint);
            paint.setColor(colors[0]);
            canvas.drawCircle(x, y, radius - radius / 25f, paint);
            paint.setColor(colors[1]);
            canvas.drawCircle(x, y, radius - radius / 12f, paint);
            paint.setColor(colors[0]);
            canvas.drawCircle(x, y, radius - radius / 9.25f, paint);
            paint.setColor(colors[1]);
            canvas.drawCircle(x, y, radius - radius / 6.5f, paint);
            paint.setColor(colors[0]);
            canvas.drawCircle(x, y, radius - radius / 5f, paint);
            paint.setColor(colors[1]);
            canvas.drawCircle(x, y, radius - radius / 3.75f, paint);
            paint.setColor(colors[0]);
            canvas.drawCircle(x, y, radius - radius / 2.75f, paint);
            paint.setStrokeWidth(radius / 50);

            //markings
            paint.setTextSize(radius / 2.5f);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#FFFFFF"));

            // Places twelve dots at 30 degree steps on a circle of radius + radius/4.5. The four
            // dots at multiples of 90 degrees, which are the 3, 6, 9 and 12 o'clock positions, get
            // the larger radius/30 size.
            for (int i = 0; i < 360; i = i + 30) {
                float centerx = (float) (x + (radius + radius / 4.5f) * Math.cos(Math.toRadians(i)));
                float centery = (float) (y + (radius + radius / 4.5f) * Math.sin(Math.toRadians(i)));

                if (i % 90 != 0) {
                    canvas.drawCircle(centerx, centery, radius / 50, paint);
                } else {
                    canvas.drawCircle(centerx, centery, radius / 30, paint);
                }
            }
            paint.setStrokeWidth(1);

            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(Color.parseColor("#55FFFFFF"));

            // The sweeps overlap in pairs: 140 to 180 with 120 to 160 degrees, and 320 to 360 with
            // 300 to 340. The middle 20 degrees of each wedge gets the translucent white twice and
            // looks brighter, which gives two opposite reflections.
            canvas.drawArc(oval, 140, 40, true, paint);
            canvas.drawArc(oval, 160, -40, true, paint);
            canvas.drawArc(oval, 320, 40, true, paint);
            canvas.drawArc(oval, 340, -40, true, paint);

            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(colors[1]);
            // The label disc is a colors[1] ring of radius/1.75 around a colors[2] center of
            // radius/2.5.
            canvas.drawCircle(x, y, radius / 1.75f, paint);
            paint.setColor(colors[2]);
            canvas.drawCircle(x, y, radius / 2.5f, paint);


            paint.setTextSize(radius / 15f);
            paint.setColor(Color.parseColor("#77FFFFFF"));
            String text0 = "Gramophone Disc";
            String text1 = "Design";
            String text2 = "Analog Clock";
            String text3 = "If you can read this text";
            String text4 = "then definitely you have a";
            String text5 = "phone with high resolution.";
            String text6 = "Although you won't have any";
            String text7 = "advantage of it with this.";
            // Each line is centered by starting half its measured width left of x. The measurement
            // depends on the current text size, so the size is set before each group of lines.
            canvas.drawText(text0, x - paint.measureText(text0) / 2, y - radius / 5f, paint);
            canvas.drawText(text1, x - paint.measureText(text1) / 2, y - radius / 8f, paint);
            canvas.drawText(text2, x - paint.measureText(text2) / 2, y - radius / 25f, paint);
            paint.setTextSize(radius / 20f);
            canvas.drawText(text3, x - paint.measureText(text3) / 2, y + radius / 30f, paint);
            canvas.drawText(text4, x - paint.measureText(text4) / 2, y + radius / 12.5f, paint);
            canvas.drawText(text5, x - paint.measureText(text5) / 2, y + radius / 7.5f, paint);
            canvas.drawText(text6, x - paint.measureText(text6) / 2, y + radius / 5.4f, paint);
            canvas.drawText(text7, x - paint.measureText(text7) / 2, y + radius / 4.2f, paint);


            // HOUR runs from 0 to 11. At 10:20:45 the hour angle is 300 - 90 + 10 = 220, the
            // minute angle is 120 - 90 = 30 and the second angle is 270 - 90 = 180 degrees.
            float sec = cal.get(Calendar.SECOND);
            float min = cal.get(Calendar.MINUTE);
            float hour = cal.get(Calendar.HOUR);

            float hourang = (hour / (float) 12) * (float) 360 - (float) 90 + (float) 0.5 * min;
            float minang = (min / (float) 60) * (float) 360 - (float) 90;
            float secang = (sec / (float) 60) * (float) 360 - (float) 90;

            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(colors[3]);

            paint.setStrokeWidth(radius / 15);
            float xhs = (float) (x + radius * 0.7f * Math.cos(Math.toRadians(hourang)));
            float yhs = (float) (y + radius * 0.7f * Math.sin(Math.toRadians(hourang)));

            // The tail point lies opposite the tip, so the hour hand runs from 0.2 radius behind
            // the center to 0.7 radius in front of it.
            float xht = (float) (x - radius * 0.2f * Math.cos(Math.toRadians(hourang)));
            float yht = (float) (y - radius * 0.2f * Math.sin(Math.toRadians(hourang)));

            canvas.drawLine(xht, yht, xhs, yhs, paint);

            paint.setStrokeWidth(radius / 15);
            paint.setColor(colors[3]);
            // The minute hand reaches 1.05 radius and has a 0.3 radius tail.
            float xms = (float) (x + radius * 1.05f * Math.cos(Math.toRadians(minang)));
            float yms = (float) (y + radius * 1.05f * Math.sin(Math.toRadians(minang)));

            float xmt = (float) (x - radius * 0.3f * Math.cos(Math.toRadians(minang)));
            float ymt = (float) (y - radius * 0.3f * Math.sin(Math.toRadians(minang)));

            canvas.drawLine(xmt, ymt, xms, yms, paint);

            canvas.drawCircle(x, y, radius / 25, paint);


            // The optional second hand is the longest and thinnest hand: 1.25 radius with a 0.35
            // radius tail and a stroke of radius/35.
            if (filters[0]) {
                paint.setColor(colors[3]);
                paint.setStrokeWidth(radius / 35);
                float xss = (float) (x + radius * 1.25f * Math.cos(Math.toRadians(secang)));
                float yss = (float) (y + radius * 1.25f * Math.sin(Math.toRadians(secang)));
                float xst = (float) (x - radius * 0.35f * Math.cos(Math.toRadians(secang)));
                float yst = (float) (y - radius * 0.35f * Math.sin(Math.toRadians(secang)));

                canvas.drawLine(xst, yst, xss, yss, paint);
            }

            // This small dot is drawn last, so it covers the point where the hands meet.
            paint.setColor(colors[0]);
            canvas.drawCircle(x, y, radius / 50, paint);

        }
    }

}
