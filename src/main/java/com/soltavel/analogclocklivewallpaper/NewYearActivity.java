package com.soltavel.analogclocklivewallpaper;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Opened from the New Year notification; shows the greeting.
 */
public class NewYearActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newyear);
    }
}
