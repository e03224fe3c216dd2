/*
 * Holds a flat table of named int constants and nothing else: no methods, no instance state, and
 * no field that can be reassigned. Every field is public static final and set from a hex literal,
 * so each one is a compile-time constant that Java copies into any class that reads it. Every
 * value shares the upper half 0x7f0a. The low half rises in the same order as the names sort by
 * character code, so uppercase names such as ALT come before lowercase ones such as accelerate.
 */
package com.zaldator.m18erptrdg;

/**
 * Declared final, and every member is static, so the class cannot be subclassed and acts only as a
 * namespace for the constants below.
 */
public final class R$id {
  /**
   * Private and empty, so no code outside this class can create an instance; together with the
   * final class this leaves the static fields as the only way in.
   */
  private R$id() {
  }

  /**
   * Lowest value in the table, 0x7f0a0000. Because the initializer is a constant expression, javac
   * inlines the number into every reading class. Changing it here has no effect on classes
   * compiled earlier until they are recompiled too.
   */
  public static final int ALT = 0x7f0a0000;

  /**
   * Ordering is by character code. BOTTOM_END (0x7f0a0001) precedes BOTTOM_START (0x7f0a0002)
   * because after the shared prefix "BOTTOM_", 'E' sorts before 'S'.
   */
  public static final int BOTTOM_END = 0x7f0a0001;

  public static final int BOTTOM_START = 0x7f0a0002;

  /**
   * Comes after BOTTOM_START even though "Base" reads as earlier alphabetically. The second
   * characters are 'O' (0x4F) and 'a' (0x61), and the uppercase letter has the smaller code, so
   * BOTTOM_START gets 0x7f0a0002 and this name gets 0x7f0a0003.
   */
  public static final int BaseQuickAdapter_databinding_support = 0x7f0a0003;

  public static final int BaseQuickAdapter_dragging_support = 0x7f0a0004;

  public static final int BaseQuickAdapter_swiping_support = 0x7f0a0005;

  public static final int BaseQuickAdapter_viewholder_support = 0x7f0a0006;

  public static final int CTRL = 0x7f0a0007;

  public static final int FUNCTION = 0x7f0a0008;

  public static final int GPS = 0x7f0a0009;

  public static final int META = 0x7f0a000a;

  public static final int NO_DEBUG = 0x7f0a000b;

  public static final int SHIFT = 0x7f0a000c;

  public static final int SHOW_ALL = 0x7f0a000d;

  public static final int SHOW_PATH = 0x7f0a000e;

  public static final int SHOW_PROGRESS = 0x7f0a000f;

  public static final int SYM = 0x7f0a0010;

  public static final int TOP_END = 0x7f0a0011;

  public static final int TOP_START = 0x7f0a0012;

  /**
   * First lowercase name, so it follows the last uppercase one. TOP_START is 0x7f0a0012, and since
   * 'T' (0x54) < 'a' (0x61) this constant takes the next value, 0x7f0a0013.
   */
  public static final int accelerate = 0x7f0a0013;

  public static final int accessibility_action_clickable_span = 0x7f0a0014;

  /**
   * Starts a run of 32 constants, suffixes 0 to 31, spanning 0x7f0a0015 to 0x7f0a0034; 0x34 - 0x15
   * + 1 = 32. The suffixes are ordered as text, not as numbers, so a value cannot be computed as
   * the value for 0 plus the index.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a0015;

  public static final int accessibility_custom_action_1 = 0x7f0a0016;

  /**
   * Suffix 10 sorts straight after suffix 1 because the character '0' precedes the end-of-run '2'
   * comparison. So _1 is 0x7f0a0016 and _10 is 0x7f0a0017, not _2.
   */
  public static final int accessibility_custom_action_10 = 0x7f0a0017;

  public static final int accessibility_custom_action_11 = 0x7f0a0018;

  public static final int accessibility_custom_action_12 = 0x7f0a0019;

  public static final int accessibility_custom_action_13 = 0x7f0a001a;

  public static final int accessibility_custom_action_14 = 0x7f0a001b;

  public static final int accessibility_custom_action_15 = 0x7f0a001c;

  public static final int accessibility_custom_action_16 = 0x7f0a001d;

  public static final int accessibility_custom_action_17 = 0x7f0a001e;

  public static final int accessibility_custom_action_18 = 0x7f0a001f;

  public static final int accessibility_custom_action_19 = 0x7f0a0020;

  /**
   * Suffix 2 only appears after all of 10 through 19. _19 holds 0x7f0a0020, so _2 takes
   * 0x7f0a0021. Plain arithmetic such as 0x7f0a0015 + 2 = 0x7f0a0017 would land on _10 instead.
   */
  public static final int accessibility_custom_action_2 = 0x7f0a0021;

  public static final int accessibility_custom_action_20 = 0x7f0a0022;

  public static final int accessibility_custom_action_21 = 0x7f0a0023;

  public static final int accessibility_custom_action_22 = 0x7f0a0024;

  public static final int accessibility_custom_action_23 = 0x7f0a0025;

  public static final int accessibility_custom_action_24 = 0x7f0a0026;

  public static final int accessibility_custom_action_25 = 0x7f0a0027;

  public static final int accessibility_custom_action_26 = 0x7f0a0028;

  public static final int accessibility_custom_action_27 = 0x7f0a0029;

  public static final int accessibility_custom_action_28 = 0x7f0a002a;

  public static final int accessibility_custom_action_29 = 0x7f0a002b;

  public static final int accessibility_custom_action_3 = 0x7f0a002c;

  public static final int accessibility_custom_action_30 = 0x7f0a002d;

  public static final int accessibility_custom_action_31 = 0x7f0a002e;

  public static final int accessibility_custom_action_4 = 0x7f0a002f;

  public static final int accessibility_custom_action_5 = 0x7f0a0030;

  public static final int accessibility_custom_action_6 = 0x7f0a0031;

  public static final int accessibility_custom_action_7 = 0x7f0a0032;

  public static final int accessibility_custom_action_8 = 0x7f0a0033;

  public static final int accessibility_custom_action_9 = 0x7f0a0034;

  /**
   * action0 precedes actionDown because '0' (0x30) sorts before 'D' (0x44). It gets 0x7f0a0035 and
   * actionDown gets 0x7f0a0036.
   */
  public static final int action0 = 0x7f0a0035;

  public static final int actionDown = 0x7f0a0036;

  public static final int actionDownUp = 0x7f0a0037;

  public static final int actionUp = 0x7f0a0038;

  /**
   * The action_ names follow actionUp (0x7f0a0038) because '_' (0x5F) sorts after every uppercase
   * letter, including 'U' (0x55). So action_bar gets 0x7f0a0039.
   */
  public static final int action_bar = 0x7f0a0039;

  public static final int action_bar_activity_content = 0x7f0a003a;

  public static final int action_bar_container = 0x7f0a003b;

  public static final int action_bar_root = 0x7f0a003c;

  public static final int action_bar_spinner = 0x7f0a003d;

  public static final int action_bar_subtitle = 0x7f0a003e;

  public static final int action_bar_title = 0x7f0a003f;

  public static final int action_container = 0x7f0a0040;

  public static final int action_context_bar = 0x7f0a0041;

  public static final int action_divider = 0x7f0a0042;

  public static final int action_image = 0x7f0a0044;

  public static final int action_menu_divider = 0x7f0a0046;

  public static final int action_menu_presenter = 0x7f0a0047;

  public static final int action_mode_bar = 0x7f0a0048;

  public static final int action_mode_bar_stub = 0x7f0a0049;

  public static final int action_mode_close_button = 0x7f0a004a;

  public static final int action_text = 0x7f0a004b;

  /**
   * actions comes after every action_ name because '_' (0x5F) sorts before 's' (0x73). action_text
   * holds 0x7f0a004b and actions holds the larger 0x7f0a004d.
   */
  public static final int actions = 0x7f0a004d;

  public static final int activity_chooser_view_content = 0x7f0a004e;

  public static final int add = 0x7f0a004f;

  public static final int add_charge = 0x7f0a0050;

  public static final int add_discount = 0x7f0a0051;

  public static final int add_order = 0x7f0a0054;

  public static final int add_order_ic = 0x7f0a0055;

  public static final int add_product = 0x7f0a0056;

  public static final int add_sourceLot = 0x7f0a0057;

  public static final int adjust_height = 0x7f0a0058;

  public static final int adjust_width = 0x7f0a0059;

  public static final int alertTitle = 0x7f0a0064;

  public static final int aligned = 0x7f0a0065;

  public static final int allStates = 0x7f0a0067;

  public static final int always = 0x7f0a0068;

  public static final int animateToEnd = 0x7f0a0069;

  public static final int animateToStart = 0x7f0a006a;

  public static final int antiClockwise = 0x7f0a006b;

  public static final int anticipate = 0x7f0a006c;

  public static final int appbar = 0x7f0a006d;

  public static final int arc = 0x7f0a006f;

  public static final int asConfigured = 0x7f0a0070;

  public static final int async = 0x7f0a0071;

  public static final int auto = 0x7f0a0074;

  public static final int autoComplete = 0x7f0a0075;

  public static final int autoCompleteToEnd = 0x7f0a0076;

  public static final int autoCompleteToStart = 0x7f0a0077;

  public static final int baidu_map = 0x7f0a007a;

