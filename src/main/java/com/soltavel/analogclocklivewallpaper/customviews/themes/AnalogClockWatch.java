/*
 * Draws a wristwatch-style analog clock as a custom View: strap, case, crown and dial, plus
 * optional date and weekday boxes, notice text and second hand. config stores the centre, radius,
 * time, two Paints, a Path, color arrays, flags and an optional background bitmap, and it turns
 * the second Paint into a dashed black stroke. Unless a bitmap is given, onDraw picks a background
 * color from the two-hour band of the day. It also switches the face, box and number colors
 * between a dark scheme for 19:00 to 05:59 and a light one otherwise. Hands and hub are drawn
 * last, over everything else.
 */
package com.soltavel.analogclocklivewallpaper.customviews.themes;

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

public class AnalogClockWatch extends View{
    private float x;
    private float y;
    private Path path;
    private Paint paint,paint2;
    private int radius;
    /**
     * Holds the displayed moment; config sets it, and onDraw reads the hour of day, date, weekday
     * and time from it.
     */
    private Calendar cal = Calendar.getInstance();
    private String[] numbers;
    private int[] colors;
    private boolean[] filters;
    private String notif;
    private Bitmap bitmap;

    public AnalogClockWatch(Context context) {
        super(context);
        numbers = getResources().getStringArray(R.array.numbers);
    }

