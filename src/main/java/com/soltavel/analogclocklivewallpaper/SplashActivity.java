/*
 * Shows the splash layout only for the span of onCreate: it binds the clock, hour-hand and text
 * views and loads animations from resources. It then closes itself and opens MainActivity in that
 * same call, with no timer or user input in between.
 */
package com.soltavel.analogclocklivewallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v7.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {
    private ImageView clock;
    private Animation exit;
    private ImageView hour;
    TextView splashtext;
    TextView status;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        this.hour = findViewById(R.id.hour);
        this.clock = findViewById(R.id.clock);
        this.status = findViewById(R.id.status);
        this.splashtext = findViewById(R.id.splashtext);
        AnimationUtils.loadAnimation(this, R.anim.clock_anim);
        AnimationUtils.loadAnimation(this, R.anim.hour_anim);
        this.exit = AnimationUtils.loadAnimation(this, R.anim.pop_out);
        // finish() only asks for this activity to close after onCreate returns, so startActivity
        // on the next line still runs from a valid context; the splash also leaves the back stack,
        // and Back from MainActivity does not return here.
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