  public static final int barrier = 0x7f0a007d;

  public static final int baseline = 0x7f0a007e;

  public static final int beginning = 0x7f0a0080;

  public static final int bestChoice = 0x7f0a0081;

  public static final int blocking = 0x7f0a0084;

  public static final int bold = 0x7f0a0086;

  public static final int both_month_week_view = 0x7f0a0087;

  public static final int bottom = 0x7f0a0088;

  public static final int bottom_group = 0x7f0a0089;

  public static final int bottom_line = 0x7f0a008a;

  public static final int bottom_nar_bar = 0x7f0a008b;

  public static final int bounce = 0x7f0a008c;

  public static final int browser_map = 0x7f0a0090;

  public static final int btnCheck = 0x7f0a0091;

  /**
   * btnOk and btn_ok are separate identifiers with separate values, 0x7f0a0092 here and 0x7f0a00a8
   * for btn_ok. Swapping one for the other compiles without error but refers to a different
   * number.
   */
  public static final int btnOk = 0x7f0a0092;

  public static final int btn_add = 0x7f0a0093;

  public static final int btn_cancel = 0x7f0a0095;

  public static final int btn_cancel_delete = 0x7f0a0096;

  public static final int btn_clear_all = 0x7f0a009a;

  public static final int btn_commit = 0x7f0a009c;

  public static final int btn_confirm = 0x7f0a009d;

  public static final int btn_delete = 0x7f0a00a0;

  public static final int btn_method_manual = 0x7f0a00a6;

  public static final int btn_method_scan = 0x7f0a00a7;

  /**
   * Differs from btnOk only by the underscore and letter case, yet holds its own value,
   * 0x7f0a00a8. The underscore places it among the btn_ names, between btn_method_scan
   * (0x7f0a00a7) and btn_save_as_done (0x7f0a00af).
   */
  public static final int btn_ok = 0x7f0a00a8;

  public static final int btn_save_as_done = 0x7f0a00af;

  public static final int btn_save_as_pending = 0x7f0a00b0;

  public static final int btn_scan = 0x7f0a00b1;

  public static final int btn_search = 0x7f0a00b2;

  public static final int btn_text = 0x7f0a00b5;

  public static final int btn_view = 0x7f0a00b7;

  public static final int buttonPanel = 0x7f0a00b9;

  public static final int callMeasure = 0x7f0a00bc;

  public static final int cancel_action = 0x7f0a00be;

  public static final int cancel_button = 0x7f0a00bf;

  public static final int card_data = 0x7f0a00c1;

  public static final int card_view = 0x7f0a00c2;

  public static final int card_wms_data = 0x7f0a00c3;

  public static final int card_wms_group = 0x7f0a00c4;

  public static final int carryVelocity = 0x7f0a00c5;

  public static final int cb_check = 0x7f0a00c6;

  public static final int cb_original = 0x7f0a00c8;

  public static final int cef_code = 0x7f0a00c9;

  public static final int cef_email = 0x7f0a00ca;

  public static final int cef_fax = 0x7f0a00cb;

  public static final int cef_man = 0x7f0a00cc;

  public static final int cef_position = 0x7f0a00cd;

  public static final int cef_tel = 0x7f0a00ce;

  public static final int center = 0x7f0a00cf;

  public static final int centerCrop = 0x7f0a00d0;

  public static final int centerInside = 0x7f0a00d1;

  public static final int chain = 0x7f0a00d6;

  /**
   * A name that extends another sorts right after it. chain is 0x7f0a00d6, so chain2 is
   * 0x7f0a00d7.
   */
  public static final int chain2 = 0x7f0a00d7;

  public static final int charge_discount_rate = 0x7f0a00db;

  public static final int checkbox = 0x7f0a00dd;

  public static final int checked = 0x7f0a00de;

  public static final int chip = 0x7f0a00df;

  public static final int chip1 = 0x7f0a00e0;

  public static final int chip2 = 0x7f0a00e1;

  public static final int chip3 = 0x7f0a00e2;

  public static final int chip_group = 0x7f0a00e3;

  public static final int chronometer = 0x7f0a00e4;

  public static final int circle = 0x7f0a00e5;

  public static final int circle_center = 0x7f0a00e6;

  public static final int circular = 0x7f0a00e7;

  public static final int cl_root = 0x7f0a00ea;

  public static final int clear = 0x7f0a00eb;

  public static final int clear_text = 0x7f0a00ec;

  public static final int clockwise = 0x7f0a00ef;

  public static final int closest = 0x7f0a00f0;

  public static final int collapseActionView = 0x7f0a00f2;

  public static final int collapsing_toolbar = 0x7f0a00f3;

  public static final int colon = 0x7f0a00f4;

  public static final int colons = 0x7f0a00f5;

  public static final int compatible = 0x7f0a00f6;

  public static final int compress = 0x7f0a00f7;

  public static final int confirm_button = 0x7f0a00f8;

  public static final int constraint = 0x7f0a00f9;

  public static final int container = 0x7f0a00fa;

  public static final int container_main = 0x7f0a00fb;

  public static final int content = 0x7f0a00fc;

  public static final int contentPanel = 0x7f0a00fd;

  public static final int contiguous = 0x7f0a00ff;

  public static final int continuousVelocity = 0x7f0a0100;

  public static final int coordinator = 0x7f0a0101;

  public static final int cos = 0x7f0a0102;

  public static final int counterclockwise = 0x7f0a0104;

  /**
   * Opens an unbroken run of 15 consecutive values, cpv_alpha 0x7f0a0105 through cpv_rgb
   * 0x7f0a0113. Within the run the order is alphabetical (alpha, blue, color..., green, highlight,
   * preference, red, rgb), not grouped by meaning.
   */
  public static final int cpv_alpha = 0x7f0a0105;

  public static final int cpv_blue = 0x7f0a0106;

  public static final int cpv_color = 0x7f0a0107;

  public static final int cpv_color_edit_view = 0x7f0a0108;

  public static final int cpv_color_image_view = 0x7f0a0109;

  public static final int cpv_color_panel_new = 0x7f0a010a;

  public static final int cpv_color_panel_old = 0x7f0a010b;

  public static final int cpv_color_panel_view = 0x7f0a010c;

  public static final int cpv_color_picker_view = 0x7f0a010d;

  public static final int cpv_font_text_color = 0x7f0a010e;

  public static final int cpv_green = 0x7f0a010f;

  public static final int cpv_highlight_color = 0x7f0a0110;

  public static final int cpv_preference_preview_color_panel = 0x7f0a0111;

  public static final int cpv_red = 0x7f0a0112;

  public static final int cpv_rgb = 0x7f0a0113;

  public static final int ctf_amount = 0x7f0a011a;

  public static final int ctf_rate = 0x7f0a0122;

  public static final int ctv_finalized = 0x7f0a013a;

  public static final int ctv_format_desc = 0x7f0a013b;

  public static final int ctv_location = 0x7f0a0143;

  public static final int ctv_qty = 0x7f0a0151;

  public static final int ctv_scanned = 0x7f0a0153;

  public static final int ctv_unit = 0x7f0a015b;

  public static final int currentState = 0x7f0a0160;

  public static final int custom = 0x7f0a0161;

  public static final int customPanel = 0x7f0a0162;

  public static final int cut = 0x7f0a0163;

  public static final int dark = 0x7f0a0166;

  public static final int data_show = 0x7f0a0168;

  public static final int data_show_layout = 0x7f0a0169;

  public static final int date_picker_actions = 0x7f0a016b;

  public static final int day = 0x7f0a016d;

  public static final int decelerate = 0x7f0a016e;

  public static final int decelerateAndComplete = 0x7f0a016f;

  public static final int decor_content_parent = 0x7f0a0170;

  public static final int default_activity_button = 0x7f0a0172;

  public static final int default_mode = 0x7f0a0173;

  public static final int deltaRelative = 0x7f0a0175;

  public static final int design_bottom_sheet = 0x7f0a0179;

  public static final int design_menu_item_action_area = 0x7f0a017a;

  public static final int design_menu_item_action_area_stub = 0x7f0a017b;

  public static final int design_menu_item_text = 0x7f0a017c;

  public static final int design_navigation_view = 0x7f0a017d;

  public static final int detail_web = 0x7f0a0181;

  public static final int device = 0x7f0a0182;

  public static final int devices = 0x7f0a0183;

  public static final int dialog_button = 0x7f0a0184;

  public static final int disableHome = 0x7f0a0188;

  public static final int disabled = 0x7f0a018c;

  public static final int disjoint = 0x7f0a018d;

  public static final int dotView = 0x7f0a018f;

  public static final int dragAnticlockwise = 0x7f0a019d;

  public static final int dragClockwise = 0x7f0a019e;

  public static final int dragDown = 0x7f0a019f;

  public static final int dragEnd = 0x7f0a01a0;

  public static final int dragLeft = 0x7f0a01a1;

  public static final int dragRight = 0x7f0a01a2;

  public static final int dragStart = 0x7f0a01a3;

  public static final int dragUp = 0x7f0a01a4;

  public static final int dropdown_editable = 0x7f0a01a5;

  public static final int dropdown_menu = 0x7f0a01a6;

  public static final int dropdown_noneditable = 0x7f0a01a7;

  public static final int dualQty = 0x7f0a01a8;

  public static final int dualQty_modify = 0x7f0a01a9;

