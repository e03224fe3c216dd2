/*
 * Holds the integer view identifiers that layouts and code use to find and tag views, as static
 * final int fields on a class that is never instantiated. Most fields get their value right where
 * they are declared. A smaller set is declared without a value and is filled in by the static
 * block near the end, which runs once when the class is first initialized. The values climb as the
 * declarations go down, which follows the ASCII order of the names, but they are not contiguous.
 * Code that reads these ids must take each one by name and must never compute it from a neighbour.
 */
package com.zaldator.m18erpcore;

import androidx.annotation.IdRes;

public final class R$id {
  /**
   * This is the lowest value in the class, 2131296256, and the following fields count upward from
   * it. A maintainer adding an id must keep the new value distinct from every existing one. Two
   * views sharing an id would make a lookup by id return whichever view the search reaches first.
   */
  @IdRes public static final int ALT = 2131296256;

  /**
   * The value is exactly one above ALT (2131296256 + 1 = 2131296257). The uppercase names at the
   * top of the class run in steps of one for this stretch.
   */
  @IdRes public static final int BOTTOM_END = 2131296257;

  @IdRes public static final int BOTTOM_START = 2131296258;

  /**
   * BaseQuickAdapter_databinding_support follows BOTTOM_START because the ordering compares
   * character codes. After the shared 'B', uppercase 'O' (79) sorts before lowercase 'a' (97).
   * That is why 2131296258 is followed by 2131296259 here rather than by a later value.
   */
  @IdRes public static final int BaseQuickAdapter_databinding_support = 2131296259;

  @IdRes public static final int BaseQuickAdapter_dragging_support = 2131296260;

  @IdRes public static final int BaseQuickAdapter_swiping_support = 2131296261;

  @IdRes public static final int BaseQuickAdapter_viewholder_support = 2131296262;

  /**
   * CTRL = 2131296263 continues the run directly after BaseQuickAdapter_viewholder_support =
   * 2131296262. The mixed-case names that begin with 'B' therefore sit entirely between the
   * all-caps 'B' names and the 'C' names.
   */
  @IdRes public static final int CTRL = 2131296263;

  @IdRes public static final int FUNCTION = 2131296264;

  @IdRes public static final int GPS = 2131296265;

  @IdRes public static final int META = 2131296266;

  @IdRes public static final int NO_DEBUG = 2131296267;

  @IdRes public static final int SHIFT = 2131296268;

  @IdRes public static final int SHOW_ALL = 2131296269;

  @IdRes public static final int SHOW_PATH = 2131296270;

  @IdRes public static final int SHOW_PROGRESS = 2131296271;

  @IdRes public static final int SYM = 2131296272;

  @IdRes public static final int TOP_END = 2131296273;

  @IdRes public static final int TOP_START = 2131296274;

  /**
   * accelerate = 2131296275 comes right after TOP_START = 2131296274. Every name starting with an
   * uppercase letter comes before every name starting with lowercase, and this is the first
   * lowercase one.
   */
  @IdRes public static final int accelerate = 2131296275;

  @IdRes public static final int accessibility_action_clickable_span = 2131296276;

  /**
   * The numbered accessibility_custom_action ids follow string order, not numeric order. _0 =
   * 2131296277 and _1 = 2131296278, but the next value, 2131296279, belongs to _10, not _2.
   * Computing accessibility_custom_action_0 + n would land on the wrong field for any n from 2
   * upward. For n = 2 it yields _10. Callers must pick each field by its name.
   */
  @IdRes public static final int accessibility_custom_action_0 = 2131296277;

  @IdRes public static final int accessibility_custom_action_1 = 2131296278;

  @IdRes public static final int accessibility_custom_action_10 = 2131296279;

  @IdRes public static final int accessibility_custom_action_11 = 2131296280;

  @IdRes public static final int accessibility_custom_action_12 = 2131296281;

  @IdRes public static final int accessibility_custom_action_13 = 2131296282;

  @IdRes public static final int accessibility_custom_action_14 = 2131296283;

  @IdRes public static final int accessibility_custom_action_15 = 2131296284;

  @IdRes public static final int accessibility_custom_action_16 = 2131296285;

  @IdRes public static final int accessibility_custom_action_17 = 2131296286;

  @IdRes public static final int accessibility_custom_action_18 = 2131296287;

  @IdRes public static final int accessibility_custom_action_19 = 2131296288;

  /**
   * accessibility_custom_action_2 = 2131296289 arrives only after _10 through _19 have taken
   * 2131296279 to 2131296288. That shows the twelve-value jump caused by string ordering: 2 sorts
   * after 19 because '1' < '2' at the first differing character.
   */
  @IdRes public static final int accessibility_custom_action_2 = 2131296289;

  @IdRes public static final int accessibility_custom_action_20 = 2131296290;

  @IdRes public static final int accessibility_custom_action_21 = 2131296291;

  @IdRes public static final int accessibility_custom_action_22 = 2131296292;

  @IdRes public static final int accessibility_custom_action_23 = 2131296293;

  @IdRes public static final int accessibility_custom_action_24 = 2131296294;

  @IdRes public static final int accessibility_custom_action_25 = 2131296295;

  @IdRes public static final int accessibility_custom_action_26 = 2131296296;

  @IdRes public static final int accessibility_custom_action_27 = 2131296297;

  @IdRes public static final int accessibility_custom_action_28 = 2131296298;

  @IdRes public static final int accessibility_custom_action_29 = 2131296299;

  @IdRes public static final int accessibility_custom_action_3 = 2131296300;

  /**
   * accessibility_custom_action_30 and _31 (2131296301, 2131296302) sit between _3 and _4. A
   * shorter name that is a prefix of a longer one sorts first, so _3 precedes _30, which precedes
   * _31.
   */
  @IdRes public static final int accessibility_custom_action_30 = 2131296301;

  @IdRes public static final int accessibility_custom_action_31 = 2131296302;

  @IdRes public static final int accessibility_custom_action_4 = 2131296303;

  @IdRes public static final int accessibility_custom_action_5 = 2131296304;

  @IdRes public static final int accessibility_custom_action_6 = 2131296305;

  @IdRes public static final int accessibility_custom_action_7 = 2131296306;

  @IdRes public static final int accessibility_custom_action_8 = 2131296307;

  /**
   * accessibility_custom_action_9 = 2131296308 closes the numbered run. The 32 fields from _0 to
   * _31 fill the 32 consecutive values from 2131296277 to 2131296308.
   */
  @IdRes public static final int accessibility_custom_action_9 = 2131296308;

  /**
   * action0 = 2131296309 follows the accessibility run without a gap. In character order 'c' comes
   * before 't', so "accessibility..." sorts ahead of "action...".
   */
  @IdRes public static final int action0 = 2131296309;

  /**
   * actionDown, actionDownUp and actionUp (2131296310 to 2131296312) come before action_bar.
   * Uppercase letters have lower codes than '_' (95), so camel-case continuations sort ahead of
   * underscore-separated ones.
   */
  @IdRes public static final int actionDown = 2131296310;

  @IdRes public static final int actionDownUp = 2131296311;

  @IdRes public static final int actionUp = 2131296312;

  @IdRes public static final int action_bar = 2131296313;

  @IdRes public static final int action_bar_activity_content = 2131296314;

  @IdRes public static final int action_bar_container = 2131296315;

  @IdRes public static final int action_bar_root = 2131296316;

  @IdRes public static final int action_bar_spinner = 2131296317;

  @IdRes public static final int action_bar_subtitle = 2131296318;

  @IdRes public static final int action_bar_title = 2131296319;

  @IdRes public static final int action_container = 2131296320;

  @IdRes public static final int action_context_bar = 2131296321;

  @IdRes public static final int action_divider = 2131296322;

  /**
   * The values are ascending but not always consecutive. action_divider is 2131296322 and
   * action_image is 2131296324, so 2131296323 is not assigned to any field here. Code must not
   * treat value + 1 as "the next id".
   */
  @IdRes public static final int action_image = 2131296324;

  @IdRes public static final int action_menu_divider = 2131296326;

  @IdRes public static final int action_menu_presenter = 2131296327;

  @IdRes public static final int action_mode_bar = 2131296328;

  @IdRes public static final int action_mode_bar_stub = 2131296329;

  @IdRes public static final int action_mode_close_button = 2131296330;

  @IdRes public static final int action_text = 2131296331;

  /**
   * actions = 2131296333 follows action_text = 2131296331, again with a step of two rather than
   * one.
   */
  @IdRes public static final int actions = 2131296333;

  @IdRes public static final int activity_chooser_view_content = 2131296334;

  @IdRes public static final int add = 2131296335;

  /**
   * adjust_height = 2131296344 follows add = 2131296335, a step of nine. The distance between
   * neighbouring fields carries no meaning and may change whenever the values are reassigned.
   */
  @IdRes public static final int adjust_height = 2131296344;

  @IdRes public static final int adjust_width = 2131296345;

  /**
   * alertTitle = 2131296356 after adjust_width = 2131296345 is a step of eleven. It is another
   * place where the sequence skips ahead while still rising.
   */
  @IdRes public static final int alertTitle = 2131296356;

  @IdRes public static final int aligned = 2131296357;

  @IdRes public static final int allStates = 2131296359;

  @IdRes public static final int always = 2131296360;

  @IdRes public static final int animateToEnd = 2131296361;

  @IdRes public static final int animateToStart = 2131296362;

  @IdRes public static final int antiClockwise = 2131296363;

  @IdRes public static final int anticipate = 2131296364;

  @IdRes public static final int arc = 2131296367;

  @IdRes public static final int asConfigured = 2131296368;

  @IdRes public static final int async = 2131296369;

  @IdRes public static final int auto = 2131296372;

  @IdRes public static final int autoComplete = 2131296373;

  @IdRes public static final int autoCompleteToEnd = 2131296374;

  @IdRes public static final int autoCompleteToStart = 2131296375;

  /**
   * baidu_map = 2131296378 comes three above autoCompleteToStart = 2131296375. Nothing in the
   * class depends on the size of such gaps.
   */
  @IdRes public static final int baidu_map = 2131296378;

