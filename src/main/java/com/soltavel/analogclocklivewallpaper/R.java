package com.soltavel.analogclocklivewallpaper;

public final class R {

    public static final class anim {
        public static final int clock_anim = 2130771992;
        public static final int hour_anim = 2130772000;
        public static final int pop_out = 2130772004;

        private anim() {
        }
    }

    public static final class array {
        public static final int bground = 2130903040;
        public static final int bground_values = 2130903041;
        public static final int clk_themes = 2130903042;
        public static final int numbers = 2130903043;
        public static final int tab_titles = 2130903044;
        public static final int themes_values = 2130903045;

        private array() {
        }
    }

    public static final class color {
        public static final int colorAccent = 2131099698;
        public static final int colorBlack = 2131099699;
        public static final int colorGrey = 2131099700;
        public static final int colorPrimary = 2131099701;
        public static final int colorPrimaryDark = 2131099702;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165263;
        public static final int activity_vertical_margin = 2131165264;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bottom_shadow = 2131230816;
        public static final int gramdisc = 2131230856;
        public static final int ic_action_history = 2131230857;
        public static final int ic_action_overflow = 2131230858;
        public static final int ic_action_settings = 2131230859;
        public static final int ic_launcher_web = 2131230868;
        public static final int ic_menu_share = 2131230871;
        public static final int ic_up_navigation = 2131230878;
        public static final int lite = 2131230880;
        public static final int modish = 2131230881;
        public static final int newyear = 2131230892;
        public static final int progressclock = 2131230907;
        public static final int progresshourhand = 2131230908;
        public static final int slite = 2131230910;
        public static final int text = 2131230912;
        public static final int vintage = 2131230915;
        public static final int wall = 2131230916;
        public static final int wrist = 2131230918;

        private drawable() {
        }
    }