  public static final int dualQty_name = 0x7f0a01aa;

  public static final int dv_filter = 0x7f0a01ab;

  public static final int dynamic = 0x7f0a01ac;

  public static final int easeIn = 0x7f0a01ad;

  public static final int easeInOut = 0x7f0a01ae;

  public static final int easeOut = 0x7f0a01af;

  public static final int east = 0x7f0a01b0;

  public static final int edit_query = 0x7f0a01b6;

  public static final int edittext_dropdown_editable = 0x7f0a01b7;

  public static final int edittext_dropdown_noneditable = 0x7f0a01b8;

  public static final int elastic = 0x7f0a01b9;

  public static final int enable_service_text = 0x7f0a01c4;

  public static final int end = 0x7f0a01c5;

  public static final int endSmall = 0x7f0a01c6;

  public static final int endToStart = 0x7f0a01c7;

  public static final int end_padder = 0x7f0a01c8;

  public static final int erp_et_search = 0x7f0a01cb;

  public static final int erp_iv_search = 0x7f0a01cc;

  public static final int et_address = 0x7f0a01cd;

  public static final int et_brief_desc = 0x7f0a01cf;

  public static final int et_cols = 0x7f0a01d0;

  public static final int et_content = 0x7f0a01d1;

  public static final int et_display_text = 0x7f0a01d3;

  public static final int et_rows = 0x7f0a01d6;

  public static final int et_search = 0x7f0a01d7;

  public static final int excel = 0x7f0a01db;

  public static final int expand = 0x7f0a01dd;

  public static final int expand_activities_button = 0x7f0a01de;

  public static final int expanded_menu = 0x7f0a01df;

  public static final int fade = 0x7f0a01e0;

  public static final int field_char_editor = 0x7f0a01e1;

  public static final int field_check = 0x7f0a01e2;

  public static final int field_color = 0x7f0a01e3;

  public static final int field_combo = 0x7f0a01e4;

  public static final int field_file = 0x7f0a01e5;

  public static final int field_html = 0x7f0a01e6;

  public static final int field_image = 0x7f0a01e7;

  public static final int field_log_time = 0x7f0a01e8;

  public static final int field_lookup = 0x7f0a01e9;

  public static final int field_lookup_input = 0x7f0a01ea;

  public static final int field_map = 0x7f0a01eb;

  public static final int field_num_editor = 0x7f0a01ec;

  public static final int field_text_area = 0x7f0a01ed;

  public static final int field_time = 0x7f0a01ee;

  public static final int fill = 0x7f0a01f2;

  public static final int fillCenter = 0x7f0a01f3;

  public static final int fillEnd = 0x7f0a01f4;

  public static final int fillStart = 0x7f0a01f5;

  public static final int filled = 0x7f0a01f8;

  public static final int first_day_of_month = 0x7f0a01fa;

  public static final int first_image = 0x7f0a01fb;

  public static final int fitCenter = 0x7f0a01fc;

  public static final int fitEnd = 0x7f0a01fd;

  public static final int fitStart = 0x7f0a01fe;

  public static final int fitXY = 0x7f0a0200;

  public static final int fixed = 0x7f0a0201;

  public static final int fl_action = 0x7f0a0202;

  public static final int fl_container = 0x7f0a0204;

  public static final int fl_load_fail = 0x7f0a0205;

  public static final int fl_load_no_more = 0x7f0a0206;

  public static final int fl_m18_container = 0x7f0a0207;

  public static final int fl_result_point_root = 0x7f0a0209;

  public static final int fl_view = 0x7f0a020b;

  public static final int flip = 0x7f0a020c;

  public static final int floating = 0x7f0a020d;

  public static final int folder_list = 0x7f0a020e;

  public static final int forever = 0x7f0a020f;

  public static final int fragment_container = 0x7f0a0210;

  public static final int fragment_container_view_tag = 0x7f0a0211;

  public static final int frameContent = 0x7f0a0213;

  /**
   * The weekday names are spread by spelling, not by calendar order: friday 0x7f0a0214, monday
   * 0x7f0a0428, saturday 0x7f0a053d, sunday 0x7f0a059e, thursday 0x7f0a05e6, tuesday 0x7f0a0609,
   * wednesday 0x7f0a0758. A day cannot be derived by adding an offset to monday.
   */
  public static final int friday = 0x7f0a0214;

  public static final int frost = 0x7f0a0215;

  public static final int fullscreen_header = 0x7f0a0217;

  public static final int gao_de_map = 0x7f0a0218;

  public static final int ghost_view = 0x7f0a0219;

  public static final int ghost_view_holder = 0x7f0a021a;

  public static final int glide_custom_view_target_tag = 0x7f0a021b;

  public static final int gone = 0x7f0a021c;

  public static final int google_map = 0x7f0a021d;

  public static final int gridView = 0x7f0a0222;

  public static final int group = 0x7f0a0223;

  public static final int group_bottom = 0x7f0a0224;

  public static final int group_divider = 0x7f0a0225;

  public static final int group_operate = 0x7f0a0226;

  public static final int group_qty = 0x7f0a0227;

  public static final int group_result = 0x7f0a0228;

  public static final int group_scanner = 0x7f0a0229;

  public static final int group_select = 0x7f0a022a;

  public static final int group_title = 0x7f0a022b;

  public static final int guideline = 0x7f0a022e;

  public static final int header_title = 0x7f0a022f;

  public static final int hf_remarks = 0x7f0a0235;

  public static final int highlight = 0x7f0a0237;

  public static final int home = 0x7f0a023a;

  public static final int homeAsUp = 0x7f0a023b;

  public static final int honorRequest = 0x7f0a023c;

  public static final int horizontal = 0x7f0a023d;

  public static final int horizontal_only = 0x7f0a023e;

  public static final int hour = 0x7f0a023f;

  public static final int hsv_action_bar = 0x7f0a0240;

  public static final int htv_detailed_desc = 0x7f0a0241;

  public static final int htv_value = 0x7f0a0242;

  public static final int hybrid = 0x7f0a0243;

  public static final int icon = 0x7f0a0245;

  public static final int icon_audio = 0x7f0a0246;

  public static final int icon_download = 0x7f0a0247;

  public static final int icon_group = 0x7f0a0248;

  public static final int icon_only = 0x7f0a024b;

  public static final int icon_other = 0x7f0a024c;

  public static final int icon_picture = 0x7f0a024d;

  public static final int icon_video = 0x7f0a024f;

  public static final int ifRoom = 0x7f0a0250;

  public static final int ignore = 0x7f0a0251;

  public static final int ignoreRequest = 0x7f0a0252;

  public static final int image = 0x7f0a0253;

  public static final int imageview_icon = 0x7f0a0257;

  public static final int img = 0x7f0a0258;

  public static final int immediateStop = 0x7f0a025d;

  public static final int inVisible = 0x7f0a025e;

  public static final int included = 0x7f0a025f;

  public static final int info = 0x7f0a0260;

  public static final int info_layout = 0x7f0a0261;

  public static final int invisible = 0x7f0a0262;

  public static final int inward = 0x7f0a0263;

  public static final int italic = 0x7f0a0269;

  public static final int item_search = 0x7f0a026f;

  public static final int item_touch_helper_previous_elevation = 0x7f0a0270;

  public static final int ivEditor = 0x7f0a0271;

  public static final int ivImage = 0x7f0a0272;

  public static final int ivPicture = 0x7f0a0273;

  public static final int ivPlay = 0x7f0a0274;

  /**
   * iv_Arrow and iv_arrow both exist because Java names are case-sensitive. The capital 'A' (0x41)
   * puts this one at 0x7f0a0275, ahead of iv_action. The lowercase iv_arrow sits much later at
   * 0x7f0a02a4.
   */
  public static final int iv_Arrow = 0x7f0a0275;

  public static final int iv_action = 0x7f0a0276;

  public static final int iv_action_blockquote = 0x7f0a0277;

  public static final int iv_action_bold = 0x7f0a0278;

  public static final int iv_action_code_block = 0x7f0a027b;

  public static final int iv_action_code_view = 0x7f0a027c;

  public static final int iv_action_font_family = 0x7f0a027d;

  public static final int iv_action_font_size = 0x7f0a027e;

  /**
   * The six heading constants are consecutive, so heading n equals 0x7f0a027e + n. For example,
   * heading4 = 0x7f0a027e + 4 = 0x7f0a0282, matching the field. The rule holds only for n from 1
   * to 6.
   */
  public static final int iv_action_heading1 = 0x7f0a027f;

  public static final int iv_action_heading2 = 0x7f0a0280;

  public static final int iv_action_heading3 = 0x7f0a0281;

  public static final int iv_action_heading4 = 0x7f0a0282;

  public static final int iv_action_heading5 = 0x7f0a0283;

  public static final int iv_action_heading6 = 0x7f0a0284;

  public static final int iv_action_indent = 0x7f0a0285;

  public static final int iv_action_insert_bullets = 0x7f0a0286;

  public static final int iv_action_insert_image = 0x7f0a0287;

  public static final int iv_action_insert_link = 0x7f0a0288;

  public static final int iv_action_insert_numbers = 0x7f0a0289;

  public static final int iv_action_italic = 0x7f0a028a;

  public static final int iv_action_justify_center = 0x7f0a028b;

  public static final int iv_action_justify_full = 0x7f0a028c;

