/*
 * Gives drawable resources named int identifiers as public static final fields, so calling code
 * can pass a name rather than a raw number wherever a drawable id is expected. Every field carries
 * @DrawableRes, which lets Android lint flag an int from another resource type passed to a
 * drawable parameter. The annotation does not change any value at run time. Most fields are
 * compile-time constants set inline. Two are blank finals set in the static initializer at the
 * end, so they are read at run time instead of being copied into callers. The values increase down
 * the list but skip numbers, so one id must never be derived from another by arithmetic.
 */
package com.zaldator.m18hklawessp;

import androidx.annotation.DrawableRes;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated. Its only use is reading static fields through the class name, as in
 * R$drawable.abc_ic_clear_material, which yields 2131230750.
 */
public final class R$drawable {
  /**
   * Each field initialized inline with a literal is a Java constant variable. A class that reads
   * it gets the number copied in when that class is compiled, and the field is not read when the
   * program runs. If a value here changes, every class that uses it must be recompiled; a class
   * built earlier keeps the old number. Constant variables can also serve as switch case labels
   * and annotation arguments.
   */
  @DrawableRes
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
  
  @DrawableRes
  public static final int abc_action_bar_item_background_material = 2131230728;
  
  @DrawableRes
  public static final int abc_btn_borderless_material = 2131230729;
  
  @DrawableRes
  public static final int abc_btn_check_material = 2131230730;
  
  @DrawableRes
  public static final int abc_btn_check_material_anim = 2131230731;
  
  /**
   * The digits at the end of this name and the next one are part of the name only. The two ids are
   * 2131230732 and 2131230733, which differ by one, so nothing numeric in the suffix maps to the
   * value.
   */
  @DrawableRes
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
  
  @DrawableRes
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
  
  @DrawableRes
  public static final int abc_btn_colored_material = 2131230734;
  
  @DrawableRes
  public static final int abc_btn_default_mtrl_shape = 2131230735;
  
  @DrawableRes
  public static final int abc_btn_radio_material = 2131230736;
  
  @DrawableRes
  public static final int abc_btn_radio_material_anim = 2131230737;
  
  @DrawableRes
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
  
  @DrawableRes
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
  
  /**
   * Here too the numeric suffixes are plain name text. The pair holds 2131230740 and 2131230741,
   * consecutive values, although the suffixes 00001 and 00012 differ by eleven.
   */
  @DrawableRes
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
  
  @DrawableRes
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
  
  @DrawableRes
  public static final int abc_cab_background_internal_bg = 2131230742;
  
  @DrawableRes
  public static final int abc_cab_background_top_material = 2131230743;
  
  @DrawableRes
  public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
  
  @DrawableRes
  public static final int abc_control_background_material = 2131230745;
  
  @DrawableRes
  public static final int abc_dialog_material_background = 2131230746;
  
  @DrawableRes
  public static final int abc_edit_text_material = 2131230747;
  
  @DrawableRes
  public static final int abc_ic_ab_back_material = 2131230748;
  
  @DrawableRes
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
  
  @DrawableRes
  public static final int abc_ic_clear_material = 2131230750;
  
  @DrawableRes
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
  
  @DrawableRes
  public static final int abc_ic_go_search_api_material = 2131230752;
  
  @DrawableRes
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
  
  @DrawableRes
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
  
  @DrawableRes
  public static final int abc_ic_menu_overflow_material = 2131230755;
  
  @DrawableRes
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
  
  @DrawableRes
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
  
  @DrawableRes
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
  
  @DrawableRes
  public static final int abc_ic_search_api_material = 2131230759;
  
  @DrawableRes
  public static final int abc_ic_voice_search_api_material = 2131230760;
  
  @DrawableRes
  public static final int abc_item_background_holo_dark = 2131230761;
  
  @DrawableRes
  public static final int abc_item_background_holo_light = 2131230762;
  
  @DrawableRes
  public static final int abc_list_divider_material = 2131230763;
  
  @DrawableRes
  public static final int abc_list_divider_mtrl_alpha = 2131230764;
  
  @DrawableRes
  public static final int abc_list_focused_holo = 2131230765;
  
  @DrawableRes
  public static final int abc_list_longpressed_holo = 2131230766;
  
  @DrawableRes
  public static final int abc_list_pressed_holo_dark = 2131230767;
  
  @DrawableRes
  public static final int abc_list_pressed_holo_light = 2131230768;
  
  @DrawableRes
  public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
  
  @DrawableRes
  public static final int abc_list_selector_background_transition_holo_light = 2131230770;
  
  @DrawableRes
  public static final int abc_list_selector_disabled_holo_dark = 2131230771;
  
  @DrawableRes
  public static final int abc_list_selector_disabled_holo_light = 2131230772;
  
  @DrawableRes
  public static final int abc_list_selector_holo_dark = 2131230773;
  
  @DrawableRes
  public static final int abc_list_selector_holo_light = 2131230774;
  
  @DrawableRes
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
  
  @DrawableRes
  public static final int abc_popup_background_mtrl_mult = 2131230776;
  
  @DrawableRes
  public static final int abc_ratingbar_indicator_material = 2131230777;
  
  @DrawableRes
  public static final int abc_ratingbar_material = 2131230778;
  
  @DrawableRes
  public static final int abc_ratingbar_small_material = 2131230779;
  
  @DrawableRes
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
  
  @DrawableRes
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
  
  @DrawableRes
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
  
  @DrawableRes
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
  
  @DrawableRes
  public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
  
  @DrawableRes
  public static final int abc_seekbar_thumb_material = 2131230785;
  
  @DrawableRes
  public static final int abc_seekbar_tick_mark_material = 2131230786;
  