  @IdRes public static final int barrier = 2131296381;

  @IdRes public static final int baseline = 2131296382;

  @IdRes public static final int beginning = 2131296384;

  @IdRes public static final int bestChoice = 2131296385;

  @IdRes public static final int blocking = 2131296388;

  @IdRes public static final int bold = 2131296390;

  @IdRes public static final int both_month_week_view = 2131296391;

  @IdRes public static final int bottom = 2131296392;

  @IdRes public static final int bottom_line = 2131296394;

  @IdRes public static final int bottom_nar_bar = 2131296395;

  @IdRes public static final int bounce = 2131296396;

  @IdRes public static final int browser_map = 2131296400;

  @IdRes public static final int btnCheck = 2131296401;

  @IdRes public static final int btnOk = 2131296402;

  /**
   * btn_cancel keeps its value inline. Its neighbour btn_cancel_filter gets its value only in the
   * static block, so the two behave differently when used from other classes.
   */
  @IdRes public static final int btn_cancel = 2131296405;

  /**
   * This field is a blank final, so it is not a compile-time constant. Its value, 2131296407, is
   * assigned in the static block and read at run time. That means it cannot appear as a case label
   * in a switch statement, while inline fields such as btn_cancel can. It still falls in order
   * between btn_cancel (2131296405) and btn_commit (2131296412).
   */
  @IdRes public static final int btn_cancel_filter;

  @IdRes public static final int btn_commit = 2131296412;

  /**
   * btn_confirm_filter is another blank final. The static block sets it to 2131296414, which falls
   * between btn_commit at 2131296412 and btn_ok at 2131296424. Removing that assignment would stop
   * the class compiling, because every blank static final must be assigned exactly once.
   */
  @IdRes public static final int btn_confirm_filter;

  @IdRes public static final int btn_ok = 2131296424;

  @IdRes public static final int btn_scan = 2131296433;

  @IdRes public static final int btn_text = 2131296437;

  @IdRes public static final int buttonPanel = 2131296441;

  @IdRes public static final int callMeasure = 2131296444;

  @IdRes public static final int cancel_action = 2131296446;

  @IdRes public static final int cancel_button = 2131296447;

  @IdRes public static final int card_view = 2131296450;

  @IdRes public static final int carryVelocity = 2131296453;

  @IdRes public static final int cb_original = 2131296456;

  @IdRes public static final int center = 2131296463;

  @IdRes public static final int centerCrop = 2131296464;

  @IdRes public static final int centerInside = 2131296465;

  @IdRes public static final int chain = 2131296470;

  @IdRes public static final int chain2 = 2131296471;

  /**
   * checkbox and checked (2131296477, 2131296478) are consecutive. Names that share a prefix tend
   * to cluster, but the class gives no guarantee of adjacency.
   */
  @IdRes public static final int checkbox = 2131296477;

  @IdRes public static final int checked = 2131296478;

  @IdRes public static final int chip = 2131296479;

  /**
   * chip1, chip2 and chip3 take 2131296480 to 2131296482 in digit order. With single digits,
   * string order and numeric order agree, unlike the two-digit accessibility run.
   */
  @IdRes public static final int chip1 = 2131296480;

  @IdRes public static final int chip2 = 2131296481;

  @IdRes public static final int chip3 = 2131296482;

  @IdRes public static final int chip_group = 2131296483;

  @IdRes public static final int chronometer = 2131296484;

  @IdRes public static final int circle = 2131296485;

  @IdRes public static final int circle_center = 2131296486;

  @IdRes public static final int circular = 2131296487;

  @IdRes public static final int civ_balance = 2131296488;

  @IdRes public static final int civ_settled_amount = 2131296489;

  /**
   * cl_root = 2131296490 follows civ_settled_amount = 2131296489, since "ci" sorts before "cl".
   */
  @IdRes public static final int cl_root = 2131296490;

  @IdRes public static final int clear_text = 2131296492;

  @IdRes public static final int clockwise = 2131296495;

  @IdRes public static final int closest = 2131296496;

  @IdRes public static final int collapseActionView = 2131296498;

  @IdRes public static final int colon = 2131296500;

  @IdRes public static final int colons = 2131296501;

  @IdRes public static final int compatible = 2131296502;

  @IdRes public static final int compress = 2131296503;

  @IdRes public static final int confirm_button = 2131296504;

  @IdRes public static final int constraint = 2131296505;

  @IdRes public static final int container = 2131296506;

  @IdRes public static final int container_main = 2131296507;

  @IdRes public static final int content = 2131296508;

  @IdRes public static final int contentPanel = 2131296509;

  @IdRes public static final int contiguous = 2131296511;

  @IdRes public static final int continuousVelocity = 2131296512;

  @IdRes public static final int coordinator = 2131296513;

  @IdRes public static final int cos = 2131296514;

  @IdRes public static final int counterclockwise = 2131296516;

  /**
   * The cpv_ fields form one unbroken run of fifteen values, 2131296517 through 2131296531, all
   * set inline.
   */
  @IdRes public static final int cpv_alpha = 2131296517;

  @IdRes public static final int cpv_blue = 2131296518;

  @IdRes public static final int cpv_color = 2131296519;

  @IdRes public static final int cpv_color_edit_view = 2131296520;

  @IdRes public static final int cpv_color_image_view = 2131296521;

  @IdRes public static final int cpv_color_panel_new = 2131296522;

  @IdRes public static final int cpv_color_panel_old = 2131296523;

  @IdRes public static final int cpv_color_panel_view = 2131296524;

  @IdRes public static final int cpv_color_picker_view = 2131296525;

  @IdRes public static final int cpv_font_text_color = 2131296526;

  @IdRes public static final int cpv_green = 2131296527;

  @IdRes public static final int cpv_highlight_color = 2131296528;

  @IdRes public static final int cpv_preference_preview_color_panel = 2131296529;

  @IdRes public static final int cpv_red = 2131296530;

  @IdRes public static final int cpv_rgb = 2131296531;

  /**
   * This starts a block of 35 consecutive declarations with no inline value, ctv_amount through
   * ctv_year_receipt. The static block assigns them the values 2131296548 to 2131296607. Because
   * they are not constant expressions, any class that reads them does so through a field access
   * when the code runs. It does not get a copied literal at compile time.
   */
  @IdRes public static final int ctv_amount;

  @IdRes public static final int ctv_at_hand;

  @IdRes public static final int ctv_available;

  @IdRes public static final int ctv_be_desc;

  @IdRes public static final int ctv_business_entity;

  @IdRes public static final int ctv_cli_code;

  @IdRes public static final int ctv_cli_desc;

  /**
   * ctv_date is set to 2131296559 and ctv_discount to 2131296564, so even inside this blank-final
   * run the values step unevenly, here by five.
   */
  @IdRes public static final int ctv_date;

  @IdRes public static final int ctv_discount;

  @IdRes public static final int ctv_et_date;

  /**
   * ctv_in_out_qty (2131296572) comes before ctv_inv_qty (2131296573). The comparison reaches
   * "in_" against "inv", and '_' (95) is lower than 'v' (118).
   */
  @IdRes public static final int ctv_in_out_qty;

  @IdRes public static final int ctv_inv_qty;

  @IdRes public static final int ctv_month_amt;

  @IdRes public static final int ctv_month_receipt;

  @IdRes public static final int ctv_order_code;

  @IdRes public static final int ctv_order_date;

  @IdRes public static final int ctv_order_type;

  /**
   * ctv_out_qty_1 and ctv_out_qty_2 receive 2131296585 and 2131296586. As with chip1 to chip3,
   * single-digit suffixes keep numeric order.
   */
  @IdRes public static final int ctv_out_qty_1;

  @IdRes public static final int ctv_out_qty_2;

  @IdRes public static final int ctv_pro_code;

  @IdRes public static final int ctv_pro_desc;

  @IdRes public static final int ctv_product_code;

  @IdRes public static final int ctv_product_desc;

  @IdRes public static final int ctv_qty;

  @IdRes public static final int ctv_returned_qty;

  @IdRes public static final int ctv_series;

  @IdRes public static final int ctv_staff_code;

  @IdRes public static final int ctv_staff_desc;

  @IdRes public static final int ctv_stock;

  @IdRes public static final int ctv_unit_price;

  @IdRes public static final int ctv_web_site;

  @IdRes public static final int ctv_year_amt;

  @IdRes public static final int ctv_year_receipt;

  /**
   * currentState = 2131296608 is the next value after ctv_year_receipt, which the static block
   * sets to 2131296607. Inline fields and static-block fields therefore share one ascending
   * sequence. A new value chosen for either kind must not collide with the other kind.
   */
  @IdRes public static final int currentState = 2131296608;

  @IdRes public static final int custom = 2131296609;

  @IdRes public static final int customPanel = 2131296610;

  @IdRes public static final int cut = 2131296611;

  @IdRes public static final int dark = 2131296614;

  @IdRes public static final int data_show = 2131296616;

  @IdRes public static final int data_show_layout = 2131296617;

  @IdRes public static final int date_picker_actions = 2131296619;

  /**
   * day = 2131296621 is declared inline and is a compile-time constant. Its value is copied into
   * every class that uses it when that class is compiled. If the value here changes, any class
   * compiled against the old value keeps it until that class is recompiled.
   */
  @IdRes public static final int day = 2131296621;

  @IdRes public static final int decelerate = 2131296622;

  @IdRes public static final int decelerateAndComplete = 2131296623;

  @IdRes public static final int decor_content_parent = 2131296624;

  @IdRes public static final int default_activity_button = 2131296626;

  @IdRes public static final int default_mode = 2131296627;

  @IdRes public static final int deltaRelative = 2131296629;

  @IdRes public static final int design_bottom_sheet = 2131296633;

  @IdRes public static final int design_menu_item_action_area = 2131296634;

  @IdRes public static final int design_menu_item_action_area_stub = 2131296635;

  @IdRes public static final int design_menu_item_text = 2131296636;

  @IdRes public static final int design_navigation_view = 2131296637;

