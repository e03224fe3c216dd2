/*
 * Holds a flat table of named int constants, one per drawable entry, so that other code can refer
 * to an entry by field name instead of by a raw number. There are no methods and no mutable state.
 * Every field is static final and set from a literal, so reading one costs nothing and no call
 * order applies. The values rise in steps of one, from 0x7f080007 on the first field to 0x7f0802e5
 * on the last, so no two fields share a value. Because these are compile-time constants, javac
 * copies each value into every class that reads it, and a changed value reaches those classes only
 * after they are recompiled.
 */
package com.zaldator.m25;

/**
 * The class is final and has only a private constructor, so it can be neither subclassed nor
 * instantiated; it serves purely as a namespace for static fields. The '$' is part of this
 * top-level class's own simple name, so Java source must spell it R$drawable. Writing R.drawable
 * would look for a nested class that this file does not declare.
 */
public final class R$drawable {
  /**
   * This is the lowest value in the table. Each later field is exactly one above the field before
   * it, so the gap between two values equals the gap in their positions. For example, the next
   * field is 0x7f080008, and abc_vector_test further down is 0x7f080055, which is 0x55 - 0x07 = 78
   * positions after this one.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

  /**
   * Being constant expressions, this field and every other field here can serve as case labels in
   * a switch over an int id. javac rejects the switch if two labels collide, and that cannot
   * happen while the values keep rising.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080008;

  public static final int abc_btn_borderless_material = 0x7f080009;

  /**
   * The checkbox entries come as a base name, an _anim variant and two numbered frames, at 0x0a
   * through 0x0d in the low bits. Nothing in the class ties them together, so code that needs a
   * frame must name its field and must not add an offset to the base id.
   */
  public static final int abc_btn_check_material = 0x7f08000a;

  public static final int abc_btn_check_material_anim = 0x7f08000b;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

  public static final int abc_btn_colored_material = 0x7f08000e;

  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;

  /**
   * The radio entries repeat the checkbox layout: base 0x7f080010, _anim 0x7f080011, and frames
   * 0x7f080012 and 0x7f080013. The base-to-frame offsets of 2 and 3 match the checkbox block only
   * because of declaration order. Reordering would make offset arithmetic point at a different
   * drawable without any error.
   */
  public static final int abc_btn_radio_material = 0x7f080010;

  public static final int abc_btn_radio_material_anim = 0x7f080011;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

  /**
   * The digits in these names (00001, 00012) have no link to the ids. The two frames sit at the
   * consecutive values 0x7f080014 and 0x7f080015, because an id comes only from the field's place
   * in the run.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;

  /**
   * The three cab_ background fields take 0x16, 0x17 and 0x18 in the low bits. Inserting a new
   * field between any two existing ones would, under the step-of-one rule, move every later value
   * up by one.
   */
  public static final int abc_cab_background_internal_bg = 0x7f080016;

  public static final int abc_cab_background_top_material = 0x7f080017;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;

  /**
   * This value is 0x7f080019, that is 7 + 18 positions, because it is the nineteenth field. A
   * maintainer can check any field the same way: its low bits equal 0x07 plus the number of fields
   * above it.
   */
  public static final int abc_control_background_material = 0x7f080019;

  public static final int abc_dialog_material_background = 0x7f08001a;

  public static final int abc_edit_text_material = 0x7f08001b;

  /**
   * An id is only an int handle. Code that compares two drawable ids, for instance to test which
   * icon was applied, can compare them with == because each value appears exactly once in this
   * class.
   */
  public static final int abc_ic_ab_back_material = 0x7f08001c;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;

  public static final int abc_ic_clear_material = 0x7f08001e;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;

  public static final int abc_ic_go_search_api_material = 0x7f080020;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;

  /**
   * The overflow icon sits at 0x7f080023, in the middle of the menu action icons (copy 0x21
   * through share 0x26). Its neighbours in value are therefore unrelated action icons and not
   * other overflow variants.
   */
  public static final int abc_ic_menu_overflow_material = 0x7f080023;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;

  public static final int abc_ic_search_api_material = 0x7f080027;

  public static final int abc_ic_voice_search_api_material = 0x7f080028;

  /**
   * The dark and light variants sit side by side at 0x29 and 0x2a. Code that picks one of a pair
   * by theme should choose the field directly, as in dark ? abc_item_background_holo_dark :
   * abc_item_background_holo_light, and should not add one to the dark id.
   */
  public static final int abc_item_background_holo_dark = 0x7f080029;

  public static final int abc_item_background_holo_light = 0x7f08002a;

  public static final int abc_list_divider_material = 0x7f08002b;

  public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;

  /**
   * The focused, long-pressed and pressed entries take 0x2d through 0x30. Two of them have dark
   * and light forms and one does not, so code that maps every state to a themed pair must treat
   * abc_list_focused_holo and abc_list_longpressed_holo as single entries.
   */
  public static final int abc_list_focused_holo = 0x7f08002d;

  public static final int abc_list_longpressed_holo = 0x7f08002e;

  public static final int abc_list_pressed_holo_dark = 0x7f08002f;

  public static final int abc_list_pressed_holo_light = 0x7f080030;

  /**
   * The transition, disabled and plain selector entries repeat the dark-then-light order over 0x31
   * to 0x36, which gives three more adjacent pairs with the dark form on the lower value.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080034;

  public static final int abc_list_selector_holo_dark = 0x7f080035;

  public static final int abc_list_selector_holo_light = 0x7f080036;

  /**
   * The two _mult entries take 0x37 and 0x38. The suffix has no effect on the id.
   */
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;

  public static final int abc_popup_background_mtrl_mult = 0x7f080038;

  /**
   * The three rating bar fields (indicator, normal and small) take 0x39, 0x3a and 0x3b. A size
   * choice must still name one of the three fields.
   */
  public static final int abc_ratingbar_indicator_material = 0x7f080039;

  public static final int abc_ratingbar_material = 0x7f08003a;

  public static final int abc_ratingbar_small_material = 0x7f08003b;

  /**
   * The scrubber entries run 0x3c to 0x40. Frames 000 and 005 sit at 0x3d and 0x3e, so here, as
   * with the switch frames, the frame numbers in the names do not match any difference in the ids.
   */
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;

  /**
   * The seekbar thumb, tick mark and track take 0x41 to 0x43. They directly follow the scrubber
   * block, so the two blocks are neighbours in value as well as in name.
   */
  public static final int abc_seekbar_thumb_material = 0x7f080041;

  public static final int abc_seekbar_tick_mark_material = 0x7f080042;

  public static final int abc_seekbar_track_material = 0x7f080043;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;

  public static final int abc_spinner_textfield_background_material = 0x7f080045;

  /**
   * The full and half star fields are at 0x46 and 0x47. Any code that draws half stars needs both
   * fields, because one cannot be derived from the other.
   */
  public static final int abc_star_black_48dp = 0x7f080046;

  public static final int abc_star_half_black_48dp = 0x7f080047;

  public static final int abc_switch_thumb_material = 0x7f080048;

  public static final int abc_switch_track_mtrl_alpha = 0x7f080049;

  public static final int abc_tab_indicator_material = 0x7f08004a;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;

  /**
   * The cursor and the three selection handles (left, middle, right) take 0x4c to 0x4f. The handle
   * order in the ids follows declaration order and not position on screen.
   */
  public static final int abc_text_cursor_material = 0x7f08004c;

  public static final int abc_text_select_handle_left_mtrl = 0x7f08004d;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f08004e;

  public static final int abc_text_select_handle_right_mtrl = 0x7f08004f;

  /**
   * The four textfield alpha entries and the search material entry run 0x50 to 0x54. The activated
   * and default forms alternate within this range.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;

  public static final int abc_textfield_search_material = 0x7f080054;

  /**
   * The abc_ block ends here at 0x7f080055. The fields that follow have no abc_ prefix, so the
   * prefix on a name is the only thing in this class that groups entries.
   */
  public static final int abc_vector_test = 0x7f080055;

  public static final int ai = 0x7f080056;

  public static final int ai_hear = 0x7f080057;

  public static final int arrow_down = 0x7f080058;

  /**
   * The two avd_ password fields sit at 0x59 and 0x5a. A toggle that alternates between them must
   * name both fields.
   */
  public static final int avd_hide_password = 0x7f080059;

  public static final int avd_show_password = 0x7f08005a;

