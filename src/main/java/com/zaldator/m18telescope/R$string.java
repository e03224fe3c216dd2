/*
 * Holds a flat table of named int constants, one for each string key, so other code can refer to a
 * string by field name instead of by a bare number. The class has no behaviour. Each field is a
 * static final int with a literal initializer, so javac treats it as a compile-time constant and
 * copies the value into any class that reads it. The values rise down the list in the same order
 * as the names. Several jumps between runs mean that no value can be worked out from its
 * neighbour's.
 */
package com.zaldator.m18telescope;

/**
 * The class is final and its only constructor is private, so it cannot be subclassed or
 * instantiated from outside; callers only read the static fields. Because each field is a constant
 * variable, javac inlines the number into every class that reads it. Changing a value here
 * therefore has no effect on classes already compiled against the old number until they are
 * rebuilt. The same property lets these names be used as case labels in a switch.
 */
public final class R$string {
    /**
     * The first run starts here and climbs by exactly one per field through the abc_ names:
     * 2131820544 here up to 2131820570 at the toolbar-collapse entry, which is 27 fields for 27
     * consecutive values.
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
    /**
     * This is the last value of the opening run. Adding one gives 2131820571, which no field in
     * this class holds. Code that reaches the next key by incrementing this constant would not
     * land on androidx_startup.
     */
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * The sequence jumps here from 2131820570 to 2131820687, a gap of 117. The run that starts
     * here then climbs by one again through cpv_ and cv_app_name.
     */
    public static final int androidx_startup = 2131820687;
    public static final int app_name = 2131820688;
    public static final int appbar_scrolling_view_behavior = 2131820689;
    public static final int bottom_sheet_behavior = 2131820690;
    public static final int bottomsheet_action_expand_halfway = 2131820691;
    public static final int cancel = 2131820692;
    public static final int character_counter_content_description = 2131820693;
    public static final int character_counter_overflowed_content_description = 2131820694;
    public static final int character_counter_pattern = 2131820695;
    public static final int chip_text = 2131820696;
    public static final int clear_text_end_icon_content_description = 2131820697;
    /**
     * The fifteen common_ keys from here to the wear-update entry take consecutive values
     * 2131820698 through 2131820712. Their order follows the names (enable, install, notification,
     * unknown, unsupported, update...), not any order of use, so no step of a flow can be found by
     * offset.
     */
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
    /**
     * The five cpv_ keys take 2131820717 to 2131820721 in alphabetical order, so custom comes
     * before presets and select before transparency. A picker that shows them in another order has
     * to name each field rather than iterate the range.
     */
    public static final int cpv_custom = 2131820717;
    public static final int cpv_default_title = 2131820718;
    public static final int cpv_presets = 2131820719;
    public static final int cpv_select = 2131820720;
    public static final int cpv_transparency = 2131820721;
    public static final int cv_app_name = 2131820722;
    /**
     * The value 2131820723 is skipped between cv_app_name (2131820722) and this field, so the run
     * breaks again by one.
     */
    public static final int error_icon_content_description = 2131820724;
    public static final int error_tip = 2131820725;
    public static final int exposed_dropdown_menu_content_description = 2131820726;
    public static final int fab_transformation_scrim_behavior = 2131820727;
    public static final int fab_transformation_sheet_behavior = 2131820728;
    /**
     * Two values, 2131820729 and 2131820730, are absent between the fab_ behaviour key and this
     * label. Consecutive fields here differ by three, not one.
     */
    public static final int first_fragment_label = 2131820731;
    /**
     * The weekday keys are scattered because they sort by name. fri is 2131820732 and sits far
     * from the others. mon is 2131822121, and sat, sun, thu, tue and wed follow near the end at
     * 2131822264, 2131822279, 2131822280, 2131822282 and 2131822283. A loop that needs
     * Monday-to-Sunday order must list the seven fields explicitly in that order.
     */
    public static final int fri = 2131820732;
    /**
     * Six values, 2131820733 through 2131820738, are skipped between fri and this field, so
     * hello_first_fragment is 2131820739.
     */
    public static final int hello_first_fragment = 2131820739;
    public static final int hello_second_fragment = 2131820740;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820741;
    /**
     * The hms_ keys from here to hms_spoof_hints take consecutive values 2131820742 to 2131820748,
     * but the group sits alphabetically between hide_bottom_view_on_scroll_behavior and
     * icon_content_description, not in an order of display.
     */
    public static final int hms_apk_not_installed_hints = 2131820742;
    public static final int hms_bindfaildlg_message = 2131820743;
    public static final int hms_bindfaildlg_title = 2131820744;
    public static final int hms_confirm = 2131820745;
    public static final int hms_is_spoof = 2131820746;
    public static final int hms_push_channel = 2131820747;
    public static final int hms_spoof_hints = 2131820748;
    public static final int icon_content_description = 2131820749;
    public static final int item_view_role_description = 2131820750;
    /**
     * The run breaks by four here: 2131820751 through 2131820754 are not used by any field, so
     * label is 2131820755 rather than item_view_role_description plus one.
     */
    public static final int label = 2131820755;
    /**
     * The three load keys sort as load_end, load_failed, loading because the underscore character
     * sorts before the letter i, giving 2131820756, 2131820757 and 2131820758.
     */
    public static final int load_end = 2131820756;
    public static final int load_failed = 2131820757;
    public static final int loading = 2131820758;
    /**
     * One value, 2131820759, is skipped before this field. The two m18_ authority keys then take
     * 2131820760 and 2131820761.
     */
    public static final int m18_content_preferences_authority = 2131820760;
    public static final int m18_file_provider_authority = 2131820761;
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
    /**
     * m18base_btn_save (2131820817) sorts before m18base_btn_save_file (2131820818) because a name
     * that is a prefix of another sorts first. Adding a key between them would shift every later
     * number in this run.
     */
    public static final int m18base_btn_save = 2131820817;
    public static final int m18base_btn_save_file = 2131820818;
    public static final int m18base_btn_scan = 2131820819;
    public static final int m18base_btn_send_file = 2131820820;
    public static final int m18base_btn_submit = 2131820821;
    /**
     * m18base_button_end_scan follows m18base_btn_submit because "btn" sorts before "but". The
     * button_ and btn_ keys therefore interleave with other names rather than forming one block,
     * and only the naming, not the numbers, groups them.
     */
    public static final int m18base_button_end_scan = 2131820822;
    public static final int m18base_button_refresh = 2131820823;
    public static final int m18base_call = 2131820824;
    public static final int m18base_char_text_doc_hint = 2131820825;
    public static final int m18base_click_again_to_exit = 2131820826;
    public static final int m18base_click_to_rotate = 2131820827;
    public static final int m18base_collapse = 2131820828;
    public static final int m18base_content_duplicate_attach_name = 2131820829;
    public static final int m18base_dashboard_view_picture = 2131820830;
    public static final int m18base_deleting = 2131820831;
    /**
     * These three dialog keys sit between m18base_deleting and m18base_display_text purely by name
     * order. Nothing in the values ties them to each other apart from adjacency, so each is read
     * by its own field.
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
    /**
     * The two password error keys are adjacent (2131820850 and 2131820851) only because "empty"
     * sorts before "entered". Code that validates a password must pick each by field rather than
     * by offset from the other.
     */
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
    /**
     * The heading keys are split: heading 1 to 3 use the m18base_font_style_ prefix (2131820861 to
     * 2131820863), while heading 4 to 6 use m18base_heading_ (2131820866 to 2131820868). Between
     * them sit m18base_font_style_normal and m18base_guide_add, so a level-to-key map needs all
     * six fields listed by hand.
     */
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
     * The month keys follow alphabetical order, not calendar order. april is 2131820909, august
     * 2131820910 and january 2131820915. Subtracting m18base_picker_january from a month's key
     * does not give its month index, so a month picker needs an explicit array in calendar order.
     */
    public static final int m18base_picker_april = 2131820909;
    public static final int m18base_picker_august = 2131820910;
    /**
     * The day, hour, minute, month, second and year unit keys are mixed in among the month names
     * by sort order. For example, m18base_picker_day (2131820911) lies between august and
     * december.
     */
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
    /**
     * The two notification tip keys keep the spelling of their names as they stand. Renaming
     * either changes the field name callers use but, with the values inlined, not the number
     * already compiled into them.
     */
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
    /**
     * 2131820951 ends the m18base_ run. The next field jumps by 987, so no arithmetic on this
     * value reaches the m18telescope_ keys.
     */
    public static final int m18base_web_view_title = 2131820951;
    /**
     * The m18telescope_ keys form one unbroken run: 24 fields from 2131821938 here to 2131821961
     * at m18telescope_show_toast.
     */
    public static final int m18telescope_btn_explore = 2131821938;
    public static final int m18telescope_btn_telescope = 2131821939;
    public static final int m18telescope_label_hold_to_talk = 2131821940;
    public static final int m18telescope_label_keyword = 2131821941;
    /**
     * The three language label keys (cantonese, en, mandarin) take 2131821942 to 2131821944 in
     * name order. Code that maps a language choice to its label has to pair each option with its
     * field explicitly.
     */
    public static final int m18telescope_label_language_cantonese = 2131821942;
    public static final int m18telescope_label_language_en = 2131821943;
    public static final int m18telescope_label_language_mandarin = 2131821944;
    public static final int m18telescope_label_lookup = 2131821945;
    public static final int m18telescope_label_lookup_be = 2131821946;
    public static final int m18telescope_label_record_no = 2131821947;
    public static final int m18telescope_label_related_module = 2131821948;
    public static final int m18telescope_message_config_nlp_setup = 2131821949;
    public static final int m18telescope_message_module_empty = 2131821950;
    public static final int m18telescope_message_namecard_config_empty = 2131821951;
    public static final int m18telescope_message_record_empty = 2131821952;
    /**
     * The m18telescope_message_sally_ keys run from 2131821953 to 2131821958 in name order.
     * can_not_understand comes first and telescope_empty last, so the sequence says nothing about
     * when each message is shown.
     */
    public static final int m18telescope_message_sally_can_not_understand = 2131821953;
    public static final int m18telescope_message_sally_hello = 2131821954;
    public static final int m18telescope_message_sally_lookup_match_empty = 2131821955;
    public static final int m18telescope_message_sally_result_lookup_match = 2131821956;
    public static final int m18telescope_message_sally_telescope = 2131821957;
    public static final int m18telescope_message_sally_telescope_empty = 2131821958;
    public static final int m18telescope_name_sally = 2131821959;
    public static final int m18telescope_name_telescope = 2131821960;
    public static final int m18telescope_show_toast = 2131821961;
    /**
     * Another jump: 2131821961 to 2131822086, a gap of 125. From here the values climb by one
     * without a break to previous at 2131822184, which is 99 fields for 99 values.
     */
    public static final int m3_ref_typeface_brand_medium = 2131822086;
    public static final int m3_ref_typeface_brand_regular = 2131822087;
    public static final int m3_ref_typeface_plain_medium = 2131822088;
    public static final int m3_ref_typeface_plain_regular = 2131822089;
    /**
     * The m3_sys_motion_easing_ keys (2131822090 to 2131822100) and the material_motion_easing_
     * keys further down (2131822107 to 2131822111) are two separate groups. Their order follows
     * only their names.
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
    /**
     * The am and pm keys are not adjacent: am is 2131822114 and pm is 2131822118, with the
     * clock-mode, hour and minute keys between them, because of name order.
     */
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
    /**
     * The mtrl_picker_ keys from here to the year-selection toggle take the 31 consecutive values
     * 2131822126 to 2131822156. The accessibility next and previous month keys come first only
     * because "a11y" sorts early.
     */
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
    /**
     * The eleven permission_name_ keys take 2131822164 to 2131822174 in alphabetical order, from
     * activity_recognition to storage. A lookup from a permission group to its label must be keyed
     * by name, not by offset from the first.
     */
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
    /**
     * picker_cancel and picker_sure are 2131822176 and 2131822181, with the day, hour, minute and
     * month unit keys between them. Their positions give no pairing between the two buttons.
     */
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
     * A fresh run starts at 2131822186 and climbs by one through the ps_, push_, scope_storage_
     * and remaining keys to the end of the class: 98 fields for the 98 values up to 2131822283.
     */
    public static final int ps_all_audio = 2131822186;
    public static final int ps_audio = 2131822187;
    public static final int ps_audio_empty = 2131822188;
    public static final int ps_audio_error = 2131822189;
    public static final int ps_camera = 2131822190;
    public static final int ps_camera_roll = 2131822191;
    public static final int ps_camera_roll_num = 2131822192;
    public static final int ps_cancel = 2131822193;
    /**
     * The three choose-seconds keys sort limit, max, min (2131822194 to 2131822196). Code that
     * needs the minimum and maximum pair must read ps_choose_min_seconds and ps_choose_max_seconds
     * by name, since min is not the lower value here.
     */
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
    /**
     * The min-count keys for audio, image and video (2131822219 to 2131822221) are kept apart from
     * the max-count keys at 2131822216 to 2131822218. Each limit message has to be chosen by its
     * own field.
     */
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
    /**
     * The two push_cat_ keys sort body before head (2131822262 then 2131822263), so head does not
     * precede body in value.
     */
    public static final int push_cat_body = 2131822262;
    public static final int push_cat_head = 2131822263;
    public static final int sat = 2131822264;
    /**
     * The seven scope_storage_ keys take 2131822265 to 2131822271, starting with the file-provider
     * authority key and ending with the collections title.
     */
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
     * 2131822283 is the largest value in the class. It still fits in a signed int, being 15661364
     * below Integer.MAX_VALUE (2147483647), so no field here overflows or wraps to a negative
     * number.
     */
    public static final int wed = 2131822283;

    /**
     * The private constructor lets no code outside the class create an instance. The fields are
     * static, so one is never needed to read them.
     */
    private R$string() {
    }
}
