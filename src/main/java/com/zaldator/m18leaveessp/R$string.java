/*
 * Maps each string resource name to the int id that the platform's resource lookups take, such as
 * Context.getString or Resources.getText. The class holds only static final int constants and a
 * private constructor, so it keeps no state and needs no call order: a caller reads a field and
 * passes its number on. Fields are listed in the ASCII order of their names, and the values rise
 * strictly in that same order.
 */
package com.zaldator.m18leaveessp;

/**
 * Marking the class final and making its constructor private means it can be neither subclassed
 * nor instantiated. The fields are reached only through the class name.
 */
public final class R$string {
    /**
     * Each field is a constant variable in the Java sense, so a class that reads it takes in the
     * number itself when that class is compiled. Editing a value here therefore does not change
     * the number that already-compiled callers pass to a lookup. The abc_ group runs from
     * 2131820544 to 2131820570, one apart each, which matches its 27 names in order.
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
     * The values jump here, from 2131820570 on the line above to 2131820687 on this line, a step
     * of 117. Ids therefore cannot be worked out by counting fields from the top of the class.
     */
    public static final int androidx_startup = 2131820687;
    public static final int app_name = 2131820688;
    public static final int appbar_scrolling_view_behavior = 2131820689;
    public static final int bottom_sheet_behavior = 2131820690;
    public static final int bottomsheet_action_expand_halfway = 2131820691;
    /**
     * The unprefixed cancel, confirm, next and previous are separate entries from
     * m18base_btn_cancel, ps_cancel, picker_cancel and mtrl_picker_cancel. Each has its own id and
     * none is an alias of another in this class, so a caller must pick the one meant for its
     * screen.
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
    public static final int confirm = 2131820716;
    public static final int cpv_custom = 2131820717;
    public static final int cpv_default_title = 2131820718;
    public static final int cpv_presets = 2131820719;
    public static final int cpv_select = 2131820720;
    public static final int cpv_transparency = 2131820721;
    public static final int cv_app_name = 2131820722;
    public static final int error_icon_content_description = 2131820724;
    public static final int error_tip = 2131820725;
    public static final int exposed_dropdown_menu_content_description = 2131820726;
    public static final int fab_transformation_scrim_behavior = 2131820727;
    public static final int fab_transformation_sheet_behavior = 2131820728;
    public static final int first_fragment_label = 2131820731;
    /**
     * Weekday names appear as the short fields fri, mon, sat, sun, thu, tue and wed, scattered
     * through the class by alphabetical position. For example fri is 2131820732, mon is 2131822121
     * and sun is 2131822279, so the ids bear no relation to weekday order. Code that indexes by
     * day needs an explicit table of these fields.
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
    public static final int label = 2131820755;
    public static final int load_end = 2131820756;
    public static final int load_failed = 2131820757;
    public static final int loading = 2131820758;
    /**
     * These two authority-named entries sit next to each other at 2131820760 and 2131820761. Both
     * are distinct from scope_storage_file_provider_authority at 2131822265, so swapping one for
     * another changes which string a lookup returns.
     */
    public static final int m18_content_preferences_authority = 2131820760;
    public static final int m18_file_provider_authority = 2131820761;
    /**
     * The m18base_ entries run from 2131820804 to 2131820951 and cover 148 names. Because the
     * values rise strictly and the span is exactly 147, every step within this block is one,
     * making the block a gapless id range.
     */
    public static final int m18base_adapter_empty_tip = 2131820804;
    public static final int m18base_app_name = 2131820805;
    public static final int m18base_btn_allow_access = 2131820806;
    public static final int m18base_btn_back = 2131820807;
    public static final int m18base_btn_block_access = 2131820808;
    public static final int m18base_btn_cancel = 2131820809;
    public static final int m18base_btn_close = 2131820810;
    public static final int m18base_btn_confirm = 2131820811;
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
    public static final int m18base_click_again_to_exit = 2131820826;
    public static final int m18base_click_to_rotate = 2131820827;
    public static final int m18base_collapse = 2131820828;
    /**
     * This entry (2131820829) and m18leaveessp_content_duplicate_attach_name (2131821593) are
     * separate resources despite sharing a suffix. The same holds for the two
     * title_duplicate_attach_name fields, so changing one text leaves the other as it was.
     */
    public static final int m18base_content_duplicate_attach_name = 2131820829;
    public static final int m18base_dashboard_view_picture = 2131820830;
    public static final int m18base_deleting = 2131820831;
    /**
     * The dialog height, width and text size entries are string resources like every field in this
     * class, so a lookup yields text. Any numeric use requires the caller to parse that text
     * itself.
     */
    public static final int m18base_dialog_height = 2131820832;
    public static final int m18base_dialog_text_size = 2131820833;
    public static final int m18base_dialog_width = 2131820834;
    public static final int m18base_display_text = 2131820835;
    public static final int m18base_downloading = 2131820836;
    public static final int m18base_edit_table = 2131820837;
    public static final int m18base_error_app_not_installed = 2131820838;
    public static final int m18base_error_barcode_not_exists = 2131820839;
    public static final int m18base_error_browser_error = 2131820840;
    public static final int m18base_error_empty_cols = 2131820841;
    public static final int m18base_error_empty_rows = 2131820842;
    public static final int m18base_error_extension_not_supported = 2131820843;
    public static final int m18base_error_file_size_exceed_allowed = 2131820844;
    public static final int m18base_error_module_setting = 2131820845;
    public static final int m18base_error_no_access_right = 2131820846;
    public static final int m18base_error_no_alternative_app = 2131820847;
    public static final int m18base_error_no_call_permission = 2131820848;
    public static final int m18base_error_no_storage_permission = 2131820849;
    public static final int m18base_error_password_empty = 2131820850;
    public static final int m18base_error_password_entered_twice_inconsistent = 2131820851;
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
    public static final int m18base_hint_password = 2131820869;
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
    public static final int m18base_message_no_camera_permission = 2131820899;
    public static final int m18base_message_no_punch_card = 2131820900;
    public static final int m18base_message_save_success = 2131820901;
    public static final int m18base_message_selected = 2131820902;
    public static final int m18base_message_service_error = 2131820903;
    public static final int m18base_message_unselected = 2131820904;
    public static final int m18base_no_more_data = 2131820905;
    public static final int m18base_notification_num = 2131820906;
    public static final int m18base_notification_num_unread = 2131820907;
    public static final int m18base_open_file = 2131820908;
    /**
     * Month labels are sorted by name rather than by calendar: april is 2131820909, february is
     * 2131820913 and january is 2131820915. Adding a month index to one id therefore gives the
     * wrong label, and any month-to-id lookup has to name each field.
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
    public static final int m18base_saving = 2131820927;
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
    public static final int m18base_tip_notifacation = 2131820940;
    public static final int m18base_tip_notifacation_open = 2131820941;
    public static final int m18base_tips_no_file_permission = 2131820942;
    public static final int m18base_title_duplicate_attach_name = 2131820943;
    public static final int m18base_title_please_select_file = 2131820944;
    public static final int m18base_toast_file_saved_to = 2131820945;
    public static final int m18base_upload_image_failed = 2131820946;
    public static final int m18base_uploading = 2131820947;
    public static final int m18base_view = 2131820948;
    public static final int m18base_view_more = 2131820949;
    public static final int m18base_web_view_sso_failed = 2131820950;
    public static final int m18base_web_view_title = 2131820951;
    /**
     * The m18leaveessp_ entries begin after a jump from 2131820951 to 2131821575, a step of 624.
     * From here to 2131821777 they cover 203 names one apart each, forming another gapless range.
     */
    public static final int m18leaveessp_all = 2131821575;
    public static final int m18leaveessp_app_date_from_must_be_earlier = 2131821576;
    public static final int m18leaveessp_app_name = 2131821577;
    public static final int m18leaveessp_applied_days = 2131821578;
    public static final int m18leaveessp_applied_hours = 2131821579;
    public static final int m18leaveessp_as_at_date = 2131821580;
    public static final int m18leaveessp_attach_file_size = 2131821581;
    public static final int m18leaveessp_attendance_regula = 2131821582;
    public static final int m18leaveessp_author = 2131821583;
    public static final int m18leaveessp_blue_date = 2131821584;
    /**
     * btn_no (2131821585) sorts before btn_query, and btn_yes follows at 2131821587. symbol_no and
     * symbol_yes form a separate pair, so yes and no ids must be chosen by field name, never by
     * offset from each other.
     */
    public static final int m18leaveessp_btn_no = 2131821585;
    public static final int m18leaveessp_btn_query = 2131821586;
    public static final int m18leaveessp_btn_yes = 2131821587;
    public static final int m18leaveessp_callback = 2131821588;
    public static final int m18leaveessp_cancel_leave = 2131821589;
    public static final int m18leaveessp_cancel_reason = 2131821590;
    public static final int m18leaveessp_combo_label_rest_day = 2131821591;
    public static final int m18leaveessp_confirmed_psd = 2131821592;
    public static final int m18leaveessp_content_duplicate_attach_name = 2131821593;
    /**
     * Singular and plural wordings are separate entries here, day_with_… beside days_with_…. The
     * caller decides which id to use for a count of one, because nothing in this class selects
     * between them.
     */
    public static final int m18leaveessp_day_with_apv_leave = 2131821594;
    public static final int m18leaveessp_day_with_non_apv_cancel = 2131821595;
    public static final int m18leaveessp_day_with_non_apv_leave = 2131821596;
    public static final int m18leaveessp_days_with_apv_leave = 2131821597;
    public static final int m18leaveessp_days_with_non_apv_cancel = 2131821598;
    public static final int m18leaveessp_days_with_non_apv_leave = 2131821599;
    public static final int m18leaveessp_delete = 2131821600;
    /**
     * The capital L sorts before every lowercase letter in ASCII, which is why this entry comes
     * before e_attendance_result. Field names are case-sensitive, so a reference spelled
     * m18leaveessp_e_leave_balance will not compile against this class.
     */
    public static final int m18leaveessp_e_Leave_balance = 2131821601;
    public static final int m18leaveessp_e_attendance_result = 2131821602;
    public static final int m18leaveessp_e_leave_application = 2131821603;
    public static final int m18leaveessp_e_leave_cancellation = 2131821604;
    public static final int m18leaveessp_e_leave_enquiry = 2131821605;
    public static final int m18leaveessp_edit = 2131821606;
    public static final int m18leaveessp_end_date = 2131821607;
    public static final int m18leaveessp_end_time = 2131821608;
    public static final int m18leaveessp_entitlement_type = 2131821609;
    /**
     * Each error_ check entry has a warn_ partner with the same suffix but its own id. For example
     * error_hksl_con_check is 2131821615 and warn_hksl_con_check is 2131821770, so switching a
     * message from error to warning means switching fields.
     */
    public static final int m18leaveessp_error_date_range = 2131821610;
    public static final int m18leaveessp_error_empty_cancel_footer = 2131821611;
    public static final int m18leaveessp_error_exp_date_of_confine_early = 2131821612;
    public static final int m18leaveessp_error_exp_date_of_confine_late = 2131821613;
    public static final int m18leaveessp_error_field_empty = 2131821614;
    public static final int m18leaveessp_error_hksl_con_check = 2131821615;
    public static final int m18leaveessp_error_leave_apv_check = 2131821616;
    public static final int m18leaveessp_error_leave_circle_check = 2131821617;
    public static final int m18leaveessp_error_new_password_not_same = 2131821618;
    public static final int m18leaveessp_error_not_entitle_master = 2131821619;
    public static final int m18leaveessp_error_not_find_workflow = 2131821620;
    public static final int m18leaveessp_error_over_app_check = 2131821621;
    public static final int m18leaveessp_error_start_date_late_than_end_date = 2131821622;
    public static final int m18leaveessp_ex_hold_type_arranged_holiday = 2131821623;
    public static final int m18leaveessp_ex_hold_type_entitled_holiday = 2131821624;
    public static final int m18leaveessp_ex_hold_type_public_holiday_calendar = 2131821625;
    public static final int m18leaveessp_exclusion_setup_exclude = 2131821626;
    public static final int m18leaveessp_exclusion_setup_half_day = 2131821627;
    public static final int m18leaveessp_exclusion_setup_include = 2131821628;
    public static final int m18leaveessp_exp_date_of_confine = 2131821629;
    public static final int m18leaveessp_file_name = 2131821630;
    public static final int m18leaveessp_file_size = 2131821631;
    public static final int m18leaveessp_filing_date = 2131821632;
    public static final int m18leaveessp_grant = 2131821633;
    public static final int m18leaveessp_hint_password = 2131821634;
    public static final int m18leaveessp_holiday = 2131821635;
    public static final int m18leaveessp_label_adapter_actual_log_point = 2131821636;
    public static final int m18leaveessp_label_adapter_attendance_adjust_result = 2131821637;
    public static final int m18leaveessp_label_adapter_attendance_regual_code = 2131821638;
    public static final int m18leaveessp_label_adapter_attendance_regual_point = 2131821639;
    public static final int m18leaveessp_label_adapter_required_log_point = 2131821640;
    public static final int m18leaveessp_label_app_days = 2131821641;
    public static final int m18leaveessp_label_app_days_expiry = 2131821642;
    public static final int m18leaveessp_label_approval_status = 2131821643;
    public static final int m18leaveessp_label_apv_days = 2131821644;
    public static final int m18leaveessp_label_apv_days_expiry = 2131821645;
    public static final int m18leaveessp_label_apv_status = 2131821646;
    public static final int m18leaveessp_label_as_at = 2131821647;
    public static final int m18leaveessp_label_attach_add_file = 2131821648;
    public static final int m18leaveessp_label_attach_file = 2131821649;
    public static final int m18leaveessp_label_attach_uploadFile = 2131821650;
    public static final int m18leaveessp_label_bal_app_days = 2131821651;
    public static final int m18leaveessp_label_bal_app_days_expiry = 2131821652;
    public static final int m18leaveessp_label_bal_app_days_future = 2131821653;
    public static final int m18leaveessp_label_bal_apv_days = 2131821654;
    public static final int m18leaveessp_label_bal_apv_days_expiry = 2131821655;
    public static final int m18leaveessp_label_bal_apv_days_future = 2131821656;
    public static final int m18leaveessp_label_comp_leave_setup = 2131821657;
    public static final int m18leaveessp_label_create_author = 2131821658;
    public static final int m18leaveessp_label_date_from = 2131821659;
    public static final int m18leaveessp_label_date_spec_ent = 2131821660;
    public static final int m18leaveessp_label_days = 2131821661;
    public static final int m18leaveessp_label_department = 2131821662;
    public static final int m18leaveessp_label_detail = 2131821663;
    public static final int m18leaveessp_label_download_failed = 2131821664;
    public static final int m18leaveessp_label_download_open = 2131821665;
    public static final int m18leaveessp_label_downloaded = 2131821666;
    public static final int m18leaveessp_label_employee_name = 2131821667;
    public static final int m18leaveessp_label_ent_day = 2131821668;
    public static final int m18leaveessp_label_ent_hours = 2131821669;
    public static final int m18leaveessp_label_ent_period = 2131821670;
    public static final int m18leaveessp_label_ent_period_Unit = 2131821671;
    public static final int m18leaveessp_label_entitle_type = 2131821672;
    public static final int m18leaveessp_label_entitle_type_desc = 2131821673;
    public static final int m18leaveessp_label_extension = 2131821674;
    public static final int m18leaveessp_label_file_size = 2131821675;
    public static final int m18leaveessp_label_forfeited_al = 2131821676;
    public static final int m18leaveessp_label_from = 2131821677;
    public static final int m18leaveessp_label_hksl_cat1 = 2131821678;
    public static final int m18leaveessp_label_hksl_cat2 = 2131821679;
    public static final int m18leaveessp_label_hours = 2131821680;
    public static final int m18leaveessp_label_include_future_leave = 2131821681;
    public static final int m18leaveessp_label_leave_ent = 2131821682;
    public static final int m18leaveessp_label_leave_ent_expiry = 2131821683;
    public static final int m18leaveessp_label_leave_hours_ent = 2131821684;
    public static final int m18leaveessp_label_leave_reason = 2131821685;
    public static final int m18leaveessp_label_leave_total_day = 2131821686;
    public static final int m18leaveessp_label_leave_total_hour = 2131821687;
    public static final int m18leaveessp_label_reason = 2131821688;
    public static final int m18leaveessp_label_search = 2131821689;
    public static final int m18leaveessp_label_share = 2131821690;
    public static final int m18leaveessp_label_specific_date = 2131821691;
    public static final int m18leaveessp_label_sum = 2131821692;
    public static final int m18leaveessp_label_to = 2131821693;
    public static final int m18leaveessp_label_upload_time = 2131821694;
    public static final int m18leaveessp_label_workflow = 2131821695;
    public static final int m18leaveessp_leave_app_end_date = 2131821696;
    public static final int m18leaveessp_leave_app_no = 2131821697;
    public static final int m18leaveessp_leave_app_start_date = 2131821698;
    public static final int m18leaveessp_leave_application = 2131821699;
    public static final int m18leaveessp_leave_cancel_no = 2131821700;
    public static final int m18leaveessp_leave_cancellation = 2131821701;
    public static final int m18leaveessp_leave_days = 2131821702;
    public static final int m18leaveessp_leave_enquiry = 2131821703;
    public static final int m18leaveessp_leave_hours = 2131821704;
    public static final int m18leaveessp_leave_period = 2131821705;
    public static final int m18leaveessp_leave_position = 2131821706;
    public static final int m18leaveessp_leave_type = 2131821707;
    public static final int m18leaveessp_legal_holiday = 2131821708;
    public static final int m18leaveessp_m_attendance_result = 2131821709;
    public static final int m18leaveessp_m_leave_balance = 2131821710;
    public static final int m18leaveessp_m_leave_cancellation_enquiry = 2131821711;
    public static final int m18leaveessp_m_leave_enquiry = 2131821712;
    public static final int m18leaveessp_message_callback_leave_app = 2131821713;
    public static final int m18leaveessp_message_callback_leave_cancel = 2131821714;
    public static final int m18leaveessp_message_callback_successful = 2131821715;
    public static final int m18leaveessp_message_delete_attach = 2131821716;
    public static final int m18leaveessp_message_delete_leave_app = 2131821717;
    public static final int m18leaveessp_message_delete_leave_cancel = 2131821718;
    public static final int m18leaveessp_message_delete_successful = 2131821719;
    public static final int m18leaveessp_message_download_first = 2131821720;
    public static final int m18leaveessp_message_password_empty = 2131821721;
    public static final int m18leaveessp_messagee_attachment_upload_failed = 2131821722;
    public static final int m18leaveessp_messagee_attachment_upload_success = 2131821723;
    public static final int m18leaveessp_name_e_comp_leave_ent_app = 2131821724;
    public static final int m18leaveessp_no_attachment = 2131821725;
    public static final int m18leaveessp_no_search_results = 2131821726;
    public static final int m18leaveessp_password = 2131821727;
    public static final int m18leaveessp_payment_date = 2131821728;
    /**
     * Alphabetical order gives am 2131821729, full_day 2131821730, nil 2131821731 and pm
     * 2131821732, so these ids do not follow the am, pm, full-day sequence. The period_unit_
     * entries below are ordered the same way: day, month, user_defined, week, year.
     */
    public static final int m18leaveessp_period_am = 2131821729;
    public static final int m18leaveessp_period_full_day = 2131821730;
    public static final int m18leaveessp_period_nil = 2131821731;
    public static final int m18leaveessp_period_pm = 2131821732;
    public static final int m18leaveessp_period_unit_day = 2131821733;
    public static final int m18leaveessp_period_unit_month = 2131821734;
    public static final int m18leaveessp_period_unit_user_defined = 2131821735;
    public static final int m18leaveessp_period_unit_week = 2131821736;
    public static final int m18leaveessp_period_unit_year = 2131821737;
    public static final int m18leaveessp_red_date = 2131821738;
    public static final int m18leaveessp_remarks = 2131821739;
    public static final int m18leaveessp_rest_day = 2131821740;
    public static final int m18leaveessp_saturday = 2131821741;
    public static final int m18leaveessp_save_successfully = 2131821742;
    public static final int m18leaveessp_specified_date = 2131821743;
    public static final int m18leaveessp_start_date = 2131821744;
    public static final int m18leaveessp_start_time = 2131821745;
    /**
     * The four status entries are ordered by name (approved, approving, not_submitted, reject)
     * rather than by any workflow order. A status code therefore needs an explicit mapping to its
     * field.
     */
    public static final int m18leaveessp_status_approved = 2131821746;
    public static final int m18leaveessp_status_approving = 2131821747;
    public static final int m18leaveessp_status_not_submitted = 2131821748;
    public static final int m18leaveessp_status_reject = 2131821749;
    public static final int m18leaveessp_sunday = 2131821750;
    public static final int m18leaveessp_symbol_no = 2131821751;
    public static final int m18leaveessp_symbol_yes = 2131821752;
    public static final int m18leaveessp_tags = 2131821753;
    public static final int m18leaveessp_title = 2131821754;
    public static final int m18leaveessp_title_accrual_ent = 2131821755;
    public static final int m18leaveessp_title_cur_year_ent = 2131821756;
    public static final int m18leaveessp_title_delete_attach = 2131821757;
    public static final int m18leaveessp_title_duplicate_attach_name = 2131821758;
    public static final int m18leaveessp_total_leave_applied_days = 2131821759;
    public static final int m18leaveessp_total_leave_cancelled_days = 2131821760;
    public static final int m18leaveessp_total_leave_cancelled_hours = 2131821761;
    public static final int m18leaveessp_ttl_cancel_days = 2131821762;
    public static final int m18leaveessp_ttl_cancel_hours = 2131821763;
    public static final int m18leaveessp_unit_day = 2131821764;
    public static final int m18leaveessp_unit_hour = 2131821765;
    public static final int m18leaveessp_upload_time = 2131821766;
    public static final int m18leaveessp_value_from = 2131821767;
    public static final int m18leaveessp_value_to = 2131821768;
    public static final int m18leaveessp_variable_pay = 2131821769;
    public static final int m18leaveessp_warn_hksl_con_check = 2131821770;
    public static final int m18leaveessp_warn_leave_apv_check = 2131821771;
    public static final int m18leaveessp_warn_leave_circle_check = 2131821772;
    public static final int m18leaveessp_warn_over_app_check = 2131821773;
    public static final int m18leaveessp_warn_over_day_range = 2131821774;
    public static final int m18leaveessp_warn_over_hour_range = 2131821775;
    public static final int m18leaveessp_welcome_to_inquire_employee_leave_balance = 2131821776;
    public static final int m18leaveessp_welcome_to_inquire_your_e_leave_balance = 2131821777;
    /**
     * The values jump again, from 2131821777 to 2131822086, a step of 309, before the m3_ group
     * starts.
     */
    public static final int m3_ref_typeface_brand_medium = 2131822086;
    public static final int m3_ref_typeface_brand_regular = 2131822087;
    public static final int m3_ref_typeface_plain_medium = 2131822088;
    public static final int m3_ref_typeface_plain_regular = 2131822089;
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
    public static final int picker_day = 2131822177;
    public static final int picker_hour = 2131822178;
    public static final int picker_minute = 2131822179;
    public static final int picker_month = 2131822180;
    public static final int picker_sure = 2131822181;
    public static final int picker_title = 2131822182;
    public static final int picker_year = 2131822183;
    public static final int previous = 2131822184;
    /**
     * The ps_ entries start two above previous (2131822184) and run to 2131822261. That covers 76
     * names, one apart each.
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
    public static final int wed = 2131822283;

    /**
     * The private, empty constructor blocks any instance, so the class serves only as a holder of
     * constants.
     */
    private R$string() {
    }
}