  /**
   * The four btn_checkbox fields (two static, two animation) take 0x5b to 0x5e. The four btn_radio
   * fields that follow take 0x5f to 0x62 in the same static-then-animation pattern.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f08005b;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08005c;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f08005d;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08005e;

  public static final int btn_radio_off_mtrl = 0x7f08005f;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080060;

  public static final int btn_radio_on_mtrl = 0x7f080061;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080062;

  /**
   * The common_ group runs from this field at 0x7f080063 up to 0x7f080075, which is 0x75 - 0x63 +
   * 1 = 19 fields. Its icon and text entries each come in dark and light forms with focused,
   * normal and background variants.
   */
  public static final int common_full_open_on_phone = 0x7f080063;

  public static final int common_google_signin_btn_icon_dark = 0x7f080064;

  public static final int common_google_signin_btn_icon_dark_focused = 0x7f080065;

  public static final int common_google_signin_btn_icon_dark_normal = 0x7f080066;

  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080067;

  public static final int common_google_signin_btn_icon_disabled = 0x7f080068;

  public static final int common_google_signin_btn_icon_light = 0x7f080069;

  public static final int common_google_signin_btn_icon_light_focused = 0x7f08006a;

  public static final int common_google_signin_btn_icon_light_normal = 0x7f08006b;

  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f08006c;

  public static final int common_google_signin_btn_text_dark = 0x7f08006d;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f08006e;

  public static final int common_google_signin_btn_text_dark_normal = 0x7f08006f;

  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f080070;

  public static final int common_google_signin_btn_text_disabled = 0x7f080071;

  public static final int common_google_signin_btn_text_light = 0x7f080072;

  public static final int common_google_signin_btn_text_light_focused = 0x7f080073;

  public static final int common_google_signin_btn_text_light_normal = 0x7f080074;

  public static final int common_google_signin_btn_text_light_normal_background = 0x7f080075;

  /**
   * The cpv_ fields take 0x76 through 0x7a. Two of them are button backgrounds, with the pressed
   * form one value above the plain form.
   */
  public static final int cpv_alpha = 0x7f080076;

  public static final int cpv_btn_background = 0x7f080077;

  public static final int cpv_btn_background_pressed = 0x7f080078;

  public static final int cpv_ic_arrow_right_black_24dp = 0x7f080079;

  public static final int cpv_preset_checked = 0x7f08007a;

  /**
   * This value is 0x7f08007b. It is the only field with this prefix, so no neighbouring value
   * belongs to a related variant.
   */
  public static final int cv_bg_material = 0x7f08007b;

  /**
   * The five design_ fields run 0x7c to 0x80. The two visibility icons (plain and _off) are
   * adjacent at 0x7d and 0x7e.
   */
  public static final int design_fab_background = 0x7f08007c;

  public static final int design_ic_visibility = 0x7f08007d;

  public static final int design_ic_visibility_off = 0x7f08007e;

  public static final int design_password_eye = 0x7f08007f;

  public static final int design_snackbar_background = 0x7f080080;

  /**
   * dots, flag and gps are single-word names at 0x81, 0x82 and 0x85. Their ids tell nothing about
   * what they draw.
   */
  public static final int dots = 0x7f080081;

  public static final int flag = 0x7f080082;

  public static final int googleg_disabled_color_18 = 0x7f080083;

  public static final int googleg_standard_color_18 = 0x7f080084;

  public static final int gps = 0x7f080085;

  /**
   * The two 24dp icons (clock and keyboard) are at 0x86 and 0x87. The size in their names is not
   * reflected in the ids.
   */
  public static final int ic_clock_black_24dp = 0x7f080086;

  public static final int ic_keyboard_black_24dp = 0x7f080087;

  /**
   * The three ic_m3_chip fields (0x88 to 0x8a) come just before four ic_mtrl fields (0x8b to
   * 0x8e). Names that look alike across the two sets still resolve to separate ids.
   */
  public static final int ic_m3_chip_check = 0x7f080088;

  public static final int ic_m3_chip_checked_circle = 0x7f080089;

  public static final int ic_m3_chip_close = 0x7f08008a;

  public static final int ic_mtrl_checked_circle = 0x7f08008b;

  public static final int ic_mtrl_chip_checked_black = 0x7f08008c;

  public static final int ic_mtrl_chip_checked_circle = 0x7f08008d;

  public static final int ic_mtrl_chip_close_circle = 0x7f08008e;

  /**
   * The two ic_sl_ fields, empty and no_network, are at 0x8f and 0x90. Code that chooses a
   * placeholder by condition must name the matching field.
   */
  public static final int ic_sl_empty = 0x7f08008f;

  public static final int ic_sl_no_network = 0x7f080090;

  public static final int icon_dotview = 0x7f080091;

  public static final int icon_question = 0x7f080092;

  public static final int important = 0x7f080093;

  /**
   * Nine fields share the prefix that starts here, at values 0x94 through 0x9c, which is 0x9c -
   * 0x94 + 1 = 9.
   */
  public static final int jpush_btn_blue_bg = 0x7f080094;

  public static final int jpush_btn_grey_bg = 0x7f080095;

  public static final int jpush_cancel_btn_bg = 0x7f080096;

  public static final int jpush_close = 0x7f080097;

  public static final int jpush_ic_richpush_actionbar_back = 0x7f080098;

  public static final int jpush_ic_richpush_actionbar_divider = 0x7f080099;

  public static final int jpush_interstitial_bg = 0x7f08009a;

  public static final int jpush_richpush_btn_selector = 0x7f08009b;

  public static final int jpush_richpush_progressbar = 0x7f08009c;

  /**
   * This field has a prefix of its own and sits alone at 0x7f08009d.
   */
  public static final int ksw_md_thumb = 0x7f08009d;

  /**
   * The m18-prefixed groups start here at 0x7f08009e and continue, prefix by prefix, up to
   * 0x7f080259. Other prefixes resume after that.
   */
  public static final int m18_ic_app_logo = 0x7f08009e;

  public static final int m18_ic_launcher_background = 0x7f08009f;

  public static final int m18_ic_launcher_foreground = 0x7f0800a0;

  /**
   * Module icons are paired with a _disable twin one value higher, here 0x7f0800a1 and 0x7f0800a2.
   * Code that chooses between them by enabled state should name both fields, because the +1
   * relation holds only because of the current order.
   */
  public static final int m18_ic_module_e_punchcard = 0x7f0800a1;

  public static final int m18_ic_module_e_punchcard_disable = 0x7f0800a2;

  /**
   * Unlike its neighbours, this module icon at 0x7f0800a3 has no _disable field. Code that expects
   * a disabled twin for every module must handle this one separately.
   */
  public static final int m18_ic_module_erp = 0x7f0800a3;

  /**
   * Both essp module icons follow the twin rule: employee at 0xa4/0xa5 and manager at 0xa6/0xa7.
   */
  public static final int m18_ic_module_essp_employee = 0x7f0800a4;

  public static final int m18_ic_module_essp_employee_disable = 0x7f0800a5;

  public static final int m18_ic_module_essp_manager = 0x7f0800a6;

  public static final int m18_ic_module_essp_manager_disable = 0x7f0800a7;

  /**
   * This value is 0x7f0800a8. It comes before the m18attessp group, which opens at 0xa9.
   */
  public static final int m18_usrh = 0x7f0800a8;

  public static final int m18attessp_ic_attachment = 0x7f0800a9;

  /**
   * The three m18attessp modules (ot_app, real_time, time_card) each have a _disable twin, which
   * gives six ids from 0xaa to 0xaf.
   */
  public static final int m18attessp_ic_module_e_ot_app = 0x7f0800aa;

  public static final int m18attessp_ic_module_e_ot_app_disable = 0x7f0800ab;

  public static final int m18attessp_ic_module_e_real_time = 0x7f0800ac;

  public static final int m18attessp_ic_module_e_real_time_disable = 0x7f0800ad;

  public static final int m18attessp_ic_module_e_time_card = 0x7f0800ae;

  public static final int m18attessp_ic_module_e_time_card_disable = 0x7f0800af;

  public static final int m18attessp_round_rectangle_gray = 0x7f0800b0;

  /**
   * The m18base group starts here at 0x7f0800b1. It is by far the largest prefixed group and runs
   * to m18base_tips at 0x7f08014b.
   */
  public static final int m18base_anim_loading = 0x7f0800b1;

  public static final int m18base_background_excel_solid = 0x7f0800b2;

  /**
   * The seven background_solid fields (plain plus six variants) take 0xb3 to 0xb9. Code that maps
   * a colour name to a background must list each one.
   */
  public static final int m18base_background_solid = 0x7f0800b3;