  @DrawableRes
  public static final int abc_seekbar_track_material = 2131230787;
  
  @DrawableRes
  public static final int abc_spinner_mtrl_am_alpha = 2131230788;
  
  @DrawableRes
  public static final int abc_spinner_textfield_background_material = 2131230789;
  
  @DrawableRes
  public static final int abc_star_black_48dp = 2131230790;
  
  @DrawableRes
  public static final int abc_star_half_black_48dp = 2131230791;
  
  @DrawableRes
  public static final int abc_switch_thumb_material = 2131230792;
  
  @DrawableRes
  public static final int abc_switch_track_mtrl_alpha = 2131230793;
  
  @DrawableRes
  public static final int abc_tab_indicator_material = 2131230794;
  
  @DrawableRes
  public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
  
  @DrawableRes
  public static final int abc_text_cursor_material = 2131230796;
  
  @DrawableRes
  public static final int abc_text_select_handle_left_mtrl = 2131230797;
  
  @DrawableRes
  public static final int abc_text_select_handle_middle_mtrl = 2131230798;
  
  @DrawableRes
  public static final int abc_text_select_handle_right_mtrl = 2131230799;
  
  @DrawableRes
  public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
  
  @DrawableRes
  public static final int abc_textfield_default_mtrl_alpha = 2131230801;
  
  @DrawableRes
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
  
  @DrawableRes
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
  
  @DrawableRes
  public static final int abc_textfield_search_material = 2131230804;
  
  /**
   * This is the last entry of the abc_ group, holding 2131230805. The group runs without a gap
   * from 2131230727 on the first field.
   */
  @DrawableRes
  public static final int abc_vector_test = 2131230805;
  
  /**
   * The value jumps from 2131230805 on the field above to 2131230809 here. The three numbers in
   * between have no name in this class. Code that steps from one id to the next by adding one
   * would therefore land on a value no field holds.
   */
  @DrawableRes
  public static final int avd_hide_password = 2131230809;
  
  @DrawableRes
  public static final int avd_show_password = 2131230810;
  
  /**
   * The btn_checkbox_ and btn_radio_ fields run consecutively from 2131230811 to 2131230818, eight
   * values for eight names. Even so, each should be referenced by its own field.
   */
  @DrawableRes
  public static final int btn_checkbox_checked_mtrl = 2131230811;
  
  @DrawableRes
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230812;
  
  @DrawableRes
  public static final int btn_checkbox_unchecked_mtrl = 2131230813;
  
  @DrawableRes
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230814;
  
  @DrawableRes
  public static final int btn_radio_off_mtrl = 2131230815;
  
  @DrawableRes
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230816;
  
  @DrawableRes
  public static final int btn_radio_on_mtrl = 2131230817;
  
  @DrawableRes
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230818;
  
  /**
   * The common_ group fills 2131230819 through 2131230837, nineteen consecutive values. Its light
   * and dark, focused and normal variants are separate fields. Choosing between them means
   * choosing a field, because no value here is computed from another.
   */
  @DrawableRes
  public static final int common_full_open_on_phone = 2131230819;
  
  @DrawableRes
  public static final int common_google_signin_btn_icon_dark = 2131230820;
  
  @DrawableRes
  public static final int common_google_signin_btn_icon_dark_focused = 2131230821;
  
  @DrawableRes
  public static final int common_google_signin_btn_icon_dark_normal = 2131230822;
  
  @DrawableRes
  public static final int common_google_signin_btn_icon_dark_normal_background = 2131230823;
  
  @DrawableRes
  public static final int common_google_signin_btn_icon_disabled = 2131230824;
  
  @DrawableRes
  public static final int common_google_signin_btn_icon_light = 2131230825;
  
  @DrawableRes
  public static final int common_google_signin_btn_icon_light_focused = 2131230826;
  
  @DrawableRes
  public static final int common_google_signin_btn_icon_light_normal = 2131230827;
  
  @DrawableRes
  public static final int common_google_signin_btn_icon_light_normal_background = 2131230828;
  
  @DrawableRes
  public static final int common_google_signin_btn_text_dark = 2131230829;
  
  @DrawableRes
  public static final int common_google_signin_btn_text_dark_focused = 2131230830;
  
  @DrawableRes
  public static final int common_google_signin_btn_text_dark_normal = 2131230831;
  
  @DrawableRes
  public static final int common_google_signin_btn_text_dark_normal_background = 2131230832;
  
  @DrawableRes
  public static final int common_google_signin_btn_text_disabled = 2131230833;
  
  @DrawableRes
  public static final int common_google_signin_btn_text_light = 2131230834;
  
  @DrawableRes
  public static final int common_google_signin_btn_text_light_focused = 2131230835;
  
  @DrawableRes
  public static final int common_google_signin_btn_text_light_normal = 2131230836;
  
  @DrawableRes
  public static final int common_google_signin_btn_text_light_normal_background = 2131230837;
  
  /**
   * The cpv_ fields hold 2131230838 to 2131230842. The single cv_ field that follows takes the
   * next value, 2131230843.
   */
  @DrawableRes
  public static final int cpv_alpha = 2131230838;
  
  @DrawableRes
  public static final int cpv_btn_background = 2131230839;
  
  @DrawableRes
  public static final int cpv_btn_background_pressed = 2131230840;
  
  @DrawableRes
  public static final int cpv_ic_arrow_right_black_24dp = 2131230841;
  
  @DrawableRes
  public static final int cpv_preset_checked = 2131230842;
  
  @DrawableRes
  public static final int cv_bg_material = 2131230843;
  
