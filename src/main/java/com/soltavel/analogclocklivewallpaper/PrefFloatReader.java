package com.soltavel.analogclocklivewallpaper;

import android.content.SharedPreferences;

/**
 * Reads a float that the preferences keep as a string, such as "clockscale".
 */
public abstract class PrefFloatReader {

    /**
     * The float stored as a string under key, or def when the key is absent.
     */
    public static float getFloat(float def, SharedPreferences prefs, String key) {
        String value = prefs.getString(key, null);
        return value == null ? def : Float.parseFloat(value);
    }
}
