/*
 * Holds the fixed key strings the program uses to name its settings, as public static constants so
 * every caller uses the same text.
 */
package com.soltavel.analogclocklivewallpaper.utils;

/**
 * Declared abstract and holding only static constants, so it is used by name and never
 * instantiated directly.
 */
public abstract class SpKeys {
    /**
     * All twenty-two values are distinct, so no two constants name the same entry; changing a
     * value stops it matching anything recorded under the old text.
     */
    public static final String FOREGROUND_KEY = "fgcolor";
    public static final String BACKGROUND_KEY = "bgcolor";
    public static final String SLITE_HOUR_KEY = "shour";
    public static final String SLITE_MINUTE_KEY = "smin";
    public static final String SLITE_RIM_KEY = "srim";
    /**
     * The constant's name and its text differ: callers write VCODE, but the key string is
     * changeLogId.
     */
    public static final String VCODE = "changeLogId";
    public static final String LITE_X_KEY = "litexcoor";
    public static final String LITE_Y_KEY = "liteycoor";
    public static final String WALL_X_KEY = "wallxcoor";
    public static final String WALL_Y_KEY = "wallycoor";
    public static final String LITE_RADIUS_BEG = "literadiusbeg";
    public static final String WALL_RADIUS_BEG = "wallradiusbeg";
    public static final String COUNTRY_KEY = "clockcountry";
    public static final String YEAR_KEY = "clockyear";
    public static final String THEME_KEY = "clock_themes";
    public static final String DISPLAY_COMPANY_NAME_KEY = "companyname";
    public static final String DISPLAY_DATE_KEY = "displaydate";
    public static final String DISPLAY_DAY_KEY = "displayday";
    public static final String DISPLAY_HAND_SEC_KEY = "displayhandsec";
    public static final String DISPLAY_MESSAGE_KEY = "message";
    public static final String CLOCK_SCALE_KEY = "clockscale";
    public static final String BACKGROUND_CHOICE_KEY = "background";
}
