/*
 * Defines a fixed table of named int constants and nothing else. The class has no methods and no
 * state beyond its static final fields, and it can be neither instantiated nor subclassed. A
 * caller reads a field by name to get its number. Because each field is a compile-time constant,
 * that number is copied into the caller's compiled code instead of being looked up at run time.
 * The names run in ASCII order with uppercase before lowercase, and their values climb with them
 * from 2131296256 at ALT to 2131298155 at zero_corner_chip, so no two fields in this class share a
 * value.
 */
package com.zaldator.m18attessp;

/**
 * Declared final and given only a private constructor, so the class acts purely as a namespace for
 * the constants below. Any code that needs one of these numbers refers to it as a static field and
 * never through an instance.
 */
public final class R$id {
    /**
     * Each field is a static final int set from a literal, which makes it a compile-time constant.
     * The compiler inlines the value into every class that reads it, so editing a number here has
     * no effect on an already compiled user until that user is recompiled. Because they are
     * constants, the fields can also serve as switch case labels. That only works while values
     * stay distinct, since two fields with the same number would produce a duplicate case label
     * error.
     */
    public static final int ALT = 2131296256;
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    /**
     * These names sort after BOTTOM_START because in ASCII the uppercase 'O' of BOTTOM (79) comes
     * before the lowercase 'a' of Base (97). Their values keep rising in step: BOTTOM_START is
     * 2131296258 and the first of these is 2131296259.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131296259;
    public static final int BaseQuickAdapter_dragging_support = 2131296260;
    public static final int BaseQuickAdapter_swiping_support = 2131296261;
    public static final int BaseQuickAdapter_viewholder_support = 2131296262;
    public static final int CTRL = 2131296263;
    public static final int FUNCTION = 2131296264;
    public static final int GPS = 2131296265;
    public static final int META = 2131296266;
    public static final int NO_DEBUG = 2131296267;
    public static final int SHIFT = 2131296268;
    public static final int SHOW_ALL = 2131296269;
    public static final int SHOW_PATH = 2131296270;
    public static final int SHOW_PROGRESS = 2131296271;
    public static final int SYM = 2131296272;
    public static final int TOP_END = 2131296273;
    public static final int TOP_START = 2131296274;
    /**
     * This is the first all-lowercase name, and it takes the next number after the last
     * uppercase-led one: TOP_START is 2131296274, so accelerate is 2131296275.
     */
    public static final int accelerate = 2131296275;
    public static final int accessibility_action_clickable_span = 2131296276;
    /**
     * The 32 fields numbered 0 through 31 follow text order, not numeric order, so _1 is followed
     * by _10 through _19 before _2 appears. Traced through the values, _1 is 2131296278, _10 is
     * 2131296279, and _2 only comes at 2131296289, after the ten two-digit names that start with
     * 1.
     */
    public static final int accessibility_custom_action_0 = 2131296277;
    public static final int accessibility_custom_action_1 = 2131296278;
    public static final int accessibility_custom_action_10 = 2131296279;
    public static final int accessibility_custom_action_11 = 2131296280;
    public static final int accessibility_custom_action_12 = 2131296281;
    public static final int accessibility_custom_action_13 = 2131296282;
    public static final int accessibility_custom_action_14 = 2131296283;
    public static final int accessibility_custom_action_15 = 2131296284;
    public static final int accessibility_custom_action_16 = 2131296285;
    public static final int accessibility_custom_action_17 = 2131296286;
    public static final int accessibility_custom_action_18 = 2131296287;
    public static final int accessibility_custom_action_19 = 2131296288;
    /**
     * Because of the text ordering, _2 lands after _19 (2131296288) and before _20 (2131296290),
     * so its value sits between theirs rather than next to _1.
     */
    public static final int accessibility_custom_action_2 = 2131296289;
    public static final int accessibility_custom_action_20 = 2131296290;
    public static final int accessibility_custom_action_21 = 2131296291;
    public static final int accessibility_custom_action_22 = 2131296292;
    public static final int accessibility_custom_action_23 = 2131296293;
    public static final int accessibility_custom_action_24 = 2131296294;
    public static final int accessibility_custom_action_25 = 2131296295;
    public static final int accessibility_custom_action_26 = 2131296296;
    public static final int accessibility_custom_action_27 = 2131296297;
    public static final int accessibility_custom_action_28 = 2131296298;
    public static final int accessibility_custom_action_29 = 2131296299;
    public static final int accessibility_custom_action_3 = 2131296300;
    public static final int accessibility_custom_action_30 = 2131296301;
    public static final int accessibility_custom_action_31 = 2131296302;
    public static final int accessibility_custom_action_4 = 2131296303;
    public static final int accessibility_custom_action_5 = 2131296304;
    public static final int accessibility_custom_action_6 = 2131296305;
    public static final int accessibility_custom_action_7 = 2131296306;
    public static final int accessibility_custom_action_8 = 2131296307;
    public static final int accessibility_custom_action_9 = 2131296308;
    public static final int action0 = 2131296309;
    public static final int actionDown = 2131296310;
    public static final int actionDownUp = 2131296311;
    public static final int actionUp = 2131296312;
    public static final int action_bar = 2131296313;
    public static final int action_bar_activity_content = 2131296314;
    public static final int action_bar_container = 2131296315;
    public static final int action_bar_root = 2131296316;
    public static final int action_bar_spinner = 2131296317;
    public static final int action_bar_subtitle = 2131296318;
    public static final int action_bar_title = 2131296319;
    public static final int action_container = 2131296320;
    public static final int action_context_bar = 2131296321;
    public static final int action_divider = 2131296322;
    public static final int action_image = 2131296324;
    public static final int action_menu_divider = 2131296326;
    public static final int action_menu_presenter = 2131296327;
    public static final int action_mode_bar = 2131296328;
    public static final int action_mode_bar_stub = 2131296329;
    public static final int action_mode_close_button = 2131296330;
    public static final int action_text = 2131296331;
    public static final int actions = 2131296333;
    public static final int activity_chooser_view_content = 2131296334;
    public static final int add = 2131296335;
    public static final int adjust_height = 2131296344;
    public static final int adjust_width = 2131296345;
    public static final int alertTitle = 2131296356;
    public static final int aligned = 2131296357;
    public static final int allStates = 2131296359;
    public static final int always = 2131296360;
    public static final int animateToEnd = 2131296361;
    public static final int animateToStart = 2131296362;
    public static final int antiClockwise = 2131296363;
    public static final int anticipate = 2131296364;
    public static final int arc = 2131296367;
    public static final int asConfigured = 2131296368;
    public static final int async = 2131296369;
    public static final int auto = 2131296372;
    public static final int autoComplete = 2131296373;
    public static final int autoCompleteToEnd = 2131296374;
    public static final int autoCompleteToStart = 2131296375;
    public static final int baidu_map = 2131296378;
    public static final int barrier = 2131296381;
    public static final int baseline = 2131296382;
    public static final int beginning = 2131296384;
    public static final int bestChoice = 2131296385;
    public static final int blocking = 2131296388;
    public static final int bold = 2131296390;
    public static final int both_month_week_view = 2131296391;
    public static final int bottom = 2131296392;
    public static final int bottom_line = 2131296394;
    public static final int bottom_nar_bar = 2131296395;
    public static final int bounce = 2131296396;
    public static final int browser_map = 2131296400;
    public static final int btnCheck = 2131296401;
    public static final int btnOk = 2131296402;
    public static final int btn_cancel = 2131296405;
    public static final int btn_commit = 2131296412;
    public static final int btn_ok = 2131296424;
    public static final int btn_scan = 2131296433;
    public static final int btn_text = 2131296437;
    public static final int buttonPanel = 2131296441;
    public static final int callMeasure = 2131296444;
    public static final int cancel_action = 2131296446;
    public static final int cancel_button = 2131296447;
    public static final int card_view = 2131296450;
    public static final int carryVelocity = 2131296453;
    public static final int cb_original = 2131296456;
    public static final int center = 2131296463;
    public static final int centerCrop = 2131296464;
    public static final int centerInside = 2131296465;
    public static final int chain = 2131296470;
    public static final int chain2 = 2131296471;
    public static final int checkbox = 2131296477;
    public static final int checked = 2131296478;
    public static final int chip = 2131296479;
    public static final int chip1 = 2131296480;
    public static final int chip2 = 2131296481;
    public static final int chip3 = 2131296482;
    public static final int chip_group = 2131296483;
    public static final int chronometer = 2131296484;
    public static final int circle = 2131296485;
    public static final int circle_center = 2131296486;
    public static final int circular = 2131296487;
    public static final int cl_root = 2131296490;
    public static final int clear_text = 2131296492;
    public static final int clockwise = 2131296495;
    public static final int closest = 2131296496;
    public static final int collapseActionView = 2131296498;
    public static final int colon = 2131296500;
    public static final int colons = 2131296501;
    public static final int compatible = 2131296502;
    public static final int compress = 2131296503;
    public static final int confirm_button = 2131296504;
    public static final int constraint = 2131296505;
    public static final int container = 2131296506;
    public static final int container_main = 2131296507;
    public static final int content = 2131296508;
    public static final int contentPanel = 2131296509;
    public static final int contiguous = 2131296511;
    public static final int continuousVelocity = 2131296512;
    public static final int coordinator = 2131296513;
    public static final int cos = 2131296514;
    public static final int counterclockwise = 2131296516;
    public static final int cpv_alpha = 2131296517;
    public static final int cpv_blue = 2131296518;
    public static final int cpv_color = 2131296519;
    public static final int cpv_color_edit_view = 2131296520;
    public static final int cpv_color_image_view = 2131296521;
    public static final int cpv_color_panel_new = 2131296522;
    public static final int cpv_color_panel_old = 2131296523;
    public static final int cpv_color_panel_view = 2131296524;
    public static final int cpv_color_picker_view = 2131296525;
    public static final int cpv_font_text_color = 2131296526;
    public static final int cpv_green = 2131296527;
    public static final int cpv_highlight_color = 2131296528;
    public static final int cpv_preference_preview_color_panel = 2131296529;
    public static final int cpv_red = 2131296530;
    public static final int cpv_rgb = 2131296531;
    public static final int currentState = 2131296608;
    public static final int custom = 2131296609;
    public static final int customPanel = 2131296610;
    public static final int cut = 2131296611;
    public static final int dark = 2131296614;
    public static final int data_show = 2131296616;
    public static final int data_show_layout = 2131296617;
    public static final int date_picker_actions = 2131296619;
    public static final int day = 2131296621;
    public static final int decelerate = 2131296622;
    public static final int decelerateAndComplete = 2131296623;
    public static final int decor_content_parent = 2131296624;
    public static final int default_activity_button = 2131296626;
    public static final int default_mode = 2131296627;
    public static final int deltaRelative = 2131296629;
    public static final int design_bottom_sheet = 2131296633;
    public static final int design_menu_item_action_area = 2131296634;
    public static final int design_menu_item_action_area_stub = 2131296635;
    public static final int design_menu_item_text = 2131296636;
    public static final int design_navigation_view = 2131296637;
    public static final int detail_web = 2131296641;
    public static final int dialog_button = 2131296644;
    public static final int disableHome = 2131296648;
    public static final int disabled = 2131296652;
    public static final int disjoint = 2131296653;
    public static final int dotView = 2131296655;
    public static final int dp_card_date = 2131296656;
    public static final int dp_card_point = 2131296657;
    public static final int dp_end_date = 2131296659;
    public static final int dp_end_time = 2131296661;
    public static final int dp_filling_date = 2131296664;
    public static final int dp_start_date = 2131296666;
    public static final int dp_start_time = 2131296668;
    public static final int dragAnticlockwise = 2131296669;
    public static final int dragClockwise = 2131296670;
    public static final int dragDown = 2131296671;
    public static final int dragEnd = 2131296672;
    public static final int dragLeft = 2131296673;
    public static final int dragRight = 2131296674;
    public static final int dragStart = 2131296675;
    public static final int dragUp = 2131296676;
    public static final int dropdown_editable = 2131296677;
    public static final int dropdown_menu = 2131296678;
    public static final int dropdown_noneditable = 2131296679;
    public static final int dynamic = 2131296684;
    public static final int easeIn = 2131296685;
    public static final int easeInOut = 2131296686;
    public static final int easeOut = 2131296687;
    public static final int east = 2131296688;
    public static final int edit_query = 2131296694;
    public static final int edittext_dropdown_editable = 2131296695;
    public static final int edittext_dropdown_noneditable = 2131296696;
    public static final int elastic = 2131296697;
    public static final int enable_service_text = 2131296708;
    public static final int end = 2131296709;
    public static final int endSmall = 2131296710;
    public static final int endToStart = 2131296711;
    public static final int end_padder = 2131296712;
    public static final int et_address = 2131296717;
    public static final int et_cols = 2131296720;
    public static final int et_content = 2131296721;
    public static final int et_display_text = 2131296723;
    public static final int et_rows = 2131296726;
    public static final int et_search = 2131296727;
    public static final int excel = 2131296731;
    public static final int expand = 2131296733;
    public static final int expand_activities_button = 2131296734;
    public static final int expanded_menu = 2131296735;
    public static final int fade = 2131296736;
    public static final int field_char_editor = 2131296737;
    public static final int field_check = 2131296738;
    public static final int field_color = 2131296739;
    public static final int field_combo = 2131296740;
    public static final int field_file = 2131296741;
    public static final int field_html = 2131296742;
    public static final int field_image = 2131296743;
    public static final int field_log_time = 2131296744;
    public static final int field_lookup = 2131296745;
    public static final int field_lookup_input = 2131296746;
    public static final int field_map = 2131296747;
    public static final int field_num_editor = 2131296748;
    public static final int field_text_area = 2131296749;
    public static final int field_time = 2131296750;
    public static final int fill = 2131296754;
    public static final int fillCenter = 2131296755;
    public static final int fillEnd = 2131296756;
    public static final int fillStart = 2131296757;
    public static final int filled = 2131296760;
    public static final int first_day_of_month = 2131296762;
    public static final int first_image = 2131296763;
    public static final int fitCenter = 2131296764;
    public static final int fitEnd = 2131296765;
    public static final int fitStart = 2131296766;
    public static final int fitXY = 2131296768;
    public static final int fixed = 2131296769;
    public static final int fl_action = 2131296770;
    public static final int fl_container = 2131296772;
    public static final int fl_load_fail = 2131296773;
    public static final int fl_load_no_more = 2131296774;
    public static final int fl_m18_container = 2131296775;
    public static final int fl_result_point_root = 2131296777;
    public static final int fl_view = 2131296779;
    public static final int flip = 2131296780;
    public static final int floating = 2131296781;
    public static final int folder_list = 2131296782;
    public static final int forever = 2131296783;
    public static final int fragment_container = 2131296784;
    public static final int fragment_container_view_tag = 2131296785;
    public static final int frameContent = 2131296787;
    public static final int friday = 2131296788;
    public static final int frost = 2131296789;
    public static final int fullscreen_header = 2131296791;
    public static final int gao_de_map = 2131296792;
    public static final int ghost_view = 2131296793;
    public static final int ghost_view_holder = 2131296794;
    public static final int glide_custom_view_target_tag = 2131296795;
    public static final int gone = 2131296796;
    public static final int google_map = 2131296797;
    public static final int gps_address = 2131296798;
    public static final int gps_location = 2131296799;
    public static final int gridView = 2131296802;
    public static final int group_bottom = 2131296804;
    public static final int group_divider = 2131296805;
    public static final int group_operate = 2131296806;
    public static final int group_result = 2131296808;
    public static final int group_scanner = 2131296809;
    public static final int group_title = 2131296811;
    public static final int guideline = 2131296814;
    public static final int header_title = 2131296815;
    public static final int hf_reason = 2131296820;
    public static final int hf_remarks = 2131296821;
    public static final int highlight = 2131296823;
    public static final int home = 2131296826;
    public static final int homeAsUp = 2131296827;
    public static final int honorRequest = 2131296828;
    public static final int horizontal = 2131296829;
    public static final int horizontal_only = 2131296830;
    public static final int hour = 2131296831;
    public static final int hsv_action_bar = 2131296832;
    public static final int htv_value = 2131296834;
    public static final int hybrid = 2131296835;
    public static final int icon = 2131296837;
    public static final int icon_audio = 2131296838;
    public static final int icon_download = 2131296839;
    public static final int icon_group = 2131296840;
    public static final int icon_only = 2131296843;
    public static final int icon_other = 2131296844;
    public static final int icon_picture = 2131296845;
    public static final int icon_video = 2131296847;
    public static final int ifRoom = 2131296848;
    public static final int ignore = 2131296849;
    public static final int ignoreRequest = 2131296850;
    public static final int image = 2131296851;
    public static final int imageview_icon = 2131296855;
    public static final int img = 2131296856;
    public static final int immediateStop = 2131296861;
    public static final int inVisible = 2131296862;
    public static final int included = 2131296863;
    public static final int info = 2131296864;
    public static final int info_layout = 2131296865;
    public static final int invisible = 2131296866;
    public static final int inward = 2131296867;
    public static final int italic = 2131296873;
    public static final int item_search = 2131296879;
    public static final int item_touch_helper_previous_elevation = 2131296880;
    public static final int ivEditor = 2131296881;
    public static final int ivImage = 2131296882;
    public static final int ivPicture = 2131296883;
    public static final int ivPlay = 2131296884;
    /**
     * Java identifiers are case sensitive, so this field and iv_arrow further down are two
     * separate constants with different values, 2131296885 here and 2131296932 there. Renaming
     * either one to match the other would be a duplicate field declaration and would not compile.
     * Code that mixes them up would silently get the other number.
     */
    public static final int iv_Arrow = 2131296885;
    public static final int iv_action = 2131296886;
    public static final int iv_action_blockquote = 2131296887;
    public static final int iv_action_bold = 2131296888;
    public static final int iv_action_code_block = 2131296891;
    public static final int iv_action_code_view = 2131296892;
    public static final int iv_action_font_family = 2131296893;
    public static final int iv_action_font_size = 2131296894;
    /**
     * The six heading names differ only in their final digit and take consecutive values,
     * 2131296895 for heading1 through 2131296900 for heading6. Each one is exactly one more than
     * the one before.
     */
    public static final int iv_action_heading1 = 2131296895;
    public static final int iv_action_heading2 = 2131296896;
    public static final int iv_action_heading3 = 2131296897;
    public static final int iv_action_heading4 = 2131296898;
    public static final int iv_action_heading5 = 2131296899;
    public static final int iv_action_heading6 = 2131296900;
    public static final int iv_action_indent = 2131296901;
    public static final int iv_action_insert_bullets = 2131296902;
    public static final int iv_action_insert_image = 2131296903;
    public static final int iv_action_insert_link = 2131296904;
    public static final int iv_action_insert_numbers = 2131296905;
    public static final int iv_action_italic = 2131296906;
    public static final int iv_action_justify_center = 2131296907;
    public static final int iv_action_justify_full = 2131296908;
    public static final int iv_action_justify_left = 2131296909;
    public static final int iv_action_justify_right = 2131296910;
    public static final int iv_action_line = 2131296911;
    public static final int iv_action_line_height = 2131296912;
    public static final int iv_action_outdent = 2131296913;
    public static final int iv_action_redo = 2131296915;
    public static final int iv_action_strikethrough = 2131296917;
    public static final int iv_action_subscript = 2131296918;
    public static final int iv_action_superscript = 2131296919;
    public static final int iv_action_table = 2131296920;
    public static final int iv_action_txt_bg_color = 2131296921;
    public static final int iv_action_txt_color = 2131296922;
    public static final int iv_action_underline = 2131296923;
    public static final int iv_action_undo = 2131296924;
    public static final int iv_add = 2131296925;
    public static final int iv_add_attach = 2131296926;
    /**
     * This field is distinct from iv_Arrow above despite the same letters. The uppercase 'A' sorts
     * before every lowercase name in the iv_ group, which is why that field appears earlier with
     * the smaller value.
     */
    public static final int iv_arrow = 2131296932;
    public static final int iv_attach = 2131296933;
    public static final int iv_back = 2131296935;
    public static final int iv_check = 2131296939;
    public static final int iv_clear = 2131296942;
    public static final int iv_close_chooser = 2131296943;
    public static final int iv_color = 2131296944;
    public static final int iv_down = 2131296948;
    public static final int iv_download = 2131296949;
    public static final int iv_empty = 2131296951;
    public static final int iv_error = 2131296952;
    public static final int iv_file = 2131296956;
    public static final int iv_filter = 2131296958;
    public static final int iv_folder = 2131296962;
    public static final int iv_height_add = 2131296963;
    public static final int iv_height_number = 2131296964;
    public static final int iv_height_sub = 2131296965;
    public static final int iv_image = 2131296967;
    public static final int iv_keyboard = 2131296968;
    public static final int iv_line = 2131296970;
    public static final int iv_loading = 2131296972;
    public static final int iv_map = 2131296974;
    public static final int iv_play_back = 2131296978;
    public static final int iv_play_fast = 2131296979;
    public static final int iv_play_video = 2131296980;
    public static final int iv_pre_directory = 2131296981;
    public static final int iv_product = 2131296983;
    public static final int iv_require = 2131296986;
    public static final int iv_rotation = 2131296989;
    public static final int iv_save = 2131296990;
    public static final int iv_saves = 2131296992;
    public static final int iv_scan = 2131296993;
    public static final int iv_scan_input = 2131296997;
    public static final int iv_search = 2131297001;
    public static final int iv_search_filter = 2131297003;
    public static final int iv_selected = 2131297004;
    public static final int iv_share = 2131297006;
    public static final int iv_show_result = 2131297007;
    public static final int iv_sl_image = 2131297008;
    public static final int iv_sub = 2131297010;
    public static final int iv_tip = 2131297014;
    public static final int iv_tips = 2131297015;
    public static final int iv_width_add = 2131297021;
    public static final int iv_width_number = 2131297022;
    public static final int iv_width_sub = 2131297023;
    public static final int jumpToEnd = 2131297024;
    public static final int jumpToStart = 2131297025;
    public static final int kvl_info_list = 2131297030;
    public static final int labeled = 2131297060;
    public static final int large = 2131297061;
    public static final int last_select_day = 2131297063;
    public static final int last_select_day_ignore_current = 2131297064;
    public static final int layout = 2131297066;
    public static final int layout_field = 2131297070;
    public static final int layout_info_main = 2131297072;
    public static final int layout_result = 2131297074;
    public static final int layout_title = 2131297075;
    public static final int left = 2131297100;
    public static final int leftToRight = 2131297101;
    public static final int leftTop = 2131297102;
    public static final int light = 2131297114;
    public static final int line = 2131297115;
    public static final int line1 = 2131297116;
    public static final int line3 = 2131297118;
    public static final int linear = 2131297119;
    public static final int linear_wheel = 2131297120;
    public static final int linearlayout = 2131297121;
    public static final int list = 2131297122;
    public static final int listMode = 2131297123;
    public static final int list_item = 2131297124;
    public static final int literal = 2131297125;
    public static final int lkh_author = 2131297135;
    public static final int lkh_name = 2131297136;
    public static final int lkh_password = 2131297137;
    public static final int lkh_password_confirm = 2131297138;
    public static final int lkh_size = 2131297139;
    public static final int lkh_tags = 2131297140;
    public static final int lkh_title = 2131297141;
    public static final int lkh_upload_time = 2131297142;
    public static final int ll_container = 2131297146;
    public static final int ll_font_size = 2131297149;
    /**
     * The six fields ll_h1 through ll_h6 are consecutive, running from 2131297150 to 2131297155,
     * and follow the same one-per-digit pattern as the heading fields in the iv_action_ group.
     */
    public static final int ll_h1 = 2131297150;
    public static final int ll_h2 = 2131297151;
    public static final int ll_h3 = 2131297152;
    public static final int ll_h4 = 2131297153;
    public static final int ll_h5 = 2131297154;
    public static final int ll_h6 = 2131297155;
    public static final int ll_info = 2131297157;
    public static final int ll_info_list = 2131297158;
    public static final int ll_key_value = 2131297160;
    public static final int ll_layout = 2131297162;
    public static final int ll_line_height = 2131297163;
    public static final int ll_loading = 2131297164;
    public static final int ll_normal = 2131297168;
    public static final int ll_path_container = 2131297170;
    public static final int ll_play_menu = 2131297172;
    public static final int ll_week = 2131297194;
    public static final int load_more_load_end_view = 2131297198;
    public static final int load_more_load_fail_view = 2131297199;
    public static final int load_more_loading_view = 2131297200;
    public static final int loading = 2131297201;
    public static final int loading_progress = 2131297202;
    public static final int loading_text = 2131297203;
    public static final int ly_title = 2131297235;
    public static final int magical = 2131297237;
    public static final int map = 2131297238;
    public static final int markwon_drawables_scheduler = 2131297240;
    public static final int markwon_drawables_scheduler_last_text_hashcode = 2131297241;
    public static final int marquee = 2131297242;
    public static final int masked = 2131297243;
    public static final int match_constraint = 2131297244;
    public static final int match_parent = 2131297245;
    public static final int material_clock_display = 2131297246;
    public static final int material_clock_face = 2131297247;
    public static final int material_clock_hand = 2131297248;
    public static final int material_clock_period_am_button = 2131297249;
    public static final int material_clock_period_pm_button = 2131297250;
    public static final int material_clock_period_toggle = 2131297251;
    public static final int material_hour_text_input = 2131297252;
    public static final int material_hour_tv = 2131297253;
    public static final int material_label = 2131297254;
    public static final int material_minute_text_input = 2131297255;
    public static final int material_minute_tv = 2131297256;
    public static final int material_textinput_timepicker = 2131297257;
    public static final int material_timepicker_cancel_button = 2131297258;
    public static final int material_timepicker_container = 2131297259;
    public static final int material_timepicker_edit_text = 2131297260;
    public static final int material_timepicker_mode_button = 2131297261;
    public static final int material_timepicker_ok_button = 2131297262;
    public static final int material_timepicker_view = 2131297263;
    public static final int material_value_index = 2131297264;
    public static final int matrix = 2131297265;
    public static final int mcv_pager = 2131297268;
    public static final int md_button_layout = 2131297269;
    public static final int md_button_negative = 2131297270;
    public static final int md_button_neutral = 2131297271;
    public static final int md_button_positive = 2131297272;
    public static final int md_checkbox_prompt = 2131297273;
    public static final int md_content_layout = 2131297274;
    public static final int md_control = 2131297275;
    public static final int md_icon_title = 2131297276;
    public static final int md_input_layout = 2131297277;
    public static final int md_input_message = 2131297278;
    public static final int md_loading_circle = 2131297279;
    public static final int md_loading_reminder = 2131297280;
    public static final int md_recyclerview_content = 2131297281;
    public static final int md_root = 2131297282;
    public static final int md_scrollview_content = 2131297283;
    public static final int md_scrollview_frame_content = 2131297284;
    public static final int md_text_message = 2131297285;
    public static final int md_text_title = 2131297286;
    public static final int md_title = 2131297287;
    public static final int md_title_layout = 2131297288;
    public static final int media_actions = 2131297289;
    public static final int message = 2131297294;
    public static final int met_content = 2131297297;
    public static final int met_number = 2131297303;
    public static final int middle = 2131297313;
    public static final int mini = 2131297314;
    public static final int minute = 2131297315;
    public static final int mode_all = 2131297316;
    public static final int mode_fix = 2131297317;
    public static final int mode_only_current = 2131297318;
    public static final int mon = 2131297319;
    public static final int monday = 2131297320;
    public static final int month = 2131297321;
    public static final int month_grid = 2131297322;
    public static final int month_navigation_bar = 2131297323;
    public static final int month_navigation_fragment_toggle = 2131297324;
    public static final int month_navigation_next = 2131297325;
    public static final int month_navigation_previous = 2131297326;
    public static final int month_title = 2131297327;
    public static final int motion_base = 2131297328;
    public static final int mtrl_anchor_parent = 2131297331;
    public static final int mtrl_calendar_day_selector_frame = 2131297332;
    public static final int mtrl_calendar_days_of_week = 2131297333;
    public static final int mtrl_calendar_frame = 2131297334;
    public static final int mtrl_calendar_main_pane = 2131297335;
    public static final int mtrl_calendar_months = 2131297336;
    public static final int mtrl_calendar_selection_frame = 2131297337;
    public static final int mtrl_calendar_text_input_frame = 2131297338;
    public static final int mtrl_calendar_year_selector_frame = 2131297339;
    public static final int mtrl_card_checked_layer_id = 2131297340;
    public static final int mtrl_child_content_container = 2131297341;
    public static final int mtrl_internal_children_alpha_tag = 2131297342;
    public static final int mtrl_motion_snapshot_view = 2131297343;
    public static final int mtrl_picker_fullscreen = 2131297344;
    public static final int mtrl_picker_header = 2131297345;
    public static final int mtrl_picker_header_selection_text = 2131297346;
    public static final int mtrl_picker_header_title_and_selection = 2131297347;
    public static final int mtrl_picker_header_toggle = 2131297348;
    public static final int mtrl_picker_text_input_date = 2131297349;
    public static final int mtrl_picker_text_input_range_end = 2131297350;
    public static final int mtrl_picker_text_input_range_start = 2131297351;
    public static final int mtrl_picker_title_text = 2131297352;
    public static final int mtrl_view_tag_bottom_padding = 2131297353;
    public static final int multi_mode = 2131297354;
    public static final int multiply = 2131297355;
    public static final int music_seek_bar = 2131297356;
    public static final int name = 2131297357;
    public static final int navigation_bar_item_active_indicator_view = 2131297358;
    public static final int navigation_bar_item_icon_container = 2131297359;
    public static final int navigation_bar_item_icon_view = 2131297360;
    public static final int navigation_bar_item_labels_group = 2131297361;
    public static final int navigation_bar_item_large_label_view = 2131297362;
    public static final int navigation_bar_item_small_label_view = 2131297363;
    public static final int navigation_header_container = 2131297364;
    public static final int negative = 2131297366;
    public static final int net_content = 2131297367;
    public static final int nev_ot_minute = 2131297369;
    public static final int nev_ot_type = 2131297370;
    public static final int never = 2131297371;
    public static final int neverCompleteToEnd = 2131297372;
    public static final int neverCompleteToStart = 2131297373;
    public static final int noState = 2131297376;
    public static final int none = 2131297378;
    public static final int normal = 2131297379;
    public static final int north = 2131297380;
    public static final int notification_background = 2131297381;
    public static final int notification_main_column = 2131297382;
    public static final int notification_main_column_container = 2131297383;
    public static final int off = 2131297385;
    public static final int on = 2131297386;
    public static final int only_month_view = 2131297388;
    public static final int only_week_view = 2131297390;
    public static final int outline = 2131297397;
    public static final int outward = 2131297398;
    public static final int overshoot = 2131297399;
    public static final int packed = 2131297400;
    public static final int pageImage = 2131297401;
    public static final int parallax = 2131297402;
    public static final int parent = 2131297403;
    public static final int parentPanel = 2131297404;
    public static final int parentRelative = 2131297405;
    public static final int parent_matrix = 2131297406;
    public static final int password_toggle = 2131297407;
    public static final int path = 2131297408;
    public static final int pathRelative = 2131297409;
    public static final int pb_loading = 2131297410;
    public static final int percent = 2131297413;
    public static final int performance = 2131297414;
    public static final int picture = 2131297416;
    public static final int pin = 2131297417;
    public static final int piv_image = 2131297418;
    public static final int popuplayout = 2131297420;
    public static final int position = 2131297421;
    public static final int positive = 2131297422;
    public static final int postLayout = 2131297423;
    public static final int preset = 2131297424;
    /**
     * previewView, preview_image and preview_view are three separate constants (2131297425,
     * 2131297426 and 2131297427). Uppercase 'V' (86) sorts before '_' (95), which places the
     * camel-case name first.
     */
    public static final int previewView = 2131297425;
    public static final int preview_image = 2131297426;
    public static final int preview_view = 2131297427;
    public static final int progress = 2131297430;
    public static final int progress_circular = 2131297431;
    public static final int progress_horizontal = 2131297432;
    public static final int ps_complete_select = 2131297433;
    public static final int ps_iv_arrow = 2131297434;
    public static final int ps_iv_delete = 2131297435;
    public static final int ps_iv_left_back = 2131297436;
    public static final int ps_rl_album_bg = 2131297437;
    public static final int ps_rl_album_click = 2131297438;
    public static final int ps_tv_cancel = 2131297439;
    public static final int ps_tv_complete = 2131297440;
    public static final int ps_tv_editor = 2131297441;
    public static final int ps_tv_photo = 2131297442;
    public static final int ps_tv_preview = 2131297443;
    public static final int ps_tv_select_num = 2131297444;
    public static final int ps_tv_selected = 2131297445;
    public static final int ps_tv_selected_word = 2131297446;
    public static final int ps_tv_title = 2131297447;
    public static final int ps_tv_video = 2131297448;
    public static final int punch_card = 2131297449;
    public static final int punch_card_end = 2131297450;
    public static final int punch_date = 2131297451;
    public static final int pw_sl_progress = 2131297453;
    public static final int radio = 2131297457;
    public static final int range_mode = 2131297460;
    public static final int rc_picture = 2131297474;
    public static final int rectangles = 2131297476;
    /**
     * recycler, recyclerView and recycler_view are three different constants (2131297477,
     * 2131297478 and 2131297479). A shorter name sorts before any longer name it prefixes, and 'V'
     * sorts before '_', which gives this order and these rising values.
     */
    public static final int recycler = 2131297477;
    public static final int recyclerView = 2131297478;
    public static final int recycler_view = 2131297479;
    public static final int regular = 2131297484;
    public static final int relative_hide = 2131297486;
    public static final int result_point_view = 2131297493;
    public static final int reverseSawtooth = 2131297494;
    public static final int right = 2131297501;
    public static final int rightToLeft = 2131297502;
    public static final int rightTop = 2131297503;
    public static final int right_icon = 2131297504;
    public static final int right_side = 2131297505;
    public static final int rl_background = 2131297509;
    public static final int rl_body = 2131297510;
    public static final int rl_map_container = 2131297516;
    public static final int rl_map_containers = 2131297517;
    public static final int rl_result_root = 2131297518;
    public static final int rl_root = 2131297519;
    public static final int rl_title = 2131297520;
    public static final int rl_title_bar = 2131297521;
    public static final int rootView = 2131297526;
    public static final int rootViewBg = 2131297527;
    public static final int root_empty = 2131297528;
    public static final int round_group = 2131297533;
    public static final int rounded = 2131297534;
    public static final int row_date = 2131297535;
    public static final int row_index_key = 2131297536;
    public static final int row_list = 2131297537;
    public static final int rv_attach = 2131297539;
    public static final int rv_color = 2131297548;
    public static final int rv_container = 2131297549;
    public static final int rv_result = 2131297582;
    public static final int rv_search = 2131297586;
    public static final int sat = 2131297595;
    public static final int satellite = 2131297596;
    public static final int saturday = 2131297597;
    public static final int save_non_transition_alpha = 2131297599;
    public static final int save_overlay_view = 2131297600;
    public static final int sawtooth = 2131297601;
    public static final int scale = 2131297603;
    public static final int screen = 2131297606;
    public static final int scrollIndicatorDown = 2131297609;
    public static final int scrollIndicatorUp = 2131297610;
    public static final int scrollView = 2131297611;
    public static final int scrollable = 2131297612;
    public static final int search_badge = 2131297613;
    public static final int search_bar = 2131297614;
    public static final int search_button = 2131297615;
    public static final int search_close_btn = 2131297616;
    public static final int search_edit_frame = 2131297617;
    public static final int search_go_btn = 2131297618;
    public static final int search_mag_icon = 2131297620;
    public static final int search_plate = 2131297621;
    public static final int search_src_text = 2131297622;
    public static final int search_voice_btn = 2131297623;
    public static final int second = 2131297624;
    public static final int selectLayout = 2131297625;
    public static final int select_click_area = 2131297626;
    public static final int select_dialog_listview = 2131297627;
    public static final int selected = 2131297628;
    public static final int selection_type = 2131297629;
    public static final int shades_divider = 2131297634;
    public static final int shades_layout = 2131297635;
    public static final int sharedValueSet = 2131297638;
    public static final int sharedValueUnset = 2131297639;
    public static final int shortcut = 2131297646;
    public static final int showCustom = 2131297648;
    public static final int showHome = 2131297649;
    public static final int showTitle = 2131297650;
    public static final int shrink = 2131297652;
    public static final int sin = 2131297653;
    public static final int single_mode = 2131297654;
    public static final int skipped = 2131297656;
    public static final int sl_state = 2131297658;
    public static final int slide = 2131297659;
    public static final int snackbar_action = 2131297660;
    public static final int snackbar_text = 2131297661;
    public static final int south = 2131297664;
    public static final int spacer = 2131297665;
    public static final int special_effects_controller_view_tag = 2131297666;
    public static final int spinner = 2131297667;
    public static final int spline = 2131297669;
    public static final int split_action_bar = 2131297670;
    public static final int spread = 2131297671;
    public static final int spread_inside = 2131297672;
    public static final int spring = 2131297673;
    public static final int square = 2131297674;
    public static final int src_atop = 2131297675;
    public static final int src_in = 2131297676;
    public static final int src_over = 2131297677;
    public static final int srl_refresh = 2131297678;
    public static final int standard = 2131297679;
    public static final int start = 2131297680;
    public static final int startHorizontal = 2131297681;
    public static final int startToEnd = 2131297682;
    public static final int startVertical = 2131297683;
    public static final int staticLayout = 2131297684;
    public static final int staticPostLayout = 2131297685;
    public static final int status_bar_latest_event_content = 2131297686;
    public static final int stop = 2131297689;
    public static final int stretch = 2131297690;
    public static final int submenuarrow = 2131297691;
    public static final int submit_area = 2131297692;
    public static final int sun = 2131297693;
    public static final int sunday = 2131297694;
    public static final int support_container = 2131297696;
    public static final int surface = 2131297697;
    public static final int sv_search = 2131297699;
    public static final int switch_button = 2131297701;
    public static final int t1 = 2131297704;
    public static final int tabMode = 2131297705;
    public static final int tag_accessibility_actions = 2131297708;
    public static final int tag_accessibility_clickable_spans = 2131297709;
    public static final int tag_accessibility_heading = 2131297710;
    public static final int tag_accessibility_pane_title = 2131297711;
    public static final int tag_on_apply_window_listener = 2131297713;
    public static final int tag_on_receive_content_listener = 2131297714;
    public static final int tag_on_receive_content_mime_types = 2131297715;
    public static final int tag_screen_reader_focusable = 2131297716;
    public static final int tag_state_description = 2131297717;
    public static final int tag_transition_group = 2131297719;
    public static final int tag_unhandled_key_event_manager = 2131297720;
    public static final int tag_unhandled_key_listeners = 2131297721;
    public static final int tag_window_insets_animation_callback = 2131297722;
    public static final int tencent_map = 2131297723;
    public static final int terrain = 2131297724;
    public static final int test_checkbox_android_button_tint = 2131297726;
    public static final int test_checkbox_app_button_tint = 2131297727;
    public static final int test_radiobutton_android_button_tint = 2131297728;
    public static final int test_radiobutton_app_button_tint = 2131297729;
    public static final int text = 2131297730;
    public static final int text2 = 2131297731;
    public static final int textSpacerNoButtons = 2131297733;
    public static final int textSpacerNoTitle = 2131297734;
    public static final int textView = 2131297737;
    public static final int text_input_end_icon = 2131297739;
    public static final int text_input_error_icon = 2131297740;
    public static final int text_input_start_icon = 2131297741;
    public static final int text_view = 2131297743;
    public static final int textinput_counter = 2131297744;
    public static final int textinput_error = 2131297745;
    public static final int textinput_helper_text = 2131297746;
    public static final int textinput_placeholder = 2131297747;
    public static final int textinput_prefix_text = 2131297748;
    public static final int textinput_suffix_text = 2131297749;
    public static final int textview_info = 2131297750;
    public static final int thursday = 2131297766;
    public static final int time = 2131297767;
    public static final int tip_empty = 2131297769;
    public static final int tip_error = 2131297770;
    public static final int title = 2131297771;
    public static final int titleDividerNoCustom = 2131297772;
    public static final int title_bar = 2131297773;
    public static final int title_bar_line = 2131297774;
    public static final int title_template = 2131297776;
    public static final int toolbar = 2131297780;
    public static final int top = 2131297781;
    public static final int topPanel = 2131297782;
    public static final int top_line = 2131297783;
    public static final int top_status_bar = 2131297784;
    public static final int touch = 2131297787;
    public static final int touch_outside = 2131297788;
    public static final int transition_current_scene = 2131297791;
    public static final int transition_layout_save = 2131297792;
    public static final int transition_position = 2131297793;
    public static final int transition_scene_layoutid_cache = 2131297794;
    public static final int transition_transform = 2131297795;
    public static final int transparency_layout = 2131297796;
    public static final int transparency_seekbar = 2131297797;
    public static final int transparency_text = 2131297798;
    public static final int transparency_title = 2131297799;
    public static final int triangle = 2131297800;
    public static final int tuesday = 2131297801;
    public static final int tvCamera = 2131297802;
    public static final int tvCheck = 2131297803;
    public static final int tvTitle = 2131297805;
    public static final int tv_Log_Time = 2131297806;
    public static final int tv_audio = 2131297827;
    public static final int tv_audio_name = 2131297828;
    public static final int tv_be_desc = 2131297835;
    /**
     * tv_cancel (2131297839) and tv_cancle (2131297842) are separate fields with different values.
     * A reference must use the exact spelling of the one it means, because the two are not
     * interchangeable.
     */
    public static final int tv_cancel = 2131297839;
    public static final int tv_cancle = 2131297842;
    public static final int tv_collection_title = 2131297851;
    public static final int tv_confirm = 2131297853;
    public static final int tv_content = 2131297854;
    public static final int tv_current_data_time = 2131297861;
    public static final int tv_current_directory = 2131297862;
    public static final int tv_current_time = 2131297863;
    public static final int tv_data_empty = 2131297864;
    public static final int tv_date = 2131297865;
    public static final int tv_deselect_all = 2131297874;
    public static final int tv_download = 2131297885;
    public static final int tv_duration = 2131297888;
    public static final int tv_empty = 2131297891;
    public static final int tv_error = 2131297897;
    public static final int tv_file_name = 2131297902;
    public static final int tv_finish = 2131297910;
    public static final int tv_folder_name = 2131297911;
    public static final int tv_font_color_auto = 2131297912;
    public static final int tv_font_name = 2131297913;
    public static final int tv_font_size = 2131297914;
    public static final int tv_font_spacing = 2131297915;
    public static final int tv_label = 2131297935;
    public static final int tv_loading = 2131297954;
    public static final int tv_media_tag = 2131297963;
    public static final int tv_menu = 2131297964;
    public static final int tv_message = 2131297965;
    public static final int tv_next = 2131297971;
    public static final int tv_no_more = 2131297972;
    public static final int tv_operation = 2131297975;
    public static final int tv_other = 2131297978;
    public static final int tv_picture = 2131297985;
    public static final int tv_prompt = 2131297993;
    public static final int tv_refresh = 2131297996;
    public static final int tv_rescan = 2131297999;
    public static final int tv_save_as = 2131298002;
    public static final int tv_scan = 2131298003;
    public static final int tv_search = 2131298013;
    public static final int tv_select_all = 2131298015;
    public static final int tv_select_count = 2131298017;
    public static final int tv_select_tag = 2131298018;
    public static final int tv_share_file = 2131298025;
    public static final int tv_sl_tips = 2131298028;
    public static final int tv_sl_tips_content = 2131298029;
    public static final int tv_sl_tips_title = 2131298030;
    public static final int tv_sure = 2131298037;
    public static final int tv_tips = 2131298048;
    public static final int tv_title = 2131298049;
    public static final int tv_total_duration = 2131298054;
    public static final int tv_value = 2131298068;
    public static final int tv_video = 2131298070;
    public static final int tv_view_file = 2131298071;
    public static final int unchecked = 2131298079;
    public static final int uniform = 2131298080;
    public static final int unlabeled = 2131298087;
    public static final int up = 2131298088;
    public static final int upper = 2131298089;
    public static final int useLogo = 2131298090;
    public static final int vertical = 2131298093;
    public static final int vertical_only = 2131298094;
    public static final int video_line = 2131298095;
    public static final int viewBorder = 2131298097;
    public static final int view_load_more = 2131298104;
    public static final int view_more = 2131298105;
    public static final int view_offset_helper = 2131298106;
    public static final int view_result = 2131298110;
    public static final int view_rgb = 2131298111;
    public static final int view_rgba = 2131298112;
    public static final int view_scanner = 2131298115;
    public static final int view_scroll = 2131298116;
    public static final int view_selector = 2131298117;
    public static final int view_top = 2131298120;
    public static final int view_transition = 2131298121;
    public static final int view_tree_lifecycle_owner = 2131298122;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131298123;
    public static final int view_tree_saved_state_registry_owner = 2131298124;
    public static final int view_tree_view_model_store_owner = 2131298125;
    public static final int visible = 2131298126;
    public static final int visible_removing_fragment_view_tag = 2131298127;
    public static final int vp_month = 2131298130;
    public static final int vp_week = 2131298131;
    public static final int webview = 2131298135;
    public static final int wednesday = 2131298136;
    public static final int week = 2131298137;
    public static final int west = 2131298138;
    public static final int wide = 2131298139;
    public static final int withText = 2131298140;
    public static final int withinBounds = 2131298141;
    public static final int wrap = 2131298143;
    public static final int wrap_content = 2131298144;
    public static final int wrap_content_constrained = 2131298145;
    public static final int wv_container = 2131298148;
    public static final int x_left = 2131298151;
    public static final int x_right = 2131298152;
    public static final int year = 2131298153;
    /**
     * This is the largest value in the class, and it closes the ascending sequence that begins at
     * ALT.
     */
    public static final int zero_corner_chip = 2131298155;

    /**
     * This is the only constructor and it is private, so no other class can call new on this type.
     * A subclass constructor would have to invoke it, and the class is also final, so no instance
     * or subclass can come from outside this class.
     */
    private R$id() {
    }
}
