/*
 * Supplies the int IDs of string resources to the rest of the com.zaldator.m18core package, in two
 * forms. Most fields carry their ID in the declaration as a constant expression, and the compiler
 * copies that number into any class that names the field. A second block of m18base_ and m18core_
 * fields is declared without a value and filled in by the static initializer when the class is
 * first initialized, so callers read those from this class at run time. Values of the two forms
 * interleave, so an ID in one group can sit between two IDs of the other.
 */
package com.zaldator.m18core;

/**
 * Holds the integer IDs of the string resources that code in com.zaldator.m18core uses to look up
 * text. Each value must equal the ID of the same-named entry in the app's compiled resource table.
 * A value that matches no entry makes a lookup such as Context.getString throw
 * Resources.NotFoundException. A value that matches a different entry returns that entry's text
 * with no error. The class is final and its only constructor is private, so all access goes
 * through the static fields.
 */
public final class R$string {
    /**
     * A static final field with a constant initializer is a compile-time constant. javac writes
     * 2131820544 itself into each class that reads abc_action_bar_home_description, and that read
     * neither loads nor initializes R$string. A change to the value here reaches only callers that
     * are compiled again; callers built earlier keep the old number. Fields of this kind may also
     * be used as switch case labels and annotation element values.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * The value jumps from abc_toolbar_collapse_description's 2131820570 to 2131820687 here, a gap
     * of 117 in which no field of this class holds a number. IDs are fixed per name, not per
     * position, so code must not derive one ID by adding an offset to another. Each ID has to be
     * read from its own field.
     */
    public static final int androidx_startup = 2131820687;
    /**
     * app_name, cv_app_name (2131820722), m18base_app_name (2131820805) and m18core_app_name
     * (2131821111) are four different IDs. All are plain ints, so picking the wrong one compiles
     * without complaint and shows whatever text that other entry holds.
     */
    public static final int app_name = 2131820688;
    public static final int appbar_scrolling_view_behavior = 2131820689;
    public static final int bottom_sheet_behavior = 2131820690;
    public static final int bottomsheet_action_expand_halfway = 2131820691;
    /**
     * cancel (2131820692) is separate from m18base_btn_cancel (2131820809), mtrl_picker_cancel
     * (2131822129), picker_cancel (2131822176) and ps_cancel (2131822193). Each points at its own
     * entry, so the text shown depends on which field a caller names, not on the word the names
     * share.
     */
    public static final int cancel = 2131820692;
    public static final int character_counter_content_description = 2131820693;
    public static final int character_counter_overflowed_content_description = 2131820694;
    public static final int character_counter_pattern = 2131820695;
    public static final int chip_text = 2131820696;
    public static final int clear_text_end_icon_content_description = 2131820697;
    public static final int common_google_play_services_enable_button = 2131820698;
    public static final int common_google_play_services_enable_text = 2131820699;
    public static final int common_google_play_services_enable_title = 2131820700;
    public static final int common_google_play_services_install_button = 2131820701;
    public static final int common_google_play_services_install_text = 2131820702;
    public static final int common_google_play_services_install_title = 2131820703;
    public static final int common_google_play_services_notification_channel_name = 2131820704;
    public static final int common_google_play_services_notification_ticker = 2131820705;
    public static final int common_google_play_services_unknown_issue = 2131820706;
    public static final int common_google_play_services_unsupported_text = 2131820707;
    public static final int common_google_play_services_update_button = 2131820708;
    public static final int common_google_play_services_update_text = 2131820709;
    public static final int common_google_play_services_update_title = 2131820710;
    public static final int common_google_play_services_updating_text = 2131820711;
    public static final int common_google_play_services_wear_update_text = 2131820712;
    public static final int common_open_on_phone = 2131820713;
    public static final int common_signin_button_text = 2131820714;
    public static final int common_signin_button_text_long = 2131820715;
    /**
     * To Java this is only an int. Passing confirm where another kind of resource ID is expected
     * still compiles, and the mismatch shows up only when the lookup runs.
     */
    public static final int confirm = 2131820716;
    public static final int cpv_custom = 2131820717;
    public static final int cpv_default_title = 2131820718;
    public static final int cpv_presets = 2131820719;
    public static final int cpv_select = 2131820720;
    public static final int cpv_transparency = 2131820721;
    public static final int cv_app_name = 2131820722;
    /**
     * cv_app_name holds 2131820722 and this field holds 2131820724, so no field here holds
     * 2131820723. A caller that computes an ID, for example 2131820722 + 1, gets a number this
     * class never names, and the result of the lookup then depends entirely on the resource table.
     */
    public static final int error_icon_content_description = 2131820724;
    public static final int error_tip = 2131820725;
    public static final int exposed_dropdown_menu_content_description = 2131820726;
    public static final int fab_transformation_scrim_behavior = 2131820727;
    public static final int fab_transformation_sheet_behavior = 2131820728;
    public static final int fcm_fallback_notification_channel_label = 2131820729;
    public static final int first_fragment_label = 2131820731;
    /**
     * The weekday IDs are far apart: fri is 2131820732, mon 2131822121, sat 2131822264, sun
     * 2131822279, thu 2131822280, tue 2131822282 and wed 2131822283. They follow the names sorted
     * as text, not the order of the week, so a day number cannot become an ID by adding it to a
     * base. Mapping a day to its label needs an explicit lookup that lists these seven fields.
     */
    public static final int fri = 2131820732;
    public static final int hello_first_fragment = 2131820739;
    public static final int hello_second_fragment = 2131820740;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820741;
    public static final int hms_apk_not_installed_hints = 2131820742;
    public static final int hms_bindfaildlg_message = 2131820743;
    public static final int hms_bindfaildlg_title = 2131820744;
    public static final int hms_confirm = 2131820745;
    public static final int hms_is_spoof = 2131820746;
    public static final int hms_push_channel = 2131820747;
    public static final int hms_spoof_hints = 2131820748;
    public static final int icon_content_description = 2131820749;
    public static final int item_view_role_description = 2131820750;
    public static final int jg_channel_name_p_default = 2131820751;
    public static final int jg_channel_name_p_high = 2131820752;
    public static final int jg_channel_name_p_low = 2131820753;
    public static final int jg_channel_name_p_min = 2131820754;
    public static final int label = 2131820755;
    public static final int load_end = 2131820756;
    public static final int load_failed = 2131820757;
    public static final int loading = 2131820758;
    public static final int m18_content_preferences_authority = 2131820760;
    public static final int m18_file_provider_authority = 2131820761;
    public static final int m18base_adapter_empty_tip = 2131820804;
    public static final int m18base_app_name = 2131820805;
    public static final int m18base_btn_allow_access = 2131820806;
    public static final int m18base_btn_back = 2131820807;
    public static final int m18base_btn_block_access = 2131820808;
    /**
     * The values between m18base_btn_block_access (2131820808) and this field, 2131820809 to
     * 2131820811, belong to m18base_btn_cancel, m18base_btn_close and m18base_btn_confirm, which
     * the static block assigns further down. To see which numbers are taken, both field groups
     * have to be read together.
     */
    public static final int m18base_btn_continue = 2131820812;
    public static final int m18base_btn_login = 2131820813;
    public static final int m18base_btn_next = 2131820814;
    public static final int m18base_btn_open_file = 2131820815;
    public static final int m18base_btn_register = 2131820816;
    public static final int m18base_btn_save = 2131820817;
    public static final int m18base_btn_save_file = 2131820818;
    public static final int m18base_btn_scan = 2131820819;
    public static final int m18base_btn_send_file = 2131820820;
    public static final int m18base_btn_submit = 2131820821;
    public static final int m18base_button_end_scan = 2131820822;
    public static final int m18base_button_refresh = 2131820823;
    public static final int m18base_call = 2131820824;
    public static final int m18base_char_text_doc_hint = 2131820825;
    public static final int m18base_click_to_rotate = 2131820827;
    public static final int m18base_collapse = 2131820828;
    public static final int m18base_content_duplicate_attach_name = 2131820829;
    public static final int m18base_dashboard_view_picture = 2131820830;
    public static final int m18base_deleting = 2131820831;
    /**
     * m18base_dialog_height, m18base_dialog_text_size and m18base_dialog_width are string IDs
     * despite their names, so Context.getString returns text, and any numeric use needs that text
     * parsed. A typed lookup such as Resources.getDimension on one of these IDs fails with
     * Resources.NotFoundException, because the entry is of string type.
     */
    public static final int m18base_dialog_height = 2131820832;
    public static final int m18base_dialog_text_size = 2131820833;
    public static final int m18base_dialog_width = 2131820834;
    public static final int m18base_display_text = 2131820835;
    public static final int m18base_downloading = 2131820836;
    public static final int m18base_edit_table = 2131820837;
    public static final int m18base_error_barcode_not_exists = 2131820839;
    public static final int m18base_error_browser_error = 2131820840;
    public static final int m18base_error_empty_cols = 2131820841;
    public static final int m18base_error_empty_rows = 2131820842;
    public static final int m18base_error_extension_not_supported = 2131820843;
    public static final int m18base_error_file_size_exceed_allowed = 2131820844;
    public static final int m18base_error_module_setting = 2131820845;
    public static final int m18base_error_no_alternative_app = 2131820847;
    public static final int m18base_error_no_call_permission = 2131820848;
    public static final int m18base_error_no_storage_permission = 2131820849;
    public static final int m18base_error_password_entered_twice_inconsistent = 2131820851;
    /**
     * m18base_error_ssl_cert_invalid (2131820852) and m18core_server_cert_invalid (2131821202, set
     * in the static block) are separate entries. Editing the text of one leaves the other
     * unchanged.
     */
    public static final int m18base_error_ssl_cert_invalid = 2131820852;
    public static final int m18base_file_name_too_long = 2131820853;
    public static final int m18base_font_color = 2131820854;
    public static final int m18base_font_default_text = 2131820855;
    public static final int m18base_font_highlight_color = 2131820856;
    public static final int m18base_font_insert = 2131820857;
    public static final int m18base_font_none = 2131820858;
    public static final int m18base_font_size = 2131820859;
    public static final int m18base_font_spacing = 2131820860;
    public static final int m18base_font_style_heading_1 = 2131820861;
    public static final int m18base_font_style_heading_2 = 2131820862;
    public static final int m18base_font_style_heading_3 = 2131820863;
    public static final int m18base_font_style_normal = 2131820864;
    public static final int m18base_guide_add = 2131820865;
    public static final int m18base_heading_4 = 2131820866;
    public static final int m18base_heading_5 = 2131820867;
    public static final int m18base_heading_6 = 2131820868;
    public static final int m18base_hyperlink = 2131820870;
    public static final int m18base_label_author = 2131820871;
    public static final int m18base_label_code = 2131820872;
    public static final int m18base_label_confirmed_psd = 2131820873;
    public static final int m18base_label_desc = 2131820874;
    public static final int m18base_label_file_empty = 2131820875;
    public static final int m18base_label_file_name = 2131820876;
    public static final int m18base_label_file_size = 2131820877;
    public static final int m18base_label_password = 2131820878;
    public static final int m18base_label_remarks = 2131820879;
    public static final int m18base_label_tags = 2131820880;
    public static final int m18base_label_title = 2131820881;
    public static final int m18base_label_type = 2131820882;
    public static final int m18base_label_upload_time = 2131820883;
    public static final int m18base_label_value_detail = 2131820884;
    public static final int m18base_link_address = 2131820885;
    public static final int m18base_load_fail = 2131820886;
    public static final int m18base_loading = 2131820887;
    public static final int m18base_message_dialog_warning = 2131820888;
    public static final int m18base_message_empty = 2131820889;
    public static final int m18base_message_enter_password = 2131820890;
    public static final int m18base_message_essp_order_submit_failed = 2131820891;
    public static final int m18base_message_essp_order_submit_success = 2131820892;
    public static final int m18base_message_file_storage_failed = 2131820893;
    public static final int m18base_message_incorrect_password = 2131820894;
    public static final int m18base_message_module_not_available = 2131820895;
    public static final int m18base_message_network_error = 2131820896;
    public static final int m18base_message_no_app_can_open_file = 2131820897;
    public static final int m18base_message_no_app_can_share_file = 2131820898;
    public static final int m18base_message_no_punch_card = 2131820900;
    public static final int m18base_message_selected = 2131820902;
    public static final int m18base_message_service_error = 2131820903;
    public static final int m18base_message_unselected = 2131820904;
    public static final int m18base_no_more_data = 2131820905;
    public static final int m18base_notification_num = 2131820906;
    public static final int m18base_notification_num_unread = 2131820907;
    public static final int m18base_open_file = 2131820908;
    /**
     * The month IDs run in alphabetical order of the month names: april 2131820909, august
     * 2131820910, december 2131820912, february 2131820913, january 2131820915. Adding a month
     * offset to m18base_picker_january fails at once: 2131820915 + 1 is 2131820916, which is
     * m18base_picker_july, not February. Turning a month number into its label needs an explicit
     * table of these twelve fields in calendar order.
     */
    public static final int m18base_picker_april = 2131820909;
    public static final int m18base_picker_august = 2131820910;
    public static final int m18base_picker_day = 2131820911;
    public static final int m18base_picker_december = 2131820912;
    public static final int m18base_picker_february = 2131820913;
    public static final int m18base_picker_hour = 2131820914;
    public static final int m18base_picker_january = 2131820915;
    public static final int m18base_picker_july = 2131820916;
    public static final int m18base_picker_june = 2131820917;
    public static final int m18base_picker_march = 2131820918;
    public static final int m18base_picker_may = 2131820919;
    public static final int m18base_picker_minute = 2131820920;
    public static final int m18base_picker_month = 2131820921;
    public static final int m18base_picker_november = 2131820922;
    public static final int m18base_picker_october = 2131820923;
    public static final int m18base_picker_second = 2131820924;
    public static final int m18base_picker_september = 2131820925;
    public static final int m18base_picker_year = 2131820926;
    public static final int m18base_scan_button_upload = 2131820928;
    public static final int m18base_scan_fragment_tip_1 = 2131820929;
    public static final int m18base_scan_fragment_tip_2 = 2131820930;
    public static final int m18base_search = 2131820931;
    public static final int m18base_search_label = 2131820932;
    public static final int m18base_search_label_tip = 2131820933;
    public static final int m18base_select_all = 2131820934;
    public static final int m18base_select_all_not = 2131820935;
    public static final int m18base_show_multiple_hint = 2131820936;
    public static final int m18base_table_cols = 2131820937;
    public static final int m18base_table_rows = 2131820938;
    public static final int m18base_tip_data_duplicate = 2131820939;
    public static final int m18base_tips_no_file_permission = 2131820942;
    public static final int m18base_title_duplicate_attach_name = 2131820943;
    public static final int m18base_title_please_select_file = 2131820944;
    public static final int m18base_toast_file_saved_to = 2131820945;
    public static final int m18base_upload_image_failed = 2131820946;
    public static final int m18base_uploading = 2131820947;
    public static final int m18base_view = 2131820948;
    public static final int m18base_view_more = 2131820949;
    /**
     * The m18base_ values end at m18base_web_view_title's 2131820951, and the IDs jump to
     * 2131821111 here. The m18core_ constants from this field through m18core_tip_choose_theme
     * share the range up to 2131821224 with the m18core_ fields that the static block assigns.
     */
    public static final int m18core_app_name = 2131821111;
    public static final int m18core_domain_login = 2131821119;
    /**
     * m18core_error_app_not_installed is 2131821121. That is a different ID from
     * m18base_error_app_not_installed, which the static block sets to 2131820838. The two prefixes
     * name separate entries even where the rest of the name is the same.
     */
    public static final int m18core_error_app_not_installed = 2131821121;
    public static final int m18core_error_current_version_not_support = 2131821122;
    public static final int m18core_error_not_the_entitle_master = 2131821127;
    public static final int m18core_forgot_psd = 2131821134;
    public static final int m18core_id = 2131821135;
    public static final int m18core_label_about = 2131821136;
    public static final int m18core_label_cancel_login = 2131821137;
    public static final int m18core_label_change_password = 2131821138;
    public static final int m18core_label_device_remarks = 2131821140;
    public static final int m18core_label_language = 2131821141;
    public static final int m18core_label_new_password = 2131821145;
    public static final int m18core_label_old_password = 2131821146;
    public static final int m18core_label_on_premises_server = 2131821147;
    public static final int m18core_label_policy = 2131821148;
    public static final int m18core_label_retype_password = 2131821150;
    public static final int m18core_label_saas_code = 2131821151;
    public static final int m18core_label_saas_server = 2131821152;
    public static final int m18core_label_server_url = 2131821154;
    public static final int m18core_label_sso_login = 2131821155;
    public static final int m18core_label_test_connection = 2131821156;
    public static final int m18core_label_theme = 2131821157;
    public static final int m18core_label_user_name = 2131821158;
    public static final int m18core_message_click_again_to_exit = 2131821167;
    /**
     * In the same way, m18core_message_module_not_available (2131821178) and
     * m18base_message_module_not_available (2131820895) are distinct entries. Changing the text
     * behind one leaves the other as it was.
     */
    public static final int m18core_message_module_not_available = 2131821178;
    public static final int m18core_message_register_device = 2131821184;
    public static final int m18core_message_switched_theme = 2131821193;
    public static final int m18core_messge_saas_code_incorrect = 2131821196;
    public static final int m18core_password = 2131821198;
    public static final int m18core_register = 2131821200;
    public static final int m18core_setting_info = 2131821205;
    public static final int m18core_tip_choose_theme = 2131821208;
    /**
     * After m18core_welcome_to_app at 2131821224, the next named ID is this one at 2131822086,
     * which is 862 higher. The m3_ and material_ entries that follow are string resources as well,
     * so a lookup returns their values as text.
     */
    public static final int m3_ref_typeface_brand_medium = 2131822086;
    public static final int m3_ref_typeface_brand_regular = 2131822087;
    public static final int m3_ref_typeface_plain_medium = 2131822088;
    public static final int m3_ref_typeface_plain_regular = 2131822089;
    /**
     * These names mention motion easing, but they are string IDs. getString returns the entry's
     * text, and any parsing of that text has to be done by the code that reads it.
     */
    public static final int m3_sys_motion_easing_emphasized = 2131822090;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131822091;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131822092;
    public static final int m3_sys_motion_easing_emphasized_path_data = 2131822093;
    public static final int m3_sys_motion_easing_legacy = 2131822094;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2131822095;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2131822096;
    public static final int m3_sys_motion_easing_linear = 2131822097;
    public static final int m3_sys_motion_easing_standard = 2131822098;
    public static final int m3_sys_motion_easing_standard_accelerate = 2131822099;
    public static final int m3_sys_motion_easing_standard_decelerate = 2131822100;
    public static final int material_clock_display_divider = 2131822101;
    public static final int material_clock_toggle_content_description = 2131822102;
    public static final int material_hour_selection = 2131822103;
    public static final int material_hour_suffix = 2131822104;
    public static final int material_minute_selection = 2131822105;
    public static final int material_minute_suffix = 2131822106;
    public static final int material_motion_easing_accelerated = 2131822107;
    public static final int material_motion_easing_decelerated = 2131822108;
    public static final int material_motion_easing_emphasized = 2131822109;
    public static final int material_motion_easing_linear = 2131822110;
    public static final int material_motion_easing_standard = 2131822111;
    public static final int material_slider_range_end = 2131822112;
    public static final int material_slider_range_start = 2131822113;
    public static final int material_timepicker_am = 2131822114;
    public static final int material_timepicker_clock_mode_description = 2131822115;
    public static final int material_timepicker_hour = 2131822116;
    public static final int material_timepicker_minute = 2131822117;
    public static final int material_timepicker_pm = 2131822118;
    public static final int material_timepicker_select_time = 2131822119;
    public static final int material_timepicker_text_input_mode_description = 2131822120;
    public static final int mon = 2131822121;
    public static final int mtrl_badge_numberless_content_description = 2131822122;
    public static final int mtrl_chip_close_icon_content_description = 2131822123;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131822124;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131822125;
    public static final int mtrl_picker_a11y_next_month = 2131822126;
    public static final int mtrl_picker_a11y_prev_month = 2131822127;
    public static final int mtrl_picker_announce_current_selection = 2131822128;
    public static final int mtrl_picker_cancel = 2131822129;
    public static final int mtrl_picker_confirm = 2131822130;
    public static final int mtrl_picker_date_header_selected = 2131822131;
    public static final int mtrl_picker_date_header_title = 2131822132;
    public static final int mtrl_picker_date_header_unselected = 2131822133;
    public static final int mtrl_picker_day_of_week_column_header = 2131822134;
    public static final int mtrl_picker_invalid_format = 2131822135;
    public static final int mtrl_picker_invalid_format_example = 2131822136;
    public static final int mtrl_picker_invalid_format_use = 2131822137;
    public static final int mtrl_picker_invalid_range = 2131822138;
    public static final int mtrl_picker_navigate_to_year_description = 2131822139;
    public static final int mtrl_picker_out_of_range = 2131822140;
    public static final int mtrl_picker_range_header_only_end_selected = 2131822141;
    public static final int mtrl_picker_range_header_only_start_selected = 2131822142;
    public static final int mtrl_picker_range_header_selected = 2131822143;
    public static final int mtrl_picker_range_header_title = 2131822144;
    public static final int mtrl_picker_range_header_unselected = 2131822145;
    public static final int mtrl_picker_save = 2131822146;
    public static final int mtrl_picker_text_input_date_hint = 2131822147;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131822148;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131822149;
    public static final int mtrl_picker_text_input_day_abbr = 2131822150;
    public static final int mtrl_picker_text_input_month_abbr = 2131822151;
    public static final int mtrl_picker_text_input_year_abbr = 2131822152;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131822153;
    public static final int mtrl_picker_toggle_to_day_selection = 2131822154;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131822155;
    public static final int mtrl_picker_toggle_to_year_selection = 2131822156;
    public static final int mtrl_timepicker_confirm = 2131822157;
    public static final int next = 2131822158;
    public static final int password_toggle_content_description = 2131822159;
    public static final int path_password_eye = 2131822160;
    public static final int path_password_eye_mask_strike_through = 2131822161;
    public static final int path_password_eye_mask_visible = 2131822162;
    public static final int path_password_strike_through = 2131822163;
    public static final int permission_name_activity_recognition = 2131822164;
    public static final int permission_name_calendar = 2131822165;
    public static final int permission_name_call_log = 2131822166;
    public static final int permission_name_camera = 2131822167;
    public static final int permission_name_contacts = 2131822168;
    public static final int permission_name_location = 2131822169;
    public static final int permission_name_microphone = 2131822170;
    public static final int permission_name_phone = 2131822171;
    public static final int permission_name_sensors = 2131822172;
    public static final int permission_name_sms = 2131822173;
    public static final int permission_name_storage = 2131822174;
    public static final int permission_requesting = 2131822175;
    public static final int picker_cancel = 2131822176;
    /**
     * picker_day (2131822177) and m18base_picker_day (2131820911) are separate entries. So are the
     * other picker_ and m18base_picker_ pairs, such as picker_year (2131822183) and
     * m18base_picker_year (2131820926). Editing the text of one entry does not change its partner.
     */
    public static final int picker_day = 2131822177;
    public static final int picker_hour = 2131822178;
    public static final int picker_minute = 2131822179;
    public static final int picker_month = 2131822180;
    public static final int picker_sure = 2131822181;
    public static final int picker_title = 2131822182;
    public static final int picker_year = 2131822183;
    public static final int previous = 2131822184;
    /**
     * The 76 ps_ fields from here to ps_webp_tag take the values 2131822186 through 2131822261
     * with no number skipped, while 2131822185, just below, belongs to no field here. Even inside
     * this unbroken run, the order follows the names, so each value still has to come from its own
     * field.
     */
    public static final int ps_all_audio = 2131822186;
    public static final int ps_audio = 2131822187;
    public static final int ps_audio_empty = 2131822188;
    public static final int ps_audio_error = 2131822189;
    public static final int ps_camera = 2131822190;
    public static final int ps_camera_roll = 2131822191;
    public static final int ps_camera_roll_num = 2131822192;
    public static final int ps_cancel = 2131822193;
    public static final int ps_choose_limit_seconds = 2131822194;
    public static final int ps_choose_max_seconds = 2131822195;
    public static final int ps_choose_min_seconds = 2131822196;
    public static final int ps_completed = 2131822197;
    public static final int ps_confirm = 2131822198;
    public static final int ps_current_month = 2131822199;
    public static final int ps_current_week = 2131822200;
    public static final int ps_data_exception = 2131822201;
    public static final int ps_data_null = 2131822202;
    public static final int ps_default_original_image = 2131822203;
    public static final int ps_done = 2131822204;
    public static final int ps_done_front_num = 2131822205;
    public static final int ps_editor = 2131822206;
    public static final int ps_empty = 2131822207;
    public static final int ps_empty_audio_title = 2131822208;
    public static final int ps_empty_title = 2131822209;
    public static final int ps_error = 2131822210;
    public static final int ps_gif_tag = 2131822211;
    public static final int ps_go_setting = 2131822212;
    public static final int ps_jurisdiction = 2131822213;
    public static final int ps_know = 2131822214;
    public static final int ps_long_chart = 2131822215;
    public static final int ps_message_audio_max_num = 2131822216;
    public static final int ps_message_max_num = 2131822217;
    public static final int ps_message_video_max_num = 2131822218;
    public static final int ps_min_audio_num = 2131822219;
    public static final int ps_min_img_num = 2131822220;
    public static final int ps_min_video_num = 2131822221;
    public static final int ps_not_crop_data = 2131822222;
    public static final int ps_original_image = 2131822223;
    public static final int ps_pause_audio = 2131822224;
    public static final int ps_photograph = 2131822225;
    public static final int ps_play_audio = 2131822226;
    public static final int ps_please = 2131822227;
    public static final int ps_please_select = 2131822228;
    public static final int ps_preview = 2131822229;
    public static final int ps_preview_image_num = 2131822230;
    public static final int ps_preview_num = 2131822231;
    public static final int ps_prompt = 2131822232;
    public static final int ps_prompt_audio_content = 2131822233;
    public static final int ps_prompt_image_content = 2131822234;
    public static final int ps_prompt_video_content = 2131822235;
    public static final int ps_quit_audio = 2131822236;
    public static final int ps_record_video = 2131822237;
    public static final int ps_rule = 2131822238;
    public static final int ps_save_audio_error = 2131822239;
    public static final int ps_save_image_error = 2131822240;
    public static final int ps_save_success = 2131822241;
    public static final int ps_save_video_error = 2131822242;
    public static final int ps_select = 2131822243;
    public static final int ps_select_audio_max_second = 2131822244;
    public static final int ps_select_audio_min_second = 2131822245;
    public static final int ps_select_max_size = 2131822246;
    public static final int ps_select_min_size = 2131822247;
    public static final int ps_select_no_support = 2131822248;
    public static final int ps_select_video_max_second = 2131822249;
    public static final int ps_select_video_min_second = 2131822250;
    public static final int ps_send = 2131822251;
    public static final int ps_send_num = 2131822252;
    public static final int ps_stop_audio = 2131822253;
    public static final int ps_take_picture = 2131822254;
    public static final int ps_tape = 2131822255;
    public static final int ps_use_camera = 2131822256;
    public static final int ps_use_sound = 2131822257;
    public static final int ps_video_error = 2131822258;
    public static final int ps_video_toast = 2131822259;
    public static final int ps_warning = 2131822260;
    public static final int ps_webp_tag = 2131822261;
    public static final int push_cat_body = 2131822262;
    public static final int push_cat_head = 2131822263;
    public static final int sat = 2131822264;
    public static final int scope_storage_file_provider_authority = 2131822265;
    public static final int scope_storage_name_audio = 2131822266;
    public static final int scope_storage_name_download = 2131822267;
    public static final int scope_storage_name_other = 2131822268;
    public static final int scope_storage_name_picture = 2131822269;
    public static final int scope_storage_name_video = 2131822270;
    public static final int scope_storage_title_collections = 2131822271;
    public static final int search_menu_title = 2131822272;
    public static final int second_fragment_label = 2131822273;
    public static final int send_email_to = 2131822274;
    public static final int sl_empty = 2131822275;
    public static final int sl_loading = 2131822276;
    public static final int sl_network_unavail = 2131822277;
    public static final int status_bar_notification_info_overflow = 2131822278;
    public static final int sun = 2131822279;
    public static final int thu = 2131822280;
    public static final int title_activity_html_preview = 2131822281;
    public static final int tue = 2131822282;
    /**
     * wed, at 2131822283, holds the largest value in the class, and
     * abc_action_bar_home_description, at 2131820544, holds the smallest, a span of 1739. All
     * values are positive and below Integer.MAX_VALUE (2147483647), so each one fits in an int.
     */
    public static final int wed = 2131822283;
    /**
     * Unlike the fields above, this field and every field down to m18core_welcome_to_app are blank
     * finals: they are declared without a value and assigned exactly once in the static block.
     * Java rejects the class if that block leaves one of them unassigned or assigns one twice.
     * They are not compile-time constants, so they cannot be switch case labels or annotation
     * values. Each read is a getstatic on R$string, which first runs class initialization if it
     * has not already run.
     */
    public static final int m18base_btn_cancel;
    public static final int m18base_btn_close;
    public static final int m18base_btn_confirm;
    /**
     * m18base_click_again_to_exit is set to 2131820826 at run time, while
     * m18core_message_click_again_to_exit above is the constant 2131821167. They are different
     * entries, and only the m18core_ one is copied into callers at compile time.
     */
    public static final int m18base_click_again_to_exit;
    public static final int m18base_error_app_not_installed;
    public static final int m18base_error_no_access_right;
    public static final int m18base_error_password_empty;
    public static final int m18base_hint_password;
    /**
     * m18base_message_no_camera_permission (2131820899) and m18core_message_no_camera_permission
     * (2131821179) are different IDs. Both are blank finals set in the static block, so neither
     * can serve as a case label.
     */
    public static final int m18base_message_no_camera_permission;
    public static final int m18base_message_save_success;
    public static final int m18base_saving;
    public static final int m18base_tip_notifacation;
    public static final int m18base_tip_notifacation_open;
    public static final int m18base_web_view_sso_failed;
    public static final int m18base_web_view_title;
    public static final int m18core_apply_reset_password;
    public static final int m18core_btn_agree_term;
    public static final int m18core_btn_open;
    public static final int m18core_btn_send;
    public static final int m18core_button_goto_wms_data_capture;
    public static final int m18core_button_re_login;
    public static final int m18core_dialog_process_not_be_found;
    public static final int m18core_error_app_code_not_setup;
    public static final int m18core_error_invalid_qr_code;
    public static final int m18core_error_mobile_no_matches;
    public static final int m18core_error_new_pwd_difference;
    public static final int m18core_error_new_pwd_empty;
    public static final int m18core_error_old_pwd_empty;
    public static final int m18core_error_password_contains_user;
    public static final int m18core_error_password_length;
    public static final int m18core_error_password_letter_length;
    public static final int m18core_error_password_number_length;
    public static final int m18core_error_password_symbol_length;
    public static final int m18core_label_copyright;
    public static final int m18core_label_logout;
    public static final int m18core_label_m18_id;
    public static final int m18core_label_mfa_code;
    public static final int m18core_label_register_device;
    public static final int m18core_label_server;
    public static final int m18core_label_version;
    public static final int m18core_label_web_m18_login;
    /**
     * These IDs stay the same whatever language is active. What changes is the text a lookup
     * resolves to, which is chosen from the configuration in effect when the call runs. Text
     * fetched and kept before a language change keeps the old wording until it is looked up again.
     */
    public static final int m18core_language_cn;
    public static final int m18core_language_en;
    public static final int m18core_language_following_system;
    public static final int m18core_language_zh;
    public static final int m18core_logining;
    public static final int m18core_message_agree_term;
    public static final int m18core_message_company_id_error;
    public static final int m18core_message_connecting;
    public static final int m18core_message_do_you_want_to_open_the_settings;
    public static final int m18core_message_enter_mfa_code;
    public static final int m18core_message_forget_password;
    public static final int m18core_message_login_fail;
    public static final int m18core_message_login_succeed;
    public static final int m18core_message_m18_id_empty;
    public static final int m18core_message_m18core_code_empty;
    public static final int m18core_message_mfa_code_empty;
    public static final int m18core_message_no_camera_permission;
    public static final int m18core_message_open_m18_app_to_setup_server;
    public static final int m18core_message_password_empty;
    public static final int m18core_message_re_login;
    public static final int m18core_message_read_term;
    public static final int m18core_message_saas_code_empty;
    public static final int m18core_message_save_success;
    public static final int m18core_message_send_mail_completed;
    public static final int m18core_message_server_connected_failed;
    public static final int m18core_message_server_connected_succeed;
    public static final int m18core_message_server_not_yet_setup;
    public static final int m18core_message_server_url_empty;
    public static final int m18core_message_server_url_illegal;
    public static final int m18core_message_uninstall_old_m18;
    public static final int m18core_message_user_code_empty;
    public static final int m18core_name_select_business_entity;
    public static final int m18core_privacy_policy;
    public static final int m18core_reject_term;
    public static final int m18core_server_cert_invalid;
    public static final int m18core_server_setting_tip;
    public static final int m18core_service_term;
    public static final int m18core_staff_card;
    public static final int m18core_staff_card_tip;
    public static final int m18core_tip_login_ing;
    public static final int m18core_title_about;
    public static final int m18core_title_apply_reset_password;
    public static final int m18core_title_change_password;
    public static final int m18core_title_policy;
    public static final int m18core_title_select_language;
    public static final int m18core_title_server_setting;
    public static final int m18core_title_session_expired;
    public static final int m18core_title_theme;
    public static final int m18core_title_uninstall_old_m18;
    public static final int m18core_value_theme_fashion;
    public static final int m18core_value_theme_simple;
    public static final int m18core_waring_relogin_for_wms_data;
    public static final int m18core_warning_wms_data_clear_in_lougout;
    public static final int m18core_welcome_to_app;