  /**
   * The design_ fields run from 2131230844 to 2131230848 without a gap, and dots comes right after
   * at 2131230849.
   */
  @DrawableRes
  public static final int design_fab_background = 2131230844;
  
  @DrawableRes
  public static final int design_ic_visibility = 2131230845;
  
  @DrawableRes
  public static final int design_ic_visibility_off = 2131230846;
  
  @DrawableRes
  public static final int design_password_eye = 2131230847;
  
  @DrawableRes
  public static final int design_snackbar_background = 2131230848;
  
  @DrawableRes
  public static final int dots = 2131230849;
  
  /**
   * The step from dots at 2131230849 to this field at 2131230851 skips one number. The step from
   * the next field, at 2131230852, to ic_clock_black_24dp at 2131230854 also skips one.
   */
  @DrawableRes
  public static final int googleg_disabled_color_18 = 2131230851;
  
  @DrawableRes
  public static final int googleg_standard_color_18 = 2131230852;
  
  @DrawableRes
  public static final int ic_clock_black_24dp = 2131230854;
  
  @DrawableRes
  public static final int ic_keyboard_black_24dp = 2131230855;
  
  /**
   * The ic_m3_ and ic_mtrl_ chip icons occupy 2131230856 to 2131230862. Both spellings exist as
   * separate fields with their own ids, so switching from one to the other changes the resource
   * referred to.
   */
  @DrawableRes
  public static final int ic_m3_chip_check = 2131230856;
  
  @DrawableRes
  public static final int ic_m3_chip_checked_circle = 2131230857;
  
  @DrawableRes
  public static final int ic_m3_chip_close = 2131230858;
  
  @DrawableRes
  public static final int ic_mtrl_checked_circle = 2131230859;
  
  @DrawableRes
  public static final int ic_mtrl_chip_checked_black = 2131230860;
  
  @DrawableRes
  public static final int ic_mtrl_chip_checked_circle = 2131230861;
  
  @DrawableRes
  public static final int ic_mtrl_chip_close_circle = 2131230862;
  
  @DrawableRes
  public static final int ic_sl_empty = 2131230863;
  
  @DrawableRes
  public static final int ic_sl_no_network = 2131230864;
  
  @DrawableRes
  public static final int icon_dotview = 2131230865;
  
  @DrawableRes
  public static final int icon_question = 2131230866;
  
  /**
   * After icon_question at 2131230866, this field takes 2131230877. Ten numbers, 2131230867 to
   * 2131230876, are not named here.
   */
  @DrawableRes
  public static final int ksw_md_thumb = 2131230877;
  
  /**
   * This field holds 2131230878. The field below holds 2131230888, leaving nine unnamed values
   * between them.
   */
  @DrawableRes
  public static final int m18_ic_app_logo = 2131230878;
  
  @DrawableRes
  public static final int m18_usrh = 2131230888;
  
  /**
   * The m18base_ group starts at 2131230897, eight numbers after m18_usrh at 2131230888. It
   * continues down to m18base_tips at 2131231051.
   */
  @DrawableRes
  public static final int m18base_anim_loading = 2131230897;
  
  @DrawableRes
  public static final int m18base_background_excel_solid = 2131230898;
  
  @DrawableRes
  public static final int m18base_background_solid = 2131230899;
  
  @DrawableRes
  public static final int m18base_background_solid_colorprimary = 2131230900;
  
  @DrawableRes
  public static final int m18base_background_solid_gray = 2131230901;
  
  @DrawableRes
  public static final int m18base_background_solid_gray300 = 2131230902;
  
  @DrawableRes
  public static final int m18base_background_solid_orange = 2131230903;
  
  @DrawableRes
  public static final int m18base_background_solid_pink = 2131230904;
  
  @DrawableRes
  public static final int m18base_background_solid_yellow = 2131230905;
  
  @DrawableRes
  public static final int m18base_bg_gradient = 2131230906;
  
  @DrawableRes
  public static final int m18base_bg_html_view = 2131230907;
  
  @DrawableRes
  public static final int m18base_bg_html_web_view = 2131230908;
  
  @DrawableRes
  public static final int m18base_bg_item_search_multiple = 2131230909;
  
  @DrawableRes
  public static final int m18base_bg_item_search_normal = 2131230910;
  
  @DrawableRes
  public static final int m18base_bg_item_search_pressed = 2131230911;
  
  @DrawableRes
  public static final int m18base_bg_item_search_single = 2131230912;
  
  @DrawableRes
  public static final int m18base_btn_colored_material = 2131230913;
  
  @DrawableRes
  public static final int m18base_btn_colored_material_dark = 2131230914;
  
  @DrawableRes
  public static final int m18base_btn_colored_primary = 2131230915;
  
  @DrawableRes
  public static final int m18base_btn_gray_material = 2131230916;
  
  @DrawableRes
  public static final int m18base_btn_semi_circle = 2131230917;
  
  @DrawableRes
  public static final int m18base_btn_white_material = 2131230918;
  
  @DrawableRes
  public static final int m18base_btn_white_round_rectangle = 2131230919;
  
  @DrawableRes
  public static final int m18base_gps = 2131230920;
  
  @DrawableRes
  public static final int m18base_ic_action = 2131230921;
  
  @DrawableRes
  public static final int m18base_ic_action_add = 2131230922;
  
  @DrawableRes
  public static final int m18base_ic_add = 2131230923;
  
  /**
   * The four arrow icons, for down, left, right and up, hold 2131230924 to 2131230927 in that name
   * order. This is not the order of any rotation, so direction must be chosen by field name and
   * not by offset.
   */
  @DrawableRes
  public static final int m18base_ic_arrow_down = 2131230924;
  