  public static final int iv_action_justify_left = 0x7f0a028d;

  public static final int iv_action_justify_right = 0x7f0a028e;

  public static final int iv_action_line = 0x7f0a028f;

  public static final int iv_action_line_height = 0x7f0a0290;

  public static final int iv_action_outdent = 0x7f0a0291;

  public static final int iv_action_redo = 0x7f0a0293;

  public static final int iv_action_strikethrough = 0x7f0a0295;

  public static final int iv_action_subscript = 0x7f0a0296;

  public static final int iv_action_superscript = 0x7f0a0297;

  public static final int iv_action_table = 0x7f0a0298;

  public static final int iv_action_txt_bg_color = 0x7f0a0299;

  public static final int iv_action_txt_color = 0x7f0a029a;

  public static final int iv_action_underline = 0x7f0a029b;

  public static final int iv_action_undo = 0x7f0a029c;

  public static final int iv_add = 0x7f0a029d;

  public static final int iv_add_scanned = 0x7f0a02a0;

  public static final int iv_adjusted_add = 0x7f0a02a1;

  public static final int iv_adjusted_sub = 0x7f0a02a2;

  /**
   * Distinct from iv_Arrow (0x7f0a0275). The two differ only in the case of one letter, so a
   * lookup must use the exact spelling to get this value, 0x7f0a02a4.
   */
  public static final int iv_arrow = 0x7f0a02a4;

  public static final int iv_attach = 0x7f0a02a5;

  public static final int iv_back = 0x7f0a02a7;

  public static final int iv_check = 0x7f0a02ab;

  public static final int iv_checked = 0x7f0a02ac;

  public static final int iv_clear = 0x7f0a02ae;

  public static final int iv_close_chooser = 0x7f0a02af;

  public static final int iv_color = 0x7f0a02b0;

  public static final int iv_delete = 0x7f0a02b2;

  public static final int iv_down = 0x7f0a02b4;

  public static final int iv_download = 0x7f0a02b5;

  public static final int iv_empty = 0x7f0a02b7;

  public static final int iv_error = 0x7f0a02b8;

  public static final int iv_expand = 0x7f0a02b9;

  public static final int iv_expand_collapse = 0x7f0a02ba;

  public static final int iv_file = 0x7f0a02bc;

  public static final int iv_filter = 0x7f0a02be;

  public static final int iv_finalized_add = 0x7f0a02bf;

  public static final int iv_finalized_sub = 0x7f0a02c0;

  public static final int iv_fold = 0x7f0a02c1;

  public static final int iv_folder = 0x7f0a02c2;

  public static final int iv_height_add = 0x7f0a02c3;

  public static final int iv_height_number = 0x7f0a02c4;

  public static final int iv_height_sub = 0x7f0a02c5;

  public static final int iv_icon = 0x7f0a02c6;

  public static final int iv_image = 0x7f0a02c7;

  public static final int iv_keyboard = 0x7f0a02c8;

  public static final int iv_line = 0x7f0a02ca;

  public static final int iv_loading = 0x7f0a02cc;

  public static final int iv_map = 0x7f0a02ce;

  public static final int iv_options = 0x7f0a02cf;

  public static final int iv_parcel_arrow = 0x7f0a02d0;

  public static final int iv_play_back = 0x7f0a02d2;

  public static final int iv_play_fast = 0x7f0a02d3;

  public static final int iv_play_video = 0x7f0a02d4;

  public static final int iv_pre_directory = 0x7f0a02d5;

  public static final int iv_pro_photo = 0x7f0a02d6;

  public static final int iv_product = 0x7f0a02d7;

  public static final int iv_refresh = 0x7f0a02d8;

  public static final int iv_remove = 0x7f0a02d9;

  public static final int iv_require = 0x7f0a02da;

  public static final int iv_rotation = 0x7f0a02dd;

  public static final int iv_save = 0x7f0a02de;

  public static final int iv_save_as = 0x7f0a02df;

  public static final int iv_scan = 0x7f0a02e1;

  public static final int iv_scan_add = 0x7f0a02e2;

  public static final int iv_scan_by = 0x7f0a02e3;

  public static final int iv_scan_delete = 0x7f0a02e4;

  public static final int iv_scan_input = 0x7f0a02e5;

  public static final int iv_scans = 0x7f0a02e7;

  public static final int iv_search = 0x7f0a02e9;

  public static final int iv_search_filter = 0x7f0a02eb;

  public static final int iv_selected = 0x7f0a02ec;

  public static final int iv_share = 0x7f0a02ee;

  public static final int iv_show_result = 0x7f0a02ef;

  public static final int iv_sl_image = 0x7f0a02f0;

  public static final int iv_status = 0x7f0a02f1;

  public static final int iv_sub = 0x7f0a02f2;

  public static final int iv_sub_scanned = 0x7f0a02f3;

  public static final int iv_tip = 0x7f0a02f6;

  public static final int iv_tips = 0x7f0a02f7;

  public static final int iv_transaction_search = 0x7f0a02f8;

  public static final int iv_upload = 0x7f0a02fa;

  public static final int iv_user = 0x7f0a02fb;

  public static final int iv_width_add = 0x7f0a02fd;

  public static final int iv_width_number = 0x7f0a02fe;

  public static final int iv_width_sub = 0x7f0a02ff;

  public static final int jumpToEnd = 0x7f0a0300;

  public static final int jumpToStart = 0x7f0a0301;

  public static final int kvl_info_list = 0x7f0a0306;

  public static final int label_adjusted = 0x7f0a0309;

  public static final int label_discount = 0x7f0a0310;

  public static final int label_finalized = 0x7f0a0312;

  public static final int label_height = 0x7f0a0313;

  public static final int label_length = 0x7f0a0316;

  public static final int label_parcel = 0x7f0a0317;

  public static final int label_parcel_code = 0x7f0a0318;

  public static final int label_qty = 0x7f0a0319;

  public static final int label_quantity = 0x7f0a031a;

  public static final int label_scan_by = 0x7f0a031b;

  public static final int label_scanned = 0x7f0a031c;

  public static final int label_unit_price = 0x7f0a031f;

  public static final int label_vol = 0x7f0a0321;

  public static final int label_weight = 0x7f0a0322;

  public static final int label_width = 0x7f0a0323;

  public static final int labeled = 0x7f0a0324;

  public static final int large = 0x7f0a0325;

  public static final int last = 0x7f0a0326;

  public static final int last_select_day = 0x7f0a0327;

  public static final int last_select_day_ignore_current = 0x7f0a0328;

  public static final int layout = 0x7f0a032a;

  public static final int layout_change = 0x7f0a032c;

  public static final int layout_data = 0x7f0a032d;

  public static final int layout_field = 0x7f0a032e;

  public static final int layout_head = 0x7f0a032f;

  public static final int layout_info_main = 0x7f0a0330;

  public static final int layout_message = 0x7f0a0331;

  public static final int layout_result = 0x7f0a0332;

  public static final int layout_title = 0x7f0a0333;

  public static final int left = 0x7f0a034c;

  public static final int leftToRight = 0x7f0a034d;

  public static final int leftTop = 0x7f0a034e;

  public static final int lf_business_entity = 0x7f0a0350;

  public static final int lf_business_entitys = 0x7f0a0351;

  public static final int lf_customer = 0x7f0a0352;

  public static final int lf_location = 0x7f0a0353;

  public static final int lf_person = 0x7f0a0355;

  public static final int lf_target = 0x7f0a0356;

  public static final int lf_template = 0x7f0a0357;

  public static final int lf_user = 0x7f0a0358;

  public static final int lf_vendor = 0x7f0a0359;

  public static final int light = 0x7f0a035a;

  public static final int line = 0x7f0a035b;

  public static final int line1 = 0x7f0a035c;

  public static final int line3 = 0x7f0a035e;

  public static final int linear = 0x7f0a035f;

  public static final int linear_wheel = 0x7f0a0360;

  public static final int linearlayout = 0x7f0a0361;

  public static final int list = 0x7f0a0362;

  public static final int listMode = 0x7f0a0363;

  public static final int list_item = 0x7f0a0364;

  public static final int literal = 0x7f0a0365;

  public static final int lkh_author = 0x7f0a036f;

  public static final int lkh_name = 0x7f0a0370;

  public static final int lkh_password = 0x7f0a0371;

  public static final int lkh_password_confirm = 0x7f0a0372;

  public static final int lkh_size = 0x7f0a0373;

  public static final int lkh_tags = 0x7f0a0374;

  public static final int lkh_title = 0x7f0a0375;

  public static final int lkh_upload_time = 0x7f0a0376;

  public static final int ll_container = 0x7f0a037a;

  public static final int ll_font_size = 0x7f0a037d;

  /**
   * ll_h1 through ll_h6 are consecutive, giving ll_hn = 0x7f0a037d + n. For example, ll_h3 =
   * 0x7f0a0380. These values are not related to the iv_action_headingN run, which uses 0x7f0a027e
   * + n.
   */
  public static final int ll_h1 = 0x7f0a037e;

  public static final int ll_h2 = 0x7f0a037f;

  public static final int ll_h3 = 0x7f0a0380;

  public static final int ll_h4 = 0x7f0a0381;

  public static final int ll_h5 = 0x7f0a0382;

  public static final int ll_h6 = 0x7f0a0383;

