/*
 * Serves as a wallpaper engine's surface holder so that its drawing can be inspected. show creates
 * the engine from a service, swaps this holder into it and replays the calls the system makes.
 * Each lockCanvas hands out a canvas on the one bitmap while counting frames.
 */
package com.soltavel.wallpaperservices;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import com.android.internal.view.BaseSurfaceHolder;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * The surface a wallpaper engine draws on in tests and in the start: every frame lands on one bitmap.
 */
public class FrameHolder extends BaseSurfaceHolder {
    static final int WIDTH = 200;
    static final int HEIGHT = 300;
    public final Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
    /**
     * Number of lockCanvas calls, which tests compare before and after running the looper.
     */
    int frames;

    /** Creates the service's engine on this surface and shows it, as the system does. */
    public WallpaperService.Engine show(Class<? extends WallpaperService> service) {
        WallpaperService.Engine engine = Robolectric.setupService(service).onCreateEngine();
        // Replaces the engine's own holder, so drawing that goes through getSurfaceHolder lands on
        // this bitmap.
        ReflectionHelpers.setField(WallpaperService.Engine.class, engine, "mSurfaceHolder", this);
        engine.onSurfaceChanged(this, PixelFormat.RGBA_8888, WIDTH, HEIGHT);
        engine.onVisibilityChanged(true);
        // Runs the drawing the engine posts on becoming visible.
        shadowOf(Looper.getMainLooper()).idle();
        return engine;
    }

    @Override
    public Canvas lockCanvas() {
        frames++;
        return new Canvas(bitmap);
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
    }

    @Override
    public void onUpdateSurface() {
    }

    @Override
    public void onRelayoutContainer() {
    }

    @Override
    public boolean onAllowLockCanvas() {
        return true;
    }

    @Override
    public boolean isCreating() {
        return false;
    }

    @Override
    public void setKeepScreenOn(boolean screenOn) {
    }
}