    public static final class id {
        public static final int MyAppbar = 2131296262;
        public static final int adView = 2131296319;
        public static final int cancel = 2131296343;
        public static final int center = 2131296345;
        public static final int clock = 2131296356;
        public static final int collapse_toolbar = 2131296358;
        public static final int croppedimg = 2131296366;
        public static final int desc = 2131296375;
        public static final int frameLayout = 2131296402;
        public static final int hint = 2131296407;
        public static final int hint1 = 2131296408;
        public static final int hour = 2131296411;
        public static final int icon = 2131296412;
        public static final int img = 2131296418;
        public static final int imgsel = 2131296419;
        public static final int main_content = 2131296435;
        public static final int newyr = 2131296469;
        public static final int optmenu = 2131296480;
        public static final int positionView = 2131296488;
        public static final int posrel = 2131296489;
        public static final int rootLayout = 2131296501;
        public static final int save = 2131296506;
        public static final int scalemenu = 2131296510;
        public static final int seekBar = 2131296527;
        public static final int settings = 2131296532;
        public static final int share = 2131296533;
        public static final int splashtext = 2131296549;
        public static final int status = 2131296556;
        public static final int title = 2131296590;
        public static final int toolbar = 2131296593;
        public static final int toolbarnyr = 2131296594;
        public static final int trigger = 2131296603;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_imagecrop = 2131492893;
        public static final int activity_main = 2131492894;
        public static final int activity_newyear = 2131492895;
        public static final int activity_position = 2131492896;
        public static final int activity_settings = 2131492897;
        public static final int activity_splash = 2131492898;
        public static final int contact_list_item = 2131492902;
        public static final int fragment_home = 2131492922;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu = 2131558400;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_fbpgmgr = 2131623936;
        public static final int ic_gmail = 2131623937;
        public static final int ic_launcher = 2131623938;
        public static final int ic_up_navigation = 2131623939;
        public static final int ic_youtube = 2131623940;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int admob_app_id = 2131755037;
        public static final int admob_banner_id = 2131755038;
        public static final int admob_interstitial_id = 2131755039;
        public static final int app_name = 2131755041;
        public static final int bg_color = 2131755043;
        public static final int bg_img = 2131755044;
        public static final int bg_type = 2131755045;
        public static final int button_text = 2131755047;
        public static final int cancel = 2131755048;
        public static final int change_comp_name = 2131755049;
        public static final int change_scale = 2131755050;
        public static final int choose = 2131755055;
        public static final int clog_accept = 2131755057;
        public static final int clog_title = 2131755058;
        public static final int color_hour_pref = 2131755059;
        public static final int color_hour_title = 2131755060;
        public static final int color_minute_pref = 2131755061;
        public static final int color_minute_title = 2131755062;
        public static final int color_rim_pref = 2131755063;
        public static final int color_rim_title = 2131755064;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131755065;
        public static final int company_name = 2131755084;
        public static final int company_pref = 2131755085;
        public static final int country_name = 2131755088;
        public static final int country_pref = 2131755089;
        public static final int cropper_error = 2131755090;
        public static final int default_web_client_id = 2131755091;
        public static final int dialog_accept = 2131755092;
        public static final int dialog_negate = 2131755093;
        public static final int dialog_neutral = 2131755094;
        public static final int display_comp_name = 2131755095;
        public static final int display_date = 2131755096;
        public static final int display_day = 2131755097;
        public static final int display_hand_sec = 2131755098;
        public static final int elite_pref_title = 2131755099;
        public static final int elite_title = 2131755100;
        public static final int exit_mess = 2131755102;
        public static final int exit_title = 2131755103;
        public static final int fb_string = 2131755111;
        public static final int fb_title = 2131755112;
        public static final int fg_color = 2131755113;
        public static final int gcm_defaultSenderId = 2131755114;
        public static final int gen_error = 2131755115;
        public static final int gen_pref_title = 2131755116;
        public static final int google_api_key = 2131755117;
        public static final int google_app_id = 2131755118;
        public static final int google_crash_reporting_api_key = 2131755119;
        public static final int google_storage_bucket = 2131755120;
        public static final int gramo_pref_title = 2131755121;
        public static final int gramo_title = 2131755122;
        public static final int greets = 2131755123;
        public static final int info_string = 2131755126;
        public static final int lite_pref_title = 2131755127;
        public static final int lite_title = 2131755128;
        public static final int loading = 2131755129;
        public static final int menu_clog = 2131755130;
        public static final int menu_settings = 2131755131;
        public static final int menu_share = 2131755132;
        public static final int modish_pref_title = 2131755133;
        public static final int modish_title = 2131755134;
        public static final int new_year = 2131755172;
        public static final int new_year_greet = 2131755173;
        public static final int ok = 2131755187;
        public static final int package_name = 2131755188;
        public static final int pipe = 2131755194;
        public static final int pos_act = 2131755195;
        public static final int project_id = 2131755198;
        public static final int scale_title = 2131755208;
        public static final int set_bg_color = 2131755210;
        public static final int set_bg_img = 2131755211;
        public static final int set_bg_type = 2131755212;
        public static final int set_fg_color = 2131755213;
        public static final int set_pos_act = 2131755214;
        public static final int text_and = 2131755217;
        public static final int text_invisible = 2131755218;
        public static final int text_visible = 2131755219;
        public static final int text_wrongvalue = 2131755220;
        public static final int themes_title = 2131755221;
        public static final int vintage_pref_title = 2131755224;
        public static final int vintage_title = 2131755225;
        public static final int wall_pref_title = 2131755226;
        public static final int wall_title = 2131755227;
        public static final int watch_pref_title = 2131755228;
        public static final int watch_title = 2131755229;
        public static final int xsetting = 2131755231;
        public static final int year_pref = 2131755232;
        public static final int ysetting = 2131755233;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131820551;
        public static final int AppTheme_AppBarOverlay = 2131820552;
        public static final int AppTheme_NoActionBar = 2131820553;
        public static final int AppTheme_PopupOverlay = 2131820554;
        public static final int Theme_AppCompat_Light_NoActionBar_FullScreen = 2131820973;

        private style() {
        }
    }

    public static final class xml {
        public static final int eliteclockwallpaper = 2131951616;
        public static final int eliteprefs = 2131951617;
        public static final int gramodiscclockwallpaper = 2131951618;
        public static final int gramodiscprefs = 2131951619;
        public static final int liteclockwallpaper = 2131951621;
        public static final int liteprefs = 2131951622;
        public static final int modishclockwallpaper = 2131951623;
        public static final int modishprefs = 2131951624;
        public static final int vintageclockwallpaper = 2131951629;
        public static final int vintageprefs = 2131951630;
        public static final int wallclockwallpaper = 2131951631;
        public static final int wallprefs = 2131951632;
        public static final int watchprefs = 2131951633;
        public static final int wristwatchwallpaper = 2131951634;

        private xml() {
        }
    }

    private R() {
    }
}