  @DrawableRes
  public static final int m18base_ic_arrow_left = 2131230925;
  
  @DrawableRes
  public static final int m18base_ic_arrow_right = 2131230926;
  
  @DrawableRes
  public static final int m18base_ic_arrow_up = 2131230927;
  
  @DrawableRes
  public static final int m18base_ic_back = 2131230928;
  
  @DrawableRes
  public static final int m18base_ic_barcode = 2131230929;
  
  @DrawableRes
  public static final int m18base_ic_check = 2131230930;
  
  @DrawableRes
  public static final int m18base_ic_check_no = 2131230931;
  
  @DrawableRes
  public static final int m18base_ic_clean = 2131230932;
  
  @DrawableRes
  public static final int m18base_ic_clear = 2131230933;
  
  @DrawableRes
  public static final int m18base_ic_close_chooser = 2131230934;
  
  @DrawableRes
  public static final int m18base_ic_code_block = 2131230935;
  
  @DrawableRes
  public static final int m18base_ic_code_review = 2131230936;
  
  @DrawableRes
  public static final int m18base_ic_date_field = 2131230937;
  
  @DrawableRes
  public static final int m18base_ic_default_avatar = 2131230938;
  
  @DrawableRes
  public static final int m18base_ic_default_item = 2131230939;
  
  @DrawableRes
  public static final int m18base_ic_directory = 2131230940;
  
  @DrawableRes
  public static final int m18base_ic_down = 2131230941;
  
  @DrawableRes
  public static final int m18base_ic_download = 2131230942;
  
  @DrawableRes
  public static final int m18base_ic_edit = 2131230943;
  
  @DrawableRes
  public static final int m18base_ic_error = 2131230944;
  
  @DrawableRes
  public static final int m18base_ic_file = 2131230945;
  
  /**
   * The file-type icons from this field through m18base_ic_file_type_xml take forty-two
   * consecutive values, 2131230946 to 2131230987, one per suffix. No field here maps a file
   * extension string to an id. Although the block is contiguous, each icon should be referred to
   * by its own field.
   */
  @DrawableRes
  public static final int m18base_ic_file_type_3ds = 2131230946;
  
  @DrawableRes
  public static final int m18base_ic_file_type_acc = 2131230947;
  
  @DrawableRes
  public static final int m18base_ic_file_type_ai = 2131230948;
  
  @DrawableRes
  public static final int m18base_ic_file_type_avi = 2131230949;
  
  @DrawableRes
  public static final int m18base_ic_file_type_bmp = 2131230950;
  
  @DrawableRes
  public static final int m18base_ic_file_type_cad = 2131230951;
  
  @DrawableRes
  public static final int m18base_ic_file_type_cdr = 2131230952;
  
  @DrawableRes
  public static final int m18base_ic_file_type_css = 2131230953;
  
  @DrawableRes
  public static final int m18base_ic_file_type_dat = 2131230954;
  
  @DrawableRes
  public static final int m18base_ic_file_type_dll = 2131230955;
  
  @DrawableRes
  public static final int m18base_ic_file_type_dmg = 2131230956;
  
  @DrawableRes
  public static final int m18base_ic_file_type_doc = 2131230957;
  
  @DrawableRes
  public static final int m18base_ic_file_type_dwg = 2131230958;
  
  @DrawableRes
  public static final int m18base_ic_file_type_eps = 2131230959;
  
  /**
   * The generic file and folder entries sit inside the file-type block by name order, at
   * 2131230960 and 2131230963. They are not at its start or end, so no boundary value of the block
   * marks a default.
   */
  @DrawableRes
  public static final int m18base_ic_file_type_file = 2131230960;
  
  @DrawableRes
  public static final int m18base_ic_file_type_fla = 2131230961;
  
  @DrawableRes
  public static final int m18base_ic_file_type_flv = 2131230962;
  
  @DrawableRes
  public static final int m18base_ic_file_type_folder = 2131230963;
  
  @DrawableRes
  public static final int m18base_ic_file_type_gif = 2131230964;
  
  @DrawableRes
  public static final int m18base_ic_file_type_html = 2131230965;
  
  @DrawableRes
  public static final int m18base_ic_file_type_indd = 2131230966;
  
  @DrawableRes
  public static final int m18base_ic_file_type_iso = 2131230967;
  
  @DrawableRes
  public static final int m18base_ic_file_type_jpg = 2131230968;
  
  @DrawableRes
  public static final int m18base_ic_file_type_js = 2131230969;
  
  @DrawableRes
  public static final int m18base_ic_file_type_midi = 2131230970;
  
  @DrawableRes
  public static final int m18base_ic_file_type_mov = 2131230971;
  
  @DrawableRes
  public static final int m18base_ic_file_type_mp3 = 2131230972;
  
  @DrawableRes
  public static final int m18base_ic_file_type_mpg = 2131230973;
  
  @DrawableRes
  public static final int m18base_ic_file_type_pdf = 2131230974;
  
  @DrawableRes
  public static final int m18base_ic_file_type_php = 2131230975;
  
  @DrawableRes
  public static final int m18base_ic_file_type_png = 2131230976;
  
  @DrawableRes
  public static final int m18base_ic_file_type_ppt = 2131230977;
  
  @DrawableRes
  public static final int m18base_ic_file_type_ps = 2131230978;
  
  @DrawableRes
  public static final int m18base_ic_file_type_psd = 2131230979;
  
  @DrawableRes
  public static final int m18base_ic_file_type_raw = 2131230980;
  
  @DrawableRes
  public static final int m18base_ic_file_type_sql = 2131230981;
  
  @DrawableRes
  public static final int m18base_ic_file_type_svg = 2131230982;
  