  @IdRes public static final int detail_web = 2131296641;

  @IdRes public static final int dialog_button = 2131296644;

  @IdRes public static final int disableHome = 2131296648;

  @IdRes public static final int disabled = 2131296652;

  @IdRes public static final int disjoint = 2131296653;

  @IdRes public static final int dotView = 2131296655;

  /**
   * The four dp_ fields are blank finals. The static block gives them 2131296659, 2131296660,
   * 2131296666 and 2131296667 in this order, leaving a step of six between dp_end_et_date and
   * dp_start_date.
   */
  @IdRes public static final int dp_end_date;

  @IdRes public static final int dp_end_et_date;

  @IdRes public static final int dp_start_date;

  @IdRes public static final int dp_start_et_date;

  /**
   * dragAnticlockwise = 2131296669 follows dp_start_et_date = 2131296667. In "dr" against "dp",
   * 'p' (112) sorts before 'r' (114), so the dp_ fields come first.
   */
  @IdRes public static final int dragAnticlockwise = 2131296669;

  @IdRes public static final int dragClockwise = 2131296670;

  @IdRes public static final int dragDown = 2131296671;

  @IdRes public static final int dragEnd = 2131296672;

  @IdRes public static final int dragLeft = 2131296673;

  @IdRes public static final int dragRight = 2131296674;

  @IdRes public static final int dragStart = 2131296675;

  @IdRes public static final int dragUp = 2131296676;

  @IdRes public static final int dropdown_editable = 2131296677;

  @IdRes public static final int dropdown_menu = 2131296678;

  @IdRes public static final int dropdown_noneditable = 2131296679;

  /**
   * dv_filter is a blank final, set to 2131296683 in the static block. It sits directly below the
   * inline dynamic = 2131296684, so a static-block value and an inline value can be adjacent.
   */
  @IdRes public static final int dv_filter;

  @IdRes public static final int dynamic = 2131296684;

  @IdRes public static final int easeIn = 2131296685;

  @IdRes public static final int easeInOut = 2131296686;

  @IdRes public static final int easeOut = 2131296687;

  @IdRes public static final int east = 2131296688;

  @IdRes public static final int edit_query = 2131296694;

  @IdRes public static final int edittext_dropdown_editable = 2131296695;

  @IdRes public static final int edittext_dropdown_noneditable = 2131296696;

  @IdRes public static final int elastic = 2131296697;

  @IdRes public static final int enable_service_text = 2131296708;

  @IdRes public static final int end = 2131296709;

  @IdRes public static final int endSmall = 2131296710;

  @IdRes public static final int endToStart = 2131296711;

  @IdRes public static final int end_padder = 2131296712;

  /**
   * The et_ fields (2131296717 to 2131296727) are all inline, so a switch over them with case
   * labels compiles. A switch that also lists a blank final such as dv_filter does not.
   */
  @IdRes public static final int et_address = 2131296717;

  @IdRes public static final int et_cols = 2131296720;

  @IdRes public static final int et_content = 2131296721;

  @IdRes public static final int et_display_text = 2131296723;

  @IdRes public static final int et_rows = 2131296726;

  @IdRes public static final int et_search = 2131296727;

  @IdRes public static final int excel = 2131296731;

  @IdRes public static final int expand = 2131296733;

  @IdRes public static final int expand_activities_button = 2131296734;

  @IdRes public static final int expanded_menu = 2131296735;

  @IdRes public static final int fade = 2131296736;

  /**
   * The field_ ids run without gaps from 2131296737 to 2131296750, fourteen values in string
   * order. For example, field_lookup (2131296745) precedes field_lookup_input (2131296746) because
   * a prefix sorts first.
   */
  @IdRes public static final int field_char_editor = 2131296737;

  @IdRes public static final int field_check = 2131296738;

  @IdRes public static final int field_color = 2131296739;

  @IdRes public static final int field_combo = 2131296740;

  @IdRes public static final int field_file = 2131296741;

  @IdRes public static final int field_html = 2131296742;

  @IdRes public static final int field_image = 2131296743;

  @IdRes public static final int field_log_time = 2131296744;

  @IdRes public static final int field_lookup = 2131296745;

  @IdRes public static final int field_lookup_input = 2131296746;

  @IdRes public static final int field_map = 2131296747;

  @IdRes public static final int field_num_editor = 2131296748;

  @IdRes public static final int field_text_area = 2131296749;

  @IdRes public static final int field_time = 2131296750;

  /**
   * fill, fillCenter, fillEnd and fillStart follow each other as 2131296754 to 2131296757. The
   * bare prefix "fill" sorts ahead of every extension of it.
   */
  @IdRes public static final int fill = 2131296754;

  @IdRes public static final int fillCenter = 2131296755;

  @IdRes public static final int fillEnd = 2131296756;

  @IdRes public static final int fillStart = 2131296757;

  @IdRes public static final int filled = 2131296760;

  @IdRes public static final int first_day_of_month = 2131296762;

  @IdRes public static final int first_image = 2131296763;

  @IdRes public static final int fitCenter = 2131296764;

  @IdRes public static final int fitEnd = 2131296765;

  @IdRes public static final int fitStart = 2131296766;

  @IdRes public static final int fitXY = 2131296768;

  @IdRes public static final int fixed = 2131296769;

  @IdRes public static final int fl_action = 2131296770;

  @IdRes public static final int fl_container = 2131296772;

  @IdRes public static final int fl_load_fail = 2131296773;

  @IdRes public static final int fl_load_no_more = 2131296774;

  /**
   * fl_m18_container = 2131296775 lies between fl_load_no_more (2131296774) and
   * fl_result_point_root (2131296777). The digits in the name play no part in its value.
   */
  @IdRes public static final int fl_m18_container = 2131296775;

  @IdRes public static final int fl_result_point_root = 2131296777;

  @IdRes public static final int fl_view = 2131296779;

  @IdRes public static final int flip = 2131296780;

  @IdRes public static final int floating = 2131296781;

  @IdRes public static final int folder_list = 2131296782;

  @IdRes public static final int forever = 2131296783;

  @IdRes public static final int fragment_container = 2131296784;

  @IdRes public static final int fragment_container_view_tag = 2131296785;

  @IdRes public static final int frameContent = 2131296787;

  @IdRes public static final int friday = 2131296788;

  @IdRes public static final int frost = 2131296789;

  @IdRes public static final int fullscreen_header = 2131296791;

  @IdRes public static final int gao_de_map = 2131296792;

  @IdRes public static final int ghost_view = 2131296793;

  @IdRes public static final int ghost_view_holder = 2131296794;

  @IdRes public static final int glide_custom_view_target_tag = 2131296795;

  @IdRes public static final int gone = 2131296796;

  @IdRes public static final int google_map = 2131296797;

  /**
   * gridView = 2131296802 then group_bottom = 2131296804. The capital 'V' in gridView does not
   * affect this pair because "gri" and "gro" already differ at the third character.
   */
  @IdRes public static final int gridView = 2131296802;

  @IdRes public static final int group_bottom = 2131296804;

  @IdRes public static final int group_divider = 2131296805;

  @IdRes public static final int group_operate = 2131296806;

  @IdRes public static final int group_result = 2131296808;

  @IdRes public static final int group_scanner = 2131296809;

  @IdRes public static final int group_title = 2131296811;

  @IdRes public static final int guideline = 2131296814;

  @IdRes public static final int header_title = 2131296815;

  @IdRes public static final int hf_remarks = 2131296821;

  @IdRes public static final int highlight = 2131296823;

  @IdRes public static final int home = 2131296826;

  @IdRes public static final int homeAsUp = 2131296827;

  @IdRes public static final int honorRequest = 2131296828;

  @IdRes public static final int horizontal = 2131296829;

  @IdRes public static final int horizontal_only = 2131296830;

  /**
   * hour = 2131296831 and hsv_action_bar = 2131296832: "ho" sorts before "hs", and the values stay
   * one apart.
   */
  @IdRes public static final int hour = 2131296831;

  @IdRes public static final int hsv_action_bar = 2131296832;

  @IdRes public static final int htv_value = 2131296834;

  @IdRes public static final int hybrid = 2131296835;

  @IdRes public static final int icon = 2131296837;

  @IdRes public static final int icon_audio = 2131296838;

  @IdRes public static final int icon_download = 2131296839;

  @IdRes public static final int icon_group = 2131296840;

  @IdRes public static final int icon_only = 2131296843;

  @IdRes public static final int icon_other = 2131296844;

  @IdRes public static final int icon_picture = 2131296845;

  @IdRes public static final int icon_video = 2131296847;

  @IdRes public static final int ifRoom = 2131296848;

  @IdRes public static final int ignore = 2131296849;

  @IdRes public static final int ignoreRequest = 2131296850;

  @IdRes public static final int image = 2131296851;

  @IdRes public static final int imageview_icon = 2131296855;

  @IdRes public static final int img = 2131296856;

  @IdRes public static final int immediateStop = 2131296861;

  @IdRes public static final int inVisible = 2131296862;

  @IdRes public static final int included = 2131296863;

  @IdRes public static final int info = 2131296864;

  @IdRes public static final int info_layout = 2131296865;

  @IdRes public static final int invisible = 2131296866;

  @IdRes public static final int inward = 2131296867;

  /**
   * isb_all, isv_close_status and isv_sort_type are blank finals assigned 2131296868, 2131296869
   * and 2131296871. They slot between the inline inward (2131296867) and italic (2131296873).
   */
  @IdRes public static final int isb_all;

  @IdRes public static final int isv_close_status;

  @IdRes public static final int isv_sort_type;

  @IdRes public static final int italic = 2131296873;

  @IdRes public static final int item_search = 2131296879;

  @IdRes public static final int item_touch_helper_previous_elevation = 2131296880;

  @IdRes public static final int ivEditor = 2131296881;

  @IdRes public static final int ivImage = 2131296882;

  @IdRes public static final int ivPicture = 2131296883;

  @IdRes public static final int ivPlay = 2131296884;

