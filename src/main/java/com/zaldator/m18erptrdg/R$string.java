/*
 * Holds a fixed table of named int constants, each a hexadecimal literal that begins with 0x7f12,
 * grouped by name prefixes such as abc_, common_, m18base_, m18erptrdg_, m3_, material_, mtrl_,
 * permission_name_, picker_, ps_ and scope_storage_. It has no methods and no mutable state. Every
 * field is a static final int set from a literal, which makes it a compile-time constant. Java
 * copies such a constant into each class that reads it, so a changed value reaches callers only
 * when they are recompiled too. The final class and private constructor leave the static fields as
 * the only way to use it.
 */
package com.zaldator.m18erptrdg;

/**
 * The dollar sign is an ordinary character in this top-level class name, so code outside refers to
 * the type as R$string, spelled exactly that way. Marking the class final stops subclassing.
 * Together with the private constructor, it means nothing can be created from this type. Its
 * fields are read only through the class name.
 */
public final class R$string {
    /**
     * This first constant, 0x7f120000, is 2131886080 in decimal (127 × 16777216 + 18 × 65536). The
     * high byte 0x7f is below 0x80, so the literal stays positive as an int. The same holds for
     * every other value here, because they all share that leading byte. A literal of 0x80000000 or
     * above would be negative as an int.
     */
    public static final int abc_action_bar_home_description = 0x7f120000;
    public static final int abc_action_bar_up_description = 0x7f120001;
    public static final int abc_action_menu_overflow_description = 0x7f120002;
    public static final int abc_action_mode_done = 0x7f120003;
    public static final int abc_activity_chooser_view_see_all = 0x7f120004;
    public static final int abc_activitychooserview_choose_application = 0x7f120005;
    /**
     * The names abc_capital_off and abc_capital_on differ only in their last word. Their values,
     * 0x7f120006 and 0x7f120007, are one apart. Swapping one name for the other still compiles, so
     * a mix-up shows up only at run time.
     */
    public static final int abc_capital_off = 0x7f120006;
    public static final int abc_capital_on = 0x7f120007;
    public static final int abc_menu_alt_shortcut_label = 0x7f120008;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f120009;
    public static final int abc_menu_delete_shortcut_label = 0x7f12000a;
    public static final int abc_menu_enter_shortcut_label = 0x7f12000b;
    public static final int abc_menu_function_shortcut_label = 0x7f12000c;
    public static final int abc_menu_meta_shortcut_label = 0x7f12000d;
    public static final int abc_menu_shift_shortcut_label = 0x7f12000e;
    public static final int abc_menu_space_shortcut_label = 0x7f12000f;
    public static final int abc_menu_sym_shortcut_label = 0x7f120010;
    public static final int abc_prepend_shortcut_label = 0x7f120011;
    public static final int abc_search_hint = 0x7f120012;
    public static final int abc_searchview_description_clear = 0x7f120013;
    public static final int abc_searchview_description_query = 0x7f120014;
    public static final int abc_searchview_description_search = 0x7f120015;
    public static final int abc_searchview_description_submit = 0x7f120016;
    public static final int abc_searchview_description_voice = 0x7f120017;
    public static final int abc_shareactionprovider_share_with = 0x7f120018;
    public static final int abc_shareactionprovider_share_with_application = 0x7f120019;
    /**
     * The abc_ group ends here at 0x7f12001a, which is 2131886106 in decimal. That is 26 above the
     * first abc_ value, so the 27 abc_ fields take consecutive values. The next field jumps to
     * 0x7f12008f, and nothing in Java requires the values to be contiguous.
     */
    public static final int abc_toolbar_collapse_description = 0x7f12001a;
    /**
     * From this field on, the table switches to names without the abc_ prefix. Its value,
     * 0x7f12008f, is 143 above 0x7f120000. Fields declared in a row do not have to hold
     * consecutive values: the compiler accepts any int literal for each one.
     */
    public static final int androidx_startup = 0x7f12008f;
    /**
     * app_name is 0x7f120090, which is 2131886080 + 144 = 2131886224 in decimal. A debugger or log
     * that prints this int in base ten shows that decimal number, not the hex form written here.
     */
    public static final int app_name = 0x7f120090;
    public static final int appbar_scrolling_view_behavior = 0x7f120091;
    public static final int bottom_sheet_behavior = 0x7f120092;
    public static final int bottomsheet_action_expand_halfway = 0x7f120093;
    /**
     * The plain name cancel, at 0x7f120094, is a separate constant from m18base_btn_cancel,
     * m18erptrdg_btn_cancel, ps_cancel, picker_cancel and mtrl_picker_cancel further down. Each
     * has its own value, so code that picks one name gets that value only.
     */
    public static final int cancel = 0x7f120094;
    public static final int character_counter_content_description = 0x7f120095;
    public static final int character_counter_overflowed_content_description = 0x7f120096;
    public static final int character_counter_pattern = 0x7f120097;
    public static final int chip_text = 0x7f120098;
    public static final int clear_text_end_icon_content_description = 0x7f120099;
    /**
     * The common_ fields run in unbroken ascending order from 0x7f12009a to 0x7f1200ab, which
     * gives 18 fields with 18 consecutive values. Because they are constants, any of them can
     * serve as a case label in a switch over an int.
     */
    public static final int common_google_play_services_enable_button = 0x7f12009a;
    public static final int common_google_play_services_enable_text = 0x7f12009b;
    public static final int common_google_play_services_enable_title = 0x7f12009c;
    public static final int common_google_play_services_install_button = 0x7f12009d;
    public static final int common_google_play_services_install_text = 0x7f12009e;
    public static final int common_google_play_services_install_title = 0x7f12009f;
    public static final int common_google_play_services_notification_channel_name = 0x7f1200a0;
    public static final int common_google_play_services_notification_ticker = 0x7f1200a1;
    public static final int common_google_play_services_unknown_issue = 0x7f1200a2;
    public static final int common_google_play_services_unsupported_text = 0x7f1200a3;
    public static final int common_google_play_services_update_button = 0x7f1200a4;
    public static final int common_google_play_services_update_text = 0x7f1200a5;
    public static final int common_google_play_services_update_title = 0x7f1200a6;
    public static final int common_google_play_services_updating_text = 0x7f1200a7;
    public static final int common_google_play_services_wear_update_text = 0x7f1200a8;
    public static final int common_open_on_phone = 0x7f1200a9;
    public static final int common_signin_button_text = 0x7f1200aa;
    public static final int common_signin_button_text_long = 0x7f1200ab;
    /**
     * The plain name confirm, at 0x7f1200ac, is a separate constant from m18base_btn_confirm,
     * m18erptrdg_btn_confirm, ps_confirm and mtrl_picker_confirm. Each has its own value, and the
     * compiler does not link them.
     */
    public static final int confirm = 0x7f1200ac;
    /**
     * The five cpv_ fields hold the consecutive values 0x7f1200ad through 0x7f1200b1.
     */
    public static final int cpv_custom = 0x7f1200ad;
    public static final int cpv_default_title = 0x7f1200ae;
    public static final int cpv_presets = 0x7f1200af;
    public static final int cpv_select = 0x7f1200b0;
    public static final int cpv_transparency = 0x7f1200b1;
    /**
     * cv_app_name and app_name are different identifiers with different values (0x7f1200b2 against
     * 0x7f120090). Neither one is an alias for the other.
     */
    public static final int cv_app_name = 0x7f1200b2;
    public static final int error_icon_content_description = 0x7f1200b4;
    public static final int error_tip = 0x7f1200b5;
    public static final int exposed_dropdown_menu_content_description = 0x7f1200b6;
    public static final int fab_transformation_scrim_behavior = 0x7f1200b7;
    public static final int fab_transformation_sheet_behavior = 0x7f1200b8;
    /**
     * The single-word names here and later (fri, mon, sat, sun, thu, tue, wed, label, loading,
     * next, previous) sit among prefixed names but are ordinary fields all the same. Since Java
     * identifiers are case-sensitive, a reference has to match each one exactly.
     */
    public static final int first_fragment_label = 0x7f1200bb;
    public static final int fri = 0x7f1200bc;
    public static final int hello_first_fragment = 0x7f1200c3;
    public static final int hello_second_fragment = 0x7f1200c4;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f1200c5;
    /**
     * The hms_ names are used exactly as spelled. The seven fields take the consecutive values
     * 0x7f1200c6 to 0x7f1200cc.
     */
    public static final int hms_apk_not_installed_hints = 0x7f1200c6;
    public static final int hms_bindfaildlg_message = 0x7f1200c7;
    public static final int hms_bindfaildlg_title = 0x7f1200c8;
    public static final int hms_confirm = 0x7f1200c9;
    public static final int hms_is_spoof = 0x7f1200ca;
    public static final int hms_push_channel = 0x7f1200cb;
    public static final int hms_spoof_hints = 0x7f1200cc;
    public static final int icon_content_description = 0x7f1200cd;
    public static final int item_view_role_description = 0x7f1200ce;
    public static final int label = 0x7f1200d3;
    public static final int load_end = 0x7f1200d4;
    public static final int load_failed = 0x7f1200d5;
    public static final int loading = 0x7f1200d6;
    /**
     * The two m18_ fields with names ending in _authority hold 0x7f1200d8 and 0x7f1200d9. Like
     * every field here, they are ints, not text. Any string tied to them has to be looked up
     * somewhere outside this class.
     */
    public static final int m18_content_preferences_authority = 0x7f1200d8;
    public static final int m18_file_provider_authority = 0x7f1200d9;
    /**
     * The m18base_ group starts at 0x7f120104, which is 260 above 0x7f120000. Its fields are not
     * all declared in one place: more m18base_ fields appear near the end of the class with public
     * final static instead of public static final. Java treats both modifier orders the same.
     */
    public static final int m18base_adapter_empty_tip = 0x7f120104;
    public static final int m18base_app_name = 0x7f120105;
    public static final int m18base_btn_back = 0x7f120107;
    public static final int m18base_btn_close = 0x7f12010a;
    public static final int m18base_btn_continue = 0x7f12010c;
    public static final int m18base_btn_login = 0x7f12010d;
    public static final int m18base_btn_next = 0x7f12010e;
    public static final int m18base_btn_open_file = 0x7f12010f;
    public static final int m18base_btn_register = 0x7f120110;
    public static final int m18base_btn_save = 0x7f120111;
    public static final int m18base_btn_save_file = 0x7f120112;
    public static final int m18base_btn_scan = 0x7f120113;
    public static final int m18base_btn_send_file = 0x7f120114;
    public static final int m18base_btn_submit = 0x7f120115;
    public static final int m18base_button_end_scan = 0x7f120116;
    public static final int m18base_button_refresh = 0x7f120117;
    public static final int m18base_call = 0x7f120118;
    public static final int m18base_char_text_doc_hint = 0x7f120119;
    public static final int m18base_click_again_to_exit = 0x7f12011a;
    public static final int m18base_click_to_rotate = 0x7f12011b;
    public static final int m18base_content_duplicate_attach_name = 0x7f12011d;
    public static final int m18base_dashboard_view_picture = 0x7f12011e;
    public static final int m18base_deleting = 0x7f12011f;
    /**
     * The three m18base_dialog_ fields hold ints in the same 0x7f12 range as their neighbours.
     * Whatever their names suggest, the code itself gives them no unit or size.
     */
    public static final int m18base_dialog_height = 0x7f120120;
    public static final int m18base_dialog_text_size = 0x7f120121;
    public static final int m18base_dialog_width = 0x7f120122;
    public static final int m18base_display_text = 0x7f120123;
    public static final int m18base_edit_table = 0x7f120125;
    public static final int m18base_error_app_not_installed = 0x7f120126;
    public static final int m18base_error_barcode_not_exists = 0x7f120127;
    public static final int m18base_error_browser_error = 0x7f120128;
    public static final int m18base_error_empty_cols = 0x7f120129;
    public static final int m18base_error_empty_rows = 0x7f12012a;
    public static final int m18base_error_extension_not_supported = 0x7f12012b;
    public static final int m18base_error_file_size_exceed_allowed = 0x7f12012c;
    public static final int m18base_error_module_setting = 0x7f12012d;
    public static final int m18base_error_no_alternative_app = 0x7f12012f;
    public static final int m18base_error_no_call_permission = 0x7f120130;
    public static final int m18base_error_no_storage_permission = 0x7f120131;
    public static final int m18base_error_password_empty = 0x7f120132;
    public static final int m18base_error_password_entered_twice_inconsistent = 0x7f120133;
    public static final int m18base_font_color = 0x7f120136;
    public static final int m18base_font_default_text = 0x7f120137;
    public static final int m18base_font_highlight_color = 0x7f120138;
    public static final int m18base_font_insert = 0x7f120139;
    public static final int m18base_font_none = 0x7f12013a;
    public static final int m18base_font_size = 0x7f12013b;
    public static final int m18base_font_spacing = 0x7f12013c;
    /**
     * The m18base_font_style_heading_1 to _3 fields take 0x7f12013d to 0x7f12013f, and the
     * m18base_heading_4 to _6 fields take the next three values, 0x7f120142 to 0x7f120144. The two
     * name forms differ, so callers have to use each one as spelled.
     */
    public static final int m18base_font_style_heading_1 = 0x7f12013d;
    public static final int m18base_font_style_heading_2 = 0x7f12013e;
    public static final int m18base_font_style_heading_3 = 0x7f12013f;
    public static final int m18base_font_style_normal = 0x7f120140;
    public static final int m18base_guide_add = 0x7f120141;
    public static final int m18base_heading_4 = 0x7f120142;
    public static final int m18base_heading_5 = 0x7f120143;
    public static final int m18base_heading_6 = 0x7f120144;
    public static final int m18base_hint_password = 0x7f120145;
    public static final int m18base_hyperlink = 0x7f120146;
    public static final int m18base_label_author = 0x7f120147;
    public static final int m18base_label_confirmed_psd = 0x7f120149;
    public static final int m18base_label_file_name = 0x7f12014c;
    public static final int m18base_label_file_size = 0x7f12014d;
    public static final int m18base_label_password = 0x7f12014e;
    public static final int m18base_label_remarks = 0x7f12014f;
    public static final int m18base_label_tags = 0x7f120150;
    public static final int m18base_label_title = 0x7f120151;
    public static final int m18base_label_type = 0x7f120152;
    public static final int m18base_label_upload_time = 0x7f120153;
    public static final int m18base_label_value_detail = 0x7f120154;
    public static final int m18base_link_address = 0x7f120155;
    public static final int m18base_load_fail = 0x7f120156;
    public static final int m18base_message_dialog_warning = 0x7f120158;
    public static final int m18base_message_empty = 0x7f120159;
    public static final int m18base_message_enter_password = 0x7f12015a;
    public static final int m18base_message_essp_order_submit_failed = 0x7f12015b;
    public static final int m18base_message_essp_order_submit_success = 0x7f12015c;
    public static final int m18base_message_file_storage_failed = 0x7f12015d;
    public static final int m18base_message_incorrect_password = 0x7f12015e;
    public static final int m18base_message_module_not_available = 0x7f12015f;
    /**
     * The blank lines around this part of the m18base_message_ group change nothing. Field layout
     * has no effect on the values or on how they are accessed.
     */
    public static final int m18base_message_network_error = 0x7f120160;

