/*
 * Holds integer ids for string resources as static final int fields of a final class that cannot
 * be instantiated. Most fields carry their value in the declaration, which makes them compile-time
 * constants that the compiler copies into every class reading them. A smaller set is declared
 * blank and gets its value once in the static initializer at the end, so those values are read
 * from this class at run time and the first such read initializes the class. Across both kinds,
 * each value is larger than the value of the field declared before it, with gaps between runs.
 */
package com.zaldator.m18erpcore;

/**
 * Final with a private constructor, so it can be neither subclassed nor instantiated, and every
 * member is a static field reached through the class name. The dollar sign is a legal identifier
 * character in Java, so references must spell the name exactly as R$string.
 */
public final class R$string {
    /**
     * Opens a run where each value is one more than the last: abc_action_bar_home_description
     * through abc_toolbar_collapse_description take 2131820544 to 2131820570, which is 27 ids.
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
     * A new run starts here after a jump of 117 (2131820687 minus 2131820570). Code must not find
     * an id by adding an offset to one from the run above. From androidx_startup to cv_app_name
     * the values again step by one, up to 2131820722.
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
     * These thirteen fields with one shared prefix take 2131820698 to 2131820710 in declaration
     * order. Sorting by name and sorting by value give the same sequence here.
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
    public static final int cpv_custom = 2131820717;
    public static final int cpv_default_title = 2131820718;
    public static final int cpv_presets = 2131820719;
    public static final int cpv_select = 2131820720;
    public static final int cpv_transparency = 2131820721;
    public static final int cv_app_name = 2131820722;
    /**
     * 2131820723 is not assigned to any field here. The step-by-one run resumes at 2131820724 and
     * lasts only through fab_transformation_sheet_behavior at 2131820728.
     */
    public static final int error_icon_content_description = 2131820724;
    public static final int error_tip = 2131820725;
    public static final int exposed_dropdown_menu_content_description = 2131820726;
    public static final int fab_transformation_scrim_behavior = 2131820727;
    public static final int fab_transformation_sheet_behavior = 2131820728;
    /**
     * Skips 2131820729 and 2131820730. fri, directly after, takes the next value, 2131820732.
     */
    public static final int first_fragment_label = 2131820731;
    public static final int fri = 2131820732;
    /**
     * No field in this class holds 2131820733 through 2131820738. hello_first_fragment restarts at
     * 2131820739, and the run continues by one up to item_view_role_description at 2131820750.
     */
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
    /**
     * Skips 2131820751 through 2131820754. label, load_end, load_failed and loading take
     * 2131820755 to 2131820758.
     */
    public static final int label = 2131820755;
    public static final int load_end = 2131820756;
    public static final int load_failed = 2131820757;
    public static final int loading = 2131820758;
    /**
     * 2131820759 is unused here. The two fields on this and the next line take 2131820760 and
     * 2131820761.
     */
    public static final int m18_content_preferences_authority = 2131820760;
    public static final int m18_file_provider_authority = 2131820761;
    /**
     * Starts the longest unbroken run in the class after a jump of 43 from 2131820761. Every field
     * from here through m18base_web_view_title steps by one, from 2131820804 to 2131820951, which
     * is 148 ids. The count includes three blank fields whose values come from the static block.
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
    public static final int m18base_dialog_height = 2131820832;
    public static final int m18base_dialog_text_size = 2131820833;
    public static final int m18base_dialog_width = 2131820834;
    public static final int m18base_display_text = 2131820835;
    /**
     * Blank final with no initializer, so Java requires the static block to assign it exactly
     * once. That block sets 2131820836, which sits between m18base_display_text at 2131820835 and
     * m18base_edit_table at 2131820837 and keeps the run unbroken. Because an initializer assigns
     * it, it is not a constant expression: it cannot label a switch case or fill an annotation
     * element, and each reader loads it from this class at run time.
     */
    public static final int m18base_downloading;
    public static final int m18base_edit_table = 2131820837;
    public static final int m18base_error_app_not_installed = 2131820838;
    public static final int m18base_error_barcode_not_exists = 2131820839;
    public static final int m18base_error_browser_error = 2131820840;
    public static final int m18base_error_empty_cols = 2131820841;
    public static final int m18base_error_empty_rows = 2131820842;
    public static final int m18base_error_extension_not_supported = 2131820843;
    public static final int m18base_error_file_size_exceed_allowed = 2131820844;
    public static final int m18base_error_module_setting = 2131820845;
    /**
     * Also blank. The static block gives it 2131820846, between 2131820845 on the field above and
     * 2131820847 on the field below.
     */
    public static final int m18base_error_no_access_right;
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
    /**
     * Blank, and set to 2131820872 in the static block. m18erpcore_label_code is a separate field
     * with a separate value, 2131821244, so the two ints are not interchangeable even though the
     * names end alike.
     */
    public static final int m18base_label_code;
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
     * The month, day and time picker fields here are listed by name, not by calendar order. april
     * is 2131820909 and january is 2131820915, so a month's position in the year cannot be derived
     * from its id.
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
     * Begins a run after a jump of 274 from 2131820951. From here through
     * m18erpcore_vendor_code_desc the ids step by one from 2131821225 to 2131821326, which is 102
     * ids. Blank fields, set in the static block, are interleaved with inline ones, so tracing the
     * run in order means reading both places.
     */
    public static final int m18erpcore_error_eta_from_later_than_eta_to;
    public static final int m18erpcore_error_etd_from_later_than_etd_to;
    public static final int m18erpcore_error_start_date_later_than_end_date;
    /**
     * First inline value in this run, 2131821228. The three blank error fields just above are
     * assigned 2131821225 to 2131821227 in the static block.
     */
    public static final int m18erpcore_fulfill_status_all = 2131821228;
    public static final int m18erpcore_fulfill_status_close_only = 2131821229;
    public static final int m18erpcore_fulfill_status_non_close_only = 2131821230;
    public static final int m18erpcore_hint_search = 2131821231;
    public static final int m18erpcore_label_add_order;
    public static final int m18erpcore_label_add_quotation;
    /**
     * Inline 2131821234, between the blank m18erpcore_label_add_quotation at 2131821233 and the
     * blank m18erpcore_label_amount at 2131821235.
     */
    public static final int m18erpcore_label_add_sales_order = 2131821234;
    public static final int m18erpcore_label_amount;
    public static final int m18erpcore_label_ap_balance;
    public static final int m18erpcore_label_ar_balance;
    public static final int m18erpcore_label_at_hand;
    public static final int m18erpcore_label_available;
    /**
     * Inline 2131821240. The five blank fields above it take 2131821235 to 2131821239, and the
     * four blank fields below take 2131821241 to 2131821244.
     */
    public static final int m18erpcore_label_balance = 2131821240;
    public static final int m18erpcore_label_brief_description;
    public static final int m18erpcore_label_business_entity;
    public static final int m18erpcore_label_close_status;
    public static final int m18erpcore_label_code;
    /**
     * Inline values, like this field and the four customer fields after it at 2131821245 to
     * 2131821249, are copied into each class that reads them when that class compiles. A value
     * changed here reaches such a class only after it is recompiled as well.
     */
    public static final int m18erpcore_label_contact_person = 2131821245;
    public static final int m18erpcore_label_customer_code_asc = 2131821246;
    public static final int m18erpcore_label_customer_code_desc = 2131821247;
    public static final int m18erpcore_label_customer_desc_asc = 2131821248;
    public static final int m18erpcore_label_customer_desc_desc = 2131821249;
    public static final int m18erpcore_label_date;
    public static final int m18erpcore_label_date_from;
    public static final int m18erpcore_label_date_to;
    public static final int m18erpcore_label_discount;
    public static final int m18erpcore_label_discount_percent;
    public static final int m18erpcore_label_dn_qty;
    public static final int m18erpcore_label_doc_no;
    /**
     * Inline 2131821257, which splits the blank fields around it. m18erpcore_label_date through
     * m18erpcore_label_doc_no hold 2131821250 to 2131821256, and m18erpcore_label_eta through
     * m18erpcore_label_grn_qty hold 2131821258 to 2131821264.
     */
    public static final int m18erpcore_label_due_date = 2131821257;
    public static final int m18erpcore_label_eta;
    public static final int m18erpcore_label_eta_from;
    public static final int m18erpcore_label_eta_to;
    public static final int m18erpcore_label_etd;
    public static final int m18erpcore_label_etd_from;
    public static final int m18erpcore_label_etd_to;
    public static final int m18erpcore_label_grn_qty;
    /**
     * Inline 2131821265. The blank invoice_balance below takes 2131821266 from the static block,
     * and invoice_date and location_stock_level continue inline at 2131821267 and 2131821268.
     */
    public static final int m18erpcore_label_invoice_amount = 2131821265;
    public static final int m18erpcore_label_invoice_balance;
    public static final int m18erpcore_label_invoice_date = 2131821267;
    public static final int m18erpcore_label_location_stock_level = 2131821268;
    public static final int m18erpcore_label_name;
    public static final int m18erpcore_label_order;
    public static final int m18erpcore_label_order_code;
    /**
     * Inline 2131821272, between the blank m18erpcore_label_order_code at 2131821271 and the blank
     * m18erpcore_label_order_history at 2131821273.
     */
    public static final int m18erpcore_label_order_fulfillment = 2131821272;
    public static final int m18erpcore_label_order_history;
    public static final int m18erpcore_label_order_type;
    public static final int m18erpcore_label_out_qty;
    public static final int m18erpcore_label_out_qty_new;
    public static final int m18erpcore_label_pay_this_month;
    public static final int m18erpcore_label_pay_this_year;
    public static final int m18erpcore_label_pi_qty;
    /**
     * The two inline fields here take 2131821280 and 2131821281. They sit between the blank pi_qty
     * at 2131821279 and the blank pr_qty at 2131821282.
     */
    public static final int m18erpcore_label_po_vs_grn = 2131821280;
    public static final int m18erpcore_label_po_vs_pi = 2131821281;
    public static final int m18erpcore_label_pr_qty;
    public static final int m18erpcore_label_product;
    public static final int m18erpcore_label_product_code;
    public static final int m18erpcore_label_purchase_history = 2131821285;
    public static final int m18erpcore_label_purchase_this_month;
    public static final int m18erpcore_label_purchase_this_year;
    public static final int m18erpcore_label_quantity;
    public static final int m18erpcore_label_receipt_this_month;
    public static final int m18erpcore_label_receipt_this_year;
    /**
     * Inline 2131821291. The blank month and year fields on either side take 2131821289,
     * 2131821290, 2131821292 and 2131821293.
     */
    public static final int m18erpcore_label_sales_history = 2131821291;
    public static final int m18erpcore_label_sales_this_month;
    public static final int m18erpcore_label_sales_this_year;
    public static final int m18erpcore_label_select_all;
    public static final int m18erpcore_label_series;
    /**
     * Inline 2131821296. The blank si_qty below is 2131821297, and so_vs_dn and so_vs_si follow
     * inline at 2131821298 and 2131821299.
     */
    public static final int m18erpcore_label_settled_amount = 2131821296;
    public static final int m18erpcore_label_si_qty;
    public static final int m18erpcore_label_so_vs_dn = 2131821298;
    public static final int m18erpcore_label_so_vs_si = 2131821299;
    public static final int m18erpcore_label_sort_type;
    public static final int m18erpcore_label_sr_qty;
    public static final int m18erpcore_label_staff = 2131821302;
    public static final int m18erpcore_label_total_amount;
    public static final int m18erpcore_label_total_balance;
    public static final int m18erpcore_label_total_expenditure;
    public static final int m18erpcore_label_total_income;
    /**
     * Inline 2131821307, followed by the blank unit_price at 2131821308 and the inline user at
     * 2131821309.
     */
    public static final int m18erpcore_label_transaction = 2131821307;
    public static final int m18erpcore_label_unit_price;
    public static final int m18erpcore_label_user = 2131821309;
    public static final int m18erpcore_label_vendor_desc_asc = 2131821310;
    public static final int m18erpcore_label_vendor_desc_desc = 2131821311;
    public static final int m18erpcore_label_website;
    public static final int m18erpcore_message_invalid_barcode;
    public static final int m18erpcore_name_customer;
    public static final int m18erpcore_name_product;
    public static final int m18erpcore_name_vendor;
    /**
     * The sort and vendor code fields close the run inline, from 2131821317 to 2131821326. The
     * three blank name fields just above hold 2131821314 to 2131821316.
     */
    public static final int m18erpcore_sort_product_code_asc = 2131821317;
    public static final int m18erpcore_sort_product_code_desc = 2131821318;
    public static final int m18erpcore_sort_product_desc_asc = 2131821319;
    public static final int m18erpcore_sort_product_desc_desc = 2131821320;
    public static final int m18erpcore_sort_type_date_asc = 2131821321;
    public static final int m18erpcore_sort_type_date_desc = 2131821322;
    public static final int m18erpcore_sort_type_order_code_asc = 2131821323;
    public static final int m18erpcore_sort_type_order_code_desc = 2131821324;
    public static final int m18erpcore_vendor_code_asc = 2131821325;
    public static final int m18erpcore_vendor_code_desc = 2131821326;
    /**
     * A jump of 760 from 2131821326 opens the last run. It steps by one from 2131822086 to
     * 2131822283, with a single skipped value further down.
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
     * 2131822185 is unused, since previous above holds 2131822184. From ps_all_audio at 2131822186
     * the values again rise by one to the end of the class.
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
    /**
     * The weekday fields are listed by name, not by week order. mon is 2131822121, sat 2131822264
     * and sun 2131822279, so their ids give no weekday sequence.
     */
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
    /**
     * Blank final set to 2131822274 in the static block, between second_fragment_label at
     * 2131822273 and sl_empty at 2131822275. It is the only blank field whose name does not start
     * with m18base or m18erpcore.
     */
    public static final int send_email_to;
    public static final int sl_empty = 2131822275;
    public static final int sl_loading = 2131822276;
    public static final int sl_network_unavail = 2131822277;
    public static final int status_bar_notification_info_overflow = 2131822278;
    public static final int sun = 2131822279;
    public static final int thu = 2131822280;
    public static final int title_activity_html_preview = 2131822281;
    public static final int tue = 2131822282;
    /**
     * Highest id in the class, 2131822283. It stays below Integer.MAX_VALUE (2147483647), so every
     * value here is a positive int.
     */
    public static final int wed = 2131822283;