    static {
        // Runs once, when the JVM initializes R$string. That happens on the first read, from any
        // class, of one of the blank finals above; reads of the inline constants do not trigger
        // it. The assignments run from top to bottom. As an example of the interleaving,
        // m18base_saving gets 2131820927, which falls between m18base_picker_year (2131820926) and
        // m18base_scan_button_upload (2131820928) in the inline group.
        m18base_btn_cancel = 2131820809;
        m18base_btn_close = 2131820810;
        m18base_btn_confirm = 2131820811;
        m18base_click_again_to_exit = 2131820826;
        // 2131820838 sits just below m18base_error_barcode_not_exists (2131820839) in the inline
        // group, matching the sorted order of the two names.
        m18base_error_app_not_installed = 2131820838;
        m18base_error_no_access_right = 2131820846;
        m18base_error_password_empty = 2131820850;
        m18base_hint_password = 2131820869;
        m18base_message_no_camera_permission = 2131820899;
        m18base_message_save_success = 2131820901;
        m18base_saving = 2131820927;
        m18base_tip_notifacation = 2131820940;
        m18base_tip_notifacation_open = 2131820941;
        m18base_web_view_sso_failed = 2131820950;
        m18base_web_view_title = 2131820951;
        // 2131821112 comes directly after m18core_app_name's 2131821111. Because app_name sorts
        // before apply_reset_password ('_' comes before 'l'), the two groups join here into one
        // rising sequence.
        m18core_apply_reset_password = 2131821112;
        m18core_btn_agree_term = 2131821113;
        m18core_btn_open = 2131821114;
        m18core_btn_send = 2131821115;
        m18core_button_goto_wms_data_capture = 2131821116;
        m18core_button_re_login = 2131821117;
        m18core_dialog_process_not_be_found = 2131821118;
        m18core_error_app_code_not_setup = 2131821120;
        m18core_error_invalid_qr_code = 2131821123;
        m18core_error_mobile_no_matches = 2131821124;
        m18core_error_new_pwd_difference = 2131821125;
        m18core_error_new_pwd_empty = 2131821126;
        m18core_error_old_pwd_empty = 2131821128;
        m18core_error_password_contains_user = 2131821129;
        m18core_error_password_length = 2131821130;
        m18core_error_password_letter_length = 2131821131;
        m18core_error_password_number_length = 2131821132;
        m18core_error_password_symbol_length = 2131821133;
        m18core_label_copyright = 2131821139;
        m18core_label_logout = 2131821142;
        m18core_label_m18_id = 2131821143;
        m18core_label_mfa_code = 2131821144;
        m18core_label_register_device = 2131821149;
        m18core_label_server = 2131821153;
        m18core_label_version = 2131821159;
        m18core_label_web_m18_login = 2131821160;
        m18core_language_cn = 2131821161;
        m18core_language_en = 2131821162;
        m18core_language_following_system = 2131821163;
        m18core_language_zh = 2131821164;
        m18core_logining = 2131821165;
        m18core_message_agree_term = 2131821166;
        m18core_message_company_id_error = 2131821168;
        m18core_message_connecting = 2131821169;
        m18core_message_do_you_want_to_open_the_settings = 2131821170;
        m18core_message_enter_mfa_code = 2131821171;
        m18core_message_forget_password = 2131821172;
        m18core_message_login_fail = 2131821173;
        m18core_message_login_succeed = 2131821174;
        m18core_message_m18_id_empty = 2131821175;
        m18core_message_m18core_code_empty = 2131821176;
        m18core_message_mfa_code_empty = 2131821177;
        m18core_message_no_camera_permission = 2131821179;
        m18core_message_open_m18_app_to_setup_server = 2131821180;
        m18core_message_password_empty = 2131821181;
        m18core_message_re_login = 2131821182;
        m18core_message_read_term = 2131821183;
        m18core_message_saas_code_empty = 2131821185;
        m18core_message_save_success = 2131821186;
        m18core_message_send_mail_completed = 2131821187;
        m18core_message_server_connected_failed = 2131821188;
        m18core_message_server_connected_succeed = 2131821189;
        m18core_message_server_not_yet_setup = 2131821190;
        m18core_message_server_url_empty = 2131821191;
        m18core_message_server_url_illegal = 2131821192;
        m18core_message_uninstall_old_m18 = 2131821194;
        m18core_message_user_code_empty = 2131821195;
        m18core_name_select_business_entity = 2131821197;
        m18core_privacy_policy = 2131821199;
        m18core_reject_term = 2131821201;
        m18core_server_cert_invalid = 2131821202;
        m18core_server_setting_tip = 2131821203;
        m18core_service_term = 2131821204;
        m18core_staff_card = 2131821206;
        m18core_staff_card_tip = 2131821207;
        m18core_tip_login_ing = 2131821209;
        m18core_title_about = 2131821210;
        m18core_title_apply_reset_password = 2131821211;
        m18core_title_change_password = 2131821212;
        m18core_title_policy = 2131821213;
        m18core_title_select_language = 2131821214;
        m18core_title_server_setting = 2131821215;
        m18core_title_session_expired = 2131821216;
        m18core_title_theme = 2131821217;
        m18core_title_uninstall_old_m18 = 2131821218;
        // The value 2131821219, between m18core_title_uninstall_old_m18 (2131821218) and this
        // 2131821220, is assigned to no field in either group.
        m18core_value_theme_fashion = 2131821220;
        m18core_value_theme_simple = 2131821221;
        m18core_waring_relogin_for_wms_data = 2131821222;
        m18core_warning_wms_data_clear_in_lougout = 2131821223;
        // This is the last assignment. When the block ends, every blank final in the class has its
        // value, and the compiler has already checked that each was assigned exactly once.
        m18core_welcome_to_app = 2131821224;
    }

    /**
     * Every field is static, so an instance would hold no data. The empty body does nothing beyond
     * the implicit Object constructor call.
     */
    private R$string() {
    }
}