    public static final int m18base_message_no_app_can_open_file = 0x7f120161;

    public static final int m18base_message_no_app_can_share_file = 0x7f120162;

    public static final int m18base_message_no_punch_card = 0x7f120164;

    /**
     * m18base_message_selected (0x7f120166) and m18base_message_unselected (0x7f120168) are two
     * apart. The value between them, 0x7f120167, belongs to m18base_message_service_error, which
     * is declared much lower in the class. Declaration order and value order do not have to agree.
     */
    public static final int m18base_message_selected = 0x7f120166;
    public static final int m18base_message_unselected = 0x7f120168;
    public static final int m18base_no_more_data = 0x7f120169;
    public static final int m18base_notification_num = 0x7f12016a;
    public static final int m18base_notification_num_unread = 0x7f12016b;
    public static final int m18base_open_file = 0x7f12016c;
    /**
     * The 18 m18base_picker_ fields run from 0x7f12016d to 0x7f12017e, going up by one at each
     * line. The order is alphabetical by name, not calendar order, so a value's position in this
     * block says nothing about which month or unit it names.
     */
    public static final int m18base_picker_april = 0x7f12016d;
    public static final int m18base_picker_august = 0x7f12016e;
    public static final int m18base_picker_day = 0x7f12016f;
    public static final int m18base_picker_december = 0x7f120170;
    public static final int m18base_picker_february = 0x7f120171;
    public static final int m18base_picker_hour = 0x7f120172;
    public static final int m18base_picker_january = 0x7f120173;
    public static final int m18base_picker_july = 0x7f120174;
    public static final int m18base_picker_june = 0x7f120175;
    public static final int m18base_picker_march = 0x7f120176;
    public static final int m18base_picker_may = 0x7f120177;
    public static final int m18base_picker_minute = 0x7f120178;
    public static final int m18base_picker_month = 0x7f120179;
    public static final int m18base_picker_november = 0x7f12017a;
    public static final int m18base_picker_october = 0x7f12017b;
    public static final int m18base_picker_second = 0x7f12017c;
    public static final int m18base_picker_september = 0x7f12017d;
    public static final int m18base_picker_year = 0x7f12017e;
    /**
     * The scan-related m18base_ fields hold 0x7f120180 to 0x7f120182. They are spaced out with
     * blank lines, which has no effect on the compiled class.
     */
    public static final int m18base_scan_button_upload = 0x7f120180;

