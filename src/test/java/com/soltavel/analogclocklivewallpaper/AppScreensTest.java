/*
 * Robolectric tests of the app's activities as a user sees them: the splash hand-off, the three
 * tabs, the Home button's wobble and wallpaper intents, the contact rows' links, and the version
 * and greeting texts. Each test builds its own activity. startMain and showTab run the main looper
 * after every step because Robolectric queues posted work until idle is called, so fragment pages
 * and delayed animations only appear once it runs.
 */
package com.soltavel.analogclocklivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.soltavel.analogclocklivewallpaper.fragments.AboutFragment;
import com.soltavel.analogclocklivewallpaper.fragments.ContactFragment;
import com.soltavel.analogclocklivewallpaper.fragments.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {

    private static MainActivity startMain() {
        // visible() attaches the window so the pager and its fragments lay out and can be touched.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        idle();
        return activity;
    }

    private static void idle() {
        // Runs every task posted to the main looper that is due now, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity showTab(int tab) {
        MainActivity activity = startMain();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(tab).select();
        idle();
        return activity;
    }

    @Test
    public void splashFinishesAndStartsMainActivity() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainShowsThreeTitledTabsEachWithItsScreen() {
        MainActivity activity = startMain();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        String[] titles = activity.getResources().getStringArray(R.array.tab_titles);
        Class<?>[] screens = {HomeFragment.class, ContactFragment.class, AboutFragment.class};
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < screens.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            tabs.getTabAt(i).select();
            idle();
            assertEquals(i, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
            Fragment shown = null;
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // FragmentPagerAdapter sets the user-visible hint only on its current page, so
                // among the created fragments the one with the hint is the page on screen.
                if (f.getUserVisibleHint()) shown = f;
            }
            assertEquals(screens[i], shown.getClass());
            assertTrue(shown.isResumed());
        }
    }

    @Test
    public void homeButtonWobblesAndOpensTheChooserOrItsFallbacks() {
        MainActivity activity = startMain();
        View trigger = activity.findViewById(R.id.trigger);
        ShadowActivity shadow = shadowOf(activity);
        // Running 1.5 s of looper time lets the delayed wobble start, so the trigger's latest
        // animation is a rotation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        List<Animation> animations = shadowOf(trigger).getAnimations();
        assertTrue(animations.get(animations.size() - 1) instanceof RotateAnimation);

        trigger.performClick();
        // With activity checking off, any intent starts, so the first choice, the live wallpaper
        // chooser, is what gets recorded.
        assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", shadow.getNextStartedActivity().getAction());

        // From here on only an intent that some activity resolves can start.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent change = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "android";
        picker.activityInfo.name = "LivePicker";
        // Only the change-live-wallpaper action now resolves, so the chooser fails and the click
        // is expected to fall back to this action.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(change, picker);
        trigger.performClick();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadow.getNextStartedActivity().getAction());

        shadowOf(activity.getPackageManager()).removeResolveInfosForIntent(change, "android");
        trigger.performClick();
        // With no resolver for either action, nothing starts and a toast is shown instead.
        assertNull(shadow.getNextStartedActivity());
        assertEquals("Does your phone support live wallpapers?", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeClosedWithinItsFirstSecondLeavesNoWobbleBehind() {
        // Destroying before the 1.5 s delay and then running past it passes only if the pending
        // wobble does not throw on the destroyed screen.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    private static Intent tap(MainActivity activity, RecyclerView list, int row) {
        View item = list.getChildAt(row);
        // Aims at the middle of the row so the touch lands inside it.
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // An up event 50 ms after the down, at the same spot, reads as a single tap rather than a
        // scroll or long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // getNextStartedActivity removes the intent it returns, so each tap reads only the intent
        // it started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void contactRowsOpenTheirPagesWhenTapped() {
        MainActivity activity = showTab(1);
        RecyclerView list = activity.findViewById(R.id.contact_list);
        String[] titles = activity.getResources().getStringArray(R.array.contact_titles);
        // All four contact rows are laid out at once, in the order of contact_titles.
        assertEquals(4, list.getChildCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], ((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }

        assertEquals("http://samplelabs.example", tap(activity, list, 0).getDataString());
        Intent mail = tap(activity, list, 1);
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        // The mail row wraps its SENDTO intent in a chooser, so the real target is the chooser's
        // EXTRA_INTENT.
        Intent sendTo = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, sendTo.getAction());
        assertEquals("mailto:feedback%40samplelabs.example?subject=Feedback%3A%20Analog%20Clock&body=",
                sendTo.getDataString());
        assertEquals("vnd.youtube:aBcDeFgHiJk", tap(activity, list, 2).getDataString());
        assertEquals("https://www.facebook.com/samplelabs", tap(activity, list, 3).getDataString());

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        assertEquals("fb://facewebmodal/f?href=samplelabs", tap(activity, list, 3).getDataString());
    }

    @Test
    public void aboutShowsTheVersion() {
        MainActivity activity = showTab(2);
        assertEquals("v1.1.8", ((TextView) activity.findViewById(R.id.version)).getText().toString());
    }

    @Test
    public void newYearActivityShowsTheGreeting() {
        NewYearActivity activity = Robolectric.buildActivity(NewYearActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The greeting text view is expected to be the first child of the content view.
        assertEquals(activity.getString(R.string.new_year_greet), ((TextView) content.getChildAt(0)).getText().toString());
    }
}