  public static final int m18base_background_solid_colorprimary = 0x7f0800b4;

  public static final int m18base_background_solid_gray = 0x7f0800b5;

  public static final int m18base_background_solid_gray300 = 0x7f0800b6;

  public static final int m18base_background_solid_orange = 0x7f0800b7;

  public static final int m18base_background_solid_pink = 0x7f0800b8;

  public static final int m18base_background_solid_yellow = 0x7f0800b9;

  public static final int m18base_bg_gradient = 0x7f0800ba;

  public static final int m18base_bg_html_view = 0x7f0800bb;

  public static final int m18base_bg_html_web_view = 0x7f0800bc;

  /**
   * The four search item backgrounds (multiple, normal, pressed, single) take 0xbd to 0xc0.
   * Pressed and normal are not adjacent here, so no fixed offset links a state to its pressed
   * form.
   */
  public static final int m18base_bg_item_search_multiple = 0x7f0800bd;

  public static final int m18base_bg_item_search_normal = 0x7f0800be;

  public static final int m18base_bg_item_search_pressed = 0x7f0800bf;

  public static final int m18base_bg_item_search_single = 0x7f0800c0;

  /**
   * The seven m18base button fields run 0xc1 to 0xc7. Dark appears as a variant of only one of
   * them (colored_material_dark at 0xc2).
   */
  public static final int m18base_btn_colored_material = 0x7f0800c1;

  public static final int m18base_btn_colored_material_dark = 0x7f0800c2;

  public static final int m18base_btn_colored_primary = 0x7f0800c3;

  public static final int m18base_btn_gray_material = 0x7f0800c4;

  public static final int m18base_btn_semi_circle = 0x7f0800c5;

  public static final int m18base_btn_white_material = 0x7f0800c6;

  public static final int m18base_btn_white_round_rectangle = 0x7f0800c7;

  public static final int m18base_gps = 0x7f0800c8;

  public static final int m18base_ic_action = 0x7f0800c9;

  public static final int m18base_ic_action_add = 0x7f0800ca;

  public static final int m18base_ic_add = 0x7f0800cb;

  /**
   * The four arrow directions are down 0xcc, left 0xcd, right 0xce and up 0xcf. A
   * direction-to-icon map must use these fields because the order in the ids is not clockwise.
   */
  public static final int m18base_ic_arrow_down = 0x7f0800cc;

  public static final int m18base_ic_arrow_left = 0x7f0800cd;

  public static final int m18base_ic_arrow_right = 0x7f0800ce;

  public static final int m18base_ic_arrow_up = 0x7f0800cf;

  public static final int m18base_ic_back = 0x7f0800d0;

  public static final int m18base_ic_barcode = 0x7f0800d1;

  public static final int m18base_ic_check = 0x7f0800d2;

  public static final int m18base_ic_check_no = 0x7f0800d3;

  public static final int m18base_ic_clean = 0x7f0800d4;

  public static final int m18base_ic_clear = 0x7f0800d5;

  public static final int m18base_ic_close_chooser = 0x7f0800d6;

  public static final int m18base_ic_code_block = 0x7f0800d7;

  public static final int m18base_ic_code_review = 0x7f0800d8;

  public static final int m18base_ic_date_field = 0x7f0800d9;

  /**
   * This default avatar is 0x7f0800da. Other groups declare their own default_avatar fields:
   * m18core at 0x195, m18erpcore at 0x1a8 and m18schedule at 0x225. The prefix decides which one
   * code gets.
   */
  public static final int m18base_ic_default_avatar = 0x7f0800da;

  public static final int m18base_ic_default_item = 0x7f0800db;

  public static final int m18base_ic_directory = 0x7f0800dc;

  public static final int m18base_ic_down = 0x7f0800dd;

  public static final int m18base_ic_download = 0x7f0800de;

  public static final int m18base_ic_edit = 0x7f0800df;

  public static final int m18base_ic_error = 0x7f0800e0;

  public static final int m18base_ic_file = 0x7f0800e1;

  /**
   * The file-type icons run from 0x7f0800e2 (3ds) to 0x7f08010b (xml), which is 0x10b - 0xe2 + 1 =
   * 42 fields. Code that maps an extension to an icon must list each pair and fall back for
   * extensions with no field here.
   */
  public static final int m18base_ic_file_type_3ds = 0x7f0800e2;

  public static final int m18base_ic_file_type_acc = 0x7f0800e3;

  public static final int m18base_ic_file_type_ai = 0x7f0800e4;

  public static final int m18base_ic_file_type_avi = 0x7f0800e5;

  public static final int m18base_ic_file_type_bmp = 0x7f0800e6;

  public static final int m18base_ic_file_type_cad = 0x7f0800e7;

  public static final int m18base_ic_file_type_cdr = 0x7f0800e8;

  public static final int m18base_ic_file_type_css = 0x7f0800e9;

  public static final int m18base_ic_file_type_dat = 0x7f0800ea;

  public static final int m18base_ic_file_type_dll = 0x7f0800eb;

  public static final int m18base_ic_file_type_dmg = 0x7f0800ec;

  public static final int m18base_ic_file_type_doc = 0x7f0800ed;

  public static final int m18base_ic_file_type_dwg = 0x7f0800ee;

  public static final int m18base_ic_file_type_eps = 0x7f0800ef;

  /**
   * m18base_ic_file_type_file at 0x7f0800f0 is the generic entry in this run. It is the natural
   * fallback for an extension that has no field of its own.
   */
  public static final int m18base_ic_file_type_file = 0x7f0800f0;

  public static final int m18base_ic_file_type_fla = 0x7f0800f1;

  public static final int m18base_ic_file_type_flv = 0x7f0800f2;

  /**
   * A folder icon appears both here as file_type_folder (0xf3) and later as m18base_ic_folder
   * (0x10d). These are distinct ids, so the two are not interchangeable in an == comparison.
   */
  public static final int m18base_ic_file_type_folder = 0x7f0800f3;

  public static final int m18base_ic_file_type_gif = 0x7f0800f4;

  public static final int m18base_ic_file_type_html = 0x7f0800f5;

  public static final int m18base_ic_file_type_indd = 0x7f0800f6;

  public static final int m18base_ic_file_type_iso = 0x7f0800f7;

  public static final int m18base_ic_file_type_jpg = 0x7f0800f8;

  public static final int m18base_ic_file_type_js = 0x7f0800f9;

  public static final int m18base_ic_file_type_midi = 0x7f0800fa;

  public static final int m18base_ic_file_type_mov = 0x7f0800fb;

  public static final int m18base_ic_file_type_mp3 = 0x7f0800fc;

  public static final int m18base_ic_file_type_mpg = 0x7f0800fd;

  public static final int m18base_ic_file_type_pdf = 0x7f0800fe;

  public static final int m18base_ic_file_type_php = 0x7f0800ff;

  public static final int m18base_ic_file_type_png = 0x7f080100;

  public static final int m18base_ic_file_type_ppt = 0x7f080101;

  public static final int m18base_ic_file_type_ps = 0x7f080102;

  public static final int m18base_ic_file_type_psd = 0x7f080103;

  public static final int m18base_ic_file_type_raw = 0x7f080104;

  public static final int m18base_ic_file_type_sql = 0x7f080105;

  public static final int m18base_ic_file_type_svg = 0x7f080106;

  public static final int m18base_ic_file_type_tif = 0x7f080107;

  public static final int m18base_ic_file_type_txt = 0x7f080108;

  public static final int m18base_ic_file_type_wmv = 0x7f080109;

  public static final int m18base_ic_file_type_xls = 0x7f08010a;

  public static final int m18base_ic_file_type_xml = 0x7f08010b;

  /**
   * The filter icon sits at 0x10c, between the file-type run and the folder icon.
   */
  public static final int m18base_ic_filter_white = 0x7f08010c;

  public static final int m18base_ic_folder = 0x7f08010d;

  /**
   * The m18base_ic_format_ and font fields from here to 0x128 form one block, and a toolbar can
   * map each formatting action to its own field.
   */
  public static final int m18base_ic_font_family = 0x7f08010e;

  public static final int m18base_ic_font_size = 0x7f08010f;

  public static final int m18base_ic_format_align_center = 0x7f080110;

  public static final int m18base_ic_format_align_justify = 0x7f080111;

  public static final int m18base_ic_format_align_left = 0x7f080112;