    /**
     * Call before drawing, since onDraw skips everything while paint is null. filters[0] enables
     * the second hand, filters[1] the weekday box, filters[2] the date box and filters[3] the
     * notice text.
     */
    public void config(float x, float y, int size, Date date, Paint paint, int[] colors, boolean[] filters, String notif, Path path, Paint paint2, Bitmap bitmap){
        this.x = x;
        this.y = y;
        this.paint = paint;
        this.colors = colors;
        this.filters = filters;
        this.notif = notif;
        this.path = path;
        this.paint2 = paint2;
        this.bitmap = bitmap;
        // Radius must be set before the dash pattern below is built, because the pattern depends
        // on it; size -1 keeps the previous radius.
        if(size != -1) radius = size / 2;
        cal.setTime(date);
        paint2.setARGB(255, 0, 0, 0);
        paint2.setStyle(Paint.Style.STROKE);
        // Dashes of radius/10 on and radius/35 off, both by integer division: radius 100 gives 10
        // on and 2 off.
        paint2.setPathEffect(new DashPathEffect(new float[]{radius / 10, radius / 35}, 0));
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(paint != null) {
            int bgcolor;
            // HOUR_OF_DAY runs 0 to 23 and drives both the background band and the day/night face.
            int temphr = cal.get(Calendar.HOUR_OF_DAY);
            if(bitmap != null) canvas.drawBitmap(bitmap,0,0,paint);
            else {
                // Background shade follows the hour of the day
                if(temphr >= 0 && temphr < 2) bgcolor = Color.parseColor("#00222D");
                else if(temphr >= 2 && temphr < 4) bgcolor = Color.parseColor("#00131A");
                else if(temphr >= 4 && temphr < 6) bgcolor = Color.parseColor("#006C90");
                else if(temphr >= 6 && temphr < 8) bgcolor = Color.parseColor("#2ACAFF");
                else if(temphr >= 8 && temphr < 10) bgcolor = Color.parseColor("#69D9FF");
                else if(temphr >= 10 && temphr < 12) bgcolor = Color.parseColor("#A7E9FF");
                else if(temphr >= 12 && temphr < 14) bgcolor = Color.parseColor("#E5F9FF");
                else if(temphr >= 14 && temphr < 16) bgcolor = Color.parseColor("#A7E9FF");
                else if(temphr >= 16 && temphr < 18) bgcolor = Color.parseColor("#4AD2FF");
                else if(temphr >= 18 && temphr < 20) bgcolor = Color.parseColor("#007BA4");
                else if(temphr >= 20 && temphr < 22) bgcolor = Color.parseColor("#005D7D");
                else bgcolor = Color.parseColor("#00131A");
                // The final else covers hours 22 and 23, so every hour gets a color.
                canvas.drawColor(bgcolor);
            }
            // Text size for the date, weekday and notice; it is raised to radius/5 later for the
            // dial numbers.
            paint.setTextSize(radius / 7.5f);
            // Day of month padded to two digits, so the 5th becomes 05.
            String dayofmonth = String.format("%02d",cal.get(Calendar.DAY_OF_MONTH));
            String monthofyear = "";
            // Calendar.MONTH is zero-based, so adding 1 maps January to case 1.
            switch(cal.get(Calendar.MONTH) + 1){
                case 1:  monthofyear = "JAN";       break;
                case 2:  monthofyear = "FEB";      break;
                case 3:  monthofyear = "MAR";         break;
                case 4:  monthofyear = "APR";         break;
                case 5:  monthofyear = "MAY";           break;
                case 6:  monthofyear = "JUN";          break;
                case 7:  monthofyear = "JUL";          break;
                case 8:  monthofyear = "AUG";        break;
                case 9:  monthofyear = "SEP";    break;
                case 10: monthofyear = "OCT";      break;
                case 11: monthofyear = "NOV";      break;
                case 12: monthofyear = "DEC";      break;
            }
            // Gives a string such as "05 MAR".
            String currDate = dayofmonth + " " + monthofyear;
            String dayofweek = "";
            // DAY_OF_WEEK counts from Sunday as 1 to Saturday as 7.
            switch (cal.get(cal.DAY_OF_WEEK)) {
                case 1:  dayofweek = "SUN";       break;
                case 2:  dayofweek = "MON";      break;
                case 3:  dayofweek = "TUE";         break;
                case 4:  dayofweek = "WED";         break;
                case 5:  dayofweek = "THU";           break;
                case 6:  dayofweek = "FRI";          break;
                case 7:  dayofweek = "SAT";          break;
            }

            // The fill style is set here because config sets only the stroke cap on this Paint.
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(Color.parseColor("#222929"));
            // Strap band, radius/1.4 to each side of the centre, running from the top down to
            // twice the centre y.
            canvas.drawRect(x - radius/1.4f, 0, x + radius/1.4f, 2*y, paint);
            paint.setColor(Color.DKGRAY);
            // Crown to the right of the case, from 1.5 to about 1.61 radii out and radius/5 above
            // and below the centre.
            canvas.drawRect(x + radius + radius/2.0f, y - radius/5.0f, x + radius + radius/1.65f, y + radius/5.0f, paint);

            paint2.setColor(Color.parseColor("#e3e7e7"));
            paint2.setStrokeWidth(radius / 40);
            // Two dashed vertical lines on the strap. Each quadTo has its control point at its
            // start point, so it draws a straight line.
            path.moveTo(x - radius/1.65f, 0);
            path.quadTo(x - radius/1.65f, 0, x - radius/1.65f, 2*y);
            path.moveTo(x + radius/1.65f, 0);
            path.quadTo(x + radius/1.65f, 0, x + radius/1.65f, 2*y);
            canvas.drawPath(path, paint2);
            paint.setColor(Color.parseColor("#949393"));
            // Case rectangle, radius/1.2 to each side and radius + radius/1.5 above and below the
            // centre, drawn under the rings.
            canvas.drawRect(x - radius / 1.2f, y - (radius + radius/1.5f), x + radius / 1.2f, y + (radius + radius/1.5f), paint);
            paint.setColor(Color.GRAY);
            canvas.drawCircle(x, y, radius + radius / 2, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawCircle(x, y, radius + radius / 3, paint);
            // Night hours (19:00 to 05:59) use the dark face
            if(temphr >= 19 && temphr < 24 || temphr >= 0 && temphr <= 5) paint.setColor(Color.parseColor("#151515"));
            else paint.setColor(Color.parseColor("#F3F9FF"));
            canvas.drawCircle(x, y, radius + radius / 4, paint);

            // The border color contrasts with the face: white at night and black by day.
            if(temphr >= 19 && temphr < 24 || temphr >= 0 && temphr <= 5) paint.setColor((Color.WHITE));
            else paint.setColor((Color.BLACK));
            // Box widths include one padding space: hl covers the date plus a trailing space, and
            // hr covers the weekday plus a leading space.
            float hl = paint.measureText(currDate + " ");
            float hr = paint.measureText(" " + dayofweek);
            float hc = paint.measureText(" ");
            // Both boxes sit radius/2 + radius/3.2 from the centre, e.g. 81.25 for radius 100. The
            // date box grows rightward from there and the weekday box grows leftward; ylg is the
            // half-height.
            float xll = radius/2.0f + radius/3.2f;
            float ylg = radius/12.5f;
            float xrr = radius/2.0f + radius/3.2f;

            // Each box is drawn twice: first one pixel larger in the border color, then the inner
            // fill, which leaves a one-pixel outline.
            if(filters[2]) canvas.drawRect(x - xll - 1, y - ylg - 1, x - xll + hl + 1, y + ylg + 1, paint);
            if(filters[1]) canvas.drawRect(x + xrr - hr - 1, y - ylg - 1, x + xrr + 1, y + ylg + 1, paint);
            if(temphr >= 19 && temphr < 24 || temphr >= 0 && temphr <= 5) paint.setColor(Color.parseColor("#222929"));
            else paint.setColor(Color.parseColor("#e3e7e7"));
            if(filters[2]) canvas.drawRect(x - xll, y - ylg, x - xll + hl, y + ylg, paint);
            if(filters[1]) canvas.drawRect(x + xrr - hr, y - ylg, x + xrr, y + ylg, paint);

            paint.setStrokeWidth(radius / 75);
            if(temphr >= 19 && temphr < 24 || temphr >= 0 && temphr <= 5) paint.setColor((Color.WHITE));
            else paint.setColor((Color.BLACK));
            // The text starts half a space in, so the box's extra space is split evenly on both
            // sides.
            if(filters[2]) canvas.drawText(currDate, x - xll + hc/2, y + radius / 20, paint);
            // The drawn string begins with a space and starts half a space left of the box, so its
            // letters begin half a space inside it.
            if(filters[1]) canvas.drawText(" " + dayofweek, x + xrr - hr - hc/2, y + radius / 20, paint);
            // filters[3] shows the notice, centred horizontally and radius/3 below the centre.
            if(filters[3]) {
                float hl2 = paint.measureText(notif);
                canvas.drawText(notif, x - hl2 / 2, y + radius / 3, paint);
            }
            float sec = cal.get(Calendar.SECOND);
            float min = cal.get(Calendar.MINUTE);
            float hour = cal.get(Calendar.HOUR);
            paint.setColor(colors[2]);
            paint.setStrokeWidth(radius / 15);
            // Each hour is 30 degrees, each minute adds half a degree, and subtracting 90 puts 12
            // at the top; 9:20 gives 270 - 90 + 10 = 190 degrees.
            float hourang = (hour / 12) * 360 - 90 + 0.5f*min;
            float minang = (min / 60) * 360 - 90;
            float secang = (sec / 60) * 360 - 90;
            float xh = (float) (x + radius * 0.6f * Math.cos(Math.toRadians(hourang)));
            float yh = (float) (y + radius * 0.6f * Math.sin(Math.toRadians(hourang)));
            canvas.drawLine(x, y, xh, yh, paint);
            paint.setStrokeWidth(radius / 30);
            paint.setTextSize(radius / 5);
            // Fixed-color inset stripe on the hour hand, between 0.3 and 0.5 of the radius.
            float xhe = (float) (x + radius * 0.3f * Math.cos(Math.toRadians(hourang)));
            float yhe = (float) (y + radius * 0.3f * Math.sin(Math.toRadians(hourang)));
            float xhe1 = (float) (x + radius * 0.5f * Math.cos(Math.toRadians(hourang)));
            float yhe1 = (float) (y + radius * 0.5f * Math.sin(Math.toRadians(hourang)));
            paint.setColor(Color.parseColor("#1B5E20"));
            canvas.drawLine(xhe, yhe, xhe1, yhe1, paint);
            paint.setStrokeWidth(radius / 50);
            // The dial numbers switch color with the day/night face.
            if(temphr >= 19 && temphr < 24 || temphr >= 0 && temphr <= 5) paint.setColor(Color.parseColor("#607D8B"));
            else paint.setColor(Color.parseColor("#222929"));
            // Dial numbers start at 3 o'clock (angle 0) and go clockwise
            for (int angle = 0, ch=3; angle < 360; angle += 30, ch = ((ch%12) + 1)) {
                // Labels go 5 pixels outside the radius, starting with 3 at angle 0 and wrapping
                // from 12 to 1.
                float xi = (float) (x + (radius + 5) * Math.cos(Math.toRadians(angle)));
                float yi = (float) (y + (radius + 5) * Math.sin(Math.toRadians(angle)));
                float yc = radius / 15;
                canvas.drawText(numbers[ch - 1], xi -  (paint.measureText(numbers[ch - 1])) / 2, yi + yc, paint);
            }
            paint.setStrokeWidth(radius / 15);
            canvas.save();
            paint.setColor(colors[1]);
            // The minute hand reaches 0.85 of the radius and gets a hub circle of radius/25 in the
            // same color.
            float xm = (float) (x + radius * 0.85f * Math.cos(Math.toRadians(minang)));
            float ym = (float) (y + radius * 0.85f * Math.sin(Math.toRadians(minang)));
            canvas.drawLine(x, y, xm, ym, paint);
            canvas.drawCircle(x, y, radius / 25, paint);
            if(temphr >= 19 && temphr < 24 || temphr >= 0 && temphr <= 5) paint.setColor(Color.parseColor("#151515"));
            else paint.setColor(Color.parseColor("#F3F9FF"));
            paint.setStrokeWidth(radius / 35);
            paint.setTextSize(radius / 5);
            float xme = (float) (x + radius * 0.3f * Math.cos(Math.toRadians(minang)));
            float yme = (float) (y + radius * 0.3f * Math.sin(Math.toRadians(minang)));
            float xme1 = (float) (x + radius * 0.7f * Math.cos(Math.toRadians(minang)));
            float yme1 = (float) (y + radius * 0.7f * Math.sin(Math.toRadians(minang)));
            paint.setColor(Color.parseColor("#0D47A1"));
            canvas.drawLine(xme, yme, xme1, yme1, paint);

            // The second hand runs from a tail 0.2 of the radius behind the centre to 0.9 in
            // front.
            if (filters[0]) {
                paint.setColor(colors[0]);
                paint.setStrokeWidth(radius / 35);
                float xs = (float) (x + radius * 0.9f * Math.cos(Math.toRadians(secang)));
                float ys = (float) (y + radius * 0.9f * Math.sin(Math.toRadians(secang)));
                float xt = (float) (x - radius * 0.2f * Math.cos(Math.toRadians(secang)));
                float yt = (float) (y - radius * 0.2f * Math.sin(Math.toRadians(secang)));
                canvas.drawLine(xt, yt, xs, ys, paint);
            }
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // Hub circles are drawn last so they cover the roots of all hands.
            paint.setColor(Color.parseColor("#222929"));
            canvas.drawCircle(x, y, radius / 25, paint);
            paint.setColor(colors[0]);
            canvas.drawCircle(x, y, radius / 50, paint);
        }
    }
}