  public static final int ll_ilet_container = 0x7f0a0384;

  public static final int ll_info = 0x7f0a0385;

  public static final int ll_info_list = 0x7f0a0386;

  public static final int ll_key_value = 0x7f0a0388;

  public static final int ll_layout = 0x7f0a038a;

  public static final int ll_line_height = 0x7f0a038b;

  public static final int ll_loading = 0x7f0a038c;

  public static final int ll_normal = 0x7f0a0390;

  public static final int ll_parcel_code = 0x7f0a0391;

  public static final int ll_path_container = 0x7f0a0392;

  public static final int ll_play_menu = 0x7f0a0394;

  public static final int ll_quantity = 0x7f0a0396;

  public static final int ll_rate_container = 0x7f0a0397;

  public static final int ll_sqe = 0x7f0a039f;

  public static final int ll_week = 0x7f0a03aa;

  public static final int ll_weight = 0x7f0a03ab;

  public static final int load_more_load_end_view = 0x7f0a03ae;

  public static final int load_more_load_fail_view = 0x7f0a03af;

  public static final int load_more_loading_view = 0x7f0a03b0;

  public static final int loading = 0x7f0a03b1;

  public static final int loading_progress = 0x7f0a03b2;

  public static final int loading_text = 0x7f0a03b3;

  public static final int lv_amount = 0x7f0a03c6;

  public static final int lv_discount = 0x7f0a03c7;

  public static final int lv_price = 0x7f0a03c9;

  public static final int ly_bottom = 0x7f0a03cc;

  public static final int ly_title = 0x7f0a03d3;

  public static final int magical = 0x7f0a03d5;

  public static final int markwon_drawables_scheduler = 0x7f0a03d8;

  public static final int markwon_drawables_scheduler_last_text_hashcode = 0x7f0a03d9;

  public static final int marquee = 0x7f0a03da;

  public static final int masked = 0x7f0a03db;

  public static final int match_constraint = 0x7f0a03dc;

  public static final int match_parent = 0x7f0a03dd;

  public static final int material_clock_display = 0x7f0a03de;

  public static final int material_clock_face = 0x7f0a03df;

  public static final int material_clock_hand = 0x7f0a03e0;

  public static final int material_clock_period_am_button = 0x7f0a03e1;

  public static final int material_clock_period_pm_button = 0x7f0a03e2;

  public static final int material_clock_period_toggle = 0x7f0a03e3;

  public static final int material_hour_text_input = 0x7f0a03e4;

  public static final int material_hour_tv = 0x7f0a03e5;

  public static final int material_label = 0x7f0a03e6;

  public static final int material_minute_text_input = 0x7f0a03e7;

  public static final int material_minute_tv = 0x7f0a03e8;

  public static final int material_textinput_timepicker = 0x7f0a03e9;

  public static final int material_timepicker_cancel_button = 0x7f0a03ea;

  public static final int material_timepicker_container = 0x7f0a03eb;

  public static final int material_timepicker_edit_text = 0x7f0a03ec;

  public static final int material_timepicker_mode_button = 0x7f0a03ed;

  public static final int material_timepicker_ok_button = 0x7f0a03ee;

  public static final int material_timepicker_view = 0x7f0a03ef;

  public static final int material_value_index = 0x7f0a03f0;

  public static final int matrix = 0x7f0a03f1;

  public static final int mcv_pager = 0x7f0a03f4;

  public static final int md_button_layout = 0x7f0a03f5;

  public static final int md_button_negative = 0x7f0a03f6;

  public static final int md_button_neutral = 0x7f0a03f7;

  public static final int md_button_positive = 0x7f0a03f8;

  public static final int md_checkbox_prompt = 0x7f0a03f9;

  public static final int md_content_layout = 0x7f0a03fa;

  public static final int md_control = 0x7f0a03fb;

  public static final int md_icon_title = 0x7f0a03fc;

  public static final int md_input_layout = 0x7f0a03fd;

  public static final int md_input_message = 0x7f0a03fe;

  public static final int md_loading_circle = 0x7f0a03ff;

  public static final int md_loading_reminder = 0x7f0a0400;

  public static final int md_recyclerview_content = 0x7f0a0401;

  public static final int md_root = 0x7f0a0402;

  public static final int md_scrollview_content = 0x7f0a0403;

  public static final int md_scrollview_frame_content = 0x7f0a0404;

  public static final int md_text_message = 0x7f0a0405;

  public static final int md_text_title = 0x7f0a0406;

  public static final int md_title = 0x7f0a0407;

  public static final int md_title_layout = 0x7f0a0408;

  public static final int media_actions = 0x7f0a0409;

  public static final int menu_finalized = 0x7f0a040a;

  public static final int menu_lotno = 0x7f0a040b;

  public static final int menu_scanned = 0x7f0a040c;

  public static final int menu_uom = 0x7f0a040d;

  public static final int message = 0x7f0a040e;

  public static final int met_content = 0x7f0a0411;

  public static final int met_number = 0x7f0a0417;

  public static final int met_order_no = 0x7f0a0418;

  public static final int met_value = 0x7f0a0420;

  public static final int middle = 0x7f0a0421;

  public static final int mini = 0x7f0a0422;

  public static final int minute = 0x7f0a0423;

  public static final int mode_all = 0x7f0a0424;

  public static final int mode_fix = 0x7f0a0425;

  public static final int mode_only_current = 0x7f0a0426;

  /**
   * mon sorts directly before monday because a name that is a prefix of another comes first. This
   * gives 0x7f0a0427 and 0x7f0a0428. month follows at 0x7f0a0429 since 'd' precedes 't' after
   * "mon".
   */
  public static final int mon = 0x7f0a0427;

  public static final int monday = 0x7f0a0428;

  public static final int month = 0x7f0a0429;

  public static final int month_grid = 0x7f0a042a;

  public static final int month_navigation_bar = 0x7f0a042b;

  public static final int month_navigation_fragment_toggle = 0x7f0a042c;

  public static final int month_navigation_next = 0x7f0a042d;

  public static final int month_navigation_previous = 0x7f0a042e;

  public static final int month_title = 0x7f0a042f;

  public static final int motion_base = 0x7f0a0430;

  public static final int mtrl_anchor_parent = 0x7f0a0433;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0a0434;

  public static final int mtrl_calendar_days_of_week = 0x7f0a0435;

  public static final int mtrl_calendar_frame = 0x7f0a0436;

  public static final int mtrl_calendar_main_pane = 0x7f0a0437;

  public static final int mtrl_calendar_months = 0x7f0a0438;

  public static final int mtrl_calendar_selection_frame = 0x7f0a0439;

  public static final int mtrl_calendar_text_input_frame = 0x7f0a043a;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0a043b;

  public static final int mtrl_card_checked_layer_id = 0x7f0a043c;

  public static final int mtrl_child_content_container = 0x7f0a043d;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0a043e;

  public static final int mtrl_motion_snapshot_view = 0x7f0a043f;

  public static final int mtrl_picker_fullscreen = 0x7f0a0440;

  public static final int mtrl_picker_header = 0x7f0a0441;

  public static final int mtrl_picker_header_selection_text = 0x7f0a0442;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0a0443;

  public static final int mtrl_picker_header_toggle = 0x7f0a0444;

  public static final int mtrl_picker_text_input_date = 0x7f0a0445;

  public static final int mtrl_picker_text_input_range_end = 0x7f0a0446;

  public static final int mtrl_picker_text_input_range_start = 0x7f0a0447;

  public static final int mtrl_picker_title_text = 0x7f0a0448;

  public static final int mtrl_view_tag_bottom_padding = 0x7f0a0449;

  public static final int multi_mode = 0x7f0a044a;

  public static final int multiply = 0x7f0a044b;

  public static final int music_seek_bar = 0x7f0a044c;

  public static final int name = 0x7f0a044d;

  public static final int navigation_bar_item_active_indicator_view = 0x7f0a044e;

  public static final int navigation_bar_item_icon_container = 0x7f0a044f;

  public static final int navigation_bar_item_icon_view = 0x7f0a0450;

  public static final int navigation_bar_item_labels_group = 0x7f0a0451;

  public static final int navigation_bar_item_large_label_view = 0x7f0a0452;

  public static final int navigation_bar_item_small_label_view = 0x7f0a0453;

  public static final int navigation_header_container = 0x7f0a0454;

  public static final int nef_tax = 0x7f0a0455;

  public static final int negative = 0x7f0a0456;

  public static final int net_content = 0x7f0a0457;

  public static final int never = 0x7f0a045b;

  public static final int neverCompleteToEnd = 0x7f0a045c;

  public static final int neverCompleteToStart = 0x7f0a045d;

  public static final int noState = 0x7f0a0460;

  public static final int none = 0x7f0a0462;

  public static final int normal = 0x7f0a0463;

  public static final int north = 0x7f0a0464;

  public static final int notification_background = 0x7f0a0465;

  public static final int notification_main_column = 0x7f0a0466;

  public static final int notification_main_column_container = 0x7f0a0467;

  public static final int nsv_view = 0x7f0a0468;

  public static final int off = 0x7f0a0469;

  public static final int on = 0x7f0a046a;

  public static final int only_month_view = 0x7f0a046c;

  public static final int only_week_view = 0x7f0a046e;

  public static final int operate_delete = 0x7f0a0470;

  public static final int operate_upload = 0x7f0a0471;