    public static final int m18base_scan_fragment_tip_1 = 0x7f120181;

    public static final int m18base_scan_fragment_tip_2 = 0x7f120182;

    public static final int m18base_search = 0x7f120183;
    public static final int m18base_search_label_tip = 0x7f120185;

    public static final int m18base_show_multiple_hint = 0x7f120188;
    public static final int m18base_table_cols = 0x7f120189;

    public static final int m18base_table_rows = 0x7f12018a;
    /**
     * Names such as m18base_tip_notifacation and m18base_tip_notifacation_open are identifiers
     * that callers must reproduce letter for letter. Renaming a field here breaks every reference
     * to the old name until it is updated.
     */
    public static final int m18base_tip_data_duplicate = 0x7f12018b;
    public static final int m18base_tip_notifacation = 0x7f12018c;
    public static final int m18base_tip_notifacation_open = 0x7f12018d;
    public static final int m18base_tips_no_file_permission = 0x7f12018e;
    public static final int m18base_title_duplicate_attach_name = 0x7f12018f;
    public static final int m18base_title_please_select_file = 0x7f120190;
    public static final int m18base_toast_file_saved_to = 0x7f120191;
    public static final int m18base_upload_image_failed = 0x7f120192;

    public static final int m18base_view = 0x7f120194;

    public static final int m18base_web_view_sso_failed = 0x7f120196;
    public static final int m18base_web_view_title = 0x7f120197;