  public static final int m18base_ic_format_align_right = 0x7f080113;

  public static final int m18base_ic_format_bold = 0x7f080114;

  /**
   * The heading icons h1 to h6 take 0x115 to 0x11a, so in the current order h(n) sits at
   * 0x7f080114 + n; for example h4 is 0x7f080118. That arithmetic depends only on placement, so
   * code should still index a literal array of the six fields.
   */
  public static final int m18base_ic_format_h1 = 0x7f080115;

  public static final int m18base_ic_format_h2 = 0x7f080116;

  public static final int m18base_ic_format_h3 = 0x7f080117;

  public static final int m18base_ic_format_h4 = 0x7f080118;

  public static final int m18base_ic_format_h5 = 0x7f080119;

  public static final int m18base_ic_format_h6 = 0x7f08011a;

  /**
   * The indent decrease and increase fields are adjacent at 0x11b and 0x11c, with decrease on the
   * lower value.
   */
  public static final int m18base_ic_format_indent_decrease = 0x7f08011b;

  public static final int m18base_ic_format_indent_increase = 0x7f08011c;

  public static final int m18base_ic_format_italic = 0x7f08011d;

  public static final int m18base_ic_format_line_spacing = 0x7f08011e;

  /**
   * The bulleted and numbered list icons are adjacent at 0x11f and 0x120.
   */
  public static final int m18base_ic_format_list_bulleted = 0x7f08011f;

  public static final int m18base_ic_format_list_numbered = 0x7f080120;

  public static final int m18base_ic_format_quote = 0x7f080121;

  public static final int m18base_ic_format_strikethrough = 0x7f080122;

  /**
   * The subscript and superscript fields are at 0x123 and 0x124.
   */
  public static final int m18base_ic_format_subscript = 0x7f080123;

  public static final int m18base_ic_format_superscript = 0x7f080124;

  public static final int m18base_ic_format_text_bg_clolr = 0x7f080125;

  public static final int m18base_ic_format_txt_color = 0x7f080126;

  public static final int m18base_ic_format_txt_color_copy = 0x7f080127;

  public static final int m18base_ic_format_underlined = 0x7f080128;

  /**
   * The insert link and insert photo fields are at 0x129 and 0x12a, just after the format block
   * closes at 0x128.
   */
  public static final int m18base_ic_insert_link = 0x7f080129;

  public static final int m18base_ic_insert_photo = 0x7f08012a;

  public static final int m18base_ic_keyboard = 0x7f08012b;

  public static final int m18base_ic_line = 0x7f08012c;

  public static final int m18base_ic_line_height = 0x7f08012d;

  public static final int m18base_ic_lookup_field = 0x7f08012e;

  public static final int m18base_ic_module_erp = 0x7f08012f;

  public static final int m18base_ic_zaldator_logo = 0x7f080130;

  public static final int m18base_ic_pre_directory = 0x7f080131;

  /**
   * Redo is at 0x132 and undo at 0x13d, eleven values apart. The pair is not adjacent, so no
   * offset links one to the other.
   */
  public static final int m18base_ic_redo = 0x7f080132;

  public static final int m18base_ic_refresh = 0x7f080133;

  public static final int m18base_ic_require = 0x7f080134;

  public static final int m18base_ic_save = 0x7f080135;

  public static final int m18base_ic_search = 0x7f080136;

  public static final int m18base_ic_setting = 0x7f080137;

  public static final int m18base_ic_share = 0x7f080138;

  public static final int m18base_ic_sub = 0x7f080139;

  public static final int m18base_ic_table = 0x7f08013a;

  public static final int m18base_ic_three_dots = 0x7f08013b;

  public static final int m18base_ic_time_field = 0x7f08013c;

  public static final int m18base_ic_undo = 0x7f08013d;

  /**
   * rotate_screen (0x13e) and item_click (0x13f) come right after undo and are the last icon-like
   * fields before the shape and selector entries.
   */
  public static final int m18base_icon_rotate_screen = 0x7f08013e;

  public static final int m18base_item_click = 0x7f08013f;

  /**
   * The four round_rectangle colours take 0x140 to 0x143. Other groups declare their own
   * round_rectangle_gray fields at 0xb0 and 0x210.
   */
  public static final int m18base_round_rectangle_blue = 0x7f080140;

  public static final int m18base_round_rectangle_gray = 0x7f080141;

  public static final int m18base_round_rectangle_solid = 0x7f080142;

  public static final int m18base_round_rectangle_white = 0x7f080143;

  public static final int m18base_scan_anim = 0x7f080144;

  public static final int m18base_selector_background = 0x7f080145;

  public static final int m18base_selector_button = 0x7f080146;

  public static final int m18base_selector_switch_button = 0x7f080147;

  /**
   * The blue circle is at 0x148 and the red circle at 0x14a, with shape_cycle between them at
   * 0x149. Code that swaps circle colours cannot step by one.
   */
  public static final int m18base_shape_blue_circle = 0x7f080148;

  public static final int m18base_shape_cycle = 0x7f080149;

  public static final int m18base_shape_red_circle = 0x7f08014a;

  public static final int m18base_tips = 0x7f08014b;

  /**
   * The m18claimessp fields are at 0x14c to 0x14e. The module icon and its _disable twin are the
   * last two of them.
   */
  public static final int m18claimessp_ic_attachment = 0x7f08014c;

  public static final int m18claimessp_ic_module_my_claim = 0x7f08014d;

  public static final int m18claimessp_ic_module_my_claim_disable = 0x7f08014e;

  /**
   * The m18common group starts here at 0x7f08014f and runs to m18common_voice_play at 0x7f08018e.
   */
  public static final int m18common_ai_chat_background = 0x7f08014f;

  /**
   * The read and unread announcement fields are adjacent at 0x150 and 0x151. The
   * mark_as_read/unread icons further down (0x16e, 0x16f) are separate ids.
   */
  public static final int m18common_announcement_read = 0x7f080150;

  public static final int m18common_announcement_unread = 0x7f080151;

  /**
   * The three bg_dms colour fields (blue, gray, green) take 0x152 to 0x154.
   */
  public static final int m18common_bg_dms_color_blue = 0x7f080152;

  public static final int m18common_bg_dms_color_gray = 0x7f080153;

  public static final int m18common_bg_dms_color_green = 0x7f080154;

  public static final int m18common_edit_background = 0x7f080155;

  public static final int m18common_ic_ai_copy = 0x7f080156;

  public static final int m18common_ic_ai_share = 0x7f080157;

  public static final int m18common_ic_ai_show_more = 0x7f080158;

  public static final int m18common_ic_assistant = 0x7f080159;

  public static final int m18common_ic_attach = 0x7f08015a;

  public static final int m18common_ic_cancel = 0x7f08015b;

  /**
   * The chart-type icons take 0x15c to 0x166, which is 0x166 - 0x15c + 1 = 11 fields. A chart-kind
   * switch needs one case per field, and any other kind needs a default.
   */
  public static final int m18common_ic_chart_area = 0x7f08015c;

  public static final int m18common_ic_chart_bar = 0x7f08015d;

  public static final int m18common_ic_chart_funnel = 0x7f08015e;

  public static final int m18common_ic_chart_gauge = 0x7f08015f;

  public static final int m18common_ic_chart_line = 0x7f080160;

  public static final int m18common_ic_chart_map = 0x7f080161;

  public static final int m18common_ic_chart_multi_series_bar = 0x7f080162;

  public static final int m18common_ic_chart_pie = 0x7f080163;

  public static final int m18common_ic_chart_radar = 0x7f080164;

  public static final int m18common_ic_chart_scatter = 0x7f080165;

  public static final int m18common_ic_chart_stacked = 0x7f080166;

  public static final int m18common_ic_delete = 0x7f080167;

  public static final int m18common_ic_doc = 0x7f080168;

  public static final int m18common_ic_ebi = 0x7f080169;

  public static final int m18common_ic_excel = 0x7f08016a;

  public static final int m18common_ic_history = 0x7f08016b;

  public static final int m18common_ic_image = 0x7f08016c;

  public static final int m18common_ic_keyboard = 0x7f08016d;

  public static final int m18common_ic_mark_as_read = 0x7f08016e;

  public static final int m18common_ic_mark_as_unread = 0x7f08016f;

  public static final int m18common_ic_module = 0x7f080170;

  public static final int m18common_ic_module_annoucement = 0x7f080171;

  public static final int m18common_ic_module_dashboard = 0x7f080172;

