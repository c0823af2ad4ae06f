/*
 * Draws each of four clock faces into a 200 by 200 bitmap after configuring it with a fixed time,
 * then compares the pixels. Drawing the same time twice must give identical frames, and two
 * different times must not. Only the time changes between draws, so the check shows that each face
 * draws the time it is given rather than the real clock.
 */
package com.soltavel.analogclocklivewallpaper.customviews.themes;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.function.Consumer;

/**
 * The clock faces that the wallpaper engines configure with a time.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockFacesTest {
    /**
     * Both times fall on the same day, and 3:00:00 and 9:30:30 put the hands at different angles.
     */
    private static final Date THREE = new GregorianCalendar(2027, 0, 1, 3, 0, 0).getTime();
    private static final Date HALF_PAST_NINE = new GregorianCalendar(2027, 0, 1, 9, 30, 30).getTime();

    /**
     * Configures first, then draws onto a new bitmap, so no earlier frame shows through.
     */
    private static Bitmap draw(View face, Consumer<Date> config, Date time) {
        config.accept(time);
        Bitmap frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        face.draw(new Canvas(frame));
        return frame;
    }

    private static void showsTheGivenTime(View face, Consumer<Date> config) {
        Bitmap three = draw(face, config, THREE);
        Bitmap halfPastNine = draw(face, config, HALF_PAST_NINE);
        // A redraw of the same time that matches pixel for pixel rules out any dependence on the
        // current time.
        assertTrue(three.sameAs(draw(face, config, THREE)));
        assertFalse(three.sameAs(halfPastNine));
    }

    @Test
    public void facesShowTheTimeTheyAreGiven() {
        Context app = RuntimeEnvironment.getApplication();
        int[] colors = {Color.BLACK, Color.RED, Color.GREEN, Color.BLUE};
        // A one-element array, passed as is to the faces that take it.
        boolean[] secondHand = {true};
        AnalogClockLite lite = new AnalogClockLite(app);
        showsTheGivenTime(lite, t -> lite.config(100, 100, 120, t, new Paint(), colors, secondHand, Color.BLACK, null));
        AnalogClockELite eLite = new AnalogClockELite(app);
        showsTheGivenTime(eLite, t -> eLite.config(100, 100, 120, t, new Paint(), colors, null));
        AnalogClockModish modish = new AnalogClockModish(app);
        showsTheGivenTime(modish, t -> modish.config(100, 100, 120, t, new Paint(), Color.WHITE, Color.BLACK, null));
        AnalogClockGramoDisc gramoDisc = new AnalogClockGramoDisc(app);
        showsTheGivenTime(gramoDisc, t -> gramoDisc.config(100, 100, 120, t, new Paint(), colors, secondHand, Color.BLACK, null));
    }
}