    /**
     * The m18erptrdg_ group starts at 0x7f12030f, which is 2131886080 + 783 = 2131886863 in
     * decimal. The capital L in m18erptrdg_Label_tar_module_draft_no makes it a different
     * identifier from any lower-case m18erptrdg_label_ name. A reference with the wrong case fails
     * to compile.
     */
    public static final int m18erptrdg_Label_tar_module_draft_no = 0x7f12030f;
    public static final int m18erptrdg_adapter_button_desc = 0x7f120311;
    public static final int m18erptrdg_btn_add = 0x7f120316;
    public static final int m18erptrdg_btn_approval = 0x7f120317;
    /**
     * m18erptrdg_btn_approval and m18erptrdg_btn_approval_ing hold the neighbouring values
     * 0x7f120317 and 0x7f120318. A name that differs only by a suffix still gets its own value.
     */
    public static final int m18erptrdg_btn_approval_ing = 0x7f120318;
    /**
     * m18erptrdg_btn_cache (0x7f120319) and m18erptrdg_btn_cached (0x7f12031a, declared near the
     * end) are distinct constants that differ by one. Picking the wrong one still compiles, so
     * only run-time behaviour shows the mix-up.
     */
    public static final int m18erptrdg_btn_cache = 0x7f120319;
    public static final int m18erptrdg_btn_clear_all = 0x7f12031d;
    public static final int m18erptrdg_btn_confirmed = 0x7f12031f;
    public static final int m18erptrdg_btn_not_start = 0x7f120324;
    public static final int m18erptrdg_btn_re_identify = 0x7f120325;
    public static final int m18erptrdg_btn_reject = 0x7f120326;
    public static final int m18erptrdg_btn_save_as_done = 0x7f120327;
    public static final int m18erptrdg_btn_save_as_pending = 0x7f120328;
    public static final int m18erptrdg_btn_upload = 0x7f120329;
    public static final int m18erptrdg_button_add_charge = 0x7f12032b;
    public static final int m18erptrdg_button_add_discount = 0x7f12032c;
    public static final int m18erptrdg_button_add_new_order = 0x7f12032d;
    public static final int m18erptrdg_button_add_product = 0x7f12032e;
    public static final int m18erptrdg_button_back = 0x7f12032f;
    public static final int m18erptrdg_button_delete = 0x7f120331;
    public static final int m18erptrdg_button_delete_all = 0x7f120332;
    public static final int m18erptrdg_button_delete_scanned_code = 0x7f120333;
    public static final int m18erptrdg_button_delete_uploaded_only = 0x7f120334;
    public static final int m18erptrdg_button_manual_method = 0x7f120336;
    public static final int m18erptrdg_button_offline_scan = 0x7f120337;
    public static final int m18erptrdg_button_online_scan = 0x7f120338;
    public static final int m18erptrdg_button_scan = 0x7f12033a;
    public static final int m18erptrdg_button_scan_add_product = 0x7f12033b;
    public static final int m18erptrdg_button_scan_method = 0x7f12033c;
    public static final int m18erptrdg_button_upload = 0x7f12033d;
    /**
     * The two m18erptrdg_charge_type_ fields are constants, so they can sit side by side as case
     * labels in one switch. If the two values were ever made equal, that switch would fail to
     * compile with a duplicate case label.
     */
    public static final int m18erptrdg_charge_type_add = 0x7f12033e;
    public static final int m18erptrdg_charge_type_less = 0x7f12033f;
    public static final int m18erptrdg_choose_label_target = 0x7f120340;
    /**
     * This field, 0x7f120344, and m18erptrdg_create_new_current_row_Toast further down,
     * 0x7f120345, differ only by a suffix and by one in value.
     */
    public static final int m18erptrdg_create_new_current_row = 0x7f120344;
    public static final int m18erptrdg_dialog_barcode_upload_succeed = 0x7f120347;
    public static final int m18erptrdg_dialog_change_customer = 0x7f120348;
    public static final int m18erptrdg_dialog_change_flow_type = 0x7f120349;
    public static final int m18erptrdg_dialog_change_stock_take_unit = 0x7f12034a;
    public static final int m18erptrdg_dialog_change_vendor = 0x7f12034b;
    public static final int m18erptrdg_dialog_complete_uploading = 0x7f12034c;
    public static final int m18erptrdg_dialog_delete_charge = 0x7f12034d;
    public static final int m18erptrdg_dialog_download_and_share = 0x7f12034e;
    public static final int m18erptrdg_dialog_link_failed = 0x7f12034f;
    public static final int m18erptrdg_dialog_link_success = 0x7f120350;
    public static final int m18erptrdg_dialog_load_from_sq = 0x7f120351;
    public static final int m18erptrdg_dialog_location_tip = 0x7f120352;
    public static final int m18erptrdg_dialog_save_as = 0x7f120359;
    public static final int m18erptrdg_dialog_upload_failed = 0x7f12035a;
    public static final int m18erptrdg_dialog_upload_success = 0x7f12035b;
    public static final int m18erptrdg_error_add_parcel_row = 0x7f12035c;
    public static final int m18erptrdg_error_barcode_not_exists = 0x7f12035d;
    /**
     * The two blank lines after this field are layout only. The next declared value, 0x7f12035f,
     * comes right after this one's 0x7f12035e.
     */
    public static final int m18erptrdg_error_code_empty = 0x7f12035e;


    public static final int m18erptrdg_error_finalized_quantity_can_not_be_zero = 0x7f12035f;
    public static final int m18erptrdg_error_invalid_format = 0x7f120360;
    public static final int m18erptrdg_fragment_disconnect = 0x7f120363;
    /**
     * m18erptrdg_fragment_title, title1 and title2 hold three consecutive values, 0x7f120364 to
     * 0x7f120366. The digit suffix is simply part of each identifier.
     */
    public static final int m18erptrdg_fragment_title = 0x7f120364;
    public static final int m18erptrdg_fragment_title1 = 0x7f120365;
    public static final int m18erptrdg_fragment_title2 = 0x7f120366;
    public static final int m18erptrdg_group_batch_edit = 0x7f120367;
    public static final int m18erptrdg_guide_add_accounts = 0x7f120368;
    public static final int m18erptrdg_guide_add_product = 0x7f120369;
    public static final int m18erptrdg_info_incomplete_parcel_info = 0x7f12036b;
    public static final int m18erptrdg_label_adjust_to_zero = 0x7f12036c;
    public static final int m18erptrdg_label_adjusted = 0x7f12036d;
    public static final int m18erptrdg_label_after_tax_amount = 0x7f12036e;
    public static final int m18erptrdg_label_brief_description = 0x7f120371;
    public static final int m18erptrdg_label_charge_discount = 0x7f120373;
    public static final int m18erptrdg_label_charge_discount_rate = 0x7f120374;
    public static final int m18erptrdg_label_charge_rate = 0x7f120375;
    public static final int m18erptrdg_label_customer = 0x7f120378;
    public static final int m18erptrdg_label_date = 0x7f120379;
    public static final int m18erptrdg_label_detailed_description = 0x7f12037a;
    public static final int m18erptrdg_label_device = 0x7f12037b;
    public static final int m18erptrdg_label_discount_percent = 0x7f12037c;
    public static final int m18erptrdg_label_discount_rate = 0x7f12037d;
    public static final int m18erptrdg_label_do_not_adjust = 0x7f12037e;
    public static final int m18erptrdg_label_draft_desc = 0x7f12037f;
    public static final int m18erptrdg_label_email = 0x7f120380;
    public static final int m18erptrdg_label_fax = 0x7f120381;
    public static final int m18erptrdg_label_finalized = 0x7f120382;
    public static final int m18erptrdg_label_finish = 0x7f120383;
    public static final int m18erptrdg_label_generate_date = 0x7f120384;
    public static final int m18erptrdg_label_input_method = 0x7f120385;
    public static final int m18erptrdg_label_last_scan_date = 0x7f120386;
    public static final int m18erptrdg_label_location = 0x7f120387;
    public static final int m18erptrdg_label_lot_no = 0x7f120388;
    public static final int m18erptrdg_label_lsp = 0x7f120389;
    public static final int m18erptrdg_label_more = 0x7f12038a;
    public static final int m18erptrdg_label_no_of_parcel = 0x7f12038b;
    public static final int m18erptrdg_label_not_scanned_item = 0x7f12038c;
    public static final int m18erptrdg_label_parcel_quantity = 0x7f120390;
    public static final int m18erptrdg_label_pda = 0x7f120393;
    public static final int m18erptrdg_label_phone = 0x7f120394;
    public static final int m18erptrdg_label_pl_no = 0x7f120395;
    public static final int m18erptrdg_label_rescan = 0x7f120398;
    public static final int m18erptrdg_label_rescan_please = 0x7f120399;
    public static final int m18erptrdg_label_scan_by = 0x7f12039a;
    public static final int m18erptrdg_label_scan_type = 0x7f12039b;
    public static final int m18erptrdg_label_scanned = 0x7f12039c;
    public static final int m18erptrdg_label_select_account = 0x7f12039d;
    public static final int m18erptrdg_label_show_all_pl = 0x7f12039e;
    public static final int m18erptrdg_label_show_not_scanned_pl = 0x7f12039f;
    public static final int m18erptrdg_label_source_type = 0x7f1203a0;
    public static final int m18erptrdg_label_tar_module = 0x7f1203a1;
    public static final int m18erptrdg_label_tar_module_record_no = 0x7f1203a2;
    public static final int m18erptrdg_label_target = 0x7f1203a3;
    /**
     * m18erptrdg_label_target_moudle (0x7f1203a4) and m18erptrdg_label_target (0x7f1203a3) are
     * separate names, one apart in value. Callers must use the identifier spelled exactly as
     * declared.
     */
    public static final int m18erptrdg_label_target_moudle = 0x7f1203a4;
    public static final int m18erptrdg_label_tax_rate_percent = 0x7f1203a5;
    public static final int m18erptrdg_label_to_be_delivered = 0x7f1203aa;
    public static final int m18erptrdg_label_to_be_delivered_qty = 0x7f1203ab;
    public static final int m18erptrdg_label_to_be_pick = 0x7f1203ac;
    /**
     * m18erptrdg_label_uniqueCode mixes camel case into an underscore name. Java allows this, and
     * references have to keep the same capital C.
     */
    public static final int m18erptrdg_label_uniqueCode = 0x7f1203ad;
    public static final int m18erptrdg_label_unit_price = 0x7f1203ae;
    public static final int m18erptrdg_label_uom = 0x7f1203af;
    public static final int m18erptrdg_label_user = 0x7f1203b0;
    public static final int m18erptrdg_label_vendor = 0x7f1203b1;
    public static final int m18erptrdg_label_vol_cbm = 0x7f1203b2;
    public static final int m18erptrdg_label_weight_kg = 0x7f1203b3;
    public static final int m18erptrdg_label_with_more = 0x7f1203b4;
    public static final int m18erptrdg_menu_open_record = 0x7f1203b5;
    public static final int m18erptrdg_menu_save_as = 0x7f1203b6;
    public static final int m18erptrdg_message_barcode_identify_success = 0x7f1203b7;
    public static final int m18erptrdg_message_calculating = 0x7f1203b9;
    public static final int m18erptrdg_message_change_business_entity = 0x7f1203ba;
    public static final int m18erptrdg_message_delete_row = 0x7f1203bb;
    public static final int m18erptrdg_message_download_barcode_format = 0x7f1203bc;
    public static final int m18erptrdg_message_download_query_data = 0x7f1203bd;
    public static final int m18erptrdg_message_exist_invalid_data_need_to_correct = 0x7f1203be;
    public static final int m18erptrdg_message_identify_occured_error = 0x7f1203bf;
    public static final int m18erptrdg_message_invalid_barcode = 0x7f1203c0;
    public static final int m18erptrdg_message_invalid_barcode_format = 0x7f1203c1;
    public static final int m18erptrdg_message_invalid_barcode_scan = 0x7f1203c2;
    public static final int m18erptrdg_message_product_not_belong_to_source_transaction = 0x7f1203c4;
    public static final int m18erptrdg_message_save_success = 0x7f1203c5;
    public static final int m18erptrdg_message_some_barcode_upload_fail = 0x7f1203c7;
    public static final int m18erptrdg_message_switch_current_row = 0x7f1203c8;
    public static final int m18erptrdg_message_switch_current_row_yet = 0x7f1203c9;
    public static final int m18erptrdg_message_upload_as_draft = 0x7f1203ca;
    public static final int m18erptrdg_message_upload_fail = 0x7f1203cb;
    public static final int m18erptrdg_message_upload_over = 0x7f1203cc;
    public static final int m18erptrdg_message_upload_wms_group = 0x7f1203cd;
    /**
     * The m18erptrdg_name_ fields are split: the declarations here skip 0x7f1203d1, 0x7f1203d5,
     * 0x7f1203d7 and 0x7f1203d8, which are declared near the end of the class as
     * m18erptrdg_name_purchase_order, m18erptrdg_name_tms and the two
     * m18erptrdg_name_wms_data_capture_ variants.
     */
    public static final int m18erptrdg_name_picking_list = 0x7f1203ce;
    public static final int m18erptrdg_name_pos = 0x7f1203cf;
    public static final int m18erptrdg_name_pos_scanner = 0x7f1203d0;
    public static final int m18erptrdg_name_sales_order = 0x7f1203d2;
    public static final int m18erptrdg_name_sales_quotation = 0x7f1203d3;
    public static final int m18erptrdg_name_stock_take = 0x7f1203d4;
    public static final int m18erptrdg_name_wms_data_capture = 0x7f1203d6;