  /**
   * The dms module and its _disable twin are at 0x173 and 0x174. The other module icons in this
   * group, from 0x170 to 0x172, have no twin.
   */
  public static final int m18common_ic_module_dms = 0x7f080173;

  public static final int m18common_ic_module_dms_disable = 0x7f080174;

  public static final int m18common_ic_new_chat = 0x7f080175;

  public static final int m18common_ic_pdf = 0x7f080176;

  public static final int m18common_ic_sally = 0x7f080177;

  public static final int m18common_ic_save = 0x7f080178;

  public static final int m18common_ic_scoreboard = 0x7f080179;

  /**
   * select_all is at 0x17a and unselect_all at 0x183. The pair is nine values apart and not
   * adjacent.
   */
  public static final int m18common_ic_select_all = 0x7f08017a;

  public static final int m18common_ic_send = 0x7f08017b;

  public static final int m18common_ic_setting = 0x7f08017c;

  /**
   * show_all, show_read and show_unread take 0x17d to 0x17f, which fits a three-way filter
   * selector that names each field.
   */
  public static final int m18common_ic_show_all = 0x7f08017d;

  public static final int m18common_ic_show_read = 0x7f08017e;

  public static final int m18common_ic_show_unread = 0x7f08017f;

  public static final int m18common_ic_speech = 0x7f080180;

  public static final int m18common_ic_switch = 0x7f080181;

  public static final int m18common_ic_txt = 0x7f080182;

  public static final int m18common_ic_unselect_all = 0x7f080183;

  public static final int m18common_ic_voice = 0x7f080184;

  /**
   * The bare volume icon is at 0x185 and volume_1 to volume_8 follow it, so volume_n = 0x7f080185
   * + n; for example volume_5 is 0x7f08018a. For n = 0 the formula lands on this bare icon.
   */
  public static final int m18common_ic_volume = 0x7f080185;

  public static final int m18common_ic_volume_1 = 0x7f080186;

  public static final int m18common_ic_volume_2 = 0x7f080187;

  public static final int m18common_ic_volume_3 = 0x7f080188;

  public static final int m18common_ic_volume_4 = 0x7f080189;

  public static final int m18common_ic_volume_5 = 0x7f08018a;

  public static final int m18common_ic_volume_6 = 0x7f08018b;

  public static final int m18common_ic_volume_7 = 0x7f08018c;

  public static final int m18common_ic_volume_8 = 0x7f08018d;

  /**
   * This field at 0x7f08018e closes the m18common group.
   */
  public static final int m18common_voice_play = 0x7f08018e;

  /**
   * The m18core group runs from here, 0x18f, to view_border_corner_other at 0x1a4.
   */
  public static final int m18core_btn_red_material = 0x7f08018f;

  public static final int m18core_btn_semi_circle = 0x7f080190;

  public static final int m18core_ic_about = 0x7f080191;

  public static final int m18core_ic_barcode = 0x7f080192;

  public static final int m18core_ic_business = 0x7f080193;

  public static final int m18core_ic_computer = 0x7f080194;

  public static final int m18core_ic_default_avatar = 0x7f080195;

  public static final int m18core_ic_language = 0x7f080196;

  /**
   * The comp_leave_ent_app module and its _disable twin are at 0x197 and 0x198. The setting module
   * at 0x199 has no twin.
   */
  public static final int m18core_ic_module_e_comp_leave_ent_app = 0x7f080197;

  public static final int m18core_ic_module_e_comp_leave_ent_app_disable = 0x7f080198;

  public static final int m18core_ic_module_setting = 0x7f080199;

  public static final int m18core_ic_policy = 0x7f08019a;

  public static final int m18core_ic_psd = 0x7f08019b;

  /**
   * Three setting-related fields (setting, setting_about, setting_info) and setting_language take
   * 0x19c to 0x19f. The plain setting icon is the lowest of the four.
   */
  public static final int m18core_ic_setting = 0x7f08019c;

  public static final int m18core_ic_setting_about = 0x7f08019d;

  public static final int m18core_ic_setting_info = 0x7f08019e;

  public static final int m18core_ic_setting_language = 0x7f08019f;

  public static final int m18core_ic_sso = 0x7f0801a0;

  public static final int m18core_ic_staff_card = 0x7f0801a1;

  public static final int m18core_shape_red_circle = 0x7f0801a2;

  public static final int m18core_view_border_corner = 0x7f0801a3;

  public static final int m18core_view_border_corner_other = 0x7f0801a4;

  /**
   * The m18erpcore group runs from 0x1a5 to 0x1b7.
   */
  public static final int m18erpcore_ic_amount = 0x7f0801a5;

  public static final int m18erpcore_ic_cus_to_so = 0x7f0801a6;

  public static final int m18erpcore_ic_cus_to_sq = 0x7f0801a7;

  public static final int m18erpcore_ic_default_avatar = 0x7f0801a8;

  public static final int m18erpcore_ic_default_item = 0x7f0801a9;

  public static final int m18erpcore_ic_invoice = 0x7f0801aa;

  /**
   * The customer, product and vendor modules each have a _disable twin, which gives six ids from
   * 0x1ab to 0x1b0.
   */
  public static final int m18erpcore_ic_module_customer = 0x7f0801ab;

  public static final int m18erpcore_ic_module_customer_disable = 0x7f0801ac;

  public static final int m18erpcore_ic_module_product = 0x7f0801ad;

  public static final int m18erpcore_ic_module_product_disable = 0x7f0801ae;

  public static final int m18erpcore_ic_module_vendor = 0x7f0801af;

  public static final int m18erpcore_ic_module_vendor_disable = 0x7f0801b0;

  public static final int m18erpcore_ic_order = 0x7f0801b1;

  public static final int m18erpcore_ic_product = 0x7f0801b2;

  public static final int m18erpcore_ic_sales = 0x7f0801b3;

  public static final int m18erpcore_ic_stock = 0x7f0801b4;

  public static final int m18erpcore_ic_user = 0x7f0801b5;

  public static final int m18erpcore_ic_ven_to_po = 0x7f0801b6;

  public static final int m18erpcore_ic_vendor = 0x7f0801b7;

  /**
   * The m18erptrdg group opens here at 0x1b8 and runs to its shape_red_circle at 0x1ef.
   */
  public static final int m18erptrdg_background_boder = 0x7f0801b8;

  public static final int m18erptrdg_background_boder_solid = 0x7f0801b9;

  public static final int m18erptrdg_background_orange = 0x7f0801ba;

  public static final int m18erptrdg_background_primary = 0x7f0801bb;

  public static final int m18erptrdg_background_scan_button = 0x7f0801bc;

  public static final int m18erptrdg_background_solid = 0x7f0801bd;

  public static final int m18erptrdg_background_solid_gray = 0x7f0801be;

  public static final int m18erptrdg_background_white = 0x7f0801bf;

  public static final int m18erptrdg_decoration_field = 0x7f0801c0;

  public static final int m18erptrdg_disconnected = 0x7f0801c1;

  public static final int m18erptrdg_ic_action_add = 0x7f0801c2;

  public static final int m18erptrdg_ic_agst_app = 0x7f0801c3;

  public static final int m18erptrdg_ic_business = 0x7f0801c4;

  public static final int m18erptrdg_ic_check = 0x7f0801c5;

  public static final int m18erptrdg_ic_clean = 0x7f0801c6;

  public static final int m18erptrdg_ic_clear = 0x7f0801c7;

  public static final int m18erptrdg_ic_cross = 0x7f0801c8;

  public static final int m18erptrdg_ic_default_color_avatar = 0x7f0801c9;

  public static final int m18erptrdg_ic_default_item = 0x7f0801ca;

  public static final int m18erptrdg_ic_default_location = 0x7f0801cb;

  public static final int m18erptrdg_ic_delete_item = 0x7f0801cc;

  public static final int m18erptrdg_ic_delete_tran = 0x7f0801cd;

  public static final int m18erptrdg_ic_discount = 0x7f0801ce;

  public static final int m18erptrdg_ic_fee = 0x7f0801cf;

  /**
   * Eight trading modules (basic_mode, picking_list, pos, purchase_order, sales_order,
   * sales_quotation, stock_take, wms_data_capture) each come with a _disable twin, which gives 16
   * ids from 0x1d0 to 0x1df.
   */
  public static final int m18erptrdg_ic_module_basic_mode = 0x7f0801d0;

  public static final int m18erptrdg_ic_module_basic_mode_disable = 0x7f0801d1;

