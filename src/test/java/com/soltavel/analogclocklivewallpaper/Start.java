/*
 * One test method walks the app in a single pass, sharing the main looper throughout. The class of
 * the splash's next intent is loaded by name and built with that intent. Each tab is selected and
 * given looper time before it is drawn and its visible page walked, and then the Home page is
 * reselected for its button. Wallpapers are found by querying services for the wallpaper
 * interface, not through the chooser, and each is shown on its own FrameHolder and hidden again
 * before the next one starts.
 */
package com.soltavel.analogclocklivewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperInfo;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltavel.wallpaperservices.FrameHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Starts the app in Robolectric, its host, as the launcher does: SplashActivity, then the activity
 * that it starts. Prints the texts of each tab and saves each tab's screen to target/screen-N.png.
 * Then taps the Home button, prints the action of the intent that it starts and, in the chooser's
 * place, starts each live wallpaper of this package through its service, prints its label and saves
 * a frame of it to target/wallpaper-N.png.
 * Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Started " + next.getComponent().getClassName());
        Class<? extends AppCompatActivity> type =
                (Class<? extends AppCompatActivity>) Class.forName(next.getComponent().getClassName());
        // Passing next gives the started activity the same intent the splash sent.
        AppCompatActivity main = Robolectric.buildActivity(type, next).setup().visible().get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            // Two seconds of looper time let the tab's page settle before the window is drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            System.out.println("Tab " + i + ": " + tabs.getTabAt(i).getText());
            View root = main.getWindow().getDecorView();
            Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(screen));
            save(screen, "target/screen-" + i + ".png");
            ViewPager pager = main.findViewById(R.id.viewpager);
            for (int page = 0; page < pager.getChildCount(); page++) {
                // The pager also keeps neighbouring pages as children, and only the page whose
                // left edge matches the pager's scroll offset is the one on screen.
                if (pager.getChildAt(page).getLeft() == pager.getScrollX()) printTexts(pager.getChildAt(page));
            }
        }

        // Back to Home so its page, which holds the trigger, is among the pager's current pages.
        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.trigger).performClick();
        System.out.println("Home button started " + shadowOf(main).getNextStartedActivity().getAction());

        Application app = RuntimeEnvironment.getApplication();
        PackageManager packages = app.getPackageManager();
        int n = 0;
        for (ResolveInfo found : packages.queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA)) {
            if (!found.serviceInfo.packageName.equals(app.getPackageName())) continue;
            WallpaperInfo wallpaper = new WallpaperInfo(app, found);
            System.out.println("Wallpaper " + n + ": " + wallpaper.loadLabel(packages));
            FrameHolder surface = new FrameHolder();
            WallpaperService.Engine engine =
                    surface.show((Class<? extends WallpaperService>) Class.forName(wallpaper.getServiceName()));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // n++ names the file with the current index, then advances it for the next wallpaper's
            // printout and file.
            save(surface.bitmap, "target/wallpaper-" + n++ + ".png");
            // Hiding the engine stops its drawing before the next wallpaper starts on the same
            // looper.
            engine.onVisibilityChanged(false);
        }
    }

    private static void save(Bitmap picture, String file) throws IOException {
        // Writes into target relative to the working directory, which must already exist, as it
        // does under Maven.
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Depth-first walk that prints each non-empty TextView, indented by two spaces.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