    public static final int m18erptrdg_parcel_status_done = 0x7f1203da;
    public static final int m18erptrdg_parcel_status_open = 0x7f1203db;
    public static final int m18erptrdg_parcel_status_pending = 0x7f1203dc;
    public static final int m18erptrdg_pos_disconnect = 0x7f1203dd;
    public static final int m18erptrdg_remark_cur_empty = 0x7f1203de;
    public static final int m18erptrdg_remark_empty = 0x7f1203df;
    public static final int m18erptrdg_remark_tip = 0x7f1203e0;
    public static final int m18erptrdg_scan_product_code = 0x7f1203e1;
    public static final int m18erptrdg_scan_qr_code = 0x7f1203e2;
    public static final int m18erptrdg_tab_discount_charge = 0x7f1203e4;
    public static final int m18erptrdg_tab_purchase_order = 0x7f1203e6;
    public static final int m18erptrdg_tab_sales_order = 0x7f1203e7;
    public static final int m18erptrdg_tab_sales_quotation = 0x7f1203e8;
    public static final int m18erptrdg_tab_stock_take = 0x7f1203e9;
    public static final int m18erptrdg_template_change = 0x7f1203ea;
    /**
     * m18erptrdg_tip_error1 (0x7f1203ec) sits next to the plain m18erptrdg_tip_error (0x7f1203eb),
     * which is declared much lower. They are two different constants.
     */
    public static final int m18erptrdg_tip_error1 = 0x7f1203ec;
    public static final int m18erptrdg_title_barcode_format = 0x7f1203ed;
    public static final int m18erptrdg_title_switch_offline_mode = 0x7f1203ee;
    public static final int m18erptrdg_title_upload_wms_data = 0x7f1203ef;
    public static final int m18erptrdg_ven_black_listed = 0x7f1203f0;

    /**
     * The m18erptrdg_warning_ fields here start at 0x7f1203fa. Warning fields with lower values,
     * 0x7f1203f1 to 0x7f1203f9, are declared further down.
     */
    public static final int m18erptrdg_warning_pre_download_query_data = 0x7f1203fa;
    public static final int m18erptrdg_warning_re_download_query_data = 0x7f1203fb;
    public static final int m18erptrdg_wms_base_input = 0x7f1203fc;
    public static final int m18erptrdg_wms_label_dualqty = 0x7f1203fd;
    public static final int m18erptrdg_wms_label_qty = 0x7f1203fe;