    /**
     * Private and empty, so no code outside this class can create an instance. Nothing here needs
     * an instance, since all state is static.
     */
    private R$string() {
    }

    static {
        // Runs once when the class is initialized and gives each blank final its only value. Java
        // rejects the class at compile time if any blank field is left unassigned or is assigned
        // twice. Each value here fits between the values of its declared neighbours, so the
        // ascending order holds across inline and blank fields alike.
        m18base_downloading = 2131820836;
        m18base_error_no_access_right = 2131820846;
        m18base_label_code = 2131820872;
        // These three take 2131821225 to 2131821227, the lowest ids of the run that starts at
        // m18erpcore_error_eta_from_later_than_eta_to. They come ahead of the inline
        // fulfill_status values that begin at 2131821228.
        m18erpcore_error_eta_from_later_than_eta_to = 2131821225;
        m18erpcore_error_etd_from_later_than_etd_to = 2131821226;
        m18erpcore_error_start_date_later_than_end_date = 2131821227;
        m18erpcore_label_add_order = 2131821232;
        m18erpcore_label_add_quotation = 2131821233;
        // The next five assignments, 2131821235 to 2131821239, are consecutive. They fill the
        // slots between the inline m18erpcore_label_add_sales_order at 2131821234 and
        // m18erpcore_label_balance at 2131821240.
        m18erpcore_label_amount = 2131821235;
        m18erpcore_label_ap_balance = 2131821236;
        m18erpcore_label_ar_balance = 2131821237;
        m18erpcore_label_at_hand = 2131821238;
        m18erpcore_label_available = 2131821239;
        m18erpcore_label_brief_description = 2131821241;
        m18erpcore_label_business_entity = 2131821242;
        m18erpcore_label_close_status = 2131821243;
        m18erpcore_label_code = 2131821244;
        // Seven consecutive values, 2131821250 to 2131821256, fill the gap between the inline
        // customer sort fields ending at 2131821249 and m18erpcore_label_due_date at 2131821257.
        m18erpcore_label_date = 2131821250;
        m18erpcore_label_date_from = 2131821251;
        m18erpcore_label_date_to = 2131821252;
        m18erpcore_label_discount = 2131821253;
        m18erpcore_label_discount_percent = 2131821254;
        m18erpcore_label_dn_qty = 2131821255;
        m18erpcore_label_doc_no = 2131821256;
        m18erpcore_label_eta = 2131821258;
        m18erpcore_label_eta_from = 2131821259;
        m18erpcore_label_eta_to = 2131821260;
        m18erpcore_label_etd = 2131821261;
        m18erpcore_label_etd_from = 2131821262;
        m18erpcore_label_etd_to = 2131821263;
        m18erpcore_label_grn_qty = 2131821264;
        m18erpcore_label_invoice_balance = 2131821266;
        // m18erpcore_label_name through m18erpcore_label_order_code take 2131821269 to 2131821271.
        // The next assignment jumps to 2131821273, because m18erpcore_label_order_fulfillment
        // holds 2131821272 inline.
        m18erpcore_label_name = 2131821269;
        m18erpcore_label_order = 2131821270;
        m18erpcore_label_order_code = 2131821271;
        m18erpcore_label_order_history = 2131821273;
        m18erpcore_label_order_type = 2131821274;
        m18erpcore_label_out_qty = 2131821275;
        m18erpcore_label_out_qty_new = 2131821276;
        m18erpcore_label_pay_this_month = 2131821277;
        m18erpcore_label_pay_this_year = 2131821278;
        m18erpcore_label_pi_qty = 2131821279;
        m18erpcore_label_pr_qty = 2131821282;
        m18erpcore_label_product = 2131821283;
        m18erpcore_label_product_code = 2131821284;
        // 2131821285 is skipped here because m18erpcore_label_purchase_history holds it inline.
        // The purchase, quantity and receipt fields then take 2131821286 to 2131821290.
        m18erpcore_label_purchase_this_month = 2131821286;
        m18erpcore_label_purchase_this_year = 2131821287;
        m18erpcore_label_quantity = 2131821288;
        m18erpcore_label_receipt_this_month = 2131821289;
        m18erpcore_label_receipt_this_year = 2131821290;
        m18erpcore_label_sales_this_month = 2131821292;
        m18erpcore_label_sales_this_year = 2131821293;
        m18erpcore_label_select_all = 2131821294;
        m18erpcore_label_series = 2131821295;
        m18erpcore_label_si_qty = 2131821297;
        m18erpcore_label_sort_type = 2131821300;
        m18erpcore_label_sr_qty = 2131821301;
        // The four total fields take 2131821303 to 2131821306 in a row. They lie between the
        // inline m18erpcore_label_staff at 2131821302 and m18erpcore_label_transaction at
        // 2131821307.
        m18erpcore_label_total_amount = 2131821303;
        m18erpcore_label_total_balance = 2131821304;
        m18erpcore_label_total_expenditure = 2131821305;
        m18erpcore_label_total_income = 2131821306;
        m18erpcore_label_unit_price = 2131821308;
        m18erpcore_label_website = 2131821312;
        m18erpcore_message_invalid_barcode = 2131821313;
        m18erpcore_name_customer = 2131821314;
        m18erpcore_name_product = 2131821315;
        m18erpcore_name_vendor = 2131821316;
        // send_email_to is declared far below the other blank fields, yet it is set here with
        // them. A blank static final may be assigned in any static initializer of its own class,
        // as long as that happens exactly once.
        send_email_to = 2131822274;
    }
}