  public static final int m18erptrdg_ic_module_picking_list = 0x7f0801d2;

  public static final int m18erptrdg_ic_module_picking_list_disable = 0x7f0801d3;

  public static final int m18erptrdg_ic_module_pos = 0x7f0801d4;

  public static final int m18erptrdg_ic_module_pos_disable = 0x7f0801d5;

  public static final int m18erptrdg_ic_module_purchase_order = 0x7f0801d6;

  public static final int m18erptrdg_ic_module_purchase_order_disable = 0x7f0801d7;

  public static final int m18erptrdg_ic_module_sales_order = 0x7f0801d8;

  public static final int m18erptrdg_ic_module_sales_order_disable = 0x7f0801d9;

  public static final int m18erptrdg_ic_module_sales_quotation = 0x7f0801da;

  public static final int m18erptrdg_ic_module_sales_quotation_disable = 0x7f0801db;

  public static final int m18erptrdg_ic_module_stock_take = 0x7f0801dc;

  public static final int m18erptrdg_ic_module_stock_take_disable = 0x7f0801dd;

  public static final int m18erptrdg_ic_module_wms_data_capture = 0x7f0801de;

  public static final int m18erptrdg_ic_module_wms_data_capture_disable = 0x7f0801df;

  public static final int m18erptrdg_ic_open = 0x7f0801e0;

  /**
   * The three picking_data fields (done, open, pending) take 0x1e1 to 0x1e3. A status-to-icon
   * mapping must name one field per state.
   */
  public static final int m18erptrdg_ic_picking_data_done = 0x7f0801e1;

  public static final int m18erptrdg_ic_picking_data_open = 0x7f0801e2;

  public static final int m18erptrdg_ic_picking_data_pending = 0x7f0801e3;

  public static final int m18erptrdg_ic_quotation = 0x7f0801e4;

  public static final int m18erptrdg_ic_refresh = 0x7f0801e5;

  /**
   * save, save_as and saveas_an take 0x1e6 to 0x1e8. The upload and upload_an fields further down
   * (0x1ec, 0x1ed) follow the same plain-then-_an order.
   */
  public static final int m18erptrdg_ic_save = 0x7f0801e6;

  public static final int m18erptrdg_ic_save_as = 0x7f0801e7;

  public static final int m18erptrdg_ic_saveas_an = 0x7f0801e8;

  public static final int m18erptrdg_ic_tick = 0x7f0801e9;

  public static final int m18erptrdg_ic_tms = 0x7f0801ea;

  public static final int m18erptrdg_ic_tran_open = 0x7f0801eb;

  public static final int m18erptrdg_ic_upload = 0x7f0801ec;

  public static final int m18erptrdg_ic_upload_an = 0x7f0801ed;

  public static final int m18erptrdg_ic_wms = 0x7f0801ee;

  public static final int m18erptrdg_shape_red_circle = 0x7f0801ef;

  /**
   * The m18hklawessp fields take 0x1f0 to 0x1f3. The ir56b_form module and its _disable twin are
   * the last two.
   */
  public static final int m18hklawessp_ic_calendar = 0x7f0801f0;

  public static final int m18hklawessp_ic_download = 0x7f0801f1;

  public static final int m18hklawessp_ic_module_ir56b_form = 0x7f0801f2;

  public static final int m18hklawessp_ic_module_ir56b_form_disable = 0x7f0801f3;

  /**
   * The m18leaveessp group spans 0x1f4 to 0x210.
   */
  public static final int m18leaveessp_bg_bottom_circle_border = 0x7f0801f4;

  public static final int m18leaveessp_bg_circle_color_blue = 0x7f0801f5;

  public static final int m18leaveessp_bg_circle_color_green = 0x7f0801f6;

  public static final int m18leaveessp_bg_top_circle_border = 0x7f0801f7;

  public static final int m18leaveessp_circle_gray = 0x7f0801f8;

  public static final int m18leaveessp_circle_green = 0x7f0801f9;

  public static final int m18leaveessp_circle_orange = 0x7f0801fa;

  public static final int m18leaveessp_date_blue = 0x7f0801fb;

  public static final int m18leaveessp_date_red = 0x7f0801fc;

  public static final int m18leaveessp_ic_attachment = 0x7f0801fd;

  public static final int m18leaveessp_ic_calendar = 0x7f0801fe;

  /**
   * Both attendance modules, e_attendance at 0x1ff and m_attendance at 0x206, have no _disable
   * twin, while the leave modules around them do. Code that pairs module icons must treat these
   * two separately.
   */
  public static final int m18leaveessp_ic_module_e_attendance = 0x7f0801ff;

  /**
   * Three employee leave modules (app, balance, enquiry) take twin pairs from 0x200 to 0x205.
   */
  public static final int m18leaveessp_ic_module_e_leave_app = 0x7f080200;

  public static final int m18leaveessp_ic_module_e_leave_app_disable = 0x7f080201;

  public static final int m18leaveessp_ic_module_e_leave_balance = 0x7f080202;

  public static final int m18leaveessp_ic_module_e_leave_balance_disable = 0x7f080203;

  public static final int m18leaveessp_ic_module_e_leave_enquiry = 0x7f080204;

  public static final int m18leaveessp_ic_module_e_leave_enquiry_disable = 0x7f080205;

  public static final int m18leaveessp_ic_module_m_attendance = 0x7f080206;

  /**
   * Three manager leave modules (balance, cancel_enquiry, enquiry) take twin pairs from 0x207 to
   * 0x20c.
   */
  public static final int m18leaveessp_ic_module_m_leave_balance = 0x7f080207;

  public static final int m18leaveessp_ic_module_m_leave_balance_disable = 0x7f080208;

  public static final int m18leaveessp_ic_module_m_leave_cancel_enquiry = 0x7f080209;

  public static final int m18leaveessp_ic_module_m_leave_cancel_enquiry_disable = 0x7f08020a;

  public static final int m18leaveessp_ic_module_m_leave_enquiry = 0x7f08020b;

  public static final int m18leaveessp_ic_module_m_leave_enquiry_disable = 0x7f08020c;

  public static final int m18leaveessp_ic_refresh = 0x7f08020d;

  /**
   * The calendar-view and list-view icons are adjacent at 0x20e and 0x20f. A view toggle should
   * name both fields.
   */
  public static final int m18leaveessp_ic_view_calendar = 0x7f08020e;

  public static final int m18leaveessp_ic_view_list = 0x7f08020f;

  public static final int m18leaveessp_round_rectangle_gray = 0x7f080210;

  /**
   * The m18payessp fields are at 0x211 to 0x215. Both payroll enquiry modules have _disable twins.
   */
  public static final int m18payessp_ic_download = 0x7f080211;

  public static final int m18payessp_ic_module_e_casual_payroll_enquiry = 0x7f080212;

  public static final int m18payessp_ic_module_e_casual_payroll_enquiry_disable = 0x7f080213;

  public static final int m18payessp_ic_module_e_payroll_enquiry = 0x7f080214;

  public static final int m18payessp_ic_module_e_payroll_enquiry_disable = 0x7f080215;

  /**
   * The single m18recruitessp module and its twin take 0x216 and 0x217.
   */
  public static final int m18recruitessp_ic_module_my_interview = 0x7f080216;

  public static final int m18recruitessp_ic_module_my_interview_disable = 0x7f080217;

  /**
   * The roster module icon at 0x218 has no _disable twin.
   */
  public static final int m18roster_ic_module_roster = 0x7f080218;

  public static final int m18roster_ic_setting = 0x7f080219;

  /**
   * Background colours take 0x21a to 0x21d and stroke colours take 0x21e to 0x221, both in blue,
   * green, orange, red order. So at present stroke = background + 4; for example red goes from
   * 0x21d to 0x221. Code should still name the fields instead of relying on that offset.
   */
  public static final int m18roster_shape_background_blue = 0x7f08021a;

  public static final int m18roster_shape_background_green = 0x7f08021b;

  public static final int m18roster_shape_background_orange = 0x7f08021c;

  public static final int m18roster_shape_background_red = 0x7f08021d;

  public static final int m18roster_shape_stroke_blue = 0x7f08021e;

  public static final int m18roster_shape_stroke_green = 0x7f08021f;

  public static final int m18roster_shape_stroke_orange = 0x7f080220;

  public static final int m18roster_shape_stroke_red = 0x7f080221;