    /**
     * The m3_ group starts at 0x7f120606 and runs by one per line to 0x7f120614: 15 fields with
     * consecutive values.
     */
    public static final int m3_ref_typeface_brand_medium = 0x7f120606;
    public static final int m3_ref_typeface_brand_regular = 0x7f120607;
    public static final int m3_ref_typeface_plain_medium = 0x7f120608;
    public static final int m3_ref_typeface_plain_regular = 0x7f120609;
    public static final int m3_sys_motion_easing_emphasized = 0x7f12060a;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 0x7f12060b;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 0x7f12060c;
    /**
     * m3_sys_motion_easing_emphasized_path_data is an int like its neighbours. Whatever its name
     * suggests, this class holds no path or easing data, only the number 0x7f12060d.
     */
    public static final int m3_sys_motion_easing_emphasized_path_data = 0x7f12060d;
    public static final int m3_sys_motion_easing_legacy = 0x7f12060e;
    public static final int m3_sys_motion_easing_legacy_accelerate = 0x7f12060f;
    public static final int m3_sys_motion_easing_legacy_decelerate = 0x7f120610;
    public static final int m3_sys_motion_easing_linear = 0x7f120611;
    public static final int m3_sys_motion_easing_standard = 0x7f120612;
    public static final int m3_sys_motion_easing_standard_accelerate = 0x7f120613;
    public static final int m3_sys_motion_easing_standard_decelerate = 0x7f120614;
    /**
     * The material_ group continues the run from 0x7f120615 to 0x7f120628 without a break in
     * value.
     */
    public static final int material_clock_display_divider = 0x7f120615;
    public static final int material_clock_toggle_content_description = 0x7f120616;
    public static final int material_hour_selection = 0x7f120617;
    public static final int material_hour_suffix = 0x7f120618;
    public static final int material_minute_selection = 0x7f120619;
    public static final int material_minute_suffix = 0x7f12061a;
    public static final int material_motion_easing_accelerated = 0x7f12061b;
    public static final int material_motion_easing_decelerated = 0x7f12061c;
    public static final int material_motion_easing_emphasized = 0x7f12061d;
    public static final int material_motion_easing_linear = 0x7f12061e;
    public static final int material_motion_easing_standard = 0x7f12061f;
    public static final int material_slider_range_end = 0x7f120620;
    public static final int material_slider_range_start = 0x7f120621;
    public static final int material_timepicker_am = 0x7f120622;
    public static final int material_timepicker_clock_mode_description = 0x7f120623;
    public static final int material_timepicker_hour = 0x7f120624;
    public static final int material_timepicker_minute = 0x7f120625;
    public static final int material_timepicker_pm = 0x7f120626;
    public static final int material_timepicker_select_time = 0x7f120627;
    public static final int material_timepicker_text_input_mode_description = 0x7f120628;
    public static final int mon = 0x7f120629;
    /**
     * The mtrl_ fields run from 0x7f12062a to 0x7f12064d, just after mon at 0x7f120629. They take
     * consecutive values in declaration order.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f12062a;
    public static final int mtrl_chip_close_icon_content_description = 0x7f12062b;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f12062c;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f12062d;
    public static final int mtrl_picker_a11y_next_month = 0x7f12062e;
    public static final int mtrl_picker_a11y_prev_month = 0x7f12062f;
    public static final int mtrl_picker_announce_current_selection = 0x7f120630;
    public static final int mtrl_picker_cancel = 0x7f120631;
    public static final int mtrl_picker_confirm = 0x7f120632;
    public static final int mtrl_picker_date_header_selected = 0x7f120633;
    public static final int mtrl_picker_date_header_title = 0x7f120634;
    public static final int mtrl_picker_date_header_unselected = 0x7f120635;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f120636;
    public static final int mtrl_picker_invalid_format = 0x7f120637;
    public static final int mtrl_picker_invalid_format_example = 0x7f120638;
    public static final int mtrl_picker_invalid_format_use = 0x7f120639;
    public static final int mtrl_picker_invalid_range = 0x7f12063a;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f12063b;
    public static final int mtrl_picker_out_of_range = 0x7f12063c;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f12063d;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f12063e;
    public static final int mtrl_picker_range_header_selected = 0x7f12063f;
    public static final int mtrl_picker_range_header_title = 0x7f120640;
    public static final int mtrl_picker_range_header_unselected = 0x7f120641;
    public static final int mtrl_picker_save = 0x7f120642;
    public static final int mtrl_picker_text_input_date_hint = 0x7f120643;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f120644;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f120645;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f120646;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f120647;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f120648;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f120649;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f12064a;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f12064b;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f12064c;
    public static final int mtrl_timepicker_confirm = 0x7f12064d;
    public static final int next = 0x7f12064e;
    public static final int password_toggle_content_description = 0x7f12064f;
    /**
     * The path_password_ fields are plain int constants, 0x7f120650 to 0x7f120653. The class gives
     * them no meaning beyond their names.
     */
    public static final int path_password_eye = 0x7f120650;
    public static final int path_password_eye_mask_strike_through = 0x7f120651;
    public static final int path_password_eye_mask_visible = 0x7f120652;
    public static final int path_password_strike_through = 0x7f120653;
    /**
     * The 11 permission_name_ fields hold 0x7f120654 to 0x7f12065e, one value per line.
     * permission_requesting continues the run at 0x7f12065f.
     */
    public static final int permission_name_activity_recognition = 0x7f120654;
    public static final int permission_name_calendar = 0x7f120655;
    public static final int permission_name_call_log = 0x7f120656;
    public static final int permission_name_camera = 0x7f120657;
    public static final int permission_name_contacts = 0x7f120658;
    public static final int permission_name_location = 0x7f120659;
    public static final int permission_name_microphone = 0x7f12065a;
    public static final int permission_name_phone = 0x7f12065b;
    public static final int permission_name_sensors = 0x7f12065c;
    public static final int permission_name_sms = 0x7f12065d;
    public static final int permission_name_storage = 0x7f12065e;
    public static final int permission_requesting = 0x7f12065f;
    /**
     * The picker_ fields here are separate from the m18base_picker_ fields: picker_day
     * (0x7f120661) and m18base_picker_day (0x7f12016f) share a suffix but not a value.
     */
    public static final int picker_cancel = 0x7f120660;
    public static final int picker_day = 0x7f120661;
    public static final int picker_hour = 0x7f120662;
    public static final int picker_minute = 0x7f120663;
    /**
     * The blank line after picker_month changes nothing. picker_sure then takes the next value,
     * 0x7f120665.
     */
    public static final int picker_month = 0x7f120664;