  /**
   * iv_Arrow (2131296885) and iv_arrow (2131296932) differ only in the case of one letter, yet
   * they are separate fields with separate values. Uppercase 'A' sorts before every lowercase
   * letter, so iv_Arrow comes ahead of iv_action. Renaming either one to the other's spelling
   * would clash.
   */
  @IdRes public static final int iv_Arrow = 2131296885;

  @IdRes public static final int iv_action = 2131296886;

  @IdRes public static final int iv_action_blockquote = 2131296887;

  @IdRes public static final int iv_action_bold = 2131296888;

  @IdRes public static final int iv_action_code_block = 2131296891;

  @IdRes public static final int iv_action_code_view = 2131296892;

  @IdRes public static final int iv_action_font_family = 2131296893;

  @IdRes public static final int iv_action_font_size = 2131296894;

  /**
   * iv_action_heading1 through iv_action_heading6 occupy 2131296895 to 2131296900, one apart,
   * since single digits keep their natural order.
   */
  @IdRes public static final int iv_action_heading1 = 2131296895;

  @IdRes public static final int iv_action_heading2 = 2131296896;

  @IdRes public static final int iv_action_heading3 = 2131296897;

  @IdRes public static final int iv_action_heading4 = 2131296898;

  @IdRes public static final int iv_action_heading5 = 2131296899;

  @IdRes public static final int iv_action_heading6 = 2131296900;

  @IdRes public static final int iv_action_indent = 2131296901;

  @IdRes public static final int iv_action_insert_bullets = 2131296902;

  @IdRes public static final int iv_action_insert_image = 2131296903;

  @IdRes public static final int iv_action_insert_link = 2131296904;

  @IdRes public static final int iv_action_insert_numbers = 2131296905;

  @IdRes public static final int iv_action_italic = 2131296906;

  @IdRes public static final int iv_action_justify_center = 2131296907;

  @IdRes public static final int iv_action_justify_full = 2131296908;

  @IdRes public static final int iv_action_justify_left = 2131296909;

  @IdRes public static final int iv_action_justify_right = 2131296910;

  @IdRes public static final int iv_action_line = 2131296911;

  @IdRes public static final int iv_action_line_height = 2131296912;

  @IdRes public static final int iv_action_outdent = 2131296913;

  @IdRes public static final int iv_action_redo = 2131296915;

  @IdRes public static final int iv_action_strikethrough = 2131296917;

  @IdRes public static final int iv_action_subscript = 2131296918;

  @IdRes public static final int iv_action_superscript = 2131296919;

  @IdRes public static final int iv_action_table = 2131296920;

  @IdRes public static final int iv_action_txt_bg_color = 2131296921;

  @IdRes public static final int iv_action_txt_color = 2131296922;

  @IdRes public static final int iv_action_underline = 2131296923;

  @IdRes public static final int iv_action_undo = 2131296924;

  @IdRes public static final int iv_add = 2131296925;

  /**
   * iv_arrow = 2131296932 is the lowercase counterpart of iv_Arrow. It sorts after iv_add because
   * 'r' follows 'd'.
   */
  @IdRes public static final int iv_arrow = 2131296932;

  @IdRes public static final int iv_attach = 2131296933;

  /**
   * iv_back is a blank final. The static block sets it to 2131296935, which falls between
   * iv_attach (2131296933) and iv_check. iv_check is also a blank final, set to 2131296939.
   */
  @IdRes public static final int iv_back;

  @IdRes public static final int iv_check;

  @IdRes public static final int iv_clear = 2131296942;

  @IdRes public static final int iv_close_chooser = 2131296943;

  @IdRes public static final int iv_color = 2131296944;

  @IdRes public static final int iv_down = 2131296948;

  @IdRes public static final int iv_download = 2131296949;

  @IdRes public static final int iv_empty = 2131296951;

  @IdRes public static final int iv_error = 2131296952;

  /**
   * iv_feature is set in the static block to 2131296955, one below the inline iv_file at
   * 2131296956.
   */
  @IdRes public static final int iv_feature;

  @IdRes public static final int iv_file = 2131296956;

  @IdRes public static final int iv_filter = 2131296958;

  @IdRes public static final int iv_folder = 2131296962;

  @IdRes public static final int iv_height_add = 2131296963;

  @IdRes public static final int iv_height_number = 2131296964;

  @IdRes public static final int iv_height_sub = 2131296965;

  @IdRes public static final int iv_image = 2131296967;

  @IdRes public static final int iv_keyboard = 2131296968;

  @IdRes public static final int iv_line = 2131296970;

  @IdRes public static final int iv_loading = 2131296972;

  @IdRes public static final int iv_map = 2131296974;

  /**
   * iv_photo receives 2131296977 in the static block, between the inline iv_map (2131296974) and
   * iv_play_back (2131296978).
   */
  @IdRes public static final int iv_photo;

  @IdRes public static final int iv_play_back = 2131296978;

  @IdRes public static final int iv_play_fast = 2131296979;

  @IdRes public static final int iv_play_video = 2131296980;

  @IdRes public static final int iv_pre_directory = 2131296981;

  /**
   * iv_product is assigned 2131296983, just under the inline iv_require at 2131296986.
   */
  @IdRes public static final int iv_product;

  @IdRes public static final int iv_require = 2131296986;

  @IdRes public static final int iv_rotation = 2131296989;

  @IdRes public static final int iv_save = 2131296990;

  @IdRes public static final int iv_scan = 2131296993;

  @IdRes public static final int iv_scan_input = 2131296997;

  /**
   * iv_scans takes 2131296999 from the static block. It sorts after iv_scan_input (2131296997)
   * because 's' (115) sorts after '_' (95).
   */
  @IdRes public static final int iv_scans;

  @IdRes public static final int iv_search = 2131297001;

  @IdRes public static final int iv_search_filter = 2131297003;

  @IdRes public static final int iv_selected = 2131297004;

  @IdRes public static final int iv_share = 2131297006;

  @IdRes public static final int iv_show_result = 2131297007;

  @IdRes public static final int iv_sl_image = 2131297008;

  @IdRes public static final int iv_sub = 2131297010;

  @IdRes public static final int iv_tip = 2131297014;

  @IdRes public static final int iv_tips = 2131297015;

  /**
   * iv_user_photo gets 2131297020 in the static block, immediately before the inline iv_width_add
   * = 2131297021.
   */
  @IdRes public static final int iv_user_photo;

  @IdRes public static final int iv_width_add = 2131297021;

  @IdRes public static final int iv_width_number = 2131297022;

  @IdRes public static final int iv_width_sub = 2131297023;

  @IdRes public static final int jumpToEnd = 2131297024;

  @IdRes public static final int jumpToStart = 2131297025;

  @IdRes public static final int kvl_info_list = 2131297030;

  /**
   * label_cli and label_ttl_amount are blank finals set to 2131297039 and 2131297054. They are
   * followed by the inline labeled = 2131297060, because '_' sorts before 'e'.
   */
  @IdRes public static final int label_cli;

  @IdRes public static final int label_ttl_amount;

  @IdRes public static final int labeled = 2131297060;

  @IdRes public static final int large = 2131297061;

  @IdRes public static final int last_select_day = 2131297063;

  @IdRes public static final int last_select_day_ignore_current = 2131297064;

  @IdRes public static final int layout = 2131297066;

  @IdRes public static final int layout_field = 2131297070;

  @IdRes public static final int layout_info_main = 2131297072;

  @IdRes public static final int layout_result = 2131297074;

  @IdRes public static final int layout_title = 2131297075;

  /**
   * lcb_sort_type is assigned 2131297086 in the static block and precedes the inline left =
   * 2131297100.
   */
  @IdRes public static final int lcb_sort_type;

  @IdRes public static final int left = 2131297100;

  @IdRes public static final int leftToRight = 2131297101;

  @IdRes public static final int leftTop = 2131297102;

  @IdRes public static final int light = 2131297114;

  @IdRes public static final int line = 2131297115;

  @IdRes public static final int line1 = 2131297116;

  @IdRes public static final int line3 = 2131297118;

  @IdRes public static final int linear = 2131297119;

  @IdRes public static final int linear_wheel = 2131297120;

  @IdRes public static final int linearlayout = 2131297121;

  @IdRes public static final int list = 2131297122;

  @IdRes public static final int listMode = 2131297123;

  @IdRes public static final int list_item = 2131297124;

  @IdRes public static final int literal = 2131297125;

  @IdRes public static final int lkh_author = 2131297135;

  @IdRes public static final int lkh_name = 2131297136;

  @IdRes public static final int lkh_password = 2131297137;

  @IdRes public static final int lkh_password_confirm = 2131297138;

  @IdRes public static final int lkh_size = 2131297139;

  @IdRes public static final int lkh_tags = 2131297140;

  @IdRes public static final int lkh_title = 2131297141;

  @IdRes public static final int lkh_upload_time = 2131297142;

  @IdRes public static final int ll_container = 2131297146;

  @IdRes public static final int ll_font_size = 2131297149;

  /**
   * ll_h1 to ll_h6 run 2131297150 through 2131297155 in order.
   */
  @IdRes public static final int ll_h1 = 2131297150;

  @IdRes public static final int ll_h2 = 2131297151;

  @IdRes public static final int ll_h3 = 2131297152;

  @IdRes public static final int ll_h4 = 2131297153;

  @IdRes public static final int ll_h5 = 2131297154;

  @IdRes public static final int ll_h6 = 2131297155;

  @IdRes public static final int ll_info = 2131297157;

  @IdRes public static final int ll_info_list = 2131297158;

  /**
   * ll_invoice_balance is set to 2131297159, wedged between the inline ll_info_list (2131297158)
   * and ll_key_value (2131297160). Inline and static-block values interleave with no gap.
   */
  @IdRes public static final int ll_invoice_balance;

  @IdRes public static final int ll_key_value = 2131297160;

  @IdRes public static final int ll_layout = 2131297162;

  @IdRes public static final int ll_line_height = 2131297163;

  @IdRes public static final int ll_loading = 2131297164;

  @IdRes public static final int ll_normal = 2131297168;

  @IdRes public static final int ll_path_container = 2131297170;