  public static final int operation = 0x7f0a0472;

  public static final int outline = 0x7f0a0475;

  public static final int outward = 0x7f0a0476;

  public static final int overshoot = 0x7f0a0477;

  public static final int packed = 0x7f0a0478;

  public static final int pageImage = 0x7f0a0479;

  public static final int parallax = 0x7f0a047a;

  public static final int parent = 0x7f0a047b;

  public static final int parentPanel = 0x7f0a047c;

  public static final int parentRelative = 0x7f0a047d;

  public static final int parent_matrix = 0x7f0a047e;

  public static final int password_toggle = 0x7f0a047f;

  public static final int path = 0x7f0a0480;

  public static final int pathRelative = 0x7f0a0481;

  public static final int pb_loading = 0x7f0a0482;

  public static final int pda = 0x7f0a0483;

  public static final int percent = 0x7f0a0485;

  public static final int performance = 0x7f0a0486;

  public static final int phone = 0x7f0a0487;

  public static final int picture = 0x7f0a0488;

  public static final int pin = 0x7f0a0489;

  public static final int piv_image = 0x7f0a048a;

  public static final int popuplayout = 0x7f0a048c;

  public static final int position = 0x7f0a048d;

  public static final int positive = 0x7f0a048e;

  public static final int postLayout = 0x7f0a048f;

  public static final int preset = 0x7f0a0490;

  /**
   * previewView, preview_image and preview_view are three separate constants: 0x7f0a0491,
   * 0x7f0a0492 and 0x7f0a0493. The camel-case name comes first because 'V' (0x56) sorts before '_'
   * (0x5F).
   */
  public static final int previewView = 0x7f0a0491;

  public static final int preview_image = 0x7f0a0492;

  public static final int preview_view = 0x7f0a0493;

  public static final int pro_display = 0x7f0a0494;

  public static final int pro_img = 0x7f0a0495;

  public static final int progress = 0x7f0a0496;

  public static final int progress_circular = 0x7f0a0497;

  public static final int progress_horizontal = 0x7f0a0498;

  public static final int ps_complete_select = 0x7f0a0499;

  public static final int ps_iv_arrow = 0x7f0a049a;

  public static final int ps_iv_delete = 0x7f0a049b;

  public static final int ps_iv_left_back = 0x7f0a049c;

  public static final int ps_rl_album_bg = 0x7f0a049d;

  public static final int ps_rl_album_click = 0x7f0a049e;

  public static final int ps_tv_cancel = 0x7f0a049f;

  public static final int ps_tv_complete = 0x7f0a04a0;

  public static final int ps_tv_editor = 0x7f0a04a1;

  public static final int ps_tv_photo = 0x7f0a04a2;

  public static final int ps_tv_preview = 0x7f0a04a3;

  public static final int ps_tv_select_num = 0x7f0a04a4;

  public static final int ps_tv_selected = 0x7f0a04a5;

  public static final int ps_tv_selected_word = 0x7f0a04a6;

  public static final int ps_tv_title = 0x7f0a04a7;

  public static final int ps_tv_video = 0x7f0a04a8;

  public static final int pw_sl_progress = 0x7f0a04ad;

  /**
   * qty, qty_modify and qty_name take consecutive values 0x7f0a04ae, 0x7f0a04af and 0x7f0a04b0.
   * The earlier dualQty, dualQty_modify and dualQty_name use the same +0, +1, +2 pattern from
   * 0x7f0a01a8.
   */
  public static final int qty = 0x7f0a04ae;

  public static final int qty_modify = 0x7f0a04af;

  public static final int qty_name = 0x7f0a04b0;

  public static final int radio = 0x7f0a04b1;

  public static final int radio_input_method = 0x7f0a04b2;

  public static final int radio_input_methods = 0x7f0a04b3;

  public static final int range_mode = 0x7f0a04b4;

  public static final int rb_adjust = 0x7f0a04b6;

  public static final int rb_all = 0x7f0a04b7;

  public static final int rb_not_adjust = 0x7f0a04ba;

  public static final int rb_not_yet_scanned = 0x7f0a04bb;

  public static final int rc_picture = 0x7f0a04c2;

  public static final int rectangles = 0x7f0a04c4;

  /**
   * recycler, recyclerView and recycler_view are distinct constants at 0x7f0a04c5, 0x7f0a04c6 and
   * 0x7f0a04c7. They share a stem but never share a value.
   */
  public static final int recycler = 0x7f0a04c5;

  public static final int recyclerView = 0x7f0a04c6;

  public static final int recycler_view = 0x7f0a04c7;

  public static final int regular = 0x7f0a04cc;

  public static final int relative_hide = 0x7f0a04ce;

  public static final int result_point_view = 0x7f0a04d5;

  public static final int reverseSawtooth = 0x7f0a04d6;

  public static final int rg_group = 0x7f0a04d7;

  public static final int right = 0x7f0a04dd;

  public static final int rightToLeft = 0x7f0a04de;

  public static final int rightTop = 0x7f0a04df;

  public static final int right_icon = 0x7f0a04e0;

  public static final int right_side = 0x7f0a04e1;

  public static final int rl_act_root = 0x7f0a04e4;

  public static final int rl_background = 0x7f0a04e5;

  public static final int rl_body = 0x7f0a04e6;

  public static final int rl_header = 0x7f0a04e9;

  public static final int rl_map_container = 0x7f0a04ec;

  public static final int rl_map_containers = 0x7f0a04ed;

  public static final int rl_result_root = 0x7f0a04ee;

  public static final int rl_root = 0x7f0a04ef;

  public static final int rl_title = 0x7f0a04f0;

  public static final int rl_title_bar = 0x7f0a04f1;

  public static final int rl_title_layout = 0x7f0a04f2;

  public static final int rootView = 0x7f0a04f6;

  public static final int rootViewBg = 0x7f0a04f7;

  public static final int root_empty = 0x7f0a04f8;

  public static final int round_group = 0x7f0a04fd;

  public static final int rounded = 0x7f0a04fe;

  public static final int row_date = 0x7f0a04ff;

  public static final int row_index_key = 0x7f0a0500;

  public static final int row_list = 0x7f0a0501;

  public static final int rv_color = 0x7f0a050c;

  public static final int rv_container = 0x7f0a050d;

  public static final int rv_edit_table = 0x7f0a0511;

  public static final int rv_field = 0x7f0a0513;

  public static final int rv_list = 0x7f0a0520;

  public static final int rv_my = 0x7f0a0524;

  public static final int rv_parcel = 0x7f0a0527;

  public static final int rv_picking_list = 0x7f0a052a;

  public static final int rv_product = 0x7f0a052b;

  public static final int rv_product_lot_no = 0x7f0a052c;

  public static final int rv_remarks = 0x7f0a052d;

  public static final int rv_result = 0x7f0a052e;

  public static final int rv_scan_result = 0x7f0a052f;

  public static final int rv_search = 0x7f0a0532;

  public static final int rv_table = 0x7f0a0534;

  public static final int rv_wms_data = 0x7f0a0536;

  public static final int rv_wms_group = 0x7f0a0537;

  public static final int sales_order_options = 0x7f0a053a;

  public static final int sat = 0x7f0a053b;

  public static final int satellite = 0x7f0a053c;

  public static final int saturday = 0x7f0a053d;

  public static final int save_non_transition_alpha = 0x7f0a053f;

  public static final int save_overlay_view = 0x7f0a0540;

  public static final int sawtooth = 0x7f0a0541;

  public static final int scale = 0x7f0a0543;

  public static final int scan_product = 0x7f0a0544;

  public static final int screen = 0x7f0a0546;

  public static final int scrollIndicatorDown = 0x7f0a0549;

  public static final int scrollIndicatorUp = 0x7f0a054a;

  public static final int scrollView = 0x7f0a054b;

  public static final int scrollable = 0x7f0a054c;

  public static final int search_badge = 0x7f0a054d;

  public static final int search_bar = 0x7f0a054e;

  public static final int search_button = 0x7f0a054f;

  public static final int search_close_btn = 0x7f0a0550;

  public static final int search_edit_frame = 0x7f0a0551;

  public static final int search_go_btn = 0x7f0a0552;

  public static final int search_mag_icon = 0x7f0a0554;

  public static final int search_plate = 0x7f0a0555;

  public static final int search_src_text = 0x7f0a0556;

  public static final int search_voice_btn = 0x7f0a0557;

  public static final int second = 0x7f0a0558;

  public static final int selectLayout = 0x7f0a0559;

  public static final int select_click_area = 0x7f0a055a;

  public static final int select_dialog_listview = 0x7f0a055b;

  public static final int selected = 0x7f0a055c;

  public static final int selection_type = 0x7f0a055d;

  public static final int sfv_be = 0x7f0a0560;

  public static final int sfv_search = 0x7f0a0561;

  public static final int shades_divider = 0x7f0a0562;

  public static final int shades_layout = 0x7f0a0563;

  public static final int sharedValueSet = 0x7f0a0566;

  public static final int sharedValueUnset = 0x7f0a0567;

  public static final int shortcut = 0x7f0a056e;

  public static final int showCustom = 0x7f0a0570;

  public static final int showHome = 0x7f0a0571;

  public static final int showTitle = 0x7f0a0572;

  public static final int shrink = 0x7f0a0574;