  @DrawableRes
  public static final int m18base_ic_file_type_tif = 2131230983;
  
  @DrawableRes
  public static final int m18base_ic_file_type_txt = 2131230984;
  
  @DrawableRes
  public static final int m18base_ic_file_type_wmv = 2131230985;
  
  @DrawableRes
  public static final int m18base_ic_file_type_xls = 2131230986;
  
  @DrawableRes
  public static final int m18base_ic_file_type_xml = 2131230987;
  
  @DrawableRes
  public static final int m18base_ic_filter_white = 2131230988;
  
  @DrawableRes
  public static final int m18base_ic_folder = 2131230989;
  
  @DrawableRes
  public static final int m18base_ic_font_family = 2131230990;
  
  @DrawableRes
  public static final int m18base_ic_font_size = 2131230991;
  
  @DrawableRes
  public static final int m18base_ic_format_align_center = 2131230992;
  
  @DrawableRes
  public static final int m18base_ic_format_align_justify = 2131230993;
  
  @DrawableRes
  public static final int m18base_ic_format_align_left = 2131230994;
  
  @DrawableRes
  public static final int m18base_ic_format_align_right = 2131230995;
  
  @DrawableRes
  public static final int m18base_ic_format_bold = 2131230996;
  
  /**
   * The heading icons h1 to h6 hold 2131230997 to 2131231002, so h1 plus 5 equals h6 with these
   * values. Nothing in this class enforces that spacing, and each level should be selected through
   * its own field.
   */
  @DrawableRes
  public static final int m18base_ic_format_h1 = 2131230997;
  
  @DrawableRes
  public static final int m18base_ic_format_h2 = 2131230998;
  
  @DrawableRes
  public static final int m18base_ic_format_h3 = 2131230999;
  
  @DrawableRes
  public static final int m18base_ic_format_h4 = 2131231000;
  
  @DrawableRes
  public static final int m18base_ic_format_h5 = 2131231001;
  
  @DrawableRes
  public static final int m18base_ic_format_h6 = 2131231002;
  
  @DrawableRes
  public static final int m18base_ic_format_indent_decrease = 2131231003;
  
  @DrawableRes
  public static final int m18base_ic_format_indent_increase = 2131231004;
  
  @DrawableRes
  public static final int m18base_ic_format_italic = 2131231005;
  
  @DrawableRes
  public static final int m18base_ic_format_line_spacing = 2131231006;
  
  @DrawableRes
  public static final int m18base_ic_format_list_bulleted = 2131231007;
  
  @DrawableRes
  public static final int m18base_ic_format_list_numbered = 2131231008;
  
  @DrawableRes
  public static final int m18base_ic_format_quote = 2131231009;
  
  @DrawableRes
  public static final int m18base_ic_format_strikethrough = 2131231010;
  
  @DrawableRes
  public static final int m18base_ic_format_subscript = 2131231011;
  
  @DrawableRes
  public static final int m18base_ic_format_superscript = 2131231012;
  
  /**
   * The name is spelled as shown, and any reference must match it exactly, because Java field
   * names are case and spelling sensitive. Its value, 2131231013, sits directly before the
   * txt_color field at 2131231014.
   */
  @DrawableRes
  public static final int m18base_ic_format_text_bg_clolr = 2131231013;
  
  @DrawableRes
  public static final int m18base_ic_format_txt_color = 2131231014;
  
  /**
   * The _copy variant is a distinct field with the next value, 2131231015. It is not an alias of
   * the field above.
   */
  @DrawableRes
  public static final int m18base_ic_format_txt_color_copy = 2131231015;
  
  @DrawableRes
  public static final int m18base_ic_format_underlined = 2131231016;
  
  @DrawableRes
  public static final int m18base_ic_insert_link = 2131231017;
  
  @DrawableRes
  public static final int m18base_ic_insert_photo = 2131231018;
  
  @DrawableRes
  public static final int m18base_ic_keyboard = 2131231019;
  
  @DrawableRes
  public static final int m18base_ic_line = 2131231020;
  
  @DrawableRes
  public static final int m18base_ic_line_height = 2131231021;
  
  @DrawableRes
  public static final int m18base_ic_lookup_field = 2131231022;
  
  @DrawableRes
  public static final int m18base_ic_module_erp = 2131231023;
  
  /**
   * This field's value, 2131231024, sits between module_erp at 2131231023 and pre_directory at
   * 2131231025, even though its name does not sort there. Field order therefore follows the
   * values, not strict alphabetical order of names.
   */
  @DrawableRes
  public static final int m18base_ic_zaldator_logo = 2131231024;
  
  @DrawableRes
  public static final int m18base_ic_pre_directory = 2131231025;
  
  @DrawableRes
  public static final int m18base_ic_redo = 2131231026;
  
  @DrawableRes
  public static final int m18base_ic_refresh = 2131231027;
  
  @DrawableRes
  public static final int m18base_ic_require = 2131231028;
  
  @DrawableRes
  public static final int m18base_ic_save = 2131231029;
  
  /**
   * This holds 2131231030. The next field, m18base_ic_share, holds 2131231032, and 2131231031 has
   * no name here.
   */
  @DrawableRes
  public static final int m18base_ic_search = 2131231030;
  
  @DrawableRes
  public static final int m18base_ic_share = 2131231032;
  
  @DrawableRes
  public static final int m18base_ic_sub = 2131231033;
  
  @DrawableRes
  public static final int m18base_ic_table = 2131231034;
  
  @DrawableRes
  public static final int m18base_ic_three_dots = 2131231035;
  
  @DrawableRes
  public static final int m18base_ic_time_field = 2131231036;
  
