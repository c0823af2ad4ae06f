/*
 * Builds the main screen as a ViewPager whose adapter makes one page per entry of the tab_titles
 * string array, linked to a TabLayout that takes its tab labels from the same array. Pages are
 * created on demand by position.
 */
package com.soltavel.analogclocklivewallpaper;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.soltavel.analogclocklivewallpaper.fragments.AboutFragment;
import com.soltavel.analogclocklivewallpaper.fragments.ContactFragment;
import com.soltavel.analogclocklivewallpaper.fragments.HomeFragment;

/**
 * Main screen: the Home, Contact and About fragments as three tabs titled by tab_titles.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Read once and captured by the adapter. Its length sets the page count, and each entry
        // titles the page at its index.
        final String[] titles = getResources().getStringArray(R.array.tab_titles);
        ViewPager pager = findViewById(R.id.viewpager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is Home, 1 is Contact, and every other position is About, so a fourth
                // title would add a second About page.
                switch (position) {
                    case 0:
                        return new HomeFragment();
                    case 1:
                        return new ContactFragment();
                    default:
                        return new AboutFragment();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(pager);
    }
}