  public static final int sin = 0x7f0a0575;

  public static final int single_mode = 0x7f0a0576;

  public static final int skipped = 0x7f0a0578;

  public static final int sl_state = 0x7f0a057a;

  public static final int slide = 0x7f0a057b;

  public static final int snackbar_action = 0x7f0a057c;

  public static final int snackbar_text = 0x7f0a057d;

  public static final int south = 0x7f0a0580;

  public static final int spacer = 0x7f0a0581;

  public static final int special_effects_controller_view_tag = 0x7f0a0582;

  public static final int spinner = 0x7f0a0583;

  public static final int spinner_unit = 0x7f0a0584;

  public static final int spline = 0x7f0a0585;

  public static final int split_action_bar = 0x7f0a0586;

  public static final int spread = 0x7f0a0587;

  public static final int spread_inside = 0x7f0a0588;

  public static final int spring = 0x7f0a0589;

  public static final int square = 0x7f0a058a;

  public static final int src_atop = 0x7f0a058b;

  public static final int src_in = 0x7f0a058c;

  public static final int src_over = 0x7f0a058d;

  public static final int srl_refresh = 0x7f0a058e;

  public static final int standard = 0x7f0a058f;

  public static final int start = 0x7f0a0590;

  public static final int startHorizontal = 0x7f0a0591;

  public static final int startToEnd = 0x7f0a0592;

  public static final int startVertical = 0x7f0a0593;

  public static final int staticLayout = 0x7f0a0594;

  public static final int staticPostLayout = 0x7f0a0595;

  public static final int status_bar_latest_event_content = 0x7f0a0596;

  public static final int stop = 0x7f0a0599;

  public static final int stretch = 0x7f0a059a;

  /**
   * submenuarrow (0x7f0a059b) sorts after stretch (0x7f0a059a) because 'u' follows 't' in the
   * second character.
   */
  public static final int submenuarrow = 0x7f0a059b;

  public static final int submit_area = 0x7f0a059c;

  public static final int sun = 0x7f0a059d;

  public static final int sunday = 0x7f0a059e;

  public static final int support_container = 0x7f0a05a0;

  public static final int surface = 0x7f0a05a1;

  public static final int sv_bar_code = 0x7f0a05a2;

  public static final int sv_search = 0x7f0a05a3;

  public static final int sv_search_bar_code = 0x7f0a05a4;

  public static final int switch_button = 0x7f0a05a5;

  public static final int t1 = 0x7f0a05a8;

  public static final int tabMode = 0x7f0a05a9;

  public static final int tag_accessibility_actions = 0x7f0a05ac;

  public static final int tag_accessibility_clickable_spans = 0x7f0a05ad;

  public static final int tag_accessibility_heading = 0x7f0a05ae;

  public static final int tag_accessibility_pane_title = 0x7f0a05af;

  public static final int tag_on_apply_window_listener = 0x7f0a05b1;

  public static final int tag_on_receive_content_listener = 0x7f0a05b2;

  public static final int tag_on_receive_content_mime_types = 0x7f0a05b3;

  public static final int tag_screen_reader_focusable = 0x7f0a05b4;

  public static final int tag_state_description = 0x7f0a05b5;

  public static final int tag_transition_group = 0x7f0a05b7;

  public static final int tag_unhandled_key_event_manager = 0x7f0a05b8;

  public static final int tag_unhandled_key_listeners = 0x7f0a05b9;

  public static final int tag_window_insets_animation_callback = 0x7f0a05ba;

  public static final int tencent_map = 0x7f0a05bb;

  public static final int terrain = 0x7f0a05bc;

  public static final int test_checkbox_android_button_tint = 0x7f0a05be;

  public static final int test_checkbox_app_button_tint = 0x7f0a05bf;

  public static final int test_radiobutton_android_button_tint = 0x7f0a05c0;

  public static final int test_radiobutton_app_button_tint = 0x7f0a05c1;

  public static final int text = 0x7f0a05c2;

  public static final int text2 = 0x7f0a05c3;

  public static final int textSpacerNoButtons = 0x7f0a05c5;

  public static final int textSpacerNoTitle = 0x7f0a05c6;

  public static final int textView = 0x7f0a05c9;

  public static final int text_input_end_icon = 0x7f0a05cb;

  public static final int text_input_error_icon = 0x7f0a05cc;

  public static final int text_input_start_icon = 0x7f0a05cd;

  public static final int text_view = 0x7f0a05cf;

  public static final int textinput_counter = 0x7f0a05d0;

  public static final int textinput_error = 0x7f0a05d1;

  public static final int textinput_helper_text = 0x7f0a05d2;

  public static final int textinput_placeholder = 0x7f0a05d3;

  public static final int textinput_prefix_text = 0x7f0a05d4;

  public static final int textinput_suffix_text = 0x7f0a05d5;

  public static final int textview_info = 0x7f0a05d6;

  public static final int tf_date = 0x7f0a05e1;

  public static final int tf_updated_time = 0x7f0a05e5;

  public static final int thursday = 0x7f0a05e6;

  public static final int time = 0x7f0a05e7;

  public static final int tip_empty = 0x7f0a05e9;

  public static final int tip_error = 0x7f0a05ea;

  public static final int title = 0x7f0a05eb;

  public static final int titleDividerNoCustom = 0x7f0a05ec;

  public static final int title_bar = 0x7f0a05ed;

  public static final int title_bar_line = 0x7f0a05ee;

  public static final int title_template = 0x7f0a05f0;

  public static final int tl_menu = 0x7f0a05f1;

  public static final int toolbar = 0x7f0a05f4;

  public static final int top = 0x7f0a05f5;

  public static final int topPanel = 0x7f0a05f6;

  public static final int top_line = 0x7f0a05f7;

  public static final int top_status_bar = 0x7f0a05f8;

  public static final int touch = 0x7f0a05fb;

  public static final int touch_outside = 0x7f0a05fc;

  public static final int transition_current_scene = 0x7f0a05ff;

  public static final int transition_layout_save = 0x7f0a0600;

  public static final int transition_position = 0x7f0a0601;

  public static final int transition_scene_layoutid_cache = 0x7f0a0602;

  public static final int transition_transform = 0x7f0a0603;

  public static final int transparency_layout = 0x7f0a0604;

  public static final int transparency_seekbar = 0x7f0a0605;

  public static final int transparency_text = 0x7f0a0606;

  public static final int transparency_title = 0x7f0a0607;

  public static final int triangle = 0x7f0a0608;

  public static final int tuesday = 0x7f0a0609;

  public static final int tvCamera = 0x7f0a060a;

  public static final int tvCheck = 0x7f0a060b;

  public static final int tvTitle = 0x7f0a060d;

  /**
   * The capital 'L' (0x4C) in this name sorts before every lowercase letter. So it takes
   * 0x7f0a060e, ahead of tv_adjusted at 0x7f0a0613, rather than falling among the tv_l names.
   */
  public static final int tv_Log_Time = 0x7f0a060e;

  public static final int tv_adjusted = 0x7f0a0613;

  public static final int tv_adjusted_count = 0x7f0a0614;

  public static final int tv_adjusted_label = 0x7f0a0615;

  public static final int tv_amount = 0x7f0a0616;

  public static final int tv_audio = 0x7f0a0623;

  public static final int tv_audio_name = 0x7f0a0624;

  public static final int tv_barcode = 0x7f0a062a;

  public static final int tv_be_desc = 0x7f0a062b;

  public static final int tv_brief_desc = 0x7f0a062c;

  public static final int tv_cache = 0x7f0a062e;

  public static final int tv_cancel = 0x7f0a062f;

  public static final int tv_cancel_delete = 0x7f0a0630;

  public static final int tv_cancel_upload = 0x7f0a0631;

  public static final int tv_cancle = 0x7f0a0632;

  public static final int tv_code = 0x7f0a063a;

  public static final int tv_collection_title = 0x7f0a063b;

  public static final int tv_confirm = 0x7f0a063d;

  public static final int tv_content = 0x7f0a063e;

  public static final int tv_current_data_time = 0x7f0a0645;

  public static final int tv_current_directory = 0x7f0a0646;

  public static final int tv_current_time = 0x7f0a0647;

  public static final int tv_data_empty = 0x7f0a0648;

  public static final int tv_date = 0x7f0a0649;

  public static final int tv_delete = 0x7f0a064d;

  public static final int tv_delete_uploaded = 0x7f0a064e;

  public static final int tv_desc = 0x7f0a0650;

  public static final int tv_desc_edit = 0x7f0a0651;

  public static final int tv_deselect_all = 0x7f0a0652;

  public static final int tv_disconnect = 0x7f0a0654;

  public static final int tv_discount = 0x7f0a0655;

  /**
   * tv_display_1 through tv_display_5 are consecutive, so tv_display_n = 0x7f0a0655 + n. For
   * example, tv_display_5 = 0x7f0a065a. There is no member for n = 0 or n = 6.
   */
  public static final int tv_display_1 = 0x7f0a0656;

  public static final int tv_display_2 = 0x7f0a0657;

  public static final int tv_display_3 = 0x7f0a0658;

  public static final int tv_display_4 = 0x7f0a0659;

  public static final int tv_display_5 = 0x7f0a065a;

  public static final int tv_done = 0x7f0a065c;

  public static final int tv_download = 0x7f0a065d;

