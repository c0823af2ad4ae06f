/*
 * Draws a background, then a filled red circle as a position marker on top of it. The background
 * is a bitmap anchored at the top-left corner or, when no bitmap is set, a solid colour. The
 * setters only store values, and nothing here calls invalidate, so a caller must ask for a redraw
 * after changing them.
 */
package com.soltavel.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PositionView extends View {
    private Bitmap bitmap;
    private int color;
    private Paint paint = new Paint();
    private float radius;
    private float x;
    private float y;

    public PositionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (this.paint != null) {
            if (this.bitmap != null) {
                canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, this.paint);
            } else {
                // Without a bitmap the whole canvas takes this colour, which stays 0 (fully
                // transparent) until setColor is called.
                canvas.drawColor(this.color);
            }
            // Style and colour are set again on every pass because the same Paint was just used
            // for the bitmap.
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(Color.RED);
            canvas.drawCircle(this.x, this.y, this.radius, this.paint);
        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    // Stores the marker position; the view itself is not moved.
    @Override
    public void setX(float x) {
        this.x = x;
    }

    @Override
    public void setY(float y) {
        this.y = y;
    }
}