  @IdRes public static final int ll_play_menu = 2131297172;

  /**
   * ll_staff_container, ll_stock and ll_ttl_amt are blank finals set to 2131297185, 2131297186 and
   * 2131297192. The next inline field, ll_week, is 2131297194.
   */
  @IdRes public static final int ll_staff_container;

  @IdRes public static final int ll_stock;

  @IdRes public static final int ll_ttl_amt;

  @IdRes public static final int ll_week = 2131297194;

  @IdRes public static final int load_more_load_end_view = 2131297198;

  @IdRes public static final int load_more_load_fail_view = 2131297199;

  @IdRes public static final int load_more_loading_view = 2131297200;

  @IdRes public static final int loading = 2131297201;

  @IdRes public static final int loading_progress = 2131297202;

  @IdRes public static final int loading_text = 2131297203;

  @IdRes public static final int ly_title = 2131297235;

  @IdRes public static final int magical = 2131297237;

  @IdRes public static final int markwon_drawables_scheduler = 2131297240;

  @IdRes public static final int markwon_drawables_scheduler_last_text_hashcode = 2131297241;

  @IdRes public static final int marquee = 2131297242;

  @IdRes public static final int masked = 2131297243;

  @IdRes public static final int match_constraint = 2131297244;

  @IdRes public static final int match_parent = 2131297245;

  @IdRes public static final int material_clock_display = 2131297246;

  @IdRes public static final int material_clock_face = 2131297247;

  @IdRes public static final int material_clock_hand = 2131297248;

  @IdRes public static final int material_clock_period_am_button = 2131297249;

  @IdRes public static final int material_clock_period_pm_button = 2131297250;

  @IdRes public static final int material_clock_period_toggle = 2131297251;

  @IdRes public static final int material_hour_text_input = 2131297252;

  @IdRes public static final int material_hour_tv = 2131297253;

  @IdRes public static final int material_label = 2131297254;

  @IdRes public static final int material_minute_text_input = 2131297255;

  @IdRes public static final int material_minute_tv = 2131297256;

  @IdRes public static final int material_textinput_timepicker = 2131297257;

  @IdRes public static final int material_timepicker_cancel_button = 2131297258;

  @IdRes public static final int material_timepicker_container = 2131297259;

  @IdRes public static final int material_timepicker_edit_text = 2131297260;

  @IdRes public static final int material_timepicker_mode_button = 2131297261;

  @IdRes public static final int material_timepicker_ok_button = 2131297262;

  @IdRes public static final int material_timepicker_view = 2131297263;

  @IdRes public static final int material_value_index = 2131297264;

  @IdRes public static final int matrix = 2131297265;

  @IdRes public static final int mcv_pager = 2131297268;

  @IdRes public static final int md_button_layout = 2131297269;

  @IdRes public static final int md_button_negative = 2131297270;

  @IdRes public static final int md_button_neutral = 2131297271;

  @IdRes public static final int md_button_positive = 2131297272;

  @IdRes public static final int md_checkbox_prompt = 2131297273;

  @IdRes public static final int md_content_layout = 2131297274;

  @IdRes public static final int md_control = 2131297275;

  @IdRes public static final int md_icon_title = 2131297276;

  @IdRes public static final int md_input_layout = 2131297277;

  @IdRes public static final int md_input_message = 2131297278;

  @IdRes public static final int md_loading_circle = 2131297279;

  @IdRes public static final int md_loading_reminder = 2131297280;

  @IdRes public static final int md_recyclerview_content = 2131297281;

  @IdRes public static final int md_root = 2131297282;

  @IdRes public static final int md_scrollview_content = 2131297283;

  @IdRes public static final int md_scrollview_frame_content = 2131297284;

  @IdRes public static final int md_text_message = 2131297285;

  @IdRes public static final int md_text_title = 2131297286;

  @IdRes public static final int md_title = 2131297287;

  @IdRes public static final int md_title_layout = 2131297288;

  @IdRes public static final int media_actions = 2131297289;

  @IdRes public static final int message = 2131297294;

  /**
   * met_client is assigned 2131297295 in the static block and sorts before the inline met_content
   * (2131297297).
   */
  @IdRes public static final int met_client;

  @IdRes public static final int met_content = 2131297297;

  @IdRes public static final int met_number = 2131297303;

  /**
   * met_product and met_search receive 2131297306 and 2131297309. The inline met_search_test =
   * 2131297310 follows met_search because the shorter prefix comes first.
   */
  @IdRes public static final int met_product;

  @IdRes public static final int met_search;

  @IdRes public static final int met_search_test = 2131297310;

  @IdRes public static final int middle = 2131297313;

  @IdRes public static final int mini = 2131297314;

  @IdRes public static final int minute = 2131297315;

  @IdRes public static final int mode_all = 2131297316;

  @IdRes public static final int mode_fix = 2131297317;

  @IdRes public static final int mode_only_current = 2131297318;

  @IdRes public static final int mon = 2131297319;

  @IdRes public static final int monday = 2131297320;

  @IdRes public static final int month = 2131297321;

  @IdRes public static final int month_grid = 2131297322;

  @IdRes public static final int month_navigation_bar = 2131297323;

  @IdRes public static final int month_navigation_fragment_toggle = 2131297324;

  @IdRes public static final int month_navigation_next = 2131297325;

  @IdRes public static final int month_navigation_previous = 2131297326;

  @IdRes public static final int month_title = 2131297327;

  @IdRes public static final int motion_base = 2131297328;

  /**
   * mpc_pie_chart is assigned 2131297329, between the inline motion_base (2131297328) and
   * mtrl_anchor_parent (2131297331).
   */
  @IdRes public static final int mpc_pie_chart;

  @IdRes public static final int mtrl_anchor_parent = 2131297331;

  @IdRes public static final int mtrl_calendar_day_selector_frame = 2131297332;

  @IdRes public static final int mtrl_calendar_days_of_week = 2131297333;

  @IdRes public static final int mtrl_calendar_frame = 2131297334;

  @IdRes public static final int mtrl_calendar_main_pane = 2131297335;

  @IdRes public static final int mtrl_calendar_months = 2131297336;

  @IdRes public static final int mtrl_calendar_selection_frame = 2131297337;

  @IdRes public static final int mtrl_calendar_text_input_frame = 2131297338;

  @IdRes public static final int mtrl_calendar_year_selector_frame = 2131297339;

  @IdRes public static final int mtrl_card_checked_layer_id = 2131297340;

  @IdRes public static final int mtrl_child_content_container = 2131297341;

  @IdRes public static final int mtrl_internal_children_alpha_tag = 2131297342;

  @IdRes public static final int mtrl_motion_snapshot_view = 2131297343;

  @IdRes public static final int mtrl_picker_fullscreen = 2131297344;

  @IdRes public static final int mtrl_picker_header = 2131297345;

  @IdRes public static final int mtrl_picker_header_selection_text = 2131297346;

  @IdRes public static final int mtrl_picker_header_title_and_selection = 2131297347;

  @IdRes public static final int mtrl_picker_header_toggle = 2131297348;

  @IdRes public static final int mtrl_picker_text_input_date = 2131297349;

  @IdRes public static final int mtrl_picker_text_input_range_end = 2131297350;

  @IdRes public static final int mtrl_picker_text_input_range_start = 2131297351;

  @IdRes public static final int mtrl_picker_title_text = 2131297352;

  @IdRes public static final int mtrl_view_tag_bottom_padding = 2131297353;

  /**
   * multi_mode = 2131297354 follows mtrl_view_tag_bottom_padding = 2131297353: "mt" sorts before
   * "mu".
   */
  @IdRes public static final int multi_mode = 2131297354;

  @IdRes public static final int multiply = 2131297355;

  @IdRes public static final int music_seek_bar = 2131297356;

  @IdRes public static final int name = 2131297357;

  @IdRes public static final int navigation_bar_item_active_indicator_view = 2131297358;

  @IdRes public static final int navigation_bar_item_icon_container = 2131297359;

  @IdRes public static final int navigation_bar_item_icon_view = 2131297360;

  @IdRes public static final int navigation_bar_item_labels_group = 2131297361;

  @IdRes public static final int navigation_bar_item_large_label_view = 2131297362;

  @IdRes public static final int navigation_bar_item_small_label_view = 2131297363;

  @IdRes public static final int navigation_header_container = 2131297364;

  @IdRes public static final int negative = 2131297366;

  @IdRes public static final int net_content = 2131297367;

  @IdRes public static final int never = 2131297371;

  @IdRes public static final int neverCompleteToEnd = 2131297372;

  @IdRes public static final int neverCompleteToStart = 2131297373;

  @IdRes public static final int noState = 2131297376;

  @IdRes public static final int none = 2131297378;

  @IdRes public static final int normal = 2131297379;

  @IdRes public static final int north = 2131297380;

  @IdRes public static final int notification_background = 2131297381;

  @IdRes public static final int notification_main_column = 2131297382;

  @IdRes public static final int notification_main_column_container = 2131297383;

  @IdRes public static final int off = 2131297385;

  @IdRes public static final int on = 2131297386;

  @IdRes public static final int only_month_view = 2131297388;

  @IdRes public static final int only_week_view = 2131297390;

  @IdRes public static final int outline = 2131297397;

  @IdRes public static final int outward = 2131297398;

  @IdRes public static final int overshoot = 2131297399;

  @IdRes public static final int packed = 2131297400;

  @IdRes public static final int pageImage = 2131297401;

  @IdRes public static final int parallax = 2131297402;

  @IdRes public static final int parent = 2131297403;

  @IdRes public static final int parentPanel = 2131297404;

  @IdRes public static final int parentRelative = 2131297405;

  @IdRes public static final int parent_matrix = 2131297406;

  @IdRes public static final int password_toggle = 2131297407;

  @IdRes public static final int path = 2131297408;

  @IdRes public static final int pathRelative = 2131297409;

  @IdRes public static final int pb_loading = 2131297410;

  @IdRes public static final int percent = 2131297413;

  @IdRes public static final int performance = 2131297414;

  @IdRes public static final int picture = 2131297416;