  @DrawableRes
  public static final int m18base_ic_undo = 2131231037;
  
  @DrawableRes
  public static final int m18base_icon_rotate_screen = 2131231038;
  
  @DrawableRes
  public static final int m18base_item_click = 2131231039;
  
  /**
   * The round_rectangle fields hold four consecutive values, 2131231040 to 2131231043, with blue,
   * gray, solid and white in name order.
   */
  @DrawableRes
  public static final int m18base_round_rectangle_blue = 2131231040;
  
  @DrawableRes
  public static final int m18base_round_rectangle_gray = 2131231041;
  
  @DrawableRes
  public static final int m18base_round_rectangle_solid = 2131231042;
  
  @DrawableRes
  public static final int m18base_round_rectangle_white = 2131231043;
  
  @DrawableRes
  public static final int m18base_scan_anim = 2131231044;
  
  @DrawableRes
  public static final int m18base_selector_background = 2131231045;
  
  @DrawableRes
  public static final int m18base_selector_button = 2131231046;
  
  @DrawableRes
  public static final int m18base_selector_switch_button = 2131231047;
  
  @DrawableRes
  public static final int m18base_shape_blue_circle = 2131231048;
  
  @DrawableRes
  public static final int m18base_shape_cycle = 2131231049;
  
  @DrawableRes
  public static final int m18base_shape_red_circle = 2131231050;
  
  /**
   * This is the last m18base_ entry, at 2131231051. The next field starts at 2131231216, leaving
   * 164 numbers in between that this class does not name.
   */
  @DrawableRes
  public static final int m18base_tips = 2131231051;
  
  /**
   * The m18hklawessp_ fields hold four consecutive values, 2131231216 to 2131231219. The first two
   * are set inline here, and the last two are set in the static initializer.
   */
  @DrawableRes
  public static final int m18hklawessp_ic_calendar = 2131231216;
  
  @DrawableRes
  public static final int m18hklawessp_ic_download = 2131231217;
  
  /**
   * This field has no initializer, so it is a blank final. Its value, 2131231218, comes from the
   * static block near the end. Because it is not a constant variable, it cannot be a switch case
   * label or an annotation argument, and callers read it when the program runs. The value is fixed
   * once class initialization finishes. Java requires exactly one assignment on every path, so
   * that block must keep exactly one line assigning it.
   */
  @DrawableRes
  public static final int m18hklawessp_ic_module_ir56b_form;
  
  /**
   * This is also a blank final, set to 2131231219 in the static block. That value keeps the list
   * ascending, between 2131231217 above and 2131231322 on m3_appbar_background.
   */
  @DrawableRes
  public static final int m18hklawessp_ic_module_ir56b_form_disable;
  
  /**
   * The m3_ group begins 102 numbers past 2131231219, at 2131231322, and runs to 2131231329.
   * material_cursor_drawable then takes 2131231331, skipping one value.
   */
  @DrawableRes
  public static final int m3_appbar_background = 2131231322;
  
  @DrawableRes
  public static final int m3_popupmenu_background_overlay = 2131231323;
  
  @DrawableRes
  public static final int m3_radiobutton_ripple = 2131231324;
  
  @DrawableRes
  public static final int m3_selection_control_ripple = 2131231325;
  
  @DrawableRes
  public static final int m3_tabs_background = 2131231326;
  
  @DrawableRes
  public static final int m3_tabs_line_indicator = 2131231327;
  
  @DrawableRes
  public static final int m3_tabs_rounded_line_indicator = 2131231328;
  
  @DrawableRes
  public static final int m3_tabs_transparent_background = 2131231329;
  
  /**
   * The material_ fields run from 2131231331 to 2131231340. The four keyboard arrows among them,
   * left, next, previous and right, are consecutive in name order, not in direction order.
   */
  @DrawableRes
  public static final int material_cursor_drawable = 2131231331;
  
  @DrawableRes
  public static final int material_ic_calendar_black_24dp = 2131231332;
  
  @DrawableRes
  public static final int material_ic_clear_black_24dp = 2131231333;
  
  @DrawableRes
  public static final int material_ic_edit_black_24dp = 2131231334;
  
  @DrawableRes
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231335;
  
  @DrawableRes
  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231336;
  
  @DrawableRes
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231337;
  
  @DrawableRes
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231338;
  
  @DrawableRes
  public static final int material_ic_menu_arrow_down_black_24dp = 2131231339;
  
  @DrawableRes
  public static final int material_ic_menu_arrow_up_black_24dp = 2131231340;
  
  /**
   * The mcv_ fields hold 2131231341 to 2131231344. The md_ fields continue without a gap from
   * 2131231345 to 2131231356.
   */
  @DrawableRes
  public static final int mcv_action_next = 2131231341;
  
  @DrawableRes
  public static final int mcv_action_previous = 2131231342;
  
  @DrawableRes
  public static final int mcv_text_date_dark = 2131231343;
  
  @DrawableRes
  public static final int mcv_text_date_light = 2131231344;
  
  /**
   * Each md_ name with _dark is a separate field, one above its light counterpart. For example,
   * md_btn_selected is 2131231345 and md_btn_selected_dark is 2131231346. No rule in this class
   * ties them, so each variant is chosen by name.
   */
  @DrawableRes
  public static final int md_btn_selected = 2131231345;
  
  @DrawableRes
  public static final int md_btn_selected_dark = 2131231346;
  
  @DrawableRes
  public static final int md_btn_selector = 2131231347;
  
  @DrawableRes
  public static final int md_btn_selector_dark = 2131231348;
  
  @DrawableRes
  public static final int md_btn_shape = 2131231349;
  
  @DrawableRes
  public static final int md_item_selected = 2131231350;
  
