/*
 * Home screen with a floating button that opens the system live wallpaper picker. onCreateView
 * styles the two hint texts, wires the button to onClick and starts a wobble cycle. A Handler
 * fires the first wobble after one second and then schedules a Timer task that repeats it every
 * ten seconds. onResume replays the entry animations, and onDestroy stops both the Handler and the
 * Timer.
 */
package com.soltavel.analogclocklivewallpaper.fragments;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.soltavel.analogclocklivewallpaper.R;

import java.util.Timer;
import java.util.TimerTask;

public class HomeFragment extends Fragment implements View.OnClickListener {
    private FloatingActionButton trigger;
    private Context context;
    private Animation fabAnimation, titleAnimation, textAnimation;
    private Timer timer;
    private final Handler handler = new Handler();
    private AppCompatTextView hint, hint1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        fabAnimation = AnimationUtils.loadAnimation(context, R.anim.bottom_up);
        titleAnimation = AnimationUtils.loadAnimation(context, R.anim.up_bottom);
        textAnimation = AnimationUtils.loadAnimation(context, R.anim.left_in);

        hint = view.findViewById(R.id.hint);
        hint1 = view.findViewById(R.id.hint1);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/Roboto-Regular.ttf");
        hint.setTypeface(typeface);
        hint1.setTypeface(typeface);

        trigger = view.findViewById(R.id.trigger);
        trigger.setOnClickListener(this);

        timer = new Timer();
        Animation wobbleAnimation = AnimationUtils.loadAnimation(context, R.anim.wobble_anim);

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                ((Activity) context).runOnUiThread(() -> trigger.startAnimation(wobbleAnimation));
            }
        };

        handler.postDelayed(() -> {
            trigger.startAnimation(wobbleAnimation);
            // With zero initial delay the task runs at once, so at about one second the button
            // gets the wobble from this lambda and again from the first Timer run, then one every
            // 10000 ms.
            timer.schedule(timerTask, 0, 10000);

        }, 1000);

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (android.os.Build.VERSION.SDK_INT > 14) {
            // Starting fabAnimation replaces any running wobble on the button, since a view holds
            // one animation at a time.
            trigger.startAnimation(fabAnimation); //fab animation
            hint.startAnimation(titleAnimation);
            hint1.startAnimation(textAnimation);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        // Drops the first wobble if it is still pending and stops the repeating task, so neither
        // reaches the activity after the fragment is gone.
        handler.removeCallbacksAndMessages(null);
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.trigger:
                // The picker is first opened through the plain action string. Any failure falls
                // back to ACTION_CHANGE_LIVE_WALLPAPER on API 16 and above, while older versions
                // start an intent with no action. If that also fails, a toast asks whether live
                // wallpapers are supported.
                try {
                    Intent ii = new Intent();
                    ii.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
                    startActivity(ii);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    try {
                        Intent intent = new Intent();
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            intent.setAction(
                                    WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                        }
                        startActivity(intent);
                    } catch (Exception exx) {
                        exx.printStackTrace();
                        Toast.makeText(context,
                                "Does your phone support live wallpapers?", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }


}