  @IdRes public static final int pin = 2131297417;

  @IdRes public static final int piv_image = 2131297418;

  @IdRes public static final int popuplayout = 2131297420;

  @IdRes public static final int position = 2131297421;

  @IdRes public static final int positive = 2131297422;

  @IdRes public static final int postLayout = 2131297423;

  @IdRes public static final int preset = 2131297424;

  @IdRes public static final int previewView = 2131297425;

  @IdRes public static final int preview_image = 2131297426;

  @IdRes public static final int preview_view = 2131297427;

  @IdRes public static final int progress = 2131297430;

  @IdRes public static final int progress_circular = 2131297431;

  @IdRes public static final int progress_horizontal = 2131297432;

  /**
   * The ps_ ids run contiguously from 2131297433 to 2131297448, all inline.
   */
  @IdRes public static final int ps_complete_select = 2131297433;

  @IdRes public static final int ps_iv_arrow = 2131297434;

  @IdRes public static final int ps_iv_delete = 2131297435;

  @IdRes public static final int ps_iv_left_back = 2131297436;

  @IdRes public static final int ps_rl_album_bg = 2131297437;

  @IdRes public static final int ps_rl_album_click = 2131297438;

  @IdRes public static final int ps_tv_cancel = 2131297439;

  @IdRes public static final int ps_tv_complete = 2131297440;

  @IdRes public static final int ps_tv_editor = 2131297441;

  @IdRes public static final int ps_tv_photo = 2131297442;

  @IdRes public static final int ps_tv_preview = 2131297443;

  @IdRes public static final int ps_tv_select_num = 2131297444;

  @IdRes public static final int ps_tv_selected = 2131297445;

  @IdRes public static final int ps_tv_selected_word = 2131297446;

  @IdRes public static final int ps_tv_title = 2131297447;

  @IdRes public static final int ps_tv_video = 2131297448;

  @IdRes public static final int pw_sl_progress = 2131297453;

  @IdRes public static final int radio = 2131297457;

  @IdRes public static final int range_mode = 2131297460;

  @IdRes public static final int rc_picture = 2131297474;

  @IdRes public static final int rectangles = 2131297476;

  @IdRes public static final int recycler = 2131297477;

  @IdRes public static final int recyclerView = 2131297478;

  @IdRes public static final int recycler_view = 2131297479;

  @IdRes public static final int reference_frame = 2131297480;

  @IdRes public static final int regular = 2131297484;

  @IdRes public static final int relative_hide = 2131297486;

  @IdRes public static final int result_point_view = 2131297493;

  @IdRes public static final int reverseSawtooth = 2131297494;

  @IdRes public static final int right = 2131297501;

  @IdRes public static final int rightToLeft = 2131297502;

  @IdRes public static final int rightTop = 2131297503;

  @IdRes public static final int right_icon = 2131297504;

  @IdRes public static final int right_side = 2131297505;

  @IdRes public static final int rl_background = 2131297509;

  @IdRes public static final int rl_body = 2131297510;

  /**
   * rl_man is a blank final set to 2131297515, between the inline rl_body (2131297510) and
   * rl_map_container (2131297516).
   */
  @IdRes public static final int rl_man;

  @IdRes public static final int rl_map_container = 2131297516;

  @IdRes public static final int rl_map_containers = 2131297517;

  @IdRes public static final int rl_result_root = 2131297518;

  @IdRes public static final int rl_root = 2131297519;

  @IdRes public static final int rl_title = 2131297520;

  @IdRes public static final int rl_title_bar = 2131297521;

  /**
   * rl_user_container and rlv_footer are set to 2131297523 and 2131297525. The inline rootView =
   * 2131297526 follows, so the gaps here are one and two.
   */
  @IdRes public static final int rl_user_container;

  @IdRes public static final int rlv_footer;

  @IdRes public static final int rootView = 2131297526;

  @IdRes public static final int rootViewBg = 2131297527;

  @IdRes public static final int root_empty = 2131297528;

  @IdRes public static final int round_group = 2131297533;

  @IdRes public static final int rounded = 2131297534;

  @IdRes public static final int row_date = 2131297535;

  @IdRes public static final int row_index_key = 2131297536;

  @IdRes public static final int row_list = 2131297537;

  /**
   * rv_client gets 2131297547 from the static block, one below the inline rv_color = 2131297548.
   */
  @IdRes public static final int rv_client;

  @IdRes public static final int rv_color = 2131297548;

  @IdRes public static final int rv_container = 2131297549;

  /**
   * Most rv_ fields from here on are blank finals. rv_feature, rv_fulfill, rv_history, rv_inv_bal,
   * rv_man, rv_photo and rv_product get 2131297554 to 2131297579 from the static block. The inline
   * rv_result (2131297582) and rv_search (2131297586) are interleaved among them.
   */
  @IdRes public static final int rv_feature;

  @IdRes public static final int rv_fulfill;

  @IdRes public static final int rv_history;

  @IdRes public static final int rv_inv_bal;

  @IdRes public static final int rv_man;

  @IdRes public static final int rv_photo;

  @IdRes public static final int rv_product;

  @IdRes public static final int rv_result = 2131297582;

  @IdRes public static final int rv_search = 2131297586;

  /**
   * rv_stock and rv_user are set to 2131297587 and 2131297589. They are followed by the inline sat
   * = 2131297595.
   */
  @IdRes public static final int rv_stock;

  @IdRes public static final int rv_user;

  @IdRes public static final int sat = 2131297595;

  @IdRes public static final int satellite = 2131297596;

  @IdRes public static final int saturday = 2131297597;

  @IdRes public static final int save_non_transition_alpha = 2131297599;

  @IdRes public static final int save_overlay_view = 2131297600;

  @IdRes public static final int sawtooth = 2131297601;

  @IdRes public static final int scale = 2131297603;

  @IdRes public static final int screen = 2131297606;

  @IdRes public static final int scrollIndicatorDown = 2131297609;

  @IdRes public static final int scrollIndicatorUp = 2131297610;

  @IdRes public static final int scrollView = 2131297611;

  @IdRes public static final int scrollable = 2131297612;

  @IdRes public static final int search_badge = 2131297613;

  @IdRes public static final int search_bar = 2131297614;

  @IdRes public static final int search_button = 2131297615;

  @IdRes public static final int search_close_btn = 2131297616;

  @IdRes public static final int search_edit_frame = 2131297617;

  @IdRes public static final int search_go_btn = 2131297618;

  @IdRes public static final int search_mag_icon = 2131297620;

  @IdRes public static final int search_plate = 2131297621;

  @IdRes public static final int search_src_text = 2131297622;

  @IdRes public static final int search_voice_btn = 2131297623;

  @IdRes public static final int second = 2131297624;

  @IdRes public static final int selectLayout = 2131297625;

  @IdRes public static final int select_click_area = 2131297626;

  @IdRes public static final int select_dialog_listview = 2131297627;

  @IdRes public static final int selected = 2131297628;

  @IdRes public static final int selection_type = 2131297629;

  /**
   * sfv_search is assigned 2131297633. It comes before shades_divider (2131297634) because 'f'
   * (102) precedes 'h' (104).
   */
  @IdRes public static final int sfv_search;

  @IdRes public static final int shades_divider = 2131297634;

  @IdRes public static final int shades_layout = 2131297635;

  @IdRes public static final int sharedValueSet = 2131297638;

  @IdRes public static final int sharedValueUnset = 2131297639;

  @IdRes public static final int shortcut = 2131297646;

  @IdRes public static final int showCustom = 2131297648;

  @IdRes public static final int showHome = 2131297649;

  @IdRes public static final int showTitle = 2131297650;

  @IdRes public static final int shrink = 2131297652;

  @IdRes public static final int sin = 2131297653;

  @IdRes public static final int single_mode = 2131297654;

  @IdRes public static final int skipped = 2131297656;

  @IdRes public static final int sl_state = 2131297658;

  @IdRes public static final int slide = 2131297659;

  @IdRes public static final int snackbar_action = 2131297660;

  @IdRes public static final int snackbar_text = 2131297661;

  @IdRes public static final int south = 2131297664;

  @IdRes public static final int spacer = 2131297665;

  @IdRes public static final int special_effects_controller_view_tag = 2131297666;

  @IdRes public static final int spinner = 2131297667;

  @IdRes public static final int spline = 2131297669;

  @IdRes public static final int split_action_bar = 2131297670;

  @IdRes public static final int spread = 2131297671;

  @IdRes public static final int spread_inside = 2131297672;

  @IdRes public static final int spring = 2131297673;

  @IdRes public static final int square = 2131297674;

  @IdRes public static final int src_atop = 2131297675;

  @IdRes public static final int src_in = 2131297676;

  @IdRes public static final int src_over = 2131297677;

  /**
   * srl_refresh is set to 2131297678, directly between the inline src_over (2131297677) and
   * standard (2131297679).
   */
  @IdRes public static final int srl_refresh;

  @IdRes public static final int standard = 2131297679;

  @IdRes public static final int start = 2131297680;

  @IdRes public static final int startHorizontal = 2131297681;

  @IdRes public static final int startToEnd = 2131297682;

  @IdRes public static final int startVertical = 2131297683;

  @IdRes public static final int staticLayout = 2131297684;

  @IdRes public static final int staticPostLayout = 2131297685;

  @IdRes public static final int status_bar_latest_event_content = 2131297686;

  @IdRes public static final int stop = 2131297689;

  @IdRes public static final int stretch = 2131297690;

  @IdRes public static final int submenuarrow = 2131297691;

  @IdRes public static final int submit_area = 2131297692;

  @IdRes public static final int sun = 2131297693;

  @IdRes public static final int sunday = 2131297694;

  @IdRes public static final int support_container = 2131297696;

  @IdRes public static final int surface = 2131297697;

  @IdRes public static final int sv_search = 2131297699;

  @IdRes public static final int switch_button = 2131297701;

  @IdRes public static final int t1 = 2131297704;

  @IdRes public static final int tabMode = 2131297705;

  @IdRes public static final int tag_accessibility_actions = 2131297708;