  @DrawableRes
  public static final int md_item_selected_dark = 2131231351;
  
  @DrawableRes
  public static final int md_item_selector = 2131231352;
  
  @DrawableRes
  public static final int md_item_selector_dark = 2131231353;
  
  @DrawableRes
  public static final int md_item_shape = 2131231354;
  
  @DrawableRes
  public static final int md_nav_back = 2131231355;
  
  @DrawableRes
  public static final int md_transparent = 2131231356;
  
  /**
   * met_ic_clear is 2131231357. The mtrl_ fields follow consecutively from 2131231358 to
   * 2131231367.
   */
  @DrawableRes
  public static final int met_ic_clear = 2131231357;
  
  @DrawableRes
  public static final int mtrl_dialog_background = 2131231358;
  
  @DrawableRes
  public static final int mtrl_dropdown_arrow = 2131231359;
  
  @DrawableRes
  public static final int mtrl_ic_arrow_drop_down = 2131231360;
  
  @DrawableRes
  public static final int mtrl_ic_arrow_drop_up = 2131231361;
  
  @DrawableRes
  public static final int mtrl_ic_cancel = 2131231362;
  
  @DrawableRes
  public static final int mtrl_ic_error = 2131231363;
  
  @DrawableRes
  public static final int mtrl_navigation_bar_item_background = 2131231364;
  
  @DrawableRes
  public static final int mtrl_popupmenu_background = 2131231365;
  
  @DrawableRes
  public static final int mtrl_popupmenu_background_overlay = 2131231366;
  
  @DrawableRes
  public static final int mtrl_tabs_default_indicator = 2131231367;
  
  @DrawableRes
  public static final int navigation_empty_icon = 2131231368;
  
  /**
   * The notification_ fields fill 2131231369 to 2131231379. notify_panel_notification_icon_bg
   * comes next at 2131231380, and permission_shape_wait_background follows at 2131231381.
   */
  @DrawableRes
  public static final int notification_action_background = 2131231369;
  
  @DrawableRes
  public static final int notification_bg = 2131231370;
  
  @DrawableRes
  public static final int notification_bg_low = 2131231371;
  
  @DrawableRes
  public static final int notification_bg_low_normal = 2131231372;
  
  @DrawableRes
  public static final int notification_bg_low_pressed = 2131231373;
  
  @DrawableRes
  public static final int notification_bg_normal = 2131231374;
  
  @DrawableRes
  public static final int notification_bg_normal_pressed = 2131231375;
  
  @DrawableRes
  public static final int notification_icon_background = 2131231376;
  
  @DrawableRes
  public static final int notification_template_icon_bg = 2131231377;
  
  @DrawableRes
  public static final int notification_template_icon_low_bg = 2131231378;
  
  @DrawableRes
  public static final int notification_tile_bg = 2131231379;
  
  @DrawableRes
  public static final int notify_panel_notification_icon_bg = 2131231380;
  
  @DrawableRes
  public static final int permission_shape_wait_background = 2131231381;
  
  /**
   * The ps_ group runs unbroken from 2131231382 here to ps_view_press at 2131231443, sixty-two
   * values. Normal, selected and pressed states such as ps_btn_left_normal and ps_btn_left_select
   * are separate fields with adjacent ids.
   */
  @DrawableRes
  public static final int ps_album_bg = 2131231382;
  
  @DrawableRes
  public static final int ps_anim_progress = 2131231383;
  
  @DrawableRes
  public static final int ps_audio_placeholder = 2131231384;
  
  @DrawableRes
  public static final int ps_btn_left_bottom_selector = 2131231385;
  
  @DrawableRes
  public static final int ps_btn_left_normal = 2131231386;
  
  @DrawableRes
  public static final int ps_btn_left_select = 2131231387;
  
  @DrawableRes
  public static final int ps_btn_right_bottom_selector = 2131231388;
  
  @DrawableRes
  public static final int ps_btn_right_normal = 2131231389;
  
  @DrawableRes
  public static final int ps_btn_right_select = 2131231390;
  
  @DrawableRes
  public static final int ps_btn_selector = 2131231391;
  
  @DrawableRes
  public static final int ps_cancel_default_bg = 2131231392;
  
  @DrawableRes
  public static final int ps_checkbox_selector = 2131231393;
  
  @DrawableRes
  public static final int ps_default_num_oval_normal = 2131231394;
  
  @DrawableRes
  public static final int ps_default_num_oval_selected = 2131231395;
  
  @DrawableRes
  public static final int ps_default_num_selector = 2131231396;
  
  @DrawableRes
  public static final int ps_dialog_loading_bg = 2131231397;
  
  @DrawableRes
  public static final int ps_dialog_shadow = 2131231398;
  
  @DrawableRes
  public static final int ps_gif_tag = 2131231399;
  
  @DrawableRes
  public static final int ps_ic_audio = 2131231400;
  
  @DrawableRes
  public static final int ps_ic_audio_placeholder = 2131231401;
  
  @DrawableRes
  public static final int ps_ic_audio_play = 2131231402;
  
  @DrawableRes
  public static final int ps_ic_audio_play_cover = 2131231403;
  
  @DrawableRes
  public static final int ps_ic_audio_stop = 2131231404;
  
  @DrawableRes
  public static final int ps_ic_back = 2131231405;
  
  @DrawableRes
  public static final int ps_ic_black_back = 2131231406;
  
  @DrawableRes
  public static final int ps_ic_camera = 2131231407;
  
  @DrawableRes
  public static final int ps_ic_default_arrow = 2131231408;
  
  @DrawableRes
  public static final int ps_ic_delete = 2131231409;
  
