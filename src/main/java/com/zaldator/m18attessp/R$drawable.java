/*
 * Holds a flat table of 439 named int constants, one per drawable name, which other code reads by
 * field name. The class has no instance state and no behaviour beyond these literal values. Each
 * field is a static final int set from a literal, so it is a compile-time constant: Java copies
 * the number into any class that reads it when that class is compiled, and the field can serve as
 * a case label in a switch. The values strictly increase down the list, so a given int matches at
 * most one name here.
 */
package com.zaldator.m18attessp;

/**
 * Declared final and given only a private constructor, so it cannot be subclassed or instantiated.
 * The only way to use it is static field access such as R$drawable.gps. Because every field is an
 * int rather than an enum value, the type system will not stop a caller from mixing these numbers
 * with unrelated ints; only the numeric value tells them apart.
 */
public final class R$drawable {
// Auto-generated file for m18attessp module
	public static final int abc_ab_share_pack_mtrl_alpha	=	0x7F080007;
	/**
	 * From here to abc_vector_test the values rise by exactly one per line, from 0x7F080008 to
	 * 0x7F080055. A value is tied to its name, not to its position, so moving or deleting a line
	 * leaves the other constants unchanged.
	 */
	public static final int abc_action_bar_item_background_material	=	0x7F080008;
	public static final int abc_btn_borderless_material	=	0x7F080009;
	public static final int abc_btn_check_material	=	0x7F08000A;
	public static final int abc_btn_check_material_anim	=	0x7F08000B;
	public static final int abc_btn_check_to_on_mtrl_000	=	0x7F08000C;
	public static final int abc_btn_check_to_on_mtrl_015	=	0x7F08000D;
	public static final int abc_btn_colored_material	=	0x7F08000E;
	public static final int abc_btn_default_mtrl_shape	=	0x7F08000F;
	public static final int abc_btn_radio_material	=	0x7F080010;
	public static final int abc_btn_radio_material_anim	=	0x7F080011;
	public static final int abc_btn_radio_to_on_mtrl_000	=	0x7F080012;
	public static final int abc_btn_radio_to_on_mtrl_015	=	0x7F080013;
	public static final int abc_btn_switch_to_on_mtrl_00001	=	0x7F080014;
	public static final int abc_btn_switch_to_on_mtrl_00012	=	0x7F080015;
	public static final int abc_cab_background_internal_bg	=	0x7F080016;
	public static final int abc_cab_background_top_material	=	0x7F080017;
	public static final int abc_cab_background_top_mtrl_alpha	=	0x7F080018;
	public static final int abc_control_background_material	=	0x7F080019;
	public static final int abc_dialog_material_background	=	0x7F08001A;
	public static final int abc_edit_text_material	=	0x7F08001B;
	public static final int abc_ic_ab_back_material	=	0x7F08001C;
	public static final int abc_ic_arrow_drop_right_black_24dp	=	0x7F08001D;
	public static final int abc_ic_clear_material	=	0x7F08001E;
	public static final int abc_ic_commit_search_api_mtrl_alpha	=	0x7F08001F;
	public static final int abc_ic_go_search_api_material	=	0x7F080020;
	public static final int abc_ic_menu_copy_mtrl_am_alpha	=	0x7F080021;
	public static final int abc_ic_menu_cut_mtrl_alpha	=	0x7F080022;
	public static final int abc_ic_menu_overflow_material	=	0x7F080023;
	public static final int abc_ic_menu_paste_mtrl_am_alpha	=	0x7F080024;
	public static final int abc_ic_menu_selectall_mtrl_alpha	=	0x7F080025;
	public static final int abc_ic_menu_share_mtrl_alpha	=	0x7F080026;
	public static final int abc_ic_search_api_material	=	0x7F080027;
	public static final int abc_ic_voice_search_api_material	=	0x7F080028;
	public static final int abc_item_background_holo_dark	=	0x7F080029;
	public static final int abc_item_background_holo_light	=	0x7F08002A;
	public static final int abc_list_divider_material	=	0x7F08002B;
	public static final int abc_list_divider_mtrl_alpha	=	0x7F08002C;
	public static final int abc_list_focused_holo	=	0x7F08002D;
	public static final int abc_list_longpressed_holo	=	0x7F08002E;
	public static final int abc_list_pressed_holo_dark	=	0x7F08002F;
	public static final int abc_list_pressed_holo_light	=	0x7F080030;
	public static final int abc_list_selector_background_transition_holo_dark	=	0x7F080031;
	public static final int abc_list_selector_background_transition_holo_light	=	0x7F080032;
	public static final int abc_list_selector_disabled_holo_dark	=	0x7F080033;
	public static final int abc_list_selector_disabled_holo_light	=	0x7F080034;
	public static final int abc_list_selector_holo_dark	=	0x7F080035;
	public static final int abc_list_selector_holo_light	=	0x7F080036;
	public static final int abc_menu_hardkey_panel_mtrl_mult	=	0x7F080037;
	public static final int abc_popup_background_mtrl_mult	=	0x7F080038;
	public static final int abc_ratingbar_indicator_material	=	0x7F080039;
	public static final int abc_ratingbar_material	=	0x7F08003A;
	public static final int abc_ratingbar_small_material	=	0x7F08003B;
	public static final int abc_scrubber_control_off_mtrl_alpha	=	0x7F08003C;
	public static final int abc_scrubber_control_to_pressed_mtrl_000	=	0x7F08003D;
	public static final int abc_scrubber_control_to_pressed_mtrl_005	=	0x7F08003E;
	public static final int abc_scrubber_primary_mtrl_alpha	=	0x7F08003F;
	public static final int abc_scrubber_track_mtrl_alpha	=	0x7F080040;
	public static final int abc_seekbar_thumb_material	=	0x7F080041;
	public static final int abc_seekbar_tick_mark_material	=	0x7F080042;
	public static final int abc_seekbar_track_material	=	0x7F080043;
	public static final int abc_spinner_mtrl_am_alpha	=	0x7F080044;
	public static final int abc_spinner_textfield_background_material	=	0x7F080045;
	public static final int abc_star_black_48dp	=	0x7F080046;
	public static final int abc_star_half_black_48dp	=	0x7F080047;
	public static final int abc_switch_thumb_material	=	0x7F080048;
	public static final int abc_switch_track_mtrl_alpha	=	0x7F080049;
	public static final int abc_tab_indicator_material	=	0x7F08004A;
	public static final int abc_tab_indicator_mtrl_alpha	=	0x7F08004B;
	public static final int abc_text_cursor_material	=	0x7F08004C;
	public static final int abc_text_select_handle_left_mtrl	=	0x7F08004D;
	public static final int abc_text_select_handle_middle_mtrl	=	0x7F08004E;
	public static final int abc_text_select_handle_right_mtrl	=	0x7F08004F;
	public static final int abc_textfield_activated_mtrl_alpha	=	0x7F080050;
	public static final int abc_textfield_default_mtrl_alpha	=	0x7F080051;
	public static final int abc_textfield_search_activated_mtrl_alpha	=	0x7F080052;
	public static final int abc_textfield_search_default_mtrl_alpha	=	0x7F080053;
	public static final int abc_textfield_search_material	=	0x7F080054;
	/**
	 * Last value of the first unbroken run. The next constant jumps to 0x7F080059, so 0x7F080056,
	 * 0x7F080057 and 0x7F080058 belong to no name in this table.
	 */
	public static final int abc_vector_test	=	0x7F080055;
	/**
	 * A new consecutive run starts here at 0x7F080059 and continues one per line through dots at
	 * 0x7F080081. That is 40 lines after this one, matching 0x81 minus 0x59, which is 0x28 or 40.
	 */
	public static final int avd_hide_password	=	0x7F080059;
	public static final int avd_show_password	=	0x7F08005A;
	public static final int btn_checkbox_checked_mtrl	=	0x7F08005B;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation	=	0x7F08005C;
	public static final int btn_checkbox_unchecked_mtrl	=	0x7F08005D;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation	=	0x7F08005E;
	public static final int btn_radio_off_mtrl	=	0x7F08005F;
	public static final int btn_radio_off_to_on_mtrl_animation	=	0x7F080060;
	public static final int btn_radio_on_mtrl	=	0x7F080061;
	public static final int btn_radio_on_to_off_mtrl_animation	=	0x7F080062;
	/**
	 * Mid-run example: common_full_open_on_phone is 0x7F080063, which is 2131230720 plus 99, or
	 * 2131230819 in decimal.
	 */
	public static final int common_full_open_on_phone	=	0x7F080063;
	public static final int common_google_signin_btn_icon_dark	=	0x7F080064;
	public static final int common_google_signin_btn_icon_dark_focused	=	0x7F080065;
	public static final int common_google_signin_btn_icon_dark_normal	=	0x7F080066;
	public static final int common_google_signin_btn_icon_dark_normal_background	=	0x7F080067;
	public static final int common_google_signin_btn_icon_disabled	=	0x7F080068;
	public static final int common_google_signin_btn_icon_light	=	0x7F080069;
	public static final int common_google_signin_btn_icon_light_focused	=	0x7F08006A;
	public static final int common_google_signin_btn_icon_light_normal	=	0x7F08006B;
	public static final int common_google_signin_btn_icon_light_normal_background	=	0x7F08006C;
	public static final int common_google_signin_btn_text_dark	=	0x7F08006D;
	public static final int common_google_signin_btn_text_dark_focused	=	0x7F08006E;
	public static final int common_google_signin_btn_text_dark_normal	=	0x7F08006F;
	public static final int common_google_signin_btn_text_dark_normal_background	=	0x7F080070;
	public static final int common_google_signin_btn_text_disabled	=	0x7F080071;
	public static final int common_google_signin_btn_text_light	=	0x7F080072;
	public static final int common_google_signin_btn_text_light_focused	=	0x7F080073;
	public static final int common_google_signin_btn_text_light_normal	=	0x7F080074;
	public static final int common_google_signin_btn_text_light_normal_background	=	0x7F080075;
	/**
	 * Ordinary step of one from the line above, 0x7F080075 to 0x7F080076. A caller compiled
	 * against the old literal keeps using the old number until it is recompiled, because the
	 * constant is inlined.
	 */
	public static final int cpv_alpha	=	0x7F080076;
	public static final int cpv_btn_background	=	0x7F080077;
	public static final int cpv_btn_background_pressed	=	0x7F080078;
	public static final int cpv_ic_arrow_right_black_24dp	=	0x7F080079;
	public static final int cpv_preset_checked	=	0x7F08007A;
	public static final int cv_bg_material	=	0x7F08007B;
	public static final int design_fab_background	=	0x7F08007C;
	public static final int design_ic_visibility	=	0x7F08007D;
	public static final int design_ic_visibility_off	=	0x7F08007E;
	public static final int design_password_eye	=	0x7F08007F;
	public static final int design_snackbar_background	=	0x7F080080;
	/**
	 * The run ends at 0x7F080081. The following line skips 0x7F080082, so that single value has no
	 * name here.
	 */
	public static final int dots	=	0x7F080081;
	/**
	 * Restarts at 0x7F080083 and climbs one per line to icon_question at 0x7F080092, fifteen steps
	 * over fifteen lines.
	 */
	public static final int googleg_disabled_color_18	=	0x7F080083;
	public static final int googleg_standard_color_18	=	0x7F080084;
	public static final int gps	=	0x7F080085;
	public static final int ic_clock_black_24dp	=	0x7F080086;
	public static final int ic_keyboard_black_24dp	=	0x7F080087;
	public static final int ic_m3_chip_check	=	0x7F080088;
	public static final int ic_m3_chip_checked_circle	=	0x7F080089;
	public static final int ic_m3_chip_close	=	0x7F08008A;
	public static final int ic_mtrl_checked_circle	=	0x7F08008B;
	public static final int ic_mtrl_chip_checked_black	=	0x7F08008C;
	public static final int ic_mtrl_chip_checked_circle	=	0x7F08008D;
	public static final int ic_mtrl_chip_close_circle	=	0x7F08008E;
	public static final int ic_sl_empty	=	0x7F08008F;
	public static final int ic_sl_no_network	=	0x7F080090;
	public static final int icon_dotview	=	0x7F080091;
	/**
	 * After 0x7F080092 the next value is 0x7F08009D. The ten values 0x7F080093 through 0x7F08009C
	 * are not assigned to any field in this class.
	 */
	public static final int icon_question	=	0x7F080092;
	/**
	 * Stands alone between two gaps: 0x7F08009D, followed directly by m18_ic_app_logo at
	 * 0x7F08009E.
	 */
	public static final int ksw_md_thumb	=	0x7F08009D;
	/**
	 * The line after this jumps from 0x7F08009E to 0x7F0800A8, leaving the nine values 0x7F08009F
	 * through 0x7F0800A7 without a name here.
	 */
	public static final int m18_ic_app_logo	=	0x7F08009E;
	/**
	 * Begins the longest consecutive run in the table. It goes from 0x7F0800A8 to
	 * m18base_ic_search at 0x7F080136, which is 142 steps over 142 lines.
	 */
	public static final int m18_usrh	=	0x7F0800A8;
	public static final int m18attessp_ic_attachment	=	0x7F0800A9;
	public static final int m18attessp_ic_module_e_ot_app	=	0x7F0800AA;
	public static final int m18attessp_ic_module_e_ot_app_disable	=	0x7F0800AB;
	public static final int m18attessp_ic_module_e_real_time	=	0x7F0800AC;
	public static final int m18attessp_ic_module_e_real_time_disable	=	0x7F0800AD;
	public static final int m18attessp_ic_module_e_time_card	=	0x7F0800AE;
	public static final int m18attessp_ic_module_e_time_card_disable	=	0x7F0800AF;
	public static final int m18attessp_round_rectangle_gray	=	0x7F0800B0;
	/**
	 * Inside the long run: 0x7F0800B1 is 2131230720 plus 177, or 2131230897 in decimal.
	 */
	public static final int m18base_anim_loading	=	0x7F0800B1;
	public static final int m18base_background_excel_solid	=	0x7F0800B2;
	public static final int m18base_background_solid	=	0x7F0800B3;
	public static final int m18base_background_solid_colorprimary	=	0x7F0800B4;
	public static final int m18base_background_solid_gray	=	0x7F0800B5;
	public static final int m18base_background_solid_gray300	=	0x7F0800B6;
	public static final int m18base_background_solid_orange	=	0x7F0800B7;
	public static final int m18base_background_solid_pink	=	0x7F0800B8;
	public static final int m18base_background_solid_yellow	=	0x7F0800B9;
	public static final int m18base_bg_gradient	=	0x7F0800BA;
	public static final int m18base_bg_html_view	=	0x7F0800BB;
	public static final int m18base_bg_html_web_view	=	0x7F0800BC;
	public static final int m18base_bg_item_search_multiple	=	0x7F0800BD;
	public static final int m18base_bg_item_search_normal	=	0x7F0800BE;
	public static final int m18base_bg_item_search_pressed	=	0x7F0800BF;
	public static final int m18base_bg_item_search_single	=	0x7F0800C0;
	public static final int m18base_btn_colored_material	=	0x7F0800C1;
	public static final int m18base_btn_colored_material_dark	=	0x7F0800C2;
	public static final int m18base_btn_colored_primary	=	0x7F0800C3;
	public static final int m18base_btn_gray_material	=	0x7F0800C4;
	public static final int m18base_btn_semi_circle	=	0x7F0800C5;
	public static final int m18base_btn_white_material	=	0x7F0800C6;
	public static final int m18base_btn_white_round_rectangle	=	0x7F0800C7;
	public static final int m18base_gps	=	0x7F0800C8;
	public static final int m18base_ic_action	=	0x7F0800C9;
	public static final int m18base_ic_action_add	=	0x7F0800CA;
	public static final int m18base_ic_add	=	0x7F0800CB;
	public static final int m18base_ic_arrow_down	=	0x7F0800CC;
	public static final int m18base_ic_arrow_left	=	0x7F0800CD;
	public static final int m18base_ic_arrow_right	=	0x7F0800CE;
	public static final int m18base_ic_arrow_up	=	0x7F0800CF;
	public static final int m18base_ic_back	=	0x7F0800D0;
	public static final int m18base_ic_barcode	=	0x7F0800D1;
	public static final int m18base_ic_check	=	0x7F0800D2;
	public static final int m18base_ic_check_no	=	0x7F0800D3;
	public static final int m18base_ic_clean	=	0x7F0800D4;
	public static final int m18base_ic_clear	=	0x7F0800D5;
	public static final int m18base_ic_close_chooser	=	0x7F0800D6;
	public static final int m18base_ic_code_block	=	0x7F0800D7;
	public static final int m18base_ic_code_review	=	0x7F0800D8;
	public static final int m18base_ic_date_field	=	0x7F0800D9;
	public static final int m18base_ic_default_avatar	=	0x7F0800DA;
	public static final int m18base_ic_default_item	=	0x7F0800DB;
	public static final int m18base_ic_directory	=	0x7F0800DC;
	public static final int m18base_ic_down	=	0x7F0800DD;
	public static final int m18base_ic_download	=	0x7F0800DE;
	public static final int m18base_ic_edit	=	0x7F0800DF;
	public static final int m18base_ic_error	=	0x7F0800E0;
	public static final int m18base_ic_file	=	0x7F0800E1;
	/**
	 * The file-type names from here to m18base_ic_file_type_xml take 0x7F0800E2 through
	 * 0x7F08010B. That is 42 consecutive values, 0x10B minus 0xE2 plus one.
	 */
	public static final int m18base_ic_file_type_3ds	=	0x7F0800E2;
	public static final int m18base_ic_file_type_acc	=	0x7F0800E3;
	public static final int m18base_ic_file_type_ai	=	0x7F0800E4;
	public static final int m18base_ic_file_type_avi	=	0x7F0800E5;
	public static final int m18base_ic_file_type_bmp	=	0x7F0800E6;
	public static final int m18base_ic_file_type_cad	=	0x7F0800E7;
	public static final int m18base_ic_file_type_cdr	=	0x7F0800E8;
	public static final int m18base_ic_file_type_css	=	0x7F0800E9;
	public static final int m18base_ic_file_type_dat	=	0x7F0800EA;
	public static final int m18base_ic_file_type_dll	=	0x7F0800EB;
	public static final int m18base_ic_file_type_dmg	=	0x7F0800EC;
	public static final int m18base_ic_file_type_doc	=	0x7F0800ED;
	public static final int m18base_ic_file_type_dwg	=	0x7F0800EE;
	public static final int m18base_ic_file_type_eps	=	0x7F0800EF;
	public static final int m18base_ic_file_type_file	=	0x7F0800F0;
	public static final int m18base_ic_file_type_fla	=	0x7F0800F1;
	public static final int m18base_ic_file_type_flv	=	0x7F0800F2;
	public static final int m18base_ic_file_type_folder	=	0x7F0800F3;
	public static final int m18base_ic_file_type_gif	=	0x7F0800F4;
	public static final int m18base_ic_file_type_html	=	0x7F0800F5;
	public static final int m18base_ic_file_type_indd	=	0x7F0800F6;
	public static final int m18base_ic_file_type_iso	=	0x7F0800F7;
	public static final int m18base_ic_file_type_jpg	=	0x7F0800F8;
	public static final int m18base_ic_file_type_js	=	0x7F0800F9;
	public static final int m18base_ic_file_type_midi	=	0x7F0800FA;
	public static final int m18base_ic_file_type_mov	=	0x7F0800FB;
	public static final int m18base_ic_file_type_mp3	=	0x7F0800FC;
	public static final int m18base_ic_file_type_mpg	=	0x7F0800FD;
	public static final int m18base_ic_file_type_pdf	=	0x7F0800FE;
	public static final int m18base_ic_file_type_php	=	0x7F0800FF;
	public static final int m18base_ic_file_type_png	=	0x7F080100;
	public static final int m18base_ic_file_type_ppt	=	0x7F080101;
	public static final int m18base_ic_file_type_ps	=	0x7F080102;
	public static final int m18base_ic_file_type_psd	=	0x7F080103;
	public static final int m18base_ic_file_type_raw	=	0x7F080104;
	public static final int m18base_ic_file_type_sql	=	0x7F080105;
	public static final int m18base_ic_file_type_svg	=	0x7F080106;
	public static final int m18base_ic_file_type_tif	=	0x7F080107;
	public static final int m18base_ic_file_type_txt	=	0x7F080108;
	public static final int m18base_ic_file_type_wmv	=	0x7F080109;
	public static final int m18base_ic_file_type_xls	=	0x7F08010A;
	public static final int m18base_ic_file_type_xml	=	0x7F08010B;
	public static final int m18base_ic_filter_white	=	0x7F08010C;
	public static final int m18base_ic_folder	=	0x7F08010D;
	public static final int m18base_ic_font_family	=	0x7F08010E;
	public static final int m18base_ic_font_size	=	0x7F08010F;
	public static final int m18base_ic_format_align_center	=	0x7F080110;
	public static final int m18base_ic_format_align_justify	=	0x7F080111;
	public static final int m18base_ic_format_align_left	=	0x7F080112;
	public static final int m18base_ic_format_align_right	=	0x7F080113;
	public static final int m18base_ic_format_bold	=	0x7F080114;
	public static final int m18base_ic_format_h1	=	0x7F080115;
	public static final int m18base_ic_format_h2	=	0x7F080116;
	public static final int m18base_ic_format_h3	=	0x7F080117;
	public static final int m18base_ic_format_h4	=	0x7F080118;
	public static final int m18base_ic_format_h5	=	0x7F080119;
	public static final int m18base_ic_format_h6	=	0x7F08011A;
	public static final int m18base_ic_format_indent_decrease	=	0x7F08011B;
	public static final int m18base_ic_format_indent_increase	=	0x7F08011C;
	public static final int m18base_ic_format_italic	=	0x7F08011D;
	public static final int m18base_ic_format_line_spacing	=	0x7F08011E;
	public static final int m18base_ic_format_list_bulleted	=	0x7F08011F;
	public static final int m18base_ic_format_list_numbered	=	0x7F080120;
	public static final int m18base_ic_format_quote	=	0x7F080121;
	public static final int m18base_ic_format_strikethrough	=	0x7F080122;
	public static final int m18base_ic_format_subscript	=	0x7F080123;
	public static final int m18base_ic_format_superscript	=	0x7F080124;
	public static final int m18base_ic_format_text_bg_clolr	=	0x7F080125;
	public static final int m18base_ic_format_txt_color	=	0x7F080126;
	public static final int m18base_ic_format_txt_color_copy	=	0x7F080127;
	public static final int m18base_ic_format_underlined	=	0x7F080128;
	public static final int m18base_ic_insert_link	=	0x7F080129;
	public static final int m18base_ic_insert_photo	=	0x7F08012A;
	public static final int m18base_ic_keyboard	=	0x7F08012B;
	public static final int m18base_ic_line	=	0x7F08012C;
	public static final int m18base_ic_line_height	=	0x7F08012D;
	public static final int m18base_ic_lookup_field	=	0x7F08012E;
	public static final int m18base_ic_module_erp	=	0x7F08012F;
	/**
	 * Lines are ordered by value, not strictly by name. This constant, 0x7F080130, sits between
	 * m18base_ic_module_erp (0x7F08012F) and m18base_ic_pre_directory (0x7F080131). Sorting the
	 * lines alphabetically would therefore break the ascending order of values.
	 */
	public static final int m18base_ic_zaldator_logo	=	0x7F080130;
	public static final int m18base_ic_pre_directory	=	0x7F080131;
	public static final int m18base_ic_redo	=	0x7F080132;
	public static final int m18base_ic_refresh	=	0x7F080133;
	public static final int m18base_ic_require	=	0x7F080134;
	public static final int m18base_ic_save	=	0x7F080135;
	/**
	 * The long run ends at 0x7F080136. The next field is 0x7F080138, so 0x7F080137 has no name in
	 * this class.
	 */
	public static final int m18base_ic_search	=	0x7F080136;
	/**
	 * Restarts at 0x7F080138 and rises by one to m18base_tips at 0x7F08014B, nineteen steps over
	 * nineteen lines.
	 */
	public static final int m18base_ic_share	=	0x7F080138;
	public static final int m18base_ic_sub	=	0x7F080139;
	public static final int m18base_ic_table	=	0x7F08013A;
	public static final int m18base_ic_three_dots	=	0x7F08013B;
	public static final int m18base_ic_time_field	=	0x7F08013C;
	public static final int m18base_ic_undo	=	0x7F08013D;
	public static final int m18base_icon_rotate_screen	=	0x7F08013E;
	public static final int m18base_item_click	=	0x7F08013F;
	public static final int m18base_round_rectangle_blue	=	0x7F080140;
	public static final int m18base_round_rectangle_gray	=	0x7F080141;
	public static final int m18base_round_rectangle_solid	=	0x7F080142;
	public static final int m18base_round_rectangle_white	=	0x7F080143;
	public static final int m18base_scan_anim	=	0x7F080144;
	public static final int m18base_selector_background	=	0x7F080145;
	public static final int m18base_selector_button	=	0x7F080146;
	public static final int m18base_selector_switch_button	=	0x7F080147;
	public static final int m18base_shape_blue_circle	=	0x7F080148;
	public static final int m18base_shape_cycle	=	0x7F080149;
	public static final int m18base_shape_red_circle	=	0x7F08014A;
	/**
	 * Last value before the widest gap. The next constant is 0x7F08025A, so the 270 values from
	 * 0x7F08014C to 0x7F080259 (decimal 332 through 601 in the low part) are not assigned here.
	 */
	public static final int m18base_tips	=	0x7F08014B;
	/**
	 * Starts the run that continues unbroken to ps_view_press at 0x7F0802D3. That is 121 lines,
	 * matching 0x2D3 minus 0x25A.
	 */
	public static final int m3_appbar_background	=	0x7F08025A;
	public static final int m3_popupmenu_background_overlay	=	0x7F08025B;
	public static final int m3_radiobutton_ripple	=	0x7F08025C;
	public static final int m3_selection_control_ripple	=	0x7F08025D;
	public static final int m3_tabs_background	=	0x7F08025E;
	public static final int m3_tabs_line_indicator	=	0x7F08025F;
	public static final int m3_tabs_rounded_line_indicator	=	0x7F080260;
	public static final int m3_tabs_transparent_background	=	0x7F080261;
	/**
	 * Example from the middle of the run: 0x7F080262 is 2131230720 plus 610, or 2131231330 in
	 * decimal.
	 */
	public static final int map	=	0x7F080262;
	public static final int material_cursor_drawable	=	0x7F080263;
	public static final int material_ic_calendar_black_24dp	=	0x7F080264;
	public static final int material_ic_clear_black_24dp	=	0x7F080265;
	public static final int material_ic_edit_black_24dp	=	0x7F080266;
	public static final int material_ic_keyboard_arrow_left_black_24dp	=	0x7F080267;
	public static final int material_ic_keyboard_arrow_next_black_24dp	=	0x7F080268;
	public static final int material_ic_keyboard_arrow_previous_black_24dp	=	0x7F080269;
	public static final int material_ic_keyboard_arrow_right_black_24dp	=	0x7F08026A;
	public static final int material_ic_menu_arrow_down_black_24dp	=	0x7F08026B;
	public static final int material_ic_menu_arrow_up_black_24dp	=	0x7F08026C;
	public static final int mcv_action_next	=	0x7F08026D;
	public static final int mcv_action_previous	=	0x7F08026E;
	public static final int mcv_text_date_dark	=	0x7F08026F;
	public static final int mcv_text_date_light	=	0x7F080270;
	public static final int md_btn_selected	=	0x7F080271;
	public static final int md_btn_selected_dark	=	0x7F080272;
	public static final int md_btn_selector	=	0x7F080273;
	public static final int md_btn_selector_dark	=	0x7F080274;
	public static final int md_btn_shape	=	0x7F080275;
	public static final int md_item_selected	=	0x7F080276;
	public static final int md_item_selected_dark	=	0x7F080277;
	public static final int md_item_selector	=	0x7F080278;
	public static final int md_item_selector_dark	=	0x7F080279;
	public static final int md_item_shape	=	0x7F08027A;
	public static final int md_nav_back	=	0x7F08027B;
	public static final int md_transparent	=	0x7F08027C;
	public static final int met_ic_clear	=	0x7F08027D;
	public static final int mtrl_dialog_background	=	0x7F08027E;
	public static final int mtrl_dropdown_arrow	=	0x7F08027F;
	public static final int mtrl_ic_arrow_drop_down	=	0x7F080280;
	public static final int mtrl_ic_arrow_drop_up	=	0x7F080281;
	public static final int mtrl_ic_cancel	=	0x7F080282;
	public static final int mtrl_ic_error	=	0x7F080283;
	public static final int mtrl_navigation_bar_item_background	=	0x7F080284;
	public static final int mtrl_popupmenu_background	=	0x7F080285;
	public static final int mtrl_popupmenu_background_overlay	=	0x7F080286;
	public static final int mtrl_tabs_default_indicator	=	0x7F080287;
	public static final int navigation_empty_icon	=	0x7F080288;
	public static final int notification_action_background	=	0x7F080289;
	public static final int notification_bg	=	0x7F08028A;
	public static final int notification_bg_low	=	0x7F08028B;
	public static final int notification_bg_low_normal	=	0x7F08028C;
	public static final int notification_bg_low_pressed	=	0x7F08028D;
	public static final int notification_bg_normal	=	0x7F08028E;
	public static final int notification_bg_normal_pressed	=	0x7F08028F;
	public static final int notification_icon_background	=	0x7F080290;
	public static final int notification_template_icon_bg	=	0x7F080291;
	public static final int notification_template_icon_low_bg	=	0x7F080292;
	public static final int notification_tile_bg	=	0x7F080293;
	public static final int notify_panel_notification_icon_bg	=	0x7F080294;
	public static final int permission_shape_wait_background	=	0x7F080295;
	/**
	 * The ps_ names from here through ps_view_press occupy 0x7F080296 to 0x7F0802D3. That is 62
	 * consecutive values, 0x2D3 minus 0x296 plus one.
	 */
	public static final int ps_album_bg	=	0x7F080296;
	public static final int ps_anim_progress	=	0x7F080297;
	public static final int ps_audio_placeholder	=	0x7F080298;
	public static final int ps_btn_left_bottom_selector	=	0x7F080299;
	public static final int ps_btn_left_normal	=	0x7F08029A;
	public static final int ps_btn_left_select	=	0x7F08029B;
	public static final int ps_btn_right_bottom_selector	=	0x7F08029C;
	public static final int ps_btn_right_normal	=	0x7F08029D;
	public static final int ps_btn_right_select	=	0x7F08029E;
	public static final int ps_btn_selector	=	0x7F08029F;
	public static final int ps_cancel_default_bg	=	0x7F0802A0;
	public static final int ps_checkbox_selector	=	0x7F0802A1;
	public static final int ps_default_num_oval_normal	=	0x7F0802A2;
	public static final int ps_default_num_oval_selected	=	0x7F0802A3;
	public static final int ps_default_num_selector	=	0x7F0802A4;
	public static final int ps_dialog_loading_bg	=	0x7F0802A5;
	public static final int ps_dialog_shadow	=	0x7F0802A6;
	public static final int ps_gif_tag	=	0x7F0802A7;
	public static final int ps_ic_audio	=	0x7F0802A8;
	public static final int ps_ic_audio_placeholder	=	0x7F0802A9;
	public static final int ps_ic_audio_play	=	0x7F0802AA;
	public static final int ps_ic_audio_play_cover	=	0x7F0802AB;
	public static final int ps_ic_audio_stop	=	0x7F0802AC;
	public static final int ps_ic_back	=	0x7F0802AD;
	public static final int ps_ic_black_back	=	0x7F0802AE;
	public static final int ps_ic_camera	=	0x7F0802AF;
	public static final int ps_ic_default_arrow	=	0x7F0802B0;
	public static final int ps_ic_delete	=	0x7F0802B1;
	public static final int ps_ic_editor	=	0x7F0802B2;
	public static final int ps_ic_fast_play	=	0x7F0802B3;
	public static final int ps_ic_grey_arrow	=	0x7F0802B4;
	public static final int ps_ic_no_data	=	0x7F0802B5;
	public static final int ps_ic_normal	=	0x7F0802B6;
	public static final int ps_ic_normal_back	=	0x7F0802B7;
	public static final int ps_ic_placeholder	=	0x7F0802B8;
	public static final int ps_ic_preview_selected	=	0x7F0802B9;
	public static final int ps_ic_progress	=	0x7F0802BA;
	public static final int ps_ic_seek_bar_thumb	=	0x7F0802BB;
	public static final int ps_ic_selected	=	0x7F0802BC;
	public static final int ps_ic_shadow_bg	=	0x7F0802BD;
	public static final int ps_ic_slow_audio	=	0x7F0802BE;
	public static final int ps_ic_trans_1px	=	0x7F0802BF;
	public static final int ps_ic_video	=	0x7F0802C0;
	public static final int ps_ic_video_play	=	0x7F0802C1;
	public static final int ps_image_placeholder	=	0x7F0802C2;
	public static final int ps_item_select_bg	=	0x7F0802C3;
	public static final int ps_layer_progress	=	0x7F0802C4;
	public static final int ps_num_oval	=	0x7F0802C5;
	public static final int ps_orange_oval	=	0x7F0802C6;
	public static final int ps_original_checkbox	=	0x7F0802C7;
	public static final int ps_original_wechat_normal	=	0x7F0802C8;
	public static final int ps_original_wechat_selected	=	0x7F0802C9;
	public static final int ps_preview_checkbox_selector	=	0x7F0802CA;
	public static final int ps_preview_gallery_bg	=	0x7F0802CB;
	public static final int ps_preview_gallery_frame	=	0x7F0802CC;
	public static final int ps_seek_bar_thumb_normal	=	0x7F0802CD;
	public static final int ps_seek_bar_thumb_pressed	=	0x7F0802CE;
	public static final int ps_select_complete_bg	=	0x7F0802CF;
	public static final int ps_select_complete_normal_bg	=	0x7F0802D0;
	public static final int ps_transparent_space	=	0x7F0802D1;
	public static final int ps_view_normal	=	0x7F0802D2;
	/**
	 * The run ends at 0x7F0802D3. The next value is 0x7F0802D6, so 0x7F0802D4 and 0x7F0802D5 have
	 * no name here.
	 */
	public static final int ps_view_press	=	0x7F0802D3;
	/**
	 * Final run, from 0x7F0802D6 through wheel_val at 0x7F0802E5, rising one per line for fifteen
	 * steps.
	 */
	public static final int sample_footer_loading	=	0x7F0802D6;
	public static final int sample_footer_loading_progress	=	0x7F0802D7;
	public static final int scop_storage_icon_document	=	0x7F0802D8;
	public static final int scope_storage_icon_audio	=	0x7F0802D9;
	public static final int scope_storage_icon_download	=	0x7F0802DA;
	public static final int scope_storage_icon_other	=	0x7F0802DB;
	public static final int scope_storage_icon_picture	=	0x7F0802DC;
	public static final int scope_storage_icon_video	=	0x7F0802DD;
	public static final int test_custom_background	=	0x7F0802DE;
	public static final int test_level_drawable	=	0x7F0802DF;
	public static final int timepicker_divider_line	=	0x7F0802E0;
	public static final int timepicker_sel_text_item	=	0x7F0802E1;
	public static final int tooltip_frame_dark	=	0x7F0802E2;
	public static final int tooltip_frame_light	=	0x7F0802E3;
	public static final int wheel_bg	=	0x7F0802E4;
	/**
	 * Largest value in the table: 0x7F0802E5 is 2131230720 plus 741, or 2131231461. Every constant
	 * here therefore lies between 2131230727 and 2131231461, below Integer.MAX_VALUE, so each
	 * literal fits a positive int with no overflow or sign change.
	 */
	public static final int wheel_val	=	0x7F0802E5;

	/**
	 * Private and empty, so no code outside this class can create an instance. Together with the
	 * final modifier, this keeps the class a pure holder of static constants.
	 */
	private R$drawable() {}
}