  public static final int tv_duration = 0x7f0a0660;

  public static final int tv_edit = 0x7f0a0661;

  public static final int tv_empty = 0x7f0a0663;

  public static final int tv_error = 0x7f0a0669;

  public static final int tv_file_name = 0x7f0a066e;

  public static final int tv_finalized = 0x7f0a0673;

  public static final int tv_finalized_count = 0x7f0a0674;

  public static final int tv_finalized_label = 0x7f0a0675;

  public static final int tv_finish = 0x7f0a0676;

  public static final int tv_folder_name = 0x7f0a0677;

  public static final int tv_font_color_auto = 0x7f0a0678;

  public static final int tv_font_name = 0x7f0a0679;

  public static final int tv_font_size = 0x7f0a067a;

  public static final int tv_font_spacing = 0x7f0a067b;

  public static final int tv_format = 0x7f0a067e;

  public static final int tv_gen_date = 0x7f0a067f;

  public static final int tv_gen_date_label = 0x7f0a0680;

  public static final int tv_height = 0x7f0a0683;

  public static final int tv_label = 0x7f0a068f;

  public static final int tv_last_scan_date = 0x7f0a0698;

  public static final int tv_last_scan_date_label = 0x7f0a0699;

  public static final int tv_length = 0x7f0a06a0;

  public static final int tv_load_more = 0x7f0a06a1;

  public static final int tv_loading = 0x7f0a06a2;

  public static final int tv_logo = 0x7f0a06a5;

  public static final int tv_lot_no = 0x7f0a06a7;

  public static final int tv_lsp = 0x7f0a06a8;

  public static final int tv_lsp_label = 0x7f0a06a9;

  public static final int tv_media_tag = 0x7f0a06ab;

  public static final int tv_menu = 0x7f0a06ac;

  public static final int tv_message = 0x7f0a06ad;

  public static final int tv_next = 0x7f0a06b3;

  public static final int tv_no_more = 0x7f0a06b4;

  public static final int tv_no_of_parcel = 0x7f0a06b5;

  public static final int tv_open = 0x7f0a06b6;

  public static final int tv_operation = 0x7f0a06b7;

  public static final int tv_other = 0x7f0a06ba;

  public static final int tv_parcel_code = 0x7f0a06bb;

  public static final int tv_pending = 0x7f0a06bf;

  public static final int tv_picture = 0x7f0a06c1;

  public static final int tv_pl_no = 0x7f0a06c2;

  public static final int tv_pl_no_label = 0x7f0a06c3;

  public static final int tv_product_code = 0x7f0a06c7;

  public static final int tv_product_desc = 0x7f0a06c8;

  public static final int tv_prompt = 0x7f0a06c9;

  public static final int tv_qty = 0x7f0a06ca;

  public static final int tv_quantity = 0x7f0a06cb;

  public static final int tv_refresh = 0x7f0a06cc;

  public static final int tv_rescan = 0x7f0a06cf;

  public static final int tv_save = 0x7f0a06d1;

  public static final int tv_save_as = 0x7f0a06d2;

  public static final int tv_scan = 0x7f0a06d3;

  public static final int tv_scan_by = 0x7f0a06d4;

  public static final int tv_scanned = 0x7f0a06d5;

  public static final int tv_scanned_count = 0x7f0a06d6;

  public static final int tv_search = 0x7f0a06dd;

  public static final int tv_select = 0x7f0a06de;

  public static final int tv_select_all = 0x7f0a06df;

  public static final int tv_select_count = 0x7f0a06e0;

  public static final int tv_select_tag = 0x7f0a06e1;

  public static final int tv_seq = 0x7f0a06e2;

  public static final int tv_share_file = 0x7f0a06e9;

  public static final int tv_sl_tips = 0x7f0a06ec;

  public static final int tv_sl_tips_content = 0x7f0a06ed;

  public static final int tv_sl_tips_title = 0x7f0a06ee;

  public static final int tv_sure = 0x7f0a06f5;

  public static final int tv_target_module = 0x7f0a06f8;

  public static final int tv_tips = 0x7f0a0700;

  public static final int tv_title = 0x7f0a0701;

  /**
   * tv_title_1 directly follows tv_title (0x7f0a0701) as its extension and takes 0x7f0a0702.
   */
  public static final int tv_title_1 = 0x7f0a0702;

  public static final int tv_to_be_pick = 0x7f0a0703;

  public static final int tv_total_duration = 0x7f0a0706;

  public static final int tv_touch = 0x7f0a0708;

  public static final int tv_unit = 0x7f0a070c;

  public static final int tv_unit_price = 0x7f0a070d;

  public static final int tv_unselect_all = 0x7f0a070e;

  public static final int tv_uom = 0x7f0a070f;

  public static final int tv_upload = 0x7f0a0711;

  public static final int tv_user = 0x7f0a0712;

  public static final int tv_value = 0x7f0a0714;

  public static final int tv_video = 0x7f0a0716;

  public static final int tv_view_file = 0x7f0a0717;

  public static final int tv_vol_cbm = 0x7f0a0718;

  public static final int tv_weight = 0x7f0a0719;

  public static final int tv_width = 0x7f0a071a;

  public static final int unchecked = 0x7f0a071f;

  public static final int uniform = 0x7f0a0720;

  /**
   * Starts six consecutive values, 0x7f0a0721 to 0x7f0a0726. uniqueCodes closes the run because
   * '_' (0x5F) sorts before 's' (0x73), which puts all the uniqueCode_ names first.
   */
  public static final int uniqueCode = 0x7f0a0721;

  public static final int uniqueCode_data = 0x7f0a0722;

  public static final int uniqueCode_fields = 0x7f0a0723;

  public static final int uniqueCode_modify = 0x7f0a0724;

  public static final int uniqueCode_name = 0x7f0a0725;

  public static final int uniqueCodes = 0x7f0a0726;

  public static final int unlabeled = 0x7f0a0727;

  public static final int up = 0x7f0a0728;

  public static final int upper = 0x7f0a0729;

  public static final int useLogo = 0x7f0a072a;

  public static final int vertical = 0x7f0a072d;

  public static final int vertical_only = 0x7f0a072e;

  public static final int video_line = 0x7f0a072f;

  public static final int view = 0x7f0a0730;

  /**
   * viewBorder precedes view_display because 'B' (0x42) sorts before '_' (0x5F). The value runs
   * view 0x7f0a0730, viewBorder 0x7f0a0731, view_display 0x7f0a0732.
   */
  public static final int viewBorder = 0x7f0a0731;

  public static final int view_display = 0x7f0a0732;

  public static final int view_display_label = 0x7f0a0733;

  public static final int view_display_value = 0x7f0a0734;

  public static final int view_load_more = 0x7f0a0738;

  public static final int view_more = 0x7f0a0739;

  public static final int view_offset_helper = 0x7f0a073a;

  public static final int view_pro = 0x7f0a073c;

  public static final int view_qty = 0x7f0a073d;

  public static final int view_result = 0x7f0a073e;

  public static final int view_rgb = 0x7f0a073f;

  public static final int view_rgba = 0x7f0a0740;

  public static final int view_round = 0x7f0a0741;

  public static final int view_scanned = 0x7f0a0742;

  public static final int view_scanner = 0x7f0a0743;

  public static final int view_scroll = 0x7f0a0744;

  public static final int view_selector = 0x7f0a0745;

  public static final int view_top = 0x7f0a0748;

  public static final int view_transition = 0x7f0a0749;

  public static final int view_tree_lifecycle_owner = 0x7f0a074a;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a074b;

  public static final int view_tree_saved_state_registry_owner = 0x7f0a074c;

  public static final int view_tree_view_model_store_owner = 0x7f0a074d;

  public static final int visible = 0x7f0a074e;

  public static final int visible_removing_fragment_view_tag = 0x7f0a074f;

  public static final int vp_fragment = 0x7f0a0750;

  public static final int vp_month = 0x7f0a0752;

  public static final int vp_week = 0x7f0a0753;

  public static final int webview = 0x7f0a0757;

  public static final int wednesday = 0x7f0a0758;

  public static final int week = 0x7f0a0759;

  public static final int west = 0x7f0a075a;

  public static final int wide = 0x7f0a075b;

  public static final int withText = 0x7f0a075c;

  public static final int withinBounds = 0x7f0a075d;

  /**
   * wrap, wrap_content and wrap_content_constrained take consecutive values 0x7f0a075f, 0x7f0a0760
   * and 0x7f0a0761. Each name extends the one before it, which keeps them adjacent.
   */
  public static final int wrap = 0x7f0a075f;

  public static final int wrap_content = 0x7f0a0760;

  public static final int wrap_content_constrained = 0x7f0a0761;

  public static final int wv_container = 0x7f0a0764;

  public static final int wv_pos = 0x7f0a0766;

  public static final int x_left = 0x7f0a0767;

  public static final int x_right = 0x7f0a0768;

  public static final int year = 0x7f0a0769;

  public static final int your_frame_layout_id = 0x7f0a076a;

  /**
   * Highest value in the table, 0x7f0a076b. Every value lies between 0x7f0a0000 and 0x7f0a076b,
   * and the top byte 0x7f keeps the sign bit clear. So each constant is a positive int, none
   * equals 0, and signed comparisons order them the same way unsigned ones would.
   */
  public static final int zero_corner_chip = 0x7f0a076b;
}