  /**
   * The m18schedule group runs from 0x222 to 0x22b. Its module and _disable twin are at 0x228 and
   * 0x229.
   */
  public static final int m18schedule_bg_round = 0x7f080222;

  public static final int m18schedule_decoration_event_field = 0x7f080223;

  public static final int m18schedule_ic_add_attendee = 0x7f080224;

  public static final int m18schedule_ic_default_avatar = 0x7f080225;

  public static final int m18schedule_ic_delete_item = 0x7f080226;

  public static final int m18schedule_ic_delete_tran = 0x7f080227;

  public static final int m18schedule_ic_module_schedule = 0x7f080228;

  public static final int m18schedule_ic_module_schedule_disable = 0x7f080229;

  public static final int m18schedule_ic_refresh = 0x7f08022a;

  public static final int m18schedule_ic_swap = 0x7f08022b;

  /**
   * The m18telescope group spans 0x22c to 0x23a.
   */
  public static final int m18telescope_circle = 0x7f08022c;

  public static final int m18telescope_ic_language = 0x7f08022d;

  /**
   * The two telescope-group modules each have a twin: sally at 0x22e/0x22f and telescope at
   * 0x230/0x231.
   */
  public static final int m18telescope_ic_module_sally = 0x7f08022e;

  public static final int m18telescope_ic_module_sally_disable = 0x7f08022f;

  public static final int m18telescope_ic_module_telescope = 0x7f080230;

  public static final int m18telescope_ic_module_telescope_disable = 0x7f080231;

  public static final int m18telescope_ic_speech = 0x7f080232;

  /**
   * volume_1 to volume_8 here take 0x233 to 0x23a, so volume_n = 0x7f080232 + n. Unlike the
   * m18common set, n = 0 gives m18telescope_ic_speech and not a volume icon.
   */
  public static final int m18telescope_ic_volume_1 = 0x7f080233;

  public static final int m18telescope_ic_volume_2 = 0x7f080234;

  public static final int m18telescope_ic_volume_3 = 0x7f080235;

  public static final int m18telescope_ic_volume_4 = 0x7f080236;

  public static final int m18telescope_ic_volume_5 = 0x7f080237;

  public static final int m18telescope_ic_volume_6 = 0x7f080238;

  public static final int m18telescope_ic_volume_7 = 0x7f080239;

  public static final int m18telescope_ic_volume_8 = 0x7f08023a;

  /**
   * The three workflow circle colours (blue, gray, green) take 0x23b to 0x23d.
   */
  public static final int m18workflow_bg_circle_color_blue = 0x7f08023b;

  public static final int m18workflow_bg_circle_color_gray = 0x7f08023c;

  public static final int m18workflow_bg_circle_color_green = 0x7f08023d;

  public static final int m18workflow_decoration = 0x7f08023e;

  /**
   * The eleven ic_action fields run from 0x23f to 0x249. A workflow action switch needs one case
   * per action field.
   */
  public static final int m18workflow_ic_action = 0x7f08023f;

  public static final int m18workflow_ic_action_add = 0x7f080240;

  public static final int m18workflow_ic_action_assign = 0x7f080241;

  public static final int m18workflow_ic_action_attach = 0x7f080242;

  public static final int m18workflow_ic_action_back = 0x7f080243;

  public static final int m18workflow_ic_action_comment = 0x7f080244;

  public static final int m18workflow_ic_action_next = 0x7f080245;

  public static final int m18workflow_ic_action_pass = 0x7f080246;

  public static final int m18workflow_ic_action_reject = 0x7f080247;

  public static final int m18workflow_ic_action_retrieve = 0x7f080248;

  public static final int m18workflow_ic_action_reverse = 0x7f080249;

  public static final int m18workflow_ic_document = 0x7f08024a;

  public static final int m18workflow_ic_download = 0x7f08024b;

  public static final int m18workflow_ic_event = 0x7f08024c;

  public static final int m18workflow_ic_folder = 0x7f08024d;

  public static final int m18workflow_ic_info = 0x7f08024e;

  /**
   * The data_capture module at 0x24f and the workflow module at 0x250 have no _disable twins.
   */
  public static final int m18workflow_ic_module_data_capture = 0x7f08024f;

  public static final int m18workflow_ic_module_workflow = 0x7f080250;

  public static final int m18workflow_ic_scan = 0x7f080251;

  public static final int m18workflow_ic_share = 0x7f080252;

  public static final int m18workflow_icon_menu = 0x7f080253;

  public static final int m18workflow_menu_click = 0x7f080254;

  public static final int m18workflow_selector_check = 0x7f080255;

  public static final int m18workflow_shape_red_circle = 0x7f080256;

  public static final int m18workflow_shape_shadow = 0x7f080257;

  public static final int m18workflow_view_round = 0x7f080258;

  /**
   * This field at 0x7f080259 is the last m18-prefixed entry.
   */
  public static final int m18workflow_view_round_white = 0x7f080259;

  /**
   * The eight m3_ fields run 0x25a to 0x261. Four of them are tab backgrounds or indicators.
   */
  public static final int m3_appbar_background = 0x7f08025a;

  public static final int m3_popupmenu_background_overlay = 0x7f08025b;

  public static final int m3_radiobutton_ripple = 0x7f08025c;

  public static final int m3_selection_control_ripple = 0x7f08025d;

  public static final int m3_tabs_background = 0x7f08025e;

  public static final int m3_tabs_line_indicator = 0x7f08025f;

  public static final int m3_tabs_rounded_line_indicator = 0x7f080260;

  public static final int m3_tabs_transparent_background = 0x7f080261;

  /**
   * This single-word field sits alone at 0x262, between the m3_ and material_ blocks.
   */
  public static final int map = 0x7f080262;

  public static final int material_cursor_drawable = 0x7f080263;

  public static final int material_ic_calendar_black_24dp = 0x7f080264;

  public static final int material_ic_clear_black_24dp = 0x7f080265;

  public static final int material_ic_edit_black_24dp = 0x7f080266;

  /**
   * The four keyboard_arrow icons (left, next, previous, right) take 0x267 to 0x26a. Next and
   * previous sit between left and right, so no offset maps one direction to its opposite.
   */
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080267;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080268;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080269;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08026a;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08026b;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08026c;

  /**
   * The four mcv_ fields run 0x26d to 0x270. The next/previous pair comes before the dark/light
   * text pair.
   */
  public static final int mcv_action_next = 0x7f08026d;

  public static final int mcv_action_previous = 0x7f08026e;

  public static final int mcv_text_date_dark = 0x7f08026f;

  public static final int mcv_text_date_light = 0x7f080270;

  /**
   * The md_ fields run 0x271 to 0x27c. The selected and selector entries each have a _dark form
   * one value above the plain form.
   */
  public static final int md_btn_selected = 0x7f080271;

  public static final int md_btn_selected_dark = 0x7f080272;

  public static final int md_btn_selector = 0x7f080273;

  public static final int md_btn_selector_dark = 0x7f080274;

  public static final int md_btn_shape = 0x7f080275;

  public static final int md_item_selected = 0x7f080276;

  public static final int md_item_selected_dark = 0x7f080277;

  public static final int md_item_selector = 0x7f080278;

  public static final int md_item_selector_dark = 0x7f080279;

  public static final int md_item_shape = 0x7f08027a;

  public static final int md_nav_back = 0x7f08027b;

  public static final int md_transparent = 0x7f08027c;

  /**
   * met_ic_clear at 0x27d is the only field with its prefix. It differs from m18base_ic_clear
   * (0xd5) and from m18erptrdg_ic_clear (0x1c7).
   */
  public static final int met_ic_clear = 0x7f08027d;

  /**
   * The mtrl_ fields take 0x27e to 0x287. The two drop-down arrows (down, then up) are at 0x280
   * and 0x281.
   */
  public static final int mtrl_dialog_background = 0x7f08027e;

  public static final int mtrl_dropdown_arrow = 0x7f08027f;

  public static final int mtrl_ic_arrow_drop_down = 0x7f080280;

  public static final int mtrl_ic_arrow_drop_up = 0x7f080281;

  public static final int mtrl_ic_cancel = 0x7f080282;

  public static final int mtrl_ic_error = 0x7f080283;

  public static final int mtrl_navigation_bar_item_background = 0x7f080284;

  public static final int mtrl_popupmenu_background = 0x7f080285;

  public static final int mtrl_popupmenu_background_overlay = 0x7f080286;

  public static final int mtrl_tabs_default_indicator = 0x7f080287;

  public static final int navigation_empty_icon = 0x7f080288;