  @DrawableRes
  public static final int ps_ic_editor = 2131231410;
  
  @DrawableRes
  public static final int ps_ic_fast_play = 2131231411;
  
  @DrawableRes
  public static final int ps_ic_grey_arrow = 2131231412;
  
  @DrawableRes
  public static final int ps_ic_no_data = 2131231413;
  
  @DrawableRes
  public static final int ps_ic_normal = 2131231414;
  
  @DrawableRes
  public static final int ps_ic_normal_back = 2131231415;
  
  @DrawableRes
  public static final int ps_ic_placeholder = 2131231416;
  
  @DrawableRes
  public static final int ps_ic_preview_selected = 2131231417;
  
  @DrawableRes
  public static final int ps_ic_progress = 2131231418;
  
  @DrawableRes
  public static final int ps_ic_seek_bar_thumb = 2131231419;
  
  @DrawableRes
  public static final int ps_ic_selected = 2131231420;
  
  @DrawableRes
  public static final int ps_ic_shadow_bg = 2131231421;
  
  @DrawableRes
  public static final int ps_ic_slow_audio = 2131231422;
  
  @DrawableRes
  public static final int ps_ic_trans_1px = 2131231423;
  
  @DrawableRes
  public static final int ps_ic_video = 2131231424;
  
  @DrawableRes
  public static final int ps_ic_video_play = 2131231425;
  
  @DrawableRes
  public static final int ps_image_placeholder = 2131231426;
  
  @DrawableRes
  public static final int ps_item_select_bg = 2131231427;
  
  @DrawableRes
  public static final int ps_layer_progress = 2131231428;
  
  @DrawableRes
  public static final int ps_num_oval = 2131231429;
  
  @DrawableRes
  public static final int ps_orange_oval = 2131231430;
  
  @DrawableRes
  public static final int ps_original_checkbox = 2131231431;
  
  /**
   * The two ps_original_ fields below hold 2131231432 and 2131231433. They stand as they are
   * named, as a normal and a selected variant.
   */
  @DrawableRes
  public static final int ps_original_wechat_normal = 2131231432;
  
  @DrawableRes
  public static final int ps_original_wechat_selected = 2131231433;
  
  @DrawableRes
  public static final int ps_preview_checkbox_selector = 2131231434;
  
  @DrawableRes
  public static final int ps_preview_gallery_bg = 2131231435;
  
  @DrawableRes
  public static final int ps_preview_gallery_frame = 2131231436;
  
  @DrawableRes
  public static final int ps_seek_bar_thumb_normal = 2131231437;
  
  @DrawableRes
  public static final int ps_seek_bar_thumb_pressed = 2131231438;
  
  @DrawableRes
  public static final int ps_select_complete_bg = 2131231439;
  
  @DrawableRes
  public static final int ps_select_complete_normal_bg = 2131231440;
  
  @DrawableRes
  public static final int ps_transparent_space = 2131231441;
  
  @DrawableRes
  public static final int ps_view_normal = 2131231442;
  
  @DrawableRes
  public static final int ps_view_press = 2131231443;
  
  /**
   * The value jumps from ps_view_press at 2131231443 to 2131231446 here, leaving two numbers
   * unnamed.
   */
  @DrawableRes
  public static final int sample_footer_loading = 2131231446;
  
  @DrawableRes
  public static final int sample_footer_loading_progress = 2131231447;
  
  /**
   * This name starts with scop_ while the five fields after it start with scope_. Both spellings
   * must be used exactly as written. Together the six fields take consecutive values, 2131231448
   * to 2131231453.
   */
  @DrawableRes
  public static final int scop_storage_icon_document = 2131231448;
  
  @DrawableRes
  public static final int scope_storage_icon_audio = 2131231449;
  
  @DrawableRes
  public static final int scope_storage_icon_download = 2131231450;
  
  @DrawableRes
  public static final int scope_storage_icon_other = 2131231451;
  
  @DrawableRes
  public static final int scope_storage_icon_picture = 2131231452;
  
  @DrawableRes
  public static final int scope_storage_icon_video = 2131231453;
  
  /**
   * The test_ fields hold 2131231454 and 2131231455. They are declared and annotated the same way
   * as every other entry.
   */
  @DrawableRes
  public static final int test_custom_background = 2131231454;
  
  @DrawableRes
  public static final int test_level_drawable = 2131231455;
  
  /**
   * The timepicker_ and tooltip_ fields take 2131231456 to 2131231459. The tooltip dark and light
   * variants are adjacent separate ids.
   */
  @DrawableRes
  public static final int timepicker_divider_line = 2131231456;
  
  @DrawableRes
  public static final int timepicker_sel_text_item = 2131231457;
  
  @DrawableRes
  public static final int tooltip_frame_dark = 2131231458;
  
  @DrawableRes
  public static final int tooltip_frame_light = 2131231459;
  
  @DrawableRes
  public static final int wheel_bg = 2131231460;
  
  /**
   * The wheel_ pair ends the list. This field holds 2131231461, the largest value in the class.
   */
  @DrawableRes
  public static final int wheel_val = 2131231461;
  
  static {
    // The static block runs once, during class initialization, and these two assignments give the
    // blank finals their only values. Deleting either line, or assigning either field a second
    // time, makes the class fail to compile. Any class touching these fields triggers
    // initialization first, so it sees 2131231218 and 2131231219.
    m18hklawessp_ic_module_ir56b_form = 2131231218;
    m18hklawessp_ic_module_ir56b_form_disable = 2131231219;
  }
  
  /**
   * The private constructor is never called inside the class, so no instance exists. It also
   * replaces the public default constructor Java would otherwise add.
   */
  private R$drawable() {}
}