  @IdRes public static final int tag_accessibility_clickable_spans = 2131297709;

  @IdRes public static final int tag_accessibility_heading = 2131297710;

  @IdRes public static final int tag_accessibility_pane_title = 2131297711;

  @IdRes public static final int tag_on_apply_window_listener = 2131297713;

  @IdRes public static final int tag_on_receive_content_listener = 2131297714;

  @IdRes public static final int tag_on_receive_content_mime_types = 2131297715;

  @IdRes public static final int tag_screen_reader_focusable = 2131297716;

  @IdRes public static final int tag_state_description = 2131297717;

  @IdRes public static final int tag_transition_group = 2131297719;

  @IdRes public static final int tag_unhandled_key_event_manager = 2131297720;

  @IdRes public static final int tag_unhandled_key_listeners = 2131297721;

  @IdRes public static final int tag_window_insets_animation_callback = 2131297722;

  @IdRes public static final int tencent_map = 2131297723;

  @IdRes public static final int terrain = 2131297724;

  @IdRes public static final int test_checkbox_android_button_tint = 2131297726;

  @IdRes public static final int test_checkbox_app_button_tint = 2131297727;

  @IdRes public static final int test_radiobutton_android_button_tint = 2131297728;

  @IdRes public static final int test_radiobutton_app_button_tint = 2131297729;

  @IdRes public static final int text = 2131297730;

  @IdRes public static final int text2 = 2131297731;

  @IdRes public static final int textSpacerNoButtons = 2131297733;

  @IdRes public static final int textSpacerNoTitle = 2131297734;

  @IdRes public static final int textView = 2131297737;

  @IdRes public static final int text_input_end_icon = 2131297739;

  @IdRes public static final int text_input_error_icon = 2131297740;

  @IdRes public static final int text_input_start_icon = 2131297741;

  @IdRes public static final int text_view = 2131297743;

  @IdRes public static final int textinput_counter = 2131297744;

  @IdRes public static final int textinput_error = 2131297745;

  @IdRes public static final int textinput_helper_text = 2131297746;

  @IdRes public static final int textinput_placeholder = 2131297747;

  @IdRes public static final int textinput_prefix_text = 2131297748;

  @IdRes public static final int textinput_suffix_text = 2131297749;

  @IdRes public static final int textview_info = 2131297750;

  @IdRes public static final int thursday = 2131297766;

  @IdRes public static final int time = 2131297767;

  @IdRes public static final int tip_empty = 2131297769;

  @IdRes public static final int tip_error = 2131297770;

  @IdRes public static final int title = 2131297771;

  @IdRes public static final int titleDividerNoCustom = 2131297772;

  @IdRes public static final int title_bar = 2131297773;

  @IdRes public static final int title_bar_line = 2131297774;

  @IdRes public static final int title_template = 2131297776;

  /**
   * tl_menu is a blank final set to 2131297777. It is followed by the inline toolbar at
   * 2131297780.
   */
  @IdRes public static final int tl_menu;

  @IdRes public static final int toolbar = 2131297780;

  @IdRes public static final int top = 2131297781;

  @IdRes public static final int topPanel = 2131297782;

  @IdRes public static final int top_line = 2131297783;

  @IdRes public static final int top_status_bar = 2131297784;

  @IdRes public static final int touch = 2131297787;

  @IdRes public static final int touch_outside = 2131297788;

  @IdRes public static final int transition_current_scene = 2131297791;

  @IdRes public static final int transition_layout_save = 2131297792;

  @IdRes public static final int transition_position = 2131297793;

  @IdRes public static final int transition_scene_layoutid_cache = 2131297794;

  @IdRes public static final int transition_transform = 2131297795;

  @IdRes public static final int transparency_layout = 2131297796;

  @IdRes public static final int transparency_seekbar = 2131297797;

  @IdRes public static final int transparency_text = 2131297798;

  @IdRes public static final int transparency_title = 2131297799;

  @IdRes public static final int triangle = 2131297800;

  @IdRes public static final int tuesday = 2131297801;

  @IdRes public static final int tvCamera = 2131297802;

  @IdRes public static final int tvCheck = 2131297803;

  @IdRes public static final int tvTitle = 2131297805;

  /**
   * tv_Log_Time = 2131297806 precedes every other tv_ field because uppercase 'L' sorts before any
   * lowercase letter.
   */
  @IdRes public static final int tv_Log_Time = 2131297806;

  /**
   * From here the tv_ fields mix inline and static-block values heavily. For example, tv_address
   * gets 2131297810 in the static block, while tv_audio is inline at 2131297827. A switch over tv_
   * ids can only use the inline ones as case labels.
   */
  @IdRes public static final int tv_address;

  @IdRes public static final int tv_amount;

  @IdRes public static final int tv_amt;

  @IdRes public static final int tv_at_hand;

  @IdRes public static final int tv_audio = 2131297827;

  @IdRes public static final int tv_audio_name = 2131297828;

  @IdRes public static final int tv_balance_amount;

  @IdRes public static final int tv_balance_currency;

  @IdRes public static final int tv_be_desc;

  @IdRes public static final int tv_business_entity;

  @IdRes public static final int tv_cancel = 2131297839;

  /**
   * tv_cancle (2131297842) and tv_cancel (2131297839) are separate fields with different values,
   * so their exact spellings must be kept.
   */
  @IdRes public static final int tv_cancle = 2131297842;

  @IdRes public static final int tv_client;

  @IdRes public static final int tv_code;

  @IdRes public static final int tv_collection_title = 2131297851;

  @IdRes public static final int tv_confirm = 2131297853;

  @IdRes public static final int tv_content = 2131297854;

  /**
   * tv_cur_sym and tv_currency_symbol are set to 2131297859 and 2131297860. The underscore (95)
   * sorts before 'r' (114), so tv_cur_sym comes first.
   */
  @IdRes public static final int tv_cur_sym;

  @IdRes public static final int tv_currency_symbol;

  @IdRes public static final int tv_current_data_time = 2131297861;

  @IdRes public static final int tv_current_directory = 2131297862;

  @IdRes public static final int tv_current_time = 2131297863;

  @IdRes public static final int tv_data_empty = 2131297864;

  @IdRes public static final int tv_date;

  @IdRes public static final int tv_date_label;

  @IdRes public static final int tv_deselect_all = 2131297874;

  @IdRes public static final int tv_download = 2131297885;

  /**
   * tv_due_date is a blank final set to 2131297886, while tv_due_date_label is inline at
   * 2131297887. The values are adjacent, but only the label field is a compile-time constant.
   */
  @IdRes public static final int tv_due_date;

  @IdRes public static final int tv_due_date_label = 2131297887;

  @IdRes public static final int tv_duration = 2131297888;

  @IdRes public static final int tv_email;

  @IdRes public static final int tv_empty = 2131297891;

  @IdRes public static final int tv_error = 2131297897;

  @IdRes public static final int tv_feature;

  @IdRes public static final int tv_file_name = 2131297902;

  @IdRes public static final int tv_finish = 2131297910;

  @IdRes public static final int tv_folder_name = 2131297911;

  @IdRes public static final int tv_font_color_auto = 2131297912;

  @IdRes public static final int tv_font_name = 2131297913;

  @IdRes public static final int tv_font_size = 2131297914;

  @IdRes public static final int tv_font_spacing = 2131297915;

  @IdRes public static final int tv_gross_available;

  @IdRes public static final int tv_invoice_amount;

  /**
   * tv_invoice_amount_label is inline at 2131297926. tv_invoice_amount, set to 2131297925 in the
   * static block, sits just before it because the shorter name sorts first.
   */
  @IdRes public static final int tv_invoice_amount_label = 2131297926;

  @IdRes public static final int tv_invoice_code;

  @IdRes public static final int tv_invoice_cus;

  @IdRes public static final int tv_invoice_date;

  @IdRes public static final int tv_invoice_date_label = 2131297930;

  @IdRes public static final int tv_label;

  @IdRes public static final int tv_label_staff = 2131297938;

  @IdRes public static final int tv_label_user = 2131297940;

  @IdRes public static final int tv_loading = 2131297954;

  @IdRes public static final int tv_media_tag = 2131297963;

  @IdRes public static final int tv_menu = 2131297964;

  @IdRes public static final int tv_message = 2131297965;

  /**
   * tv_name gets 2131297970 from the static block, one below the inline tv_next = 2131297971.
   */
  @IdRes public static final int tv_name;

  @IdRes public static final int tv_next = 2131297971;

  @IdRes public static final int tv_no_more = 2131297972;

  @IdRes public static final int tv_operation = 2131297975;

  @IdRes public static final int tv_order_code;

  @IdRes public static final int tv_other = 2131297978;

  @IdRes public static final int tv_picture = 2131297985;

  @IdRes public static final int tv_position;

  @IdRes public static final int tv_product_desc;

  @IdRes public static final int tv_prompt = 2131297993;

  @IdRes public static final int tv_qty;

  @IdRes public static final int tv_quantity;

  @IdRes public static final int tv_refresh = 2131297996;

  @IdRes public static final int tv_rescan = 2131297999;

  @IdRes public static final int tv_save_as = 2131298002;

  @IdRes public static final int tv_scan = 2131298003;

  @IdRes public static final int tv_search = 2131298013;

  @IdRes public static final int tv_select_all = 2131298015;

  @IdRes public static final int tv_select_count = 2131298017;

  @IdRes public static final int tv_select_tag = 2131298018;

  /**
   * tv_series, tv_settled_amount and tv_settled_currency are set to 2131298020, 2131298022 and
   * 2131298023. The inline tv_share_file = 2131298025 comes next.
   */
  @IdRes public static final int tv_series;

  @IdRes public static final int tv_settled_amount;

  @IdRes public static final int tv_settled_currency;

  @IdRes public static final int tv_share_file = 2131298025;

  @IdRes public static final int tv_sl_tips = 2131298028;

  @IdRes public static final int tv_sl_tips_content = 2131298029;

  @IdRes public static final int tv_sl_tips_title = 2131298030;

  @IdRes public static final int tv_statement;

