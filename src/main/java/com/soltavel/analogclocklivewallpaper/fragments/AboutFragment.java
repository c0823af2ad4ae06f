/*
 * Builds the about screen from its layout, applies the bundled Roboto font to its three text
 * views, shows a fixed version label and plays entry animations. The context saved in onAttach is
 * used by onCreateView to load the animations and the font, so it relies on onAttach running
 * first, which the fragment lifecycle ensures. onResume then restarts the animations loaded there
 * each time the screen returns.
 */
package com.soltavel.analogclocklivewallpaper.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltavel.analogclocklivewallpaper.R;

public class AboutFragment extends Fragment {
    private TextView version, about, title;
    private ImageView imageView;
    private Animation animation, aboutAnimation, imageAnimation;
    private Context context;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);

        // One slide-in animation object is shared by the version label and the title, so both move
        // together when started in onResume.
        animation = AnimationUtils.loadAnimation(context, R.anim.right_in);
        imageAnimation = AnimationUtils.loadAnimation(context, R.anim.up_bottom);
        aboutAnimation = AnimationUtils.loadAnimation(context, R.anim.bottom_up);
        version = view.findViewById(R.id.version);
        about = view.findViewById(R.id.desc);
        title = view.findViewById(R.id.title);
        imageView = view.findViewById(R.id.imageView);

        Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/Roboto-Regular.ttf");

        version.setTypeface(typeface);
        about.setTypeface(typeface);
        title.setTypeface(typeface);

        String versionCode = "v1.1.8";
        version.setText(versionCode);

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Animations run only on API 15 and above; on older versions the views appear without
        // motion.
        if (android.os.Build.VERSION.SDK_INT > 14) {
            imageView.startAnimation(imageAnimation);
            version.startAnimation(animation);
            about.startAnimation(aboutAnimation);
            title.startAnimation(animation);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