    public static final int picker_sure = 0x7f120665;
    public static final int picker_title = 0x7f120666;
    public static final int picker_year = 0x7f120667;
    public static final int previous = 0x7f120668;
    /**
     * The ps_ group runs from 0x7f12066a to 0x7f1206b5, one value per line, which gives 76 fields
     * (0x6b5 − 0x66a = 75, plus one).
     */
    public static final int ps_all_audio = 0x7f12066a;
    public static final int ps_audio = 0x7f12066b;
    public static final int ps_audio_empty = 0x7f12066c;
    public static final int ps_audio_error = 0x7f12066d;
    public static final int ps_camera = 0x7f12066e;
    public static final int ps_camera_roll = 0x7f12066f;
    public static final int ps_camera_roll_num = 0x7f120670;
    public static final int ps_cancel = 0x7f120671;
    public static final int ps_choose_limit_seconds = 0x7f120672;
    public static final int ps_choose_max_seconds = 0x7f120673;
    public static final int ps_choose_min_seconds = 0x7f120674;
    public static final int ps_completed = 0x7f120675;
    public static final int ps_confirm = 0x7f120676;
    public static final int ps_current_month = 0x7f120677;
    public static final int ps_current_week = 0x7f120678;
    public static final int ps_data_exception = 0x7f120679;
    public static final int ps_data_null = 0x7f12067a;
    public static final int ps_default_original_image = 0x7f12067b;
    public static final int ps_done = 0x7f12067c;
    public static final int ps_done_front_num = 0x7f12067d;
    public static final int ps_editor = 0x7f12067e;
    public static final int ps_empty = 0x7f12067f;
    public static final int ps_empty_audio_title = 0x7f120680;
    public static final int ps_empty_title = 0x7f120681;
    public static final int ps_error = 0x7f120682;
    public static final int ps_gif_tag = 0x7f120683;
    public static final int ps_go_setting = 0x7f120684;
    public static final int ps_jurisdiction = 0x7f120685;
    public static final int ps_know = 0x7f120686;
    public static final int ps_long_chart = 0x7f120687;
    public static final int ps_message_audio_max_num = 0x7f120688;
    public static final int ps_message_max_num = 0x7f120689;
    public static final int ps_message_video_max_num = 0x7f12068a;
    public static final int ps_min_audio_num = 0x7f12068b;
    public static final int ps_min_img_num = 0x7f12068c;
    public static final int ps_min_video_num = 0x7f12068d;
    public static final int ps_not_crop_data = 0x7f12068e;
    public static final int ps_original_image = 0x7f12068f;
    public static final int ps_pause_audio = 0x7f120690;
    public static final int ps_photograph = 0x7f120691;
    public static final int ps_play_audio = 0x7f120692;
    public static final int ps_please = 0x7f120693;
    public static final int ps_please_select = 0x7f120694;
    public static final int ps_preview = 0x7f120695;
    public static final int ps_preview_image_num = 0x7f120696;
    public static final int ps_preview_num = 0x7f120697;
    public static final int ps_prompt = 0x7f120698;
    public static final int ps_prompt_audio_content = 0x7f120699;
    public static final int ps_prompt_image_content = 0x7f12069a;
    public static final int ps_prompt_video_content = 0x7f12069b;
    public static final int ps_quit_audio = 0x7f12069c;
    public static final int ps_record_video = 0x7f12069d;
    public static final int ps_rule = 0x7f12069e;
    public static final int ps_save_audio_error = 0x7f12069f;
    public static final int ps_save_image_error = 0x7f1206a0;
    public static final int ps_save_success = 0x7f1206a1;
    public static final int ps_save_video_error = 0x7f1206a2;
    public static final int ps_select = 0x7f1206a3;
    public static final int ps_select_audio_max_second = 0x7f1206a4;
    public static final int ps_select_audio_min_second = 0x7f1206a5;
    public static final int ps_select_max_size = 0x7f1206a6;
    public static final int ps_select_min_size = 0x7f1206a7;
    public static final int ps_select_no_support = 0x7f1206a8;
    public static final int ps_select_video_max_second = 0x7f1206a9;
    public static final int ps_select_video_min_second = 0x7f1206aa;
    public static final int ps_send = 0x7f1206ab;
    public static final int ps_send_num = 0x7f1206ac;
    public static final int ps_stop_audio = 0x7f1206ad;
    public static final int ps_take_picture = 0x7f1206ae;
    public static final int ps_tape = 0x7f1206af;
    public static final int ps_use_camera = 0x7f1206b0;
    public static final int ps_use_sound = 0x7f1206b1;
    public static final int ps_video_error = 0x7f1206b2;
    public static final int ps_video_toast = 0x7f1206b3;
    public static final int ps_warning = 0x7f1206b4;
    public static final int ps_webp_tag = 0x7f1206b5;
    public static final int push_cat_body = 0x7f1206b6;
    public static final int push_cat_head = 0x7f1206b7;
    public static final int sat = 0x7f1206b8;
    /**
     * scope_storage_file_provider_authority is an int, not an authority string. Any text tied to
     * it has to come from a lookup outside this class.
     */
    public static final int scope_storage_file_provider_authority = 0x7f1206b9;
    public static final int scope_storage_name_audio = 0x7f1206ba;
    public static final int scope_storage_name_download = 0x7f1206bb;
    public static final int scope_storage_name_other = 0x7f1206bc;
    public static final int scope_storage_name_picture = 0x7f1206bd;
    public static final int scope_storage_name_video = 0x7f1206be;
    public static final int scope_storage_title_collections = 0x7f1206bf;
    public static final int search_menu_title = 0x7f1206c0;
    public static final int second_fragment_label = 0x7f1206c1;
    public static final int send_email_to = 0x7f1206c2;
    public static final int sl_empty = 0x7f1206c3;
    public static final int sl_loading = 0x7f1206c4;
    public static final int sl_network_unavail = 0x7f1206c5;

    /**
     * The closing run of single-word and mixed names reaches 0x7f1206cb at wed, which is
     * 2131886080 + 1739 = 2131887819 in decimal. That is the largest value in the class, so every
     * field lies between 2131886080 and 2131887819.
     */
    public static final int status_bar_notification_info_overflow = 0x7f1206c6;
    public static final int sun = 0x7f1206c7;
    public static final int thu = 0x7f1206c8;
    public static final int title_activity_html_preview = 0x7f1206c9;
    public static final int tue = 0x7f1206ca;
    public static final int wed = 0x7f1206cb;

    /**
     * From here on, fields are written public final static instead of public static final. Java
     * gives both orders the same meaning, so these are still compile-time constants that callers
     * inline. This value, 0x7f120163, falls inside the m18base_message_ range declared near the
     * top.
     */
    public final static int m18base_message_no_camera_permission = 0x7f120163;


    public final static int m18base_message_save_success = 0x7f120165;
    public final static int m18base_message_service_error = 0x7f120167;


    /**
     * This block mixes m18base_ values from across the range, for example 0x7f120157, 0x7f12017f
     * and 0x7f12011c. None of this affects behaviour, because fields can be declared in any order.
     * Each name has to be declared only once, though: adding a second m18base_loading would fail
     * to compile.
     */
    public final static int m18base_loading = 0x7f120157;
    public final static int m18base_saving = 0x7f12017f;
    public final static int m18base_select_all = 0x7f120186;
    public final static int m18base_select_all_not = 0x7f120187;
    public final static int m18base_uploading = 0x7f120193;
    public final static int m18base_view_more = 0x7f120195;
    public final static int m18base_error_no_access_right = 0x7f12012e;
    public final static int m18base_file_name_too_long = 0x7f120135;
    public final static int m18base_error_ssl_cert_invalid = 0x7f120134;
    public final static int m18base_collapse = 0x7f12011c;

    public final static int m18base_label_code = 0x7f120148;
    public final static int m18base_label_desc = 0x7f12014a;
    public final static int m18base_label_file_empty = 0x7f12014b;
    public final static int m18base_search_label = 0x7f120184;


    /**
     * These two m18erptrdg_error_ fields, 0x7f120361 and 0x7f120362, fall right after
     * m18erptrdg_error_invalid_format (0x7f120360), which is declared much earlier in the class.
     */
    public final static int m18erptrdg_error_no_product_in_pl = 0x7f120361;
    public final static int m18erptrdg_error_without_app_setup = 0x7f120362;
    public final static int m18base_btn_allow_access = 0x7f120106;
    public final static int m18base_btn_block_access = 0x7f120108;
    public final static int m18base_btn_cancel = 0x7f120109;
    public final static int m18base_btn_confirm = 0x7f12010b;
    public final static int m18base_downloading = 0x7f120124;