  @IdRes public static final int tv_sure = 2131298037;

  @IdRes public static final int tv_tel;

  @IdRes public static final int tv_telephone = 2131298042;

  @IdRes public static final int tv_tips = 2131298048;

  /**
   * tv_title is assigned 2131298049 and tv_total_balance 2131298053. The inline tv_total_duration
   * = 2131298054 follows, since "balance" sorts before "duration".
   */
  @IdRes public static final int tv_title;

  @IdRes public static final int tv_total_balance;

  @IdRes public static final int tv_total_duration = 2131298054;

  /**
   * tv_ttl_amount, tv_unit, tv_user_name and tv_value are blank finals set to 2131298057,
   * 2131298060, 2131298067 and 2131298068. The inline tv_video = 2131298070 comes next.
   */
  @IdRes public static final int tv_ttl_amount;

  @IdRes public static final int tv_unit;

  @IdRes public static final int tv_user_name;

  @IdRes public static final int tv_value;

  @IdRes public static final int tv_video = 2131298070;

  @IdRes public static final int tv_view_file = 2131298071;

  @IdRes public static final int unchecked = 2131298079;

  @IdRes public static final int uniform = 2131298080;

  @IdRes public static final int unlabeled = 2131298087;

  @IdRes public static final int up = 2131298088;

  @IdRes public static final int upper = 2131298089;

  @IdRes public static final int useLogo = 2131298090;

  @IdRes public static final int vertical = 2131298093;

  @IdRes public static final int vertical_only = 2131298094;

  @IdRes public static final int video_line = 2131298095;

  @IdRes public static final int view = 2131298096;

  @IdRes public static final int viewBorder = 2131298097;

  @IdRes public static final int view_line = 2131298103;

  @IdRes public static final int view_load_more = 2131298104;

  @IdRes public static final int view_more = 2131298105;

  @IdRes public static final int view_offset_helper = 2131298106;

  @IdRes public static final int view_result = 2131298110;

  @IdRes public static final int view_rgb = 2131298111;

  @IdRes public static final int view_rgba = 2131298112;

  @IdRes public static final int view_scanner = 2131298115;

  @IdRes public static final int view_scroll = 2131298116;

  @IdRes public static final int view_selector = 2131298117;

  /**
   * view_stock is set to 2131298119 in the static block, between the inline view_selector
   * (2131298117) and view_top (2131298120).
   */
  @IdRes public static final int view_stock;

  @IdRes public static final int view_top = 2131298120;

  @IdRes public static final int view_transition = 2131298121;

  @IdRes public static final int view_tree_lifecycle_owner = 2131298122;

  @IdRes public static final int view_tree_on_back_pressed_dispatcher_owner = 2131298123;

  @IdRes public static final int view_tree_saved_state_registry_owner = 2131298124;

  @IdRes public static final int view_tree_view_model_store_owner = 2131298125;

  @IdRes public static final int visible = 2131298126;

  @IdRes public static final int visible_removing_fragment_view_tag = 2131298127;

  /**
   * vp_fragment, assigned 2131298128, is the last blank final in declaration order. The inline
   * vp_month (2131298130) and vp_week (2131298131) follow it.
   */
  @IdRes public static final int vp_fragment;

  @IdRes public static final int vp_month = 2131298130;

  @IdRes public static final int vp_week = 2131298131;

  @IdRes public static final int webview = 2131298135;

  @IdRes public static final int wednesday = 2131298136;

  @IdRes public static final int week = 2131298137;

  @IdRes public static final int west = 2131298138;

  @IdRes public static final int wide = 2131298139;

  @IdRes public static final int withText = 2131298140;

  @IdRes public static final int withinBounds = 2131298141;

  @IdRes public static final int wrap = 2131298143;

  @IdRes public static final int wrap_content = 2131298144;

  @IdRes public static final int wrap_content_constrained = 2131298145;

  @IdRes public static final int wv_container = 2131298148;

  @IdRes public static final int x_left = 2131298151;

  @IdRes public static final int x_right = 2131298152;

  @IdRes public static final int year = 2131298153;

  /**
   * zero_corner_chip = 2131298155 is the highest value here. It is still below Integer.MAX_VALUE
   * (2147483647) by 16185492, so every value fits a Java int with room to spare.
   */
  @IdRes public static final int zero_corner_chip = 2131298155;

  static {
    // The static block runs once, when R$id is first initialized. Each blank final must be
    // assigned exactly once here, and the compiler rejects both a missing assignment and a second
    // one. The assignments follow the declaration order, starting with btn_cancel_filter =
    // 2131296407. A class that reads one of these fields triggers this initialization before the
    // read, so callers never see the default 0.
    btn_cancel_filter = 2131296407;
    btn_confirm_filter = 2131296414;
    ctv_amount = 2131296548;
    ctv_at_hand = 2131296551;
    ctv_available = 2131296552;
    ctv_be_desc = 2131296553;
    ctv_business_entity = 2131296554;
    ctv_cli_code = 2131296557;
    ctv_cli_desc = 2131296558;
    ctv_date = 2131296559;
    ctv_discount = 2131296564;
    ctv_et_date = 2131296568;
    ctv_in_out_qty = 2131296572;
    ctv_inv_qty = 2131296573;
    ctv_month_amt = 2131296580;
    ctv_month_receipt = 2131296581;
    ctv_order_code = 2131296582;
    ctv_order_date = 2131296583;
    ctv_order_type = 2131296584;
    ctv_out_qty_1 = 2131296585;
    ctv_out_qty_2 = 2131296586;
    ctv_pro_code = 2131296589;
    ctv_pro_desc = 2131296590;
    ctv_product_code = 2131296591;
    ctv_product_desc = 2131296592;
    ctv_qty = 2131296593;
    ctv_returned_qty = 2131296594;
    ctv_series = 2131296596;
    ctv_staff_code = 2131296597;
    ctv_staff_desc = 2131296598;
    ctv_stock = 2131296601;
    ctv_unit_price = 2131296604;
    ctv_web_site = 2131296605;
    ctv_year_amt = 2131296606;
    ctv_year_receipt = 2131296607;
    // The dp_ assignments here supply 2131296659 to 2131296667. These fill the slots between the
    // inline dotView (2131296655) and dragAnticlockwise (2131296669).
    dp_end_date = 2131296659;
    dp_end_et_date = 2131296660;
    dp_start_date = 2131296666;
    dp_start_et_date = 2131296667;
    dv_filter = 2131296683;
    isb_all = 2131296868;
    isv_close_status = 2131296869;
    isv_sort_type = 2131296871;
    // iv_back through iv_user_photo get values from 2131296935 to 2131297020. Each one lands
    // between two inline iv_ neighbours, so changing one of them means checking both sides for a
    // clash.
    iv_back = 2131296935;
    iv_check = 2131296939;
    iv_feature = 2131296955;
    iv_photo = 2131296977;
    iv_product = 2131296983;
    iv_scans = 2131296999;
    iv_user_photo = 2131297020;
    label_cli = 2131297039;
    label_ttl_amount = 2131297054;
    lcb_sort_type = 2131297086;
    ll_invoice_balance = 2131297159;
    ll_staff_container = 2131297185;
    ll_stock = 2131297186;
    ll_ttl_amt = 2131297192;
    // The met_ and mpc_ values set here (2131297295 to 2131297329) must stay clear of the inline
    // met_content, met_number and met_search_test, which hold 2131297297, 2131297303 and
    // 2131297310.
    met_client = 2131297295;
    met_product = 2131297306;
    met_search = 2131297309;
    mpc_pie_chart = 2131297329;
    rl_man = 2131297515;
    rl_user_container = 2131297523;
    rlv_footer = 2131297525;
    rv_client = 2131297547;
    rv_feature = 2131297554;
    rv_fulfill = 2131297558;
    rv_history = 2131297559;
    rv_inv_bal = 2131297563;
    rv_man = 2131297570;
    rv_photo = 2131297577;
    rv_product = 2131297579;
    rv_stock = 2131297587;
    rv_user = 2131297589;
    sfv_search = 2131297633;
    srl_refresh = 2131297678;
    tl_menu = 2131297777;
    // The tv_ assignments from here to tv_value cover 2131297810 to 2131298068. They interleave
    // with inline tv_ fields such as tv_audio at 2131297827.
    tv_address = 2131297810;
    tv_amount = 2131297814;
    tv_amt = 2131297815;
    tv_at_hand = 2131297826;
    tv_balance_amount = 2131297832;
    tv_balance_currency = 2131297833;
    tv_be_desc = 2131297835;
    tv_business_entity = 2131297837;
    tv_client = 2131297849;
    tv_code = 2131297850;
    tv_cur_sym = 2131297859;
    tv_currency_symbol = 2131297860;
    tv_date = 2131297865;
    tv_date_label = 2131297867;
    tv_due_date = 2131297886;
    tv_email = 2131297890;
    tv_feature = 2131297901;
    tv_gross_available = 2131297921;
    tv_invoice_amount = 2131297925;
    tv_invoice_code = 2131297927;
    tv_invoice_cus = 2131297928;
    tv_invoice_date = 2131297929;
    tv_label = 2131297935;
    tv_name = 2131297970;
    tv_order_code = 2131297976;
    tv_position = 2131297989;
    tv_product_desc = 2131297992;
    tv_qty = 2131297994;
    tv_quantity = 2131297995;
    tv_series = 2131298020;
    tv_settled_amount = 2131298022;
    tv_settled_currency = 2131298023;
    tv_statement = 2131298035;
    tv_tel = 2131298041;
    tv_title = 2131298049;
    tv_total_balance = 2131298053;
    tv_ttl_amount = 2131298057;
    tv_unit = 2131298060;
    tv_user_name = 2131298067;
    tv_value = 2131298068;
    view_stock = 2131298119;
    // vp_fragment = 2131298128 is the final assignment. When the block finishes, every blank final
    // in the class holds its value.
    vp_fragment = 2131298128;
  }

  /**
   * The private, empty constructor blocks instantiation from outside the class. No code inside the
   * class calls it, so no instance is ever created.
   */
  private R$id() {}
}
