/*
 * Gives each string name a fixed int constant, one public static final field per name, with no
 * methods and no state beyond these values. Every field is a compile-time constant, so code that
 * reads, say, app_name gets 2131820688 copied into its own class file when it is compiled; editing
 * a number here only reaches callers that are recompiled too. Field names are in ascending
 * lexicographic order, and their values rise in that same order, from 2131820544 up to 2131822283.
 * No two fields share a value.
 */
package com.zaldator.m18workflow;

/**
 * Declared final with a private constructor, so it can be neither subclassed nor instantiated and
 * serves only as a holder for the constants. Every value has the same upper 16 bits, 0x7F11, and
 * differs only in the lower 16 bits, which run from 0x0000 (2131820544) to 0x06CB (2131822283).
 * The fields are constant expressions, so they may be used directly as case labels in a switch on
 * an int or as annotation arguments.
 */
public final class R$string {
   /**
    * The 27 abc_ fields run without gaps from 2131820544 to 2131820570, so within this block each
    * value is the first one plus its position: abc_action_mode_done, the fourth field, is
    * 2131820544 + 3 = 2131820547.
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
    * The value jumps from 2131820570 on the line above to 2131820687 here, a step of 117. Position
    * in this list therefore does not predict a value, so any code needing one of these numbers
    * must name the field and not add an offset to a neighbouring field.
    */
   public static final int androidx_startup = 2131820687;
   /**
    * Three fields end in app_name: this one, cv_app_name and m18base_app_name. They hold
    * 2131820688, 2131820722 and 2131820805, so each is a separate value chosen by its full field
    * name.
    */
   public static final int app_name = 2131820688;
   public static final int appbar_scrolling_view_behavior = 2131820689;
   public static final int bottom_sheet_behavior = 2131820690;
   public static final int bottomsheet_action_expand_halfway = 2131820691;
   /**
    * Several fields here carry cancel in their names: cancel (2131820692), mtrl_picker_cancel
    * (2131822129), picker_cancel (2131822176), ps_cancel (2131822193) and m18base_btn_cancel
    * (2131820809). These are five distinct constants, so swapping one for another changes which
    * entry a caller refers to.
    */
   public static final int cancel = 2131820692;
   public static final int character_counter_content_description = 2131820693;
   public static final int character_counter_overflowed_content_description = 2131820694;
   public static final int character_counter_pattern = 2131820695;
   public static final int chip_text = 2131820696;
   public static final int clear_text_end_icon_content_description = 2131820697;
   /**
    * The 15 common_google_play_services_ fields are consecutive, from 2131820698 to 2131820712.
    * common_open_on_phone then continues the sequence at 2131820713.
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
   /**
    * confirm (2131820716) is separate from hms_confirm (2131820745), m18base_btn_confirm
    * (2131820811), mtrl_picker_confirm (2131822130) and ps_confirm (2131822198). Each has its own
    * number.
    */
   public static final int confirm = 2131820716;
   /**
    * The five cpv_ fields take the consecutive values 2131820717 to 2131820721. Sorting by name
    * keeps them together.
    */
   public static final int cpv_custom = 2131820717;
   public static final int cpv_default_title = 2131820718;
   public static final int cpv_presets = 2131820719;
   public static final int cpv_select = 2131820720;
   public static final int cpv_transparency = 2131820721;
   public static final int cv_app_name = 2131820722;
   /**
    * This value is 2131820724, two above cv_app_name at 2131820722. 2131820723 is not the value of
    * any field in this class, so even this short stretch is not contiguous.
    */
   public static final int error_icon_content_description = 2131820724;
   public static final int error_tip = 2131820725;
   public static final int exposed_dropdown_menu_content_description = 2131820726;
   public static final int fab_transformation_scrim_behavior = 2131820727;
   public static final int fab_transformation_sheet_behavior = 2131820728;
   /**
    * The sequence jumps from 2131820728 to 2131820731 here, passing over two values that no field
    * in this class holds.
    */
   public static final int first_fragment_label = 2131820731;
   /**
    * The day-name fields fri, mon, sat, sun, thu, tue and wed are spread across the class by
    * alphabetical position: 2131820732, 2131822121, 2131822264, 2131822279, 2131822280, 2131822282
    * and 2131822283. Their numeric order is therefore not weekday order, and code that needs the
    * days in calendar order has to list the fields one by one.
    */
   public static final int fri = 2131820732;
   /**
    * From fri at 2131820732 the next value is 2131820738, five values further on. The three hello_
    * fields then run consecutively to 2131820740.
    */
   public static final int hello_blank_fragment = 2131820738;
   public static final int hello_first_fragment = 2131820739;
   public static final int hello_second_fragment = 2131820740;
   public static final int hide_bottom_view_on_scroll_behavior = 2131820741;
   /**
    * The seven hms_ fields are consecutive, from 2131820742 to 2131820748. hms_confirm, at
    * 2131820745, is a separate value from the unprefixed confirm.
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
    * label is 2131820755, five above item_view_role_description at 2131820750, so 2131820751 to
    * 2131820754 belong to no field here.
    */
   public static final int label = 2131820755;
   /**
    * load_end, load_failed and loading are 2131820756 to 2131820758. They are separate from
    * m18base_loading (2131820887) and sl_loading (2131822276), although their names are alike.
    */
   public static final int load_end = 2131820756;
   public static final int load_failed = 2131820757;
   public static final int loading = 2131820758;
   /**
    * The two m18_ fields come at 2131820760 and 2131820761, skipping 2131820759. The underscore
    * right after m18 sorts before the b of m18base, which is why these two come first.
    */
   public static final int m18_content_preferences_authority = 2131820760;
   public static final int m18_file_provider_authority = 2131820761;
   /**
    * The m18base_ block starts at 2131820804, 43 above the field before it. It then runs without a
    * gap through m18base_web_view_title at 2131820951, which is 148 fields. The field at
    * zero-based position k therefore holds 2131820804 + k. For example, m18base_btn_cancel is at k
    * = 5 and holds 2131820809.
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
   public static final int m18base_content_duplicate_attach_name = 2131820829;
   public static final int m18base_dashboard_view_picture = 2131820830;
   public static final int m18base_deleting = 2131820831;
   /**
    * These three fields, at 2131820832 to 2131820834, belong to the same int sequence as their
    * neighbours. Whatever their names suggest, each holds an identifier from that sequence, like
    * every other field in this class.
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
   /**
    * The no-permission messages are split across prefixes: m18base_error_no_storage_permission
    * (2131820849) and m18base_message_no_camera_permission (2131820899) here, and
    * m18workflow_message_no_camera_permission (2131822059) further on. A caller must pick the
    * exact field it needs.
    */
   public static final int m18base_error_no_storage_permission = 2131820849;
   /**
    * m18base_error_password_empty (2131820850) and m18workflow_message_password_empty (2131822061)
    * are different constants. So are m18base_hint_password (2131820869) and
    * m18workflow_hint_password (2131821999).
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
    * The three font style headings are here at 2131820861 to 2131820863, but m18base_heading_4 to
    * 6 sort after m18base_guide_add and sit at 2131820866 to 2131820868. Heading levels 1 to 6
    * therefore do not form one run of six values.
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
    * The month fields are in alphabetical order, not calendar order, so their values follow that
    * order. m18base_picker_april is 2131820909 and m18base_picker_january is 2131820915, six
    * higher. Code that builds a January-to-December list must name each field; adding an offset to
    * the first would give the wrong month.
    */
   public static final int m18base_picker_april = 2131820909;
   public static final int m18base_picker_august = 2131820910;
   /**
    * The picker unit fields (day, hour, minute, month, second, year) are mixed in among the months
    * by name, for example m18base_picker_day at 2131820911 between august and december.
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
   /**
    * m18base_select_all (2131820934) and m18workflow_label_select_all (2131822010) are two
    * separate values.
    */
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
    * The m18workflow_ block starts at 2131821962, 1011 above m18base_web_view_title (2131820951).
    * It then runs without a gap to m18workflow_waiting_for at 2131822085, which is 124 fields. The
    * field at zero-based position k holds 2131821962 + k.
    */
   public static final int m18workflow_action_add_approver = 2131821962;
   public static final int m18workflow_action_add_attachment = 2131821963;
   public static final int m18workflow_action_add_comment = 2131821964;
   public static final int m18workflow_action_assign_approver = 2131821965;
   public static final int m18workflow_action_pass = 2131821966;
   public static final int m18workflow_action_reject = 2131821967;
   public static final int m18workflow_action_reverse_to_creator = 2131821968;
   public static final int m18workflow_action_reverse_to_here = 2131821969;
   public static final int m18workflow_action_select_next_node = 2131821970;
   public static final int m18workflow_back_tip = 2131821971;
   public static final int m18workflow_change_note = 2131821972;
   public static final int m18workflow_change_note_approval = 2131821973;
   public static final int m18workflow_change_note_approval_ing = 2131821974;
   public static final int m18workflow_change_note_approval_status = 2131821975;
   public static final int m18workflow_change_note_code = 2131821976;
   public static final int m18workflow_change_note_create_user = 2131821977;
   public static final int m18workflow_change_note_last_time = 2131821978;
   public static final int m18workflow_change_note_not_start = 2131821979;
   public static final int m18workflow_change_note_reason = 2131821980;
   public static final int m18workflow_change_note_status = 2131821981;
   /**
    * The nine combo_ fields are 2131821982 to 2131821990. Each ascending and descending sort pair
    * sits side by side: create_date_asc is 2131821985 and create_date_desc 2131821986, and
    * document_code_asc is 2131821987 and document_code_desc 2131821988.
    */
   public static final int m18workflow_combo_activated = 2131821982;
   public static final int m18workflow_combo_all = 2131821983;
   public static final int m18workflow_combo_completed = 2131821984;
   public static final int m18workflow_combo_create_date_asc = 2131821985;
   public static final int m18workflow_combo_create_date_desc = 2131821986;
   public static final int m18workflow_combo_document_code_asc = 2131821987;
   public static final int m18workflow_combo_document_code_desc = 2131821988;
   public static final int m18workflow_combo_rejected = 2131821989;
   public static final int m18workflow_combo_terminate = 2131821990;
   public static final int m18workflow_comment = 2131821991;
   public static final int m18workflow_description = 2131821992;
   public static final int m18workflow_detail = 2131821993;
   public static final int m18workflow_detail_time_line = 2131821994;
   public static final int m18workflow_dialog_message = 2131821995;
   public static final int m18workflow_dup_pator_skip = 2131821996;
   public static final int m18workflow_error_comment_empty = 2131821997;
   public static final int m18workflow_hint_input_comment = 2131821998;
   public static final int m18workflow_hint_password = 2131821999;
   public static final int m18workflow_label_add_comment_user = 2131822000;
   public static final int m18workflow_label_apply_by = 2131822001;
   public static final int m18workflow_label_create_author = 2131822002;
   public static final int m18workflow_label_download_failed = 2131822003;
   public static final int m18workflow_label_download_open = 2131822004;
   public static final int m18workflow_label_downloaded = 2131822005;
   public static final int m18workflow_label_end_date = 2131822006;
   public static final int m18workflow_label_error = 2131822007;
   public static final int m18workflow_label_extension = 2131822008;
   public static final int m18workflow_label_file_size = 2131822009;
   public static final int m18workflow_label_select_all = 2131822010;
   public static final int m18workflow_label_share = 2131822011;
   public static final int m18workflow_label_sort_type = 2131822012;
   public static final int m18workflow_label_start_date = 2131822013;
   public static final int m18workflow_label_status = 2131822014;
   public static final int m18workflow_label_updated_by = 2131822015;
   public static final int m18workflow_label_upload_time = 2131822016;
   /**
    * The 32 log_ fields are consecutive, from 2131822017 to 2131822048.
    * m18workflow_log_wf_scriptResult comes last because w sorts after v in vote_for_reject.
    */
   public static final int m18workflow_log_add_approver = 2131822017;
   public static final int m18workflow_log_assign_approver = 2131822018;
   public static final int m18workflow_log_cancel = 2131822019;
   public static final int m18workflow_log_ended = 2131822020;
   public static final int m18workflow_log_exe_code_failed = 2131822021;
   public static final int m18workflow_log_exe_sub_wf_failed = 2131822022;
   public static final int m18workflow_log_failed_skip = 2131822023;
   public static final int m18workflow_log_ins_added = 2131822024;
   public static final int m18workflow_log_ins_ended = 2131822025;
   public static final int m18workflow_log_ins_rejected = 2131822026;
   public static final int m18workflow_log_ins_started = 2131822027;
   public static final int m18workflow_log_ins_terminated = 2131822028;
   public static final int m18workflow_log_no_pator = 2131822029;
   public static final int m18workflow_log_no_pator_skip = 2131822030;
   public static final int m18workflow_log_pass = 2131822031;
   public static final int m18workflow_log_pass_all = 2131822032;
   public static final int m18workflow_log_reject = 2131822033;
   public static final int m18workflow_log_reject_all = 2131822034;
   public static final int m18workflow_log_rejected = 2131822035;
   public static final int m18workflow_log_retrieved = 2131822036;
   public static final int m18workflow_log_reverse_from = 2131822037;
   public static final int m18workflow_log_reverse_to = 2131822038;
   public static final int m18workflow_log_reverse_to_creator = 2131822039;
   public static final int m18workflow_log_starting = 2131822040;
   public static final int m18workflow_log_sub_wf_done_and_go = 2131822041;
   public static final int m18workflow_log_sub_wf_done_and_wait = 2131822042;
   public static final int m18workflow_log_time_out = 2131822043;
   public static final int m18workflow_log_time_out_auto_proxy = 2131822044;
   public static final int m18workflow_log_time_out_auto_skip = 2131822045;
   public static final int m18workflow_log_vote_for_pass = 2131822046;
   public static final int m18workflow_log_vote_for_reject = 2131822047;
   public static final int m18workflow_log_wf_scriptResult = 2131822048;
   public static final int m18workflow_menu_attachment = 2131822049;
   public static final int m18workflow_menu_document = 2131822050;
   public static final int m18workflow_menu_open = 2131822051;
   public static final int m18workflow_message_action_failed = 2131822052;
   public static final int m18workflow_message_action_success = 2131822053;
   public static final int m18workflow_message_add_comment_fail = 2131822054;
   public static final int m18workflow_message_add_comment_success = 2131822055;
   public static final int m18workflow_message_date_error = 2131822056;
   public static final int m18workflow_message_download_first = 2131822057;
   public static final int m18workflow_message_no_allow_actions = 2131822058;
   public static final int m18workflow_message_no_camera_permission = 2131822059;
   public static final int m18workflow_message_not_participant_of_workflow = 2131822060;
   public static final int m18workflow_message_password_empty = 2131822061;
   public static final int m18workflow_message_qr_code_can_not_be_empty = 2131822062;
   public static final int m18workflow_message_retrieve_succeed = 2131822063;
   public static final int m18workflow_message_select_at_least_one_item = 2131822064;
   public static final int m18workflow_message_select_workflow_first = 2131822065;
   public static final int m18workflow_name_data_capture = 2131822066;
   public static final int m18workflow_name_workflow = 2131822067;
   public static final int m18workflow_node = 2131822068;
   public static final int m18workflow_required_field_is_empty = 2131822069;
   /**
    * The status_ fields share suffixes with the combo_ fields above but are not a fixed distance
    * from them. status_activated minus combo_activated is 2131822070 - 2131821982 = 88, while
    * status_completed minus combo_completed is 2131822071 - 2131821984 = 87. One cannot be turned
    * into the other by adding a constant.
    */
   public static final int m18workflow_status_activated = 2131822070;
   public static final int m18workflow_status_completed = 2131822071;
   public static final int m18workflow_status_rejected = 2131822072;
   public static final int m18workflow_status_terminate = 2131822073;
   public static final int m18workflow_summary = 2131822074;
   public static final int m18workflow_tab_outstanding_workflow = 2131822075;
   public static final int m18workflow_tab_workflow_history = 2131822076;
   public static final int m18workflow_tag_reject = 2131822077;
   public static final int m18workflow_tip_input_comment = 2131822078;
   public static final int m18workflow_tip_input_comment_optional = 2131822079;
   public static final int m18workflow_tip_required_input_comment = 2131822080;
   public static final int m18workflow_tip_same_file_name = 2131822081;
   public static final int m18workflow_title_attachment = 2131822082;
   public static final int m18workflow_upload_completed = 2131822083;
   public static final int m18workflow_user = 2131822084;
   public static final int m18workflow_waiting_for = 2131822085;
   /**
    * The m3_ fields continue straight on from m18workflow_waiting_for (2131822085), starting here
    * at 2131822086. The digit 1 sorts before 3, so every m18 name comes before every m3 name.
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
   /**
    * The material_ fields are 2131822101 to 2131822120 with no gap, right after the last m3_ field
    * at 2131822100.
    */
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
   /**
    * mon sits at 2131822121, between the material_ and mtrl_ blocks, and far from fri at
    * 2131820732.
    */
   public static final int mon = 2131822121;
   /**
    * The 36 mtrl_ fields are consecutive, from 2131822122 to 2131822157.
    */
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
   /**
    * The eleven permission_name_ fields run from 2131822164 to 2131822174. permission_requesting
    * follows at 2131822175.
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
    * The unprefixed picker_ fields (2131822176 to 2131822183) are separate from the
    * m18base_picker_ ones. For example, picker_day is 2131822177 while m18base_picker_day is
    * 2131820911, which is 1266 lower.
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
    * The value skips 2131822185 after previous (2131822184). The 76 ps_ fields then run without a
    * gap from 2131822186 to 2131822261.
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
   /**
    * The push_cat_ fields are 2131822262 and 2131822263. push sorts after every ps_ name because u
    * comes after s.
    */
   public static final int push_cat_body = 2131822262;
   public static final int push_cat_head = 2131822263;
   public static final int sat = 2131822264;
   /**
    * The seven scope_storage_ fields are consecutive, from 2131822265 to 2131822271.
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
   /**
    * The sl_ fields are 2131822275 to 2131822277. sl_loading is a separate value from loading and
    * m18base_loading.
    */
   public static final int sl_empty = 2131822275;
   public static final int sl_loading = 2131822276;
   public static final int sl_network_unavail = 2131822277;
   public static final int status_bar_notification_info_overflow = 2131822278;
   /**
    * sun, thu, tue and wed take 2131822279, 2131822280, 2131822282 and 2131822283.
    * title_activity_html_preview falls between thu and tue at 2131822281.
    */
   public static final int sun = 2131822279;
   public static final int thu = 2131822280;
   public static final int title_activity_html_preview = 2131822281;
   public static final int tue = 2131822282;
   /**
    * wed holds the largest value in the class, 2131822283, whose lower 16 bits are 0x06CB, which
    * is 1739 above the first value, 2131820544.
    */
   public static final int wed = 2131822283;

   /**
    * This constructor is private and does nothing, so no instance can be created outside the
    * class. Every field is static and needs no instance.
    */
   private R$string() {
   }
}