  /**
   * The notification-related fields run from 0x289 to 0x294. The low and normal backgrounds each
   * have a pressed form.
   */
  public static final int notification_action_background = 0x7f080289;

  public static final int notification_bg = 0x7f08028a;

  public static final int notification_bg_low = 0x7f08028b;

  public static final int notification_bg_low_normal = 0x7f08028c;

  public static final int notification_bg_low_pressed = 0x7f08028d;

  public static final int notification_bg_normal = 0x7f08028e;

  public static final int notification_bg_normal_pressed = 0x7f08028f;

  public static final int notification_icon_background = 0x7f080290;

  public static final int notification_template_icon_bg = 0x7f080291;

  public static final int notification_template_icon_low_bg = 0x7f080292;

  public static final int notification_tile_bg = 0x7f080293;

  public static final int notify_panel_notification_icon_bg = 0x7f080294;

  /**
   * permission_shape_wait_background at 0x295 stands alone before the ps_ block.
   */
  public static final int permission_shape_wait_background = 0x7f080295;

  /**
   * The ps_ block runs from here, 0x296, to ps_view_press at 0x2d3, which is 0x2d3 - 0x296 + 1 =
   * 62 fields.
   */
  public static final int ps_album_bg = 0x7f080296;

  public static final int ps_anim_progress = 0x7f080297;

  public static final int ps_audio_placeholder = 0x7f080298;

  /**
   * The left and right bottom buttons each come as a selector followed by normal and select forms:
   * left at 0x299 to 0x29b, right at 0x29c to 0x29e.
   */
  public static final int ps_btn_left_bottom_selector = 0x7f080299;

  public static final int ps_btn_left_normal = 0x7f08029a;

  public static final int ps_btn_left_select = 0x7f08029b;

  public static final int ps_btn_right_bottom_selector = 0x7f08029c;

  public static final int ps_btn_right_normal = 0x7f08029d;

  public static final int ps_btn_right_select = 0x7f08029e;

  public static final int ps_btn_selector = 0x7f08029f;

  public static final int ps_cancel_default_bg = 0x7f0802a0;

  public static final int ps_checkbox_selector = 0x7f0802a1;

  /**
   * The two num_oval fields (normal and selected) come before their selector, at 0x2a2 to 0x2a4.
   */
  public static final int ps_default_num_oval_normal = 0x7f0802a2;

  public static final int ps_default_num_oval_selected = 0x7f0802a3;

  public static final int ps_default_num_selector = 0x7f0802a4;

  public static final int ps_dialog_loading_bg = 0x7f0802a5;

  public static final int ps_dialog_shadow = 0x7f0802a6;

  public static final int ps_gif_tag = 0x7f0802a7;

  public static final int ps_ic_audio = 0x7f0802a8;

  public static final int ps_ic_audio_placeholder = 0x7f0802a9;

  /**
   * play at 0x2aa and stop at 0x2ac are separated by play_cover at 0x2ab. A play/stop toggle must
   * name both fields.
   */
  public static final int ps_ic_audio_play = 0x7f0802aa;

  public static final int ps_ic_audio_play_cover = 0x7f0802ab;

  public static final int ps_ic_audio_stop = 0x7f0802ac;

  public static final int ps_ic_back = 0x7f0802ad;

  public static final int ps_ic_black_back = 0x7f0802ae;

  public static final int ps_ic_camera = 0x7f0802af;

  public static final int ps_ic_default_arrow = 0x7f0802b0;

  public static final int ps_ic_delete = 0x7f0802b1;

  public static final int ps_ic_editor = 0x7f0802b2;

  public static final int ps_ic_fast_play = 0x7f0802b3;

  public static final int ps_ic_grey_arrow = 0x7f0802b4;

  public static final int ps_ic_no_data = 0x7f0802b5;

  public static final int ps_ic_normal = 0x7f0802b6;

  public static final int ps_ic_normal_back = 0x7f0802b7;

  public static final int ps_ic_placeholder = 0x7f0802b8;

  public static final int ps_ic_preview_selected = 0x7f0802b9;

  public static final int ps_ic_progress = 0x7f0802ba;

  public static final int ps_ic_seek_bar_thumb = 0x7f0802bb;

  public static final int ps_ic_selected = 0x7f0802bc;

  public static final int ps_ic_shadow_bg = 0x7f0802bd;

  public static final int ps_ic_slow_audio = 0x7f0802be;

  /**
   * trans_1px at 0x2bf is an ordinary entry in the run. The size in its name does not affect its
   * id.
   */
  public static final int ps_ic_trans_1px = 0x7f0802bf;

  public static final int ps_ic_video = 0x7f0802c0;

  public static final int ps_ic_video_play = 0x7f0802c1;

  public static final int ps_image_placeholder = 0x7f0802c2;

  public static final int ps_item_select_bg = 0x7f0802c3;

  public static final int ps_layer_progress = 0x7f0802c4;

  public static final int ps_num_oval = 0x7f0802c5;

  public static final int ps_orange_oval = 0x7f0802c6;

  public static final int ps_original_checkbox = 0x7f0802c7;

  public static final int ps_original_wechat_normal = 0x7f0802c8;

  public static final int ps_original_wechat_selected = 0x7f0802c9;

  public static final int ps_preview_checkbox_selector = 0x7f0802ca;

  public static final int ps_preview_gallery_bg = 0x7f0802cb;

  public static final int ps_preview_gallery_frame = 0x7f0802cc;

  /**
   * The two seek bar thumb states (normal and pressed) are adjacent at 0x2cd and 0x2ce.
   */
  public static final int ps_seek_bar_thumb_normal = 0x7f0802cd;

  public static final int ps_seek_bar_thumb_pressed = 0x7f0802ce;

  public static final int ps_select_complete_bg = 0x7f0802cf;

  public static final int ps_select_complete_normal_bg = 0x7f0802d0;

  public static final int ps_transparent_space = 0x7f0802d1;

  /**
   * view_normal and view_press close the ps_ block at 0x2d2 and 0x2d3.
   */
  public static final int ps_view_normal = 0x7f0802d2;

  public static final int ps_view_press = 0x7f0802d3;

  /**
   * These two roster_ fields at 0x2d4 and 0x2d5 lack the m18 prefix. They are separate from the
   * m18roster fields at 0x218 to 0x221.
   */
  public static final int roster_shape_color = 0x7f0802d4;

  public static final int roster_shape_colors = 0x7f0802d5;

  /**
   * The two sample_footer fields are at 0x2d6 and 0x2d7.
   */
  public static final int sample_footer_loading = 0x7f0802d6;

  public static final int sample_footer_loading_progress = 0x7f0802d7;

  public static final int scop_storage_icon_document = 0x7f0802d8;

  /**
   * The storage icons take 0x2d8 to 0x2dd. Code that picks one by media kind must name each field.
   */
  public static final int scope_storage_icon_audio = 0x7f0802d9;

  public static final int scope_storage_icon_download = 0x7f0802da;

  public static final int scope_storage_icon_other = 0x7f0802db;

  public static final int scope_storage_icon_picture = 0x7f0802dc;

  public static final int scope_storage_icon_video = 0x7f0802dd;

  /**
   * The two test_ fields at 0x2de and 0x2df are ordinary entries and carry the same kind of id as
   * every other field.
   */
  public static final int test_custom_background = 0x7f0802de;

  public static final int test_level_drawable = 0x7f0802df;

  /**
   * The two timepicker fields are at 0x2e0 and 0x2e1.
   */
  public static final int timepicker_divider_line = 0x7f0802e0;

  public static final int timepicker_sel_text_item = 0x7f0802e1;

  /**
   * The tooltip frames keep the dark-then-light order at 0x2e2 and 0x2e3.
   */
  public static final int tooltip_frame_dark = 0x7f0802e2;

  public static final int tooltip_frame_light = 0x7f0802e3;

  /**
   * The two wheel fields are at 0x2e4 and 0x2e5.
   */
  public static final int wheel_bg = 0x7f0802e4;

  /**
   * This is the highest value. 0x7f0802e5 - 0x7f080007 = 0x2de = 734 steps, and there are 735
   * fields, one per value. Every value is positive and none is zero, so code that uses 0 as a "no
   * drawable" marker cannot collide with any field.
   */
  public static final int wheel_val = 0x7f0802e5;

  /**
   * The constructor is private and empty, so no instance can be created from outside. Every member
   * is static, so an instance would hold nothing.
   */
  private R$drawable() {}
}
