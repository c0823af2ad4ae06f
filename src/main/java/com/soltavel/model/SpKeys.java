/*
 * Groups the string keys used to store and read the app's settings. Readers and writers refer to
 * one constant instead of repeating a literal. Each value must stay distinct from the others, or
 * two constants would name the same entry.
 */
package com.soltavel.model;

/**
 * Declared abstract so the class itself cannot be instantiated and is used only through its static
 * constants.
 */
public abstract class SpKeys {
    public static final String BACKGROUND_CHOICE_KEY = "background";
    public static final String BACKGROUND_KEY = "bgcolor";
    public static final String CLOCK_SCALE_KEY = "clockscale";
    public static final String COUNTRY_KEY = "clockcountry";
    public static final String DEBUG_KEY = "readthis";
    public static final String DISPLAY_COMPANY_NAME_KEY = "companyname";
    public static final String DISPLAY_DATE_KEY = "displaydate";
    public static final String DISPLAY_DAY_KEY = "displayday";
    public static final String DISPLAY_HAND_SEC_KEY = "displayhandsec";
    public static final String DISPLAY_MESSAGE_KEY = "message";
    public static final String FOREGROUND_KEY = "fgcolor";
    public static final String GREETS_KEY = "wished";
    public static final String LITE_RADIUS_BEG = "literadiusbeg";
    public static final String LITE_X_KEY = "litexcoor";
    public static final String LITE_Y_KEY = "liteycoor";
    public static final String SLITE_HOUR_KEY = "shour";
    public static final String SLITE_MINUTE_KEY = "smin";
    public static final String SLITE_RIM_KEY = "srim";
    public static final String THEME_KEY = "clock_themes";
    /**
     * The constant name and its string value differ, so search for the value when tracing where
     * this entry is written or read.
     */
    public static final String VCODE = "changeLogId";
    public static final String WALL_RADIUS_BEG = "wallradiusbeg";
    public static final String WALL_X_KEY = "wallxcoor";
    public static final String WALL_Y_KEY = "wallycoor";
    public static final String YEAR_KEY = "clockyear";
}