    /**
     * The four dialog-answer fields are declared as confirm, cancel, yes, no, but their values
     * (0x7f12031e, 0x7f12031b, 0x7f12032a, 0x7f120323) are not in that order. Code that compares
     * or sorts these ints gets value order, not declaration order.
     */
    public static final int m18erptrdg_btn_confirm = 0x7f12031e;
    public static final int m18erptrdg_btn_cancel = 0x7f12031b;
    public static final int m18erptrdg_btn_yes = 0x7f12032a;
    public static final int m18erptrdg_btn_no = 0x7f120323;

    public static final int m18erptrdg_btn_edit_parcel = 0x7f120322;

    public static final int m18erptrdg_btn_delete = 0x7f120321;
    public static final int m18erptrdg_btn_cancel_delete = 0x7f12031c;
    /**
     * m18erptrdg_btn_confrim_delete and m18erptrdg_cofrim_delete_item are identifiers that callers
     * must spell exactly as written here. A corrected spelling elsewhere would be a different,
     * undeclared name and would fail to compile.
     */
    public static final int m18erptrdg_btn_confrim_delete = 0x7f120320;
    public static final int m18erptrdg_cofrim_delete_item = 0x7f120341;
    public static final int m18erptrdg_combo_like = 0x7f120342;
    public static final int m18erptrdg_combo_no_like = 0x7f120343;
    public static final int m18erptrdg_create_new_current_row_Toast = 0x7f120345;
    public static final int m18erptrdg_deleting = 0x7f120346;

    /**
     * m18erptrdg_black_listed (0x7f120315) is a different field from m18erptrdg_ven_black_listed
     * (0x7f1203f0) declared above. The shared part of the name does not link them.
     */
    public static final int m18erptrdg_black_listed = 0x7f120315;
    public static final int m18erptrdg_adapter_product_barcode = 0x7f120314;
    public static final int m18erptrdg_btn_cached = 0x7f12031a;
    public static final int m18erptrdg_adapter_button_unit = 0x7f120313;
    public static final int m18erptrdg_adapter_button_qty = 0x7f120312;

    /**
     * The two m18erptrdg_name_wms_data_capture_ variants, 0x7f1203d7 and 0x7f1203d8, come right
     * after m18erptrdg_name_wms_data_capture (0x7f1203d6). They are still three separate
     * constants.
     */
    public static final int m18erptrdg_name_wms_data_capture_basic = 0x7f1203d7;
    public static final int m18erptrdg_name_wms_data_capture_smart = 0x7f1203d8;

    public static final int m18erptrdg_label_business_entity = 0x7f120372;

    public static final int m18erptrdg_adapter_button_barcode = 0x7f120310;

    public static final int m18erptrdg_button_collapse = 0x7f120330;
    public static final int m18erptrdg_button_expand = 0x7f120335;
    public static final int m18erptrdg_button_product = 0x7f120339;

    public static final int m18erptrdg_stock_take_tip = 0x7f1203e3;

    public static final int m18erptrdg_info_clear_all_scanned_record = 0x7f12036a;

    public static final int m18erptrdg_warning_for_wms_data_changed = 0x7f1203f9;
    /**
     * The m18erptrdg_dialog_picking_list_ fields hold 0x7f120353 to 0x7f120358 but are declared in
     * a different order: no_lot_no, clear, tip1, tip2, tip3, then the plain tip, which has the
     * lowest tip value, 0x7f120355.
     */
    public static final int m18erptrdg_dialog_picking_list_no_lot_no = 0x7f120354;
    public static final int m18erptrdg_dialog_picking_list_clear = 0x7f120353;
    public static final int m18erptrdg_dialog_picking_list_tip1 = 0x7f120356;
    public static final int m18erptrdg_dialog_picking_list_tip2 = 0x7f120357;
    public static final int m18erptrdg_dialog_picking_list_tip3 = 0x7f120358;
    public static final int m18erptrdg_dialog_picking_list_tip = 0x7f120355;

    public static final int m18erptrdg_warning_for_tran_close = 0x7f1203f7;
    public static final int m18erptrdg_name_purchase_order = 0x7f1203d1;
    /**
     * The m18erptrdg_label_parcel_ dimension and code fields (length 0x7f12038f, weight
     * 0x7f120391, code 0x7f12038d, width 0x7f120392, height 0x7f12038e) are spread between other
     * labels here. Reordering them would change nothing at run time.
     */
    public static final int m18erptrdg_label_parcel_length = 0x7f12038f;
    public static final int m18erptrdg_label_template = 0x7f1203a7;
    public static final int m18erptrdg_label_third_party_logistic = 0x7f1203a8;
    public static final int m18erptrdg_label_tms_rule = 0x7f1203a9;
    public static final int m18erptrdg_label_tel = 0x7f1203a6;
    public static final int m18erptrdg_label_contact_person = 0x7f120377;
    public static final int m18erptrdg_label_parcel_weight = 0x7f120391;
    public static final int m18erptrdg_label_parcel_code = 0x7f12038d;
    public static final int m18erptrdg_label_parcel_width = 0x7f120392;
    public static final int m18erptrdg_label_parcel_height = 0x7f12038e;
    public static final int m18erptrdg_warning_exit_wms_data_capture = 0x7f1203f3;

    public static final int m18erptrdg_label_be_template = 0x7f120370;
    public static final int m18erptrdg_name_tms = 0x7f1203d5;
    public static final int m18erptrdg_no_data_to_upload = 0x7f1203d9;
    public static final int m18erptrdg_message_product_not_belong_to_be = 0x7f1203c3;
    public static final int m18erptrdg_message_barcode_unmatch_with_be = 0x7f1203b8;
    public static final int m18erptrdg_warning_delete_tran_order = 0x7f1203f2;
    /**
     * m18erptrdg_label_code (0x7f120376) and m18base_label_code (0x7f120148) share the label_code
     * suffix but live under different prefixes, with different values.
     */
    public static final int m18erptrdg_label_code = 0x7f120376;
    public static final int m18erptrdg_warning_change_location = 0x7f1203f1;
    public static final int m18erptrdg_warning_for_order_changed = 0x7f1203f6;
    /**
     * m18erptrdg_warning_for_be_change_with_order and _without_order hold the neighbouring values
     * 0x7f1203f4 and 0x7f1203f5, so a one-word slip in the name swaps which constant a caller
     * gets.
     */
    public static final int m18erptrdg_warning_for_be_change_with_order = 0x7f1203f4;
    public static final int m18erptrdg_warning_for_be_change_without_order = 0x7f1203f5;
    public static final int m18erptrdg_label_position = 0x7f120396;
    public static final int m18erptrdg_warning_for_wms_barcode_changed = 0x7f1203f8;

    public static final int m18erptrdg_message_scan_data_false = 0x7f1203c6;


    /**
     * The last few fields fill values between existing entries, for example
     * m18erptrdg_tab_other_info at 0x7f1203e5 and m18erptrdg_label_quantity at 0x7f120397. Where a
     * field is declared in the class has no bearing on its value.
     */
    public static final int m18erptrdg_tab_other_info = 0x7f1203e5;
    public static final int m18erptrdg_tip_error = 0x7f1203eb;
    public static final int m18erptrdg_label_amount = 0x7f12036f;
    public static final int m18erptrdg_label_quantity = 0x7f120397;

    /**
     * The private constructor stops code outside this class from creating an instance with new.
     * Since the class declares no other constructor, the static fields are the only way to use it.
     */
    private R$string() {}
}
