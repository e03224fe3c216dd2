/*
 * Maps drawable resource names to the int identifiers that Android APIs expect wherever a drawable
 * resource ID is required, such as setImageResource or Resources.getDrawable. Each public static
 * final int names one drawable, and its value is the handle the resource system uses to load that
 * image, shape, selector or animation at runtime. The class holds no state and cannot be
 * instantiated. Its constants are only read, so there is no call order to respect. Values strictly
 * increase in declaration order, which makes every constant distinct from every other.
 */
package com.zaldator.m18schedule;

/**
 * Being final with a private constructor, the class serves only as a namespace for constants.
 * Every field is a compile-time constant of type int, so the Java compiler copies the literal
 * value into each class that reads it. A caller compiled against an older value keeps that old
 * number until it is recompiled, and a stale copy would load a different drawable or fail to find
 * one.
 */
public final class R$drawable {
    /**
     * The lowest value in the table is 0x7f080007, which is 2131230727 in decimal (0x7f080000 is
     * 2131230720, plus 7). A log or debugger that prints a resource ID in decimal can be matched
     * against this table by the same arithmetic.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
    public static final int abc_action_bar_item_background_material = 0x7f080008;
    public static final int abc_btn_borderless_material = 0x7f080009;
    /**
     * Values carry no meaning beyond identity, so compare them with == or use them as switch case
     * labels. Case labels are allowed because each field is a constant expression. No name can be
     * recovered from a value without a lookup through the resource system.
     */
    public static final int abc_btn_check_material = 0x7f08000a;
    public static final int abc_btn_check_material_anim = 0x7f08000b;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
    public static final int abc_btn_colored_material = 0x7f08000e;
    public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
    public static final int abc_btn_radio_material = 0x7f080010;
    public static final int abc_btn_radio_material_anim = 0x7f080011;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
    /**
     * Names with numeric suffixes such as _00001 and _00012 are separate entries with unrelated
     * IDs (0x7f080014 and 0x7f080015 here). Code must reference the exact name it needs instead of
     * building one from a number.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
    public static final int abc_cab_background_internal_bg = 0x7f080016;
    public static final int abc_cab_background_top_material = 0x7f080017;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;
    public static final int abc_control_background_material = 0x7f080019;
    public static final int abc_dialog_material_background = 0x7f08001a;
    public static final int abc_edit_text_material = 0x7f08001b;
    public static final int abc_ic_ab_back_material = 0x7f08001c;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
    public static final int abc_ic_clear_material = 0x7f08001e;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
    public static final int abc_ic_go_search_api_material = 0x7f080020;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
    public static final int abc_ic_menu_overflow_material = 0x7f080023;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
    public static final int abc_ic_search_api_material = 0x7f080027;
    public static final int abc_ic_voice_search_api_material = 0x7f080028;
    public static final int abc_item_background_holo_dark = 0x7f080029;
    public static final int abc_item_background_holo_light = 0x7f08002a;
    public static final int abc_list_divider_material = 0x7f08002b;
    public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;
    public static final int abc_list_focused_holo = 0x7f08002d;
    public static final int abc_list_longpressed_holo = 0x7f08002e;
    public static final int abc_list_pressed_holo_dark = 0x7f08002f;
    public static final int abc_list_pressed_holo_light = 0x7f080030;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080034;
    public static final int abc_list_selector_holo_dark = 0x7f080035;
    public static final int abc_list_selector_holo_light = 0x7f080036;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;
    public static final int abc_popup_background_mtrl_mult = 0x7f080038;
    public static final int abc_ratingbar_indicator_material = 0x7f080039;
    public static final int abc_ratingbar_material = 0x7f08003a;
    public static final int abc_ratingbar_small_material = 0x7f08003b;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;
    public static final int abc_seekbar_thumb_material = 0x7f080041;
    public static final int abc_seekbar_tick_mark_material = 0x7f080042;
    public static final int abc_seekbar_track_material = 0x7f080043;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;
    public static final int abc_spinner_textfield_background_material = 0x7f080045;
    public static final int abc_star_black_48dp = 0x7f080046;
    public static final int abc_star_half_black_48dp = 0x7f080047;
    public static final int abc_switch_thumb_material = 0x7f080048;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080049;
    public static final int abc_tab_indicator_material = 0x7f08004a;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
    public static final int abc_text_cursor_material = 0x7f08004c;
    public static final int abc_text_select_handle_left_mtrl = 0x7f08004d;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f08004e;
    public static final int abc_text_select_handle_right_mtrl = 0x7f08004f;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;
    public static final int abc_textfield_search_material = 0x7f080054;
    public static final int abc_vector_test = 0x7f080055;
    /**
     * Values are not contiguous across the whole table. The previous constant is 0x7f080055 and
     * this one is 0x7f080059, so adding 1 to an ID does not in general give the next declared
     * name. Only a name lookup or a direct field reference is reliable.
     */
    public static final int avd_hide_password = 0x7f080059;
    public static final int avd_show_password = 0x7f08005a;
    public static final int btn_checkbox_checked_mtrl = 0x7f08005b;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08005c;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f08005d;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08005e;
    public static final int btn_radio_off_mtrl = 0x7f08005f;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080060;
    public static final int btn_radio_on_mtrl = 0x7f080061;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080062;
    /**
     * Each visual state in this run (dark, light, focused, normal, disabled, normal background)
     * has its own constant. No single ID covers several states. Code that switches between states
     * has to choose a different field for each one.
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
    /**
     * The icon and text variants follow the same state suffixes, but their IDs sit in a separate
     * run starting at 0x7f08006d. An icon constant and its text counterpart differ by 9 here (for
     * example 0x7f080064 versus 0x7f08006d). That spacing is only an observation of these values
     * and is not a rule to compute with.
     */
    public static final int common_google_signin_btn_text_dark = 0x7f08006d;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f08006e;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f08006f;
    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f080070;
    public static final int common_google_signin_btn_text_disabled = 0x7f080071;
    public static final int common_google_signin_btn_text_light = 0x7f080072;
    public static final int common_google_signin_btn_text_light_focused = 0x7f080073;
    public static final int common_google_signin_btn_text_light_normal = 0x7f080074;
    public static final int common_google_signin_btn_text_light_normal_background = 0x7f080075;
    public static final int cpv_alpha = 0x7f080076;
    public static final int cpv_btn_background = 0x7f080077;
    public static final int cpv_btn_background_pressed = 0x7f080078;
    public static final int cpv_ic_arrow_right_black_24dp = 0x7f080079;
    public static final int cpv_preset_checked = 0x7f08007a;
    public static final int cv_bg_material = 0x7f08007b;
    public static final int design_fab_background = 0x7f08007c;
    public static final int design_ic_visibility = 0x7f08007d;
    public static final int design_ic_visibility_off = 0x7f08007e;
    public static final int design_password_eye = 0x7f08007f;
    public static final int design_snackbar_background = 0x7f080080;
    public static final int dots = 0x7f080081;
    /**
     * The values skip from 0x7f080081 to 0x7f080083. Anything that indexes drawables by offset
     * from the first constant would fall on an undeclared value at this point.
     */
    public static final int googleg_disabled_color_18 = 0x7f080083;
    public static final int googleg_standard_color_18 = 0x7f080084;
    /**
     * Another gap appears here, from 0x7f080084 to 0x7f080086. Offsets counted across this
     * boundary differ from the number of names between two fields.
     */
    public static final int ic_clock_black_24dp = 0x7f080086;
    public static final int ic_keyboard_black_24dp = 0x7f080087;
    public static final int ic_m3_chip_check = 0x7f080088;
    public static final int ic_m3_chip_checked_circle = 0x7f080089;
    public static final int ic_m3_chip_close = 0x7f08008a;
    public static final int ic_mtrl_checked_circle = 0x7f08008b;
    public static final int ic_mtrl_chip_checked_black = 0x7f08008c;
    public static final int ic_mtrl_chip_checked_circle = 0x7f08008d;
    public static final int ic_mtrl_chip_close_circle = 0x7f08008e;
    public static final int ic_sl_empty = 0x7f08008f;
    public static final int ic_sl_no_network = 0x7f080090;
    public static final int icon_dotview = 0x7f080091;
    public static final int icon_question = 0x7f080092;
    /**
     * The jump from 0x7f080092 to 0x7f08009d is the first wide gap in the table. Counting names
     * between two fields is therefore not the same as subtracting their IDs: the two neighbours
     * differ by 11 although they are adjacent in declaration order.
     */
    public static final int ksw_md_thumb = 0x7f08009d;
    /**
     * The m18_ names sort before the m18base_ names because the underscore character (0x5F) comes
     * before the letter b (0x62). That ordering is why this entry carries a lower ID than the
     * first m18base_ constant.
     */
    public static final int m18_ic_app_logo = 0x7f08009e;
    /**
     * This value is 0x7f0800a8, ten above the field before it. The next field starts at
     * 0x7f0800b1, so these neighbours are not consecutive either.
     */
    public static final int m18_usrh = 0x7f0800a8;
    /**
     * From this field the m18base_ run is contiguous up to 0x7f080136, apart from the jump noted
     * further down. Within that stretch each following name is exactly one higher than the one
     * before it.
     */
    public static final int m18base_anim_loading = 0x7f0800b1;
    public static final int m18base_background_excel_solid = 0x7f0800b2;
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
    public static final int m18base_bg_item_search_multiple = 0x7f0800bd;
    public static final int m18base_bg_item_search_normal = 0x7f0800be;
    public static final int m18base_bg_item_search_pressed = 0x7f0800bf;
    public static final int m18base_bg_item_search_single = 0x7f0800c0;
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
    public static final int m18base_ic_default_avatar = 0x7f0800da;
    public static final int m18base_ic_default_item = 0x7f0800db;
    public static final int m18base_ic_directory = 0x7f0800dc;
    public static final int m18base_ic_down = 0x7f0800dd;
    public static final int m18base_ic_download = 0x7f0800de;
    public static final int m18base_ic_edit = 0x7f0800df;
    public static final int m18base_ic_error = 0x7f0800e0;
    public static final int m18base_ic_file = 0x7f0800e1;
    /**
     * Each file extension has its own constant, and the int values encode nothing about the
     * extension. Mapping a file type to its icon therefore needs an explicit table from extension
     * text to field. A file type without an entry here has no dedicated constant and has to fall
     * back to a generic one such as m18base_ic_file_type_file.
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
    public static final int m18base_ic_file_type_file = 0x7f0800f0;
    public static final int m18base_ic_file_type_fla = 0x7f0800f1;
    public static final int m18base_ic_file_type_flv = 0x7f0800f2;
    /**
     * The folder constant sits among the extension icons at 0x7f0800f3 because of alphabetical
     * order. It is still a distinct drawable from m18base_ic_folder and m18base_ic_directory,
     * which have their own values.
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
    public static final int m18base_ic_filter_white = 0x7f08010c;
    public static final int m18base_ic_folder = 0x7f08010d;
    public static final int m18base_ic_font_family = 0x7f08010e;
    public static final int m18base_ic_font_size = 0x7f08010f;
    public static final int m18base_ic_format_align_center = 0x7f080110;
    public static final int m18base_ic_format_align_justify = 0x7f080111;
    public static final int m18base_ic_format_align_left = 0x7f080112;
    public static final int m18base_ic_format_align_right = 0x7f080113;
    public static final int m18base_ic_format_bold = 0x7f080114;
    /**
     * Heading levels 1 to 6 run consecutively from 0x7f080115 to 0x7f08011a. As a worked example,
     * level 3 corresponds to 0x7f080115 + (3 − 1) = 0x7f080117, which matches
     * m18base_ic_format_h3. That arithmetic holds only for the values shown, so referencing each
     * field by name is what keeps a caller correct if the values change.
     */
    public static final int m18base_ic_format_h1 = 0x7f080115;
    public static final int m18base_ic_format_h2 = 0x7f080116;
    public static final int m18base_ic_format_h3 = 0x7f080117;
    public static final int m18base_ic_format_h4 = 0x7f080118;
    public static final int m18base_ic_format_h5 = 0x7f080119;
    public static final int m18base_ic_format_h6 = 0x7f08011a;
    public static final int m18base_ic_format_indent_decrease = 0x7f08011b;
    public static final int m18base_ic_format_indent_increase = 0x7f08011c;
    public static final int m18base_ic_format_italic = 0x7f08011d;
    public static final int m18base_ic_format_line_spacing = 0x7f08011e;
    public static final int m18base_ic_format_list_bulleted = 0x7f08011f;
    public static final int m18base_ic_format_list_numbered = 0x7f080120;
    public static final int m18base_ic_format_quote = 0x7f080121;
    public static final int m18base_ic_format_strikethrough = 0x7f080122;
    public static final int m18base_ic_format_subscript = 0x7f080123;
    public static final int m18base_ic_format_superscript = 0x7f080124;
    public static final int m18base_ic_format_text_bg_clolr = 0x7f080125;
    public static final int m18base_ic_format_txt_color = 0x7f080126;
    /**
     * The _copy variant is a separate entry with its own ID, one above the plain text-color
     * constant. Choosing between the two is up to the caller, since nothing here links them.
     */
    public static final int m18base_ic_format_txt_color_copy = 0x7f080127;
    public static final int m18base_ic_format_underlined = 0x7f080128;
    public static final int m18base_ic_insert_link = 0x7f080129;
    public static final int m18base_ic_insert_photo = 0x7f08012a;
    public static final int m18base_ic_keyboard = 0x7f08012b;
    public static final int m18base_ic_line = 0x7f08012c;
    public static final int m18base_ic_line_height = 0x7f08012d;
    public static final int m18base_ic_lookup_field = 0x7f08012e;
    public static final int m18base_ic_module_erp = 0x7f08012f;
    /**
     * This entry breaks the alphabetical order of its neighbours, yet its value is still one below
     * the next field's. Within this table, IDs follow declaration order rather than name order.
     */
    public static final int m18base_ic_zaldator_logo = 0x7f080130;
    public static final int m18base_ic_pre_directory = 0x7f080131;
    public static final int m18base_ic_redo = 0x7f080132;
    public static final int m18base_ic_refresh = 0x7f080133;
    public static final int m18base_ic_require = 0x7f080134;
    public static final int m18base_ic_save = 0x7f080135;
    public static final int m18base_ic_search = 0x7f080136;
    /**
     * The value jumps from 0x7f080136 to 0x7f080138, so the search and share constants are not
     * adjacent numbers. Offset arithmetic across this point would be off by one.
     */
    public static final int m18base_ic_share = 0x7f080138;
    public static final int m18base_ic_sub = 0x7f080139;
    public static final int m18base_ic_table = 0x7f08013a;
    public static final int m18base_ic_three_dots = 0x7f08013b;
    public static final int m18base_ic_time_field = 0x7f08013c;
    public static final int m18base_ic_undo = 0x7f08013d;
    public static final int m18base_icon_rotate_screen = 0x7f08013e;
    public static final int m18base_item_click = 0x7f08013f;
    public static final int m18base_round_rectangle_blue = 0x7f080140;
    public static final int m18base_round_rectangle_gray = 0x7f080141;
    public static final int m18base_round_rectangle_solid = 0x7f080142;
    public static final int m18base_round_rectangle_white = 0x7f080143;
    public static final int m18base_scan_anim = 0x7f080144;
    public static final int m18base_selector_background = 0x7f080145;
    public static final int m18base_selector_button = 0x7f080146;
    public static final int m18base_selector_switch_button = 0x7f080147;
    public static final int m18base_shape_blue_circle = 0x7f080148;
    public static final int m18base_shape_cycle = 0x7f080149;
    public static final int m18base_shape_red_circle = 0x7f08014a;
    public static final int m18base_tips = 0x7f08014b;
    /**
     * The largest gap in the table falls here: from 0x7f08014b to 0x7f080222, a difference of 0xd7
     * (215). The m18schedule_ names therefore cannot be reached by counting forward from the
     * m18base_ run.
     */
    public static final int m18schedule_bg_round = 0x7f080222;
    public static final int m18schedule_decoration_event_field = 0x7f080223;
    public static final int m18schedule_ic_add_attendee = 0x7f080224;
    public static final int m18schedule_ic_default_avatar = 0x7f080225;
    public static final int m18schedule_ic_delete_item = 0x7f080226;
    public static final int m18schedule_ic_delete_tran = 0x7f080227;
    /**
     * The enabled and disabled module icons are two separate constants, one apart. Showing a
     * module as unavailable means swapping to the _disable field rather than changing a flag on
     * one drawable ID.
     */
    public static final int m18schedule_ic_module_schedule = 0x7f080228;
    public static final int m18schedule_ic_module_schedule_disable = 0x7f080229;
    public static final int m18schedule_ic_refresh = 0x7f08022a;
    public static final int m18schedule_ic_swap = 0x7f08022b;
    /**
     * Another gap lies before this run, from 0x7f08022b to 0x7f08025a. The m3_ names sort after
     * m18schedule_ because the character 1 comes before 3 when the names are compared.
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
     * The value skips 0x7f080262 here, so this run begins two above the last m3_ constant.
     */
    public static final int material_cursor_drawable = 0x7f080263;
    public static final int material_ic_calendar_black_24dp = 0x7f080264;
    public static final int material_ic_clear_black_24dp = 0x7f080265;
    public static final int material_ic_edit_black_24dp = 0x7f080266;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080267;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080268;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080269;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08026a;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08026b;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08026c;
    /**
     * The mcv_ constants sort between material_ and md_ by name, and their IDs follow the same
     * order. Each dark and light text variant is its own constant, so theme switching means
     * picking between two fields.
     */
    public static final int mcv_action_next = 0x7f08026d;
    public static final int mcv_action_previous = 0x7f08026e;
    public static final int mcv_text_date_dark = 0x7f08026f;
    public static final int mcv_text_date_light = 0x7f080270;
    /**
     * Selected, selector and shape entries each come in plain and _dark forms with separate IDs.
     * Code choosing by theme must reference the matching field, because no value here is shared
     * between the two forms.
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
    public static final int met_ic_clear = 0x7f08027d;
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
    /**
     * A single constant covers this empty-icon drawable. Whatever it draws, callers get the same
     * int back each time, so it can be compared with == like any other entry.
     */
    public static final int navigation_empty_icon = 0x7f080288;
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
    public static final int permission_shape_wait_background = 0x7f080295;
    /**
     * The ps_ run is contiguous from 0x7f080296 to 0x7f0802d3. Within it, each name is exactly one
     * higher than the one before, following name order.
     */
    public static final int ps_album_bg = 0x7f080296;
    public static final int ps_anim_progress = 0x7f080297;
    public static final int ps_audio_placeholder = 0x7f080298;
    /**
     * The left and right button entries each have normal, select and selector forms. These are six
     * distinct IDs, and callers pick among them by name because the values carry no side or state.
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
    public static final int ps_default_num_oval_normal = 0x7f0802a2;
    public static final int ps_default_num_oval_selected = 0x7f0802a3;
    public static final int ps_default_num_selector = 0x7f0802a4;
    public static final int ps_dialog_loading_bg = 0x7f0802a5;
    public static final int ps_dialog_shadow = 0x7f0802a6;
    public static final int ps_gif_tag = 0x7f0802a7;
    public static final int ps_ic_audio = 0x7f0802a8;
    public static final int ps_ic_audio_placeholder = 0x7f0802a9;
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
    public static final int ps_seek_bar_thumb_normal = 0x7f0802cd;
    public static final int ps_seek_bar_thumb_pressed = 0x7f0802ce;
    public static final int ps_select_complete_bg = 0x7f0802cf;
    public static final int ps_select_complete_normal_bg = 0x7f0802d0;
    public static final int ps_transparent_space = 0x7f0802d1;
    public static final int ps_view_normal = 0x7f0802d2;
    public static final int ps_view_press = 0x7f0802d3;
    /**
     * The values skip from 0x7f0802d3 to 0x7f0802d6, so there is a gap of two between the ps_ run
     * and these constants.
     */
    public static final int sample_footer_loading = 0x7f0802d6;
    public static final int sample_footer_loading_progress = 0x7f0802d7;
    /**
     * The single scop_ name sorts ahead of the scope_ names because the underscore comes before
     * the letter e. That is why it holds the lowest ID in this small run, one below
     * scope_storage_icon_audio.
     */
    public static final int scop_storage_icon_document = 0x7f0802d8;
    public static final int scope_storage_icon_audio = 0x7f0802d9;
    public static final int scope_storage_icon_download = 0x7f0802da;
    public static final int scope_storage_icon_other = 0x7f0802db;
    public static final int scope_storage_icon_picture = 0x7f0802dc;
    public static final int scope_storage_icon_video = 0x7f0802dd;
    /**
     * These test_ names are ordinary constants with IDs like every other field. Nothing in this
     * class separates them from the drawables used elsewhere.
     */
    public static final int test_custom_background = 0x7f0802de;
    public static final int test_level_drawable = 0x7f0802df;
    public static final int timepicker_divider_line = 0x7f0802e0;
    public static final int timepicker_sel_text_item = 0x7f0802e1;
    public static final int tooltip_frame_dark = 0x7f0802e2;
    public static final int tooltip_frame_light = 0x7f0802e3;
    public static final int wheel_bg = 0x7f0802e4;
    /**
     * The highest value in the table is 0x7f0802e5, which is 2131231461 in decimal (2131230720 +
     * 0x2e5, and 0x2e5 is 741). Together with the lowest value, this bounds the range any constant
     * here can take.
     */
    public static final int wheel_val = 0x7f0802e5;

    /**
     * The private constructor blocks instantiation, since all members are static constants and an
     * instance would hold nothing. Reflection aside, no code outside this class can create one.
     */
    private R$drawable() {}
}
