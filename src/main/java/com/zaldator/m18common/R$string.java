/*
 * Holds the integer IDs under which the app's string resources are looked up, one public static
 * final int per string, each tagged with @StringRes so Android lint can flag an ID of the wrong
 * kind handed to a string lookup. Callers pass a field to Context.getString or
 * Resources.getString, which returns the text for the current locale and configuration; the int
 * itself carries no text. The class has no state beyond these 579 constants and no methods, and is
 * only ever used through its static fields. Fields are declared in name order and their values
 * rise strictly with that order, from 2131820544 up to 2131822283, so every ID here is distinct.
 */
package com.zaldator.m18common;

import androidx.annotation.StringRes;

/**
 * Final, with only a private constructor, so it can be neither subclassed nor instantiated from
 * outside and every use goes through its static fields. Each field is a constant variable, so
 * javac copies its number into any calling class at compile time instead of reading it here at run
 * time; a caller compiled against one set of numbers keeps those numbers until it is recompiled.
 */
public final class R$string {
    /**
     * Lowest value in the class, 2131820544. The abc_ run climbs one at a time from here to
     * 2131820570 for abc_toolbar_collapse_description, 27 IDs in all, but that step of one holds
     * only inside such a run, so no code should reach a neighbour by adding an offset to a field.
     */
    @StringRes
    public static final int abc_action_bar_home_description = 2131820544;
    @StringRes
    public static final int abc_action_bar_up_description = 2131820545;
    @StringRes
    public static final int abc_action_menu_overflow_description = 2131820546;
    /**
     * Because every field is a compile-time constant and no two values are equal, any of them can
     * serve as a case label in a single switch on an int without a duplicate-label error.
     */
    @StringRes
    public static final int abc_action_mode_done = 2131820547;
    /**
     * None of the values here is zero; the smallest is 2131820544, so a caller that stores 0 to
     * mean no string chosen cannot collide with any field.
     */
    @StringRes
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    @StringRes
    public static final int abc_activitychooserview_choose_application = 2131820549;
    /**
     * abc_capital_off is 2131820550 and abc_capital_on is 2131820551; they differ by one only
     * because their names sort next to each other, so a toggle should pick the field from its
     * boolean rather than add the boolean to a base value.
     */
    @StringRes
    public static final int abc_capital_off = 2131820550;
    @StringRes
    public static final int abc_capital_on = 2131820551;
    /**
     * The nine menu shortcut label IDs run from 2131820552 for alt to 2131820560 for sym, in
     * alphabetical order of the key word, not any keyboard or modifier order, so code mapping a
     * key to its label should select each field by name.
     */
    @StringRes
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    @StringRes
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    @StringRes
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    @StringRes
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    @StringRes
    public static final int abc_menu_function_shortcut_label = 2131820556;
    @StringRes
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    @StringRes
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    @StringRes
    public static final int abc_menu_space_shortcut_label = 2131820559;
    @StringRes
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    @StringRes
    public static final int abc_prepend_shortcut_label = 2131820561;
    @StringRes
    public static final int abc_search_hint = 2131820562;
    @StringRes
    public static final int abc_searchview_description_clear = 2131820563;
    @StringRes
    public static final int abc_searchview_description_query = 2131820564;
    @StringRes
    public static final int abc_searchview_description_search = 2131820565;
    @StringRes
    public static final int abc_searchview_description_submit = 2131820566;
    @StringRes
    public static final int abc_searchview_description_voice = 2131820567;
    @StringRes
    public static final int abc_shareactionprovider_share_with = 2131820568;
    @StringRes
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    @StringRes
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * The values jump here: abc_toolbar_collapse_description is 2131820570 and androidx_startup is
     * 2131820687, a step of 117 rather than 1, which is why arithmetic across names fails and only
     * the field itself is a reliable handle.
     */
    @StringRes
    public static final int androidx_startup = 2131820687;
    /**
     * app_name 2131820688, cv_app_name 2131820722, m18base_app_name 2131820805 and
     * m18common_app_name 2131821038 are four separate IDs; each lookup returns whatever text its
     * own entry holds, and nothing in this class makes them agree.
     */
    @StringRes
    public static final int app_name = 2131820688;
    @StringRes
    public static final int appbar_scrolling_view_behavior = 2131820689;
    @StringRes
    public static final int bottom_sheet_behavior = 2131820690;
    @StringRes
    public static final int bottomsheet_action_expand_halfway = 2131820691;
    /**
     * cancel 2131820692 is one of several cancel-like IDs, alongside m18base_btn_cancel
     * 2131820809, mtrl_picker_cancel 2131822129, picker_cancel 2131822176 and ps_cancel
     * 2131822193; changing the text behind one does not change the others, so a wording change
     * must be made on each entry a screen actually uses.
     */
    @StringRes
    public static final int cancel = 2131820692;
    @StringRes
    public static final int character_counter_content_description = 2131820693;
    @StringRes
    public static final int character_counter_overflowed_content_description = 2131820694;
    /**
     * Whether the text behind an ID takes format arguments is not encoded in the int.
     * getString(id, args) on a string with no placeholders returns it unchanged, since
     * String.format ignores surplus arguments, while getString(id) on a string with placeholders
     * returns the raw pattern, so check the resource text before choosing the call.
     */
    @StringRes
    public static final int character_counter_pattern = 2131820695;
    @StringRes
    public static final int chip_text = 2131820696;
    @StringRes
    public static final int clear_text_end_icon_content_description = 2131820697;
    /**
     * The common_google_play_services_ entries form one unbroken run of 15 IDs, 2131820698 through
     * 2131820712, in name order, so the enable, install and update groups each take button, text
     * and title in that alphabetical sequence.
     */
    @StringRes
    public static final int common_google_play_services_enable_button = 2131820698;
    @StringRes
    public static final int common_google_play_services_enable_text = 2131820699;
    @StringRes
    public static final int common_google_play_services_enable_title = 2131820700;
    @StringRes
    public static final int common_google_play_services_install_button = 2131820701;
    @StringRes
    public static final int common_google_play_services_install_text = 2131820702;
    @StringRes
    public static final int common_google_play_services_install_title = 2131820703;
    @StringRes
    public static final int common_google_play_services_notification_channel_name = 2131820704;
    @StringRes
    public static final int common_google_play_services_notification_ticker = 2131820705;
    @StringRes
    public static final int common_google_play_services_unknown_issue = 2131820706;
    @StringRes
    public static final int common_google_play_services_unsupported_text = 2131820707;
    @StringRes
    public static final int common_google_play_services_update_button = 2131820708;
    @StringRes
    public static final int common_google_play_services_update_text = 2131820709;
    @StringRes
    public static final int common_google_play_services_update_title = 2131820710;
    @StringRes
    public static final int common_google_play_services_updating_text = 2131820711;
    @StringRes
    public static final int common_google_play_services_wear_update_text = 2131820712;
    @StringRes
    public static final int common_open_on_phone = 2131820713;
    @StringRes
    public static final int common_signin_button_text = 2131820714;
    @StringRes
    public static final int common_signin_button_text_long = 2131820715;
    /**
     * confirm 2131820716 sits apart from hms_confirm 2131820745, m18base_btn_confirm 2131820811,
     * mtrl_picker_confirm 2131822130, mtrl_timepicker_confirm 2131822157 and ps_confirm
     * 2131822198; like the cancel group, each is resolved on its own and a caller gets only the
     * text of the exact field it passes.
     */
    @StringRes
    public static final int confirm = 2131820716;
    /**
     * The five cpv_ IDs run 2131820717 to 2131820721 with no gap, custom, default_title, presets,
     * select, transparency, which is alphabetical order and not necessarily the order they appear
     * on screen.
     */
    @StringRes
    public static final int cpv_custom = 2131820717;
    @StringRes
    public static final int cpv_default_title = 2131820718;
    @StringRes
    public static final int cpv_presets = 2131820719;
    @StringRes
    public static final int cpv_select = 2131820720;
    @StringRes
    public static final int cpv_transparency = 2131820721;
    /**
     * cv_app_name is 2131820722 and the next field, error_icon_content_description, is 2131820724,
     * a step of two; even small gaps like this break code that walks the fields by incrementing an
     * ID.
     */
    @StringRes
    public static final int cv_app_name = 2131820722;
    @StringRes
    public static final int error_icon_content_description = 2131820724;
    @StringRes
    public static final int error_tip = 2131820725;
    @StringRes
    public static final int exposed_dropdown_menu_content_description = 2131820726;
    @StringRes
    public static final int fab_transformation_scrim_behavior = 2131820727;
    @StringRes
    public static final int fab_transformation_sheet_behavior = 2131820728;
    @StringRes
    public static final int first_fragment_label = 2131820731;
    /**
     * The weekday IDs fri 2131820732, mon 2131822121, sat 2131822264, sun 2131822279, thu
     * 2131822280, tue 2131822282 and wed 2131822283 follow name order, so sorting them by value
     * yields fri, mon, sat, sun, thu, tue, wed; code that needs calendar order must list the
     * fields explicitly.
     */
    @StringRes
    public static final int fri = 2131820732;
    /**
     * hello_first_fragment 2131820739 and hello_second_fragment 2131820740 are adjacent, while
     * first_fragment_label 2131820731 and second_fragment_label 2131822273 are far apart, because
     * position follows the spelling of the name, not any pairing between entries.
     */
    @StringRes
    public static final int hello_first_fragment = 2131820739;
    @StringRes
    public static final int hello_second_fragment = 2131820740;
    @StringRes
    public static final int hide_bottom_view_on_scroll_behavior = 2131820741;
    /**
     * The hms_ entries are seven consecutive IDs, 2131820742 to 2131820748, and hms_confirm among
     * them is a separate entry from the plain confirm field.
     */
    @StringRes
    public static final int hms_apk_not_installed_hints = 2131820742;
    @StringRes
    public static final int hms_bindfaildlg_message = 2131820743;
    @StringRes
    public static final int hms_bindfaildlg_title = 2131820744;
    @StringRes
    public static final int hms_confirm = 2131820745;
    @StringRes
    public static final int hms_is_spoof = 2131820746;
    @StringRes
    public static final int hms_push_channel = 2131820747;
    @StringRes
    public static final int hms_spoof_hints = 2131820748;
    @StringRes
    public static final int icon_content_description = 2131820749;
    @StringRes
    public static final int item_view_role_description = 2131820750;
    @StringRes
    public static final int label = 2131820755;
    /**
     * load_end 2131820756, load_failed 2131820757 and loading 2131820758 are distinct from
     * m18base_load_fail 2131820886, m18base_loading 2131820887 and sl_loading 2131822276; which
     * one a view shows depends entirely on which field its code passes.
     */
    @StringRes
    public static final int load_end = 2131820756;
    @StringRes
    public static final int load_failed = 2131820757;
    @StringRes
    public static final int loading = 2131820758;
    /**
     * getString on this ID returns the text stored for it at run time; the int 2131820760 is only
     * a lookup key, so code that needs the authority value must resolve it through a Context
     * before use, and the same holds for m18_file_provider_authority 2131820761.
     */
    @StringRes
    public static final int m18_content_preferences_authority = 2131820760;
    @StringRes
    public static final int m18_file_provider_authority = 2131820761;
    /**
     * Start of the m18base_ run: after 2131820761 the values skip 43 to 2131820804, then climb one
     * at a time for 148 IDs to m18base_web_view_title at 2131820951, each entry taking the next
     * number in alphabetical order.
     */
    @StringRes
    public static final int m18base_adapter_empty_tip = 2131820804;
    @StringRes
    public static final int m18base_app_name = 2131820805;
    @StringRes
    public static final int m18base_btn_allow_access = 2131820806;
    @StringRes
    public static final int m18base_btn_back = 2131820807;
    @StringRes
    public static final int m18base_btn_block_access = 2131820808;
    @StringRes
    public static final int m18base_btn_cancel = 2131820809;
    @StringRes
    public static final int m18base_btn_close = 2131820810;
    @StringRes
    public static final int m18base_btn_confirm = 2131820811;
    @StringRes
    public static final int m18base_btn_continue = 2131820812;
    @StringRes
    public static final int m18base_btn_login = 2131820813;
    @StringRes
    public static final int m18base_btn_next = 2131820814;
    @StringRes
    public static final int m18base_btn_open_file = 2131820815;
    @StringRes
    public static final int m18base_btn_register = 2131820816;
    @StringRes
    public static final int m18base_btn_save = 2131820817;
    @StringRes
    public static final int m18base_btn_save_file = 2131820818;
    @StringRes
    public static final int m18base_btn_scan = 2131820819;
    @StringRes
    public static final int m18base_btn_send_file = 2131820820;
    @StringRes
    public static final int m18base_btn_submit = 2131820821;
    @StringRes
    public static final int m18base_button_end_scan = 2131820822;
    @StringRes
    public static final int m18base_button_refresh = 2131820823;
    @StringRes
    public static final int m18base_call = 2131820824;
    @StringRes
    public static final int m18base_char_text_doc_hint = 2131820825;
    @StringRes
    public static final int m18base_click_again_to_exit = 2131820826;
    @StringRes
    public static final int m18base_click_to_rotate = 2131820827;
    @StringRes
    public static final int m18base_collapse = 2131820828;
    @StringRes
    public static final int m18base_content_duplicate_attach_name = 2131820829;
    @StringRes
    public static final int m18base_dashboard_view_picture = 2131820830;
    @StringRes
    public static final int m18base_deleting = 2131820831;
    /**
     * m18base_dialog_height, m18base_dialog_text_size and m18base_dialog_width are declared as
     * string resources, so getString hands back a String; any numeric use has to parse that text,
     * and a value that does not parse fails at that point rather than at compile time.
     */
    @StringRes
    public static final int m18base_dialog_height = 2131820832;
    @StringRes
    public static final int m18base_dialog_text_size = 2131820833;
    @StringRes
    public static final int m18base_dialog_width = 2131820834;
    @StringRes
    public static final int m18base_display_text = 2131820835;
    @StringRes
    public static final int m18base_downloading = 2131820836;
    @StringRes
    public static final int m18base_edit_table = 2131820837;
    @StringRes
    public static final int m18base_error_app_not_installed = 2131820838;
    @StringRes
    public static final int m18base_error_barcode_not_exists = 2131820839;
    @StringRes
    public static final int m18base_error_browser_error = 2131820840;
    @StringRes
    public static final int m18base_error_empty_cols = 2131820841;
    @StringRes
    public static final int m18base_error_empty_rows = 2131820842;
    @StringRes
    public static final int m18base_error_extension_not_supported = 2131820843;
    @StringRes
    public static final int m18base_error_file_size_exceed_allowed = 2131820844;
    @StringRes
    public static final int m18base_error_module_setting = 2131820845;
    @StringRes
    public static final int m18base_error_no_access_right = 2131820846;
    @StringRes
    public static final int m18base_error_no_alternative_app = 2131820847;
    @StringRes
    public static final int m18base_error_no_call_permission = 2131820848;
    @StringRes
    public static final int m18base_error_no_storage_permission = 2131820849;
    /**
     * m18base_error_password_empty 2131820850 and m18common_message_password_empty 2131821085 are
     * different IDs, as are m18base_error_ssl_cert_invalid 2131820852 and
     * m18common_message_ssl_cert_invalid 2131821086, so each caller shows only the wording of the
     * entry it references.
     */
    @StringRes
    public static final int m18base_error_password_empty = 2131820850;
    @StringRes
    public static final int m18base_error_password_entered_twice_inconsistent = 2131820851;
    @StringRes
    public static final int m18base_error_ssl_cert_invalid = 2131820852;
    @StringRes
    public static final int m18base_file_name_too_long = 2131820853;
    @StringRes
    public static final int m18base_font_color = 2131820854;
    @StringRes
    public static final int m18base_font_default_text = 2131820855;
    @StringRes
    public static final int m18base_font_highlight_color = 2131820856;
    @StringRes
    public static final int m18base_font_insert = 2131820857;
    @StringRes
    public static final int m18base_font_none = 2131820858;
    @StringRes
    public static final int m18base_font_size = 2131820859;
    @StringRes
    public static final int m18base_font_spacing = 2131820860;
    /**
     * Heading labels split across two name patterns: m18base_font_style_heading_1 to _3 are
     * 2131820861 to 2131820863, but m18base_heading_4 is 2131820866. Building an ID as 2131820860
     * plus the level gives 2131820864 for level 4, which is m18base_font_style_normal, so levels
     * must map to fields one by one.
     */
    @StringRes
    public static final int m18base_font_style_heading_1 = 2131820861;
    @StringRes
    public static final int m18base_font_style_heading_2 = 2131820862;
    @StringRes
    public static final int m18base_font_style_heading_3 = 2131820863;
    @StringRes
    public static final int m18base_font_style_normal = 2131820864;
    @StringRes
    public static final int m18base_guide_add = 2131820865;
    @StringRes
    public static final int m18base_heading_4 = 2131820866;
    @StringRes
    public static final int m18base_heading_5 = 2131820867;
    @StringRes
    public static final int m18base_heading_6 = 2131820868;
    @StringRes
    public static final int m18base_hint_password = 2131820869;
    @StringRes
    public static final int m18base_hyperlink = 2131820870;
    @StringRes
    public static final int m18base_label_author = 2131820871;
    @StringRes
    public static final int m18base_label_code = 2131820872;
    @StringRes
    public static final int m18base_label_confirmed_psd = 2131820873;
    @StringRes
    public static final int m18base_label_desc = 2131820874;
    @StringRes
    public static final int m18base_label_file_empty = 2131820875;
    @StringRes
    public static final int m18base_label_file_name = 2131820876;
    @StringRes
    public static final int m18base_label_file_size = 2131820877;
    @StringRes
    public static final int m18base_label_password = 2131820878;
    @StringRes
    public static final int m18base_label_remarks = 2131820879;
    @StringRes
    public static final int m18base_label_tags = 2131820880;
    @StringRes
    public static final int m18base_label_title = 2131820881;
    @StringRes
    public static final int m18base_label_type = 2131820882;
    @StringRes
    public static final int m18base_label_upload_time = 2131820883;
    @StringRes
    public static final int m18base_label_value_detail = 2131820884;
    @StringRes
    public static final int m18base_link_address = 2131820885;
    @StringRes
    public static final int m18base_load_fail = 2131820886;
    @StringRes
    public static final int m18base_loading = 2131820887;
    @StringRes
    public static final int m18base_message_dialog_warning = 2131820888;
    @StringRes
    public static final int m18base_message_empty = 2131820889;
    @StringRes
    public static final int m18base_message_enter_password = 2131820890;
    @StringRes
    public static final int m18base_message_essp_order_submit_failed = 2131820891;
    @StringRes
    public static final int m18base_message_essp_order_submit_success = 2131820892;
    @StringRes
    public static final int m18base_message_file_storage_failed = 2131820893;
    @StringRes
    public static final int m18base_message_incorrect_password = 2131820894;
    @StringRes
    public static final int m18base_message_module_not_available = 2131820895;
    @StringRes
    public static final int m18base_message_network_error = 2131820896;
    @StringRes
    public static final int m18base_message_no_app_can_open_file = 2131820897;
    @StringRes
    public static final int m18base_message_no_app_can_share_file = 2131820898;
    @StringRes
    public static final int m18base_message_no_camera_permission = 2131820899;
    @StringRes
    public static final int m18base_message_no_punch_card = 2131820900;
    @StringRes
    public static final int m18base_message_save_success = 2131820901;
    @StringRes
    public static final int m18base_message_selected = 2131820902;
    @StringRes
    public static final int m18base_message_service_error = 2131820903;
    @StringRes
    public static final int m18base_message_unselected = 2131820904;
    @StringRes
    public static final int m18base_no_more_data = 2131820905;
    /**
     * m18base_notification_num 2131820906 and m18base_notification_num_unread 2131820907 are
     * adjacent only because one name extends the other; whether either text expects a count
     * argument is a property of the resource text, not of these ints.
     */
    @StringRes
    public static final int m18base_notification_num = 2131820906;
    @StringRes
    public static final int m18base_notification_num_unread = 2131820907;
    @StringRes
    public static final int m18base_open_file = 2131820908;
    /**
     * Month names follow alphabetical order, so m18base_picker_april is 2131820909 and
     * m18base_picker_january is 2131820915. Treating april as the base and adding a zero-based
     * month index gives april for January and august for February, so month lookup needs an
     * explicit array of fields in calendar order.
     */
    @StringRes
    public static final int m18base_picker_april = 2131820909;
    @StringRes
    public static final int m18base_picker_august = 2131820910;
    /**
     * The picker unit labels day 2131820911, hour 2131820914, minute 2131820920, month 2131820921,
     * second 2131820924 and year 2131820926 are interleaved with the month names by alphabet, so
     * neither units nor months form a contiguous block on their own.
     */
    @StringRes
    public static final int m18base_picker_day = 2131820911;
    @StringRes
    public static final int m18base_picker_december = 2131820912;
    @StringRes
    public static final int m18base_picker_february = 2131820913;
    @StringRes
    public static final int m18base_picker_hour = 2131820914;
    @StringRes
    public static final int m18base_picker_january = 2131820915;
    @StringRes
    public static final int m18base_picker_july = 2131820916;
    @StringRes
    public static final int m18base_picker_june = 2131820917;
    @StringRes
    public static final int m18base_picker_march = 2131820918;
    @StringRes
    public static final int m18base_picker_may = 2131820919;
    @StringRes
    public static final int m18base_picker_minute = 2131820920;
    @StringRes
    public static final int m18base_picker_month = 2131820921;
    @StringRes
    public static final int m18base_picker_november = 2131820922;
    @StringRes
    public static final int m18base_picker_october = 2131820923;
    @StringRes
    public static final int m18base_picker_second = 2131820924;
    @StringRes
    public static final int m18base_picker_september = 2131820925;
    @StringRes
    public static final int m18base_picker_year = 2131820926;
    @StringRes
    public static final int m18base_saving = 2131820927;
    @StringRes
    public static final int m18base_scan_button_upload = 2131820928;
    /**
     * m18base_scan_fragment_tip_1 2131820929 and _tip_2 2131820930 are adjacent here, but a
     * numbered suffix is no promise of adjacency elsewhere in the class, as the option entries
     * below show.
     */
    @StringRes
    public static final int m18base_scan_fragment_tip_1 = 2131820929;
    @StringRes
    public static final int m18base_scan_fragment_tip_2 = 2131820930;
    @StringRes
    public static final int m18base_search = 2131820931;
    @StringRes
    public static final int m18base_search_label = 2131820932;
    @StringRes
    public static final int m18base_search_label_tip = 2131820933;
    @StringRes
    public static final int m18base_select_all = 2131820934;
    @StringRes
    public static final int m18base_select_all_not = 2131820935;
    @StringRes
    public static final int m18base_show_multiple_hint = 2131820936;
    @StringRes
    public static final int m18base_table_cols = 2131820937;
    @StringRes
    public static final int m18base_table_rows = 2131820938;
    @StringRes
    public static final int m18base_tip_data_duplicate = 2131820939;
    @StringRes
    public static final int m18base_tip_notifacation = 2131820940;
    @StringRes
    public static final int m18base_tip_notifacation_open = 2131820941;
    @StringRes
    public static final int m18base_tips_no_file_permission = 2131820942;
    @StringRes
    public static final int m18base_title_duplicate_attach_name = 2131820943;
    @StringRes
    public static final int m18base_title_please_select_file = 2131820944;
    @StringRes
    public static final int m18base_toast_file_saved_to = 2131820945;
    @StringRes
    public static final int m18base_upload_image_failed = 2131820946;
    @StringRes
    public static final int m18base_uploading = 2131820947;
    @StringRes
    public static final int m18base_view = 2131820948;
    @StringRes
    public static final int m18base_view_more = 2131820949;
    @StringRes
    public static final int m18base_web_view_sso_failed = 2131820950;
    @StringRes
    public static final int m18base_web_view_title = 2131820951;
    /**
     * Start of the m18common_ run: after 2131820951 the values skip 14 to 2131820965, then rise
     * one at a time for 146 IDs to m18common_toast_tip3 at 2131821110. m18common_action1 through
     * action8 take 2131820965 to 2131820972.
     */
    @StringRes
    public static final int m18common_action1 = 2131820965;
    @StringRes
    public static final int m18common_action2 = 2131820966;
    @StringRes
    public static final int m18common_action3 = 2131820967;
    @StringRes
    public static final int m18common_action4 = 2131820968;
    @StringRes
    public static final int m18common_action5 = 2131820969;
    @StringRes
    public static final int m18common_action6 = 2131820970;
    @StringRes
    public static final int m18common_action7 = 2131820971;
    @StringRes
    public static final int m18common_action8 = 2131820972;
    @StringRes
    public static final int m18common_aisquare = 2131820973;
    @StringRes
    public static final int m18common_aisquare_add_new_ebi = 2131820974;
    @StringRes
    public static final int m18common_aisquare_attach_tip = 2131820975;
    @StringRes
    public static final int m18common_aisquare_attachment_file_type = 2131820976;
    @StringRes
    public static final int m18common_aisquare_ebi_addinstruction = 2131820977;
    @StringRes
    public static final int m18common_aisquare_ebi_enable = 2131820978;
    @StringRes
    public static final int m18common_aisquare_ebi_format = 2131820979;
    @StringRes
    public static final int m18common_aisquare_ebi_menu = 2131820980;
    @StringRes
    public static final int m18common_aisquare_ebi_menu_name = 2131820981;
    @StringRes
    public static final int m18common_aisquare_hold_to_talk = 2131820982;
    @StringRes
    public static final int m18common_aisquare_init_message1 = 2131820983;
    @StringRes
    public static final int m18common_aisquare_init_message2 = 2131820984;
    @StringRes
    public static final int m18common_aisquare_init_message3 = 2131820985;
    @StringRes
    public static final int m18common_aisquare_init_message4 = 2131820986;
    @StringRes
    public static final int m18common_aisquare_no_ai_provider_tip = 2131820987;
    @StringRes
    public static final int m18common_aisquare_no_voice_provider_tip = 2131820988;
    @StringRes
    public static final int m18common_aisquare_option1 = 2131820989;
    /**
     * Numbered suffixes sort as text, so m18common_aisquare_option10 is 2131820990, between
     * option1 at 2131820989 and option2 at 2131820991. A loop computing option n as option1 plus n
     * minus 1 would return option10 for n equal to 2, so numbered options need a field array.
     */
    @StringRes
    public static final int m18common_aisquare_option10 = 2131820990;
    @StringRes
    public static final int m18common_aisquare_option2 = 2131820991;
    @StringRes
    public static final int m18common_aisquare_option3 = 2131820992;
    @StringRes
    public static final int m18common_aisquare_option4 = 2131820993;
    @StringRes
    public static final int m18common_aisquare_option5 = 2131820994;
    @StringRes
    public static final int m18common_aisquare_option6 = 2131820995;
    @StringRes
    public static final int m18common_aisquare_option7 = 2131820996;
    @StringRes
    public static final int m18common_aisquare_option8 = 2131820997;
    @StringRes
    public static final int m18common_aisquare_option9 = 2131820998;
    /**
     * The four priority option IDs are consecutive, 2131820999 to 2131821002, directly after
     * option9 at 2131820998; any list of them in code should still name each field rather than
     * rely on that run.
     */
    @StringRes
    public static final int m18common_aisquare_priority_option1 = 2131820999;
    @StringRes
    public static final int m18common_aisquare_priority_option2 = 2131821000;
    @StringRes
    public static final int m18common_aisquare_priority_option3 = 2131821001;
    @StringRes
    public static final int m18common_aisquare_priority_option4 = 2131821002;
    @StringRes
    public static final int m18common_aisquare_process_request = 2131821003;
    @StringRes
    public static final int m18common_aisquare_record_tip = 2131821004;
    @StringRes
    public static final int m18common_aisquare_send_message = 2131821005;
    /**
     * Many aisquare settings come as a label plus a _tip entry, for example setting_freq
     * 2131821012 and setting_freq_tip 2131821013, but setting_assistant, code, icon, max_input,
     * max_output, model, module, prompt and service have no _tip field, so code pairing labels
     * with tips must handle those without a tip.
     */
    @StringRes
    public static final int m18common_aisquare_setting_addon_priority = 2131821006;
    @StringRes
    public static final int m18common_aisquare_setting_addon_priority_tip = 2131821007;
    @StringRes
    public static final int m18common_aisquare_setting_append_history = 2131821008;
    @StringRes
    public static final int m18common_aisquare_setting_append_history_tip = 2131821009;
    @StringRes
    public static final int m18common_aisquare_setting_assistant = 2131821010;
    @StringRes
    public static final int m18common_aisquare_setting_code = 2131821011;
    @StringRes
    public static final int m18common_aisquare_setting_freq = 2131821012;
    @StringRes
    public static final int m18common_aisquare_setting_freq_tip = 2131821013;
    @StringRes
    public static final int m18common_aisquare_setting_icon = 2131821014;
    @StringRes
    public static final int m18common_aisquare_setting_max_input = 2131821015;
    @StringRes
    public static final int m18common_aisquare_setting_max_output = 2131821016;
    @StringRes
    public static final int m18common_aisquare_setting_model = 2131821017;
    @StringRes
    public static final int m18common_aisquare_setting_module = 2131821018;
    @StringRes
    public static final int m18common_aisquare_setting_pres = 2131821019;
    @StringRes
    public static final int m18common_aisquare_setting_pres_tip = 2131821020;
    @StringRes
    public static final int m18common_aisquare_setting_prompt = 2131821021;
    @StringRes
    public static final int m18common_aisquare_setting_rele = 2131821022;
    @StringRes
    public static final int m18common_aisquare_setting_rele_tip = 2131821023;
    @StringRes
    public static final int m18common_aisquare_setting_service = 2131821024;
    @StringRes
    public static final int m18common_aisquare_setting_sys = 2131821025;
    @StringRes
    public static final int m18common_aisquare_setting_sys_tip = 2131821026;
    @StringRes
    public static final int m18common_aisquare_setting_temperature = 2131821027;
    @StringRes
    public static final int m18common_aisquare_setting_temperature_tip = 2131821028;
    @StringRes
    public static final int m18common_aisquare_setting_topp = 2131821029;
    @StringRes
    public static final int m18common_aisquare_setting_topp_tip = 2131821030;
    @StringRes
    public static final int m18common_aisquare_setting_wel = 2131821031;
    @StringRes
    public static final int m18common_aisquare_setting_wel_tip = 2131821032;
    @StringRes
    public static final int m18common_aisquare_talk_error = 2131821033;
    @StringRes
    public static final int m18common_aisquare_talk_is_waiting = 2131821034;
    @StringRes
    public static final int m18common_aisquare_text_copy_success = 2131821035;
    @StringRes
    public static final int m18common_aisquare_tip1 = 2131821036;
    @StringRes
    public static final int m18common_aisquare_waiting_answer = 2131821037;
    @StringRes
    public static final int m18common_app_name = 2131821038;
    /**
     * The seven sort choice IDs run 2131821039 to 2131821045: all, then create_time,
     * last_modify_time and title, each with asc immediately before desc, because asc sorts before
     * desc alphabetically.
     */
    @StringRes
    public static final int m18common_combo_all = 2131821039;
    @StringRes
    public static final int m18common_combo_create_time_asc = 2131821040;
    @StringRes
    public static final int m18common_combo_create_time_desc = 2131821041;
    @StringRes
    public static final int m18common_combo_last_modify_time_asc = 2131821042;
    @StringRes
    public static final int m18common_combo_last_modify_time_desc = 2131821043;
    @StringRes
    public static final int m18common_combo_title_asc = 2131821044;
    @StringRes
    public static final int m18common_combo_title_desc = 2131821045;
    @StringRes
    public static final int m18common_dash_chart = 2131821046;
    @StringRes
    public static final int m18common_dash_chart_no_title = 2131821047;
    @StringRes
    public static final int m18common_dash_detail_title = 2131821048;
    @StringRes
    public static final int m18common_dash_ebi_format = 2131821049;
    @StringRes
    public static final int m18common_dash_format_type = 2131821050;
    @StringRes
    public static final int m18common_dash_pivot = 2131821051;
    @StringRes
    public static final int m18common_dash_table = 2131821052;
    @StringRes
    public static final int m18common_dash_title = 2131821053;
    @StringRes
    public static final int m18common_dms_download_open = 2131821054;
    @StringRes
    public static final int m18common_doc_radar = 2131821055;
    @StringRes
    public static final int m18common_doc_radar_adv = 2131821056;
    @StringRes
    public static final int m18common_doc_radar_adv_setting = 2131821057;
    @StringRes
    public static final int m18common_doc_radar_basic = 2131821058;
    /**
     * m18common_doc_tip 2131821059 is followed by doc_tip1 to doc_tip4 at 2131821060 to
     * 2131821063; the unnumbered entry sits where a tip zero would, which is an artefact of name
     * order, not a sequence that code may count on.
     */
    @StringRes
    public static final int m18common_doc_tip = 2131821059;
    @StringRes
    public static final int m18common_doc_tip1 = 2131821060;
    @StringRes
    public static final int m18common_doc_tip2 = 2131821061;
    @StringRes
    public static final int m18common_doc_tip3 = 2131821062;
    @StringRes
    public static final int m18common_doc_tip4 = 2131821063;
    @StringRes
    public static final int m18common_failed = 2131821064;
    /**
     * Aggregate labels are scattered by alphabet: average 2131821065, count 2131821066, maximum
     * 2131821074, minimum 2131821075, sum 2131821079 and total 2131821080, so code mapping an
     * aggregation choice to its label should do so per field.
     */
    @StringRes
    public static final int m18common_label_average = 2131821065;
    @StringRes
    public static final int m18common_label_count = 2131821066;
    @StringRes
    public static final int m18common_label_dms_share = 2131821067;
    @StringRes
    public static final int m18common_label_download_failed = 2131821068;
    @StringRes
    public static final int m18common_label_downloaded = 2131821069;
    @StringRes
    public static final int m18common_label_extension = 2131821070;
    @StringRes
    public static final int m18common_label_file_size = 2131821071;
    @StringRes
    public static final int m18common_label_file_type = 2131821072;
    @StringRes
    public static final int m18common_label_last_update = 2131821073;
    @StringRes
    public static final int m18common_label_maximum = 2131821074;
    @StringRes
    public static final int m18common_label_minimum = 2131821075;
    @StringRes
    public static final int m18common_label_related_record = 2131821076;
    @StringRes
    public static final int m18common_label_sort_type = 2131821077;
    @StringRes
    public static final int m18common_label_source_module = 2131821078;
    @StringRes
    public static final int m18common_label_sum = 2131821079;
    @StringRes
    public static final int m18common_label_total = 2131821080;
    @StringRes
    public static final int m18common_label_updated_by = 2131821081;
    @StringRes
    public static final int m18common_message_download_first = 2131821082;
    @StringRes
    public static final int m18common_message_empty_chart = 2131821083;
    @StringRes
    public static final int m18common_message_no_right_download = 2131821084;
    @StringRes
    public static final int m18common_message_password_empty = 2131821085;
    @StringRes
    public static final int m18common_message_ssl_cert_invalid = 2131821086;
    /**
     * m18common_name_announcement 2131821087, name_announcement_title 2131821088 and
     * name_announcement_title1 2131821089 are three separate entries; a longer name sorts after
     * its prefix, which is why each follows the shorter one directly.
     */
    @StringRes
    public static final int m18common_name_announcement = 2131821087;
    @StringRes
    public static final int m18common_name_announcement_title = 2131821088;
    @StringRes
    public static final int m18common_name_announcement_title1 = 2131821089;
    @StringRes
    public static final int m18common_name_dashboard = 2131821090;
    @StringRes
    public static final int m18common_name_dms = 2131821091;
    /**
     * m18common_name_read 2131821092 and m18common_name_unread 2131821093 are adjacent, so a
     * two-state display can index an array of these two fields by state rather than add the state
     * to a base value.
     */
    @StringRes
    public static final int m18common_name_read = 2131821092;
    @StringRes
    public static final int m18common_name_unread = 2131821093;
    /**
     * m18common_score_board 2131821094 sorts before every scoreboard_ entry because, at the first
     * differing character, underscore is code 95 in ASCII and b is 98; the scoreboard entries then
     * follow from 2131821095 to 2131821103.
     */
    @StringRes
    public static final int m18common_score_board = 2131821094;
    @StringRes
    public static final int m18common_scoreboard_data_source = 2131821095;
    @StringRes
    public static final int m18common_scoreboard_setting_data_source_desc = 2131821096;
    @StringRes
    public static final int m18common_scoreboard_setting_ebi = 2131821097;
    @StringRes
    public static final int m18common_scoreboard_setting_key_field = 2131821098;
    @StringRes
    public static final int m18common_scoreboard_setting_key_value = 2131821099;
    @StringRes
    public static final int m18common_scoreboard_setting_name = 2131821100;
    @StringRes
    public static final int m18common_scoreboard_setting_qebi = 2131821101;
    @StringRes
    public static final int m18common_scoreboard_setting_tip = 2131821102;
    @StringRes
    public static final int m18common_scoreboard_tip = 2131821103;
    @StringRes
    public static final int m18common_tip1 = 2131821104;
    @StringRes
    public static final int m18common_tip2 = 2131821105;
    @StringRes
    public static final int m18common_title_dms_detail = 2131821106;
    @StringRes
    public static final int m18common_title_download_and_share = 2131821107;
    /**
     * m18common_toast_tip1 to toast_tip3, 2131821108 to 2131821110, close the m18common run;
     * toast_tip3 is the highest value before the next large jump.
     */
    @StringRes
    public static final int m18common_toast_tip1 = 2131821108;
    @StringRes
    public static final int m18common_toast_tip2 = 2131821109;
    @StringRes
    public static final int m18common_toast_tip3 = 2131821110;
    /**
     * After 2131821110 the values jump 976 to 2131822086, the largest step in the class, which
     * shows again that the numbers are not dense and must not be used as a range to scan.
     */
    @StringRes
    public static final int m3_ref_typeface_brand_medium = 2131822086;
    @StringRes
    public static final int m3_ref_typeface_brand_regular = 2131822087;
    @StringRes
    public static final int m3_ref_typeface_plain_medium = 2131822088;
    @StringRes
    public static final int m3_ref_typeface_plain_regular = 2131822089;
    @StringRes
    public static final int m3_sys_motion_easing_emphasized = 2131822090;
    @StringRes
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131822091;
    @StringRes
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131822092;
    @StringRes
    public static final int m3_sys_motion_easing_emphasized_path_data = 2131822093;
    @StringRes
    public static final int m3_sys_motion_easing_legacy = 2131822094;
    @StringRes
    public static final int m3_sys_motion_easing_legacy_accelerate = 2131822095;
    @StringRes
    public static final int m3_sys_motion_easing_legacy_decelerate = 2131822096;
    @StringRes
    public static final int m3_sys_motion_easing_linear = 2131822097;
    @StringRes
    public static final int m3_sys_motion_easing_standard = 2131822098;
    @StringRes
    public static final int m3_sys_motion_easing_standard_accelerate = 2131822099;
    @StringRes
    public static final int m3_sys_motion_easing_standard_decelerate = 2131822100;
    @StringRes
    public static final int material_clock_display_divider = 2131822101;
    @StringRes
    public static final int material_clock_toggle_content_description = 2131822102;
    @StringRes
    public static final int material_hour_selection = 2131822103;
    @StringRes
    public static final int material_hour_suffix = 2131822104;
    @StringRes
    public static final int material_minute_selection = 2131822105;
    @StringRes
    public static final int material_minute_suffix = 2131822106;
    @StringRes
    public static final int material_motion_easing_accelerated = 2131822107;
    @StringRes
    public static final int material_motion_easing_decelerated = 2131822108;
    @StringRes
    public static final int material_motion_easing_emphasized = 2131822109;
    @StringRes
    public static final int material_motion_easing_linear = 2131822110;
    @StringRes
    public static final int material_motion_easing_standard = 2131822111;
    @StringRes
    public static final int material_slider_range_end = 2131822112;
    @StringRes
    public static final int material_slider_range_start = 2131822113;
    /**
     * material_timepicker_am is 2131822114 and material_timepicker_pm is 2131822118, with
     * clock_mode_description, hour and minute between them, so the two day-half labels are not
     * adjacent and must be chosen by field.
     */
    @StringRes
    public static final int material_timepicker_am = 2131822114;
    @StringRes
    public static final int material_timepicker_clock_mode_description = 2131822115;
    @StringRes
    public static final int material_timepicker_hour = 2131822116;
    @StringRes
    public static final int material_timepicker_minute = 2131822117;
    @StringRes
    public static final int material_timepicker_pm = 2131822118;
    @StringRes
    public static final int material_timepicker_select_time = 2131822119;
    @StringRes
    public static final int material_timepicker_text_input_mode_description = 2131822120;
    @StringRes
    public static final int mon = 2131822121;
    @StringRes
    public static final int mtrl_badge_numberless_content_description = 2131822122;
    @StringRes
    public static final int mtrl_chip_close_icon_content_description = 2131822123;
    @StringRes
    public static final int mtrl_exceed_max_badge_number_content_description = 2131822124;
    @StringRes
    public static final int mtrl_exceed_max_badge_number_suffix = 2131822125;
    /**
     * mtrl_picker_a11y_next_month 2131822126 comes before mtrl_picker_a11y_prev_month 2131822127
     * because next sorts before prev; a caller wiring these to buttons should not assume the first
     * value belongs to the left-hand control.
     */
    @StringRes
    public static final int mtrl_picker_a11y_next_month = 2131822126;
    @StringRes
    public static final int mtrl_picker_a11y_prev_month = 2131822127;
    @StringRes
    public static final int mtrl_picker_announce_current_selection = 2131822128;
    @StringRes
    public static final int mtrl_picker_cancel = 2131822129;
    @StringRes
    public static final int mtrl_picker_confirm = 2131822130;
    @StringRes
    public static final int mtrl_picker_date_header_selected = 2131822131;
    @StringRes
    public static final int mtrl_picker_date_header_title = 2131822132;
    @StringRes
    public static final int mtrl_picker_date_header_unselected = 2131822133;
    @StringRes
    public static final int mtrl_picker_day_of_week_column_header = 2131822134;
    @StringRes
    public static final int mtrl_picker_invalid_format = 2131822135;
    @StringRes
    public static final int mtrl_picker_invalid_format_example = 2131822136;
    @StringRes
    public static final int mtrl_picker_invalid_format_use = 2131822137;
    @StringRes
    public static final int mtrl_picker_invalid_range = 2131822138;
    @StringRes
    public static final int mtrl_picker_navigate_to_year_description = 2131822139;
    @StringRes
    public static final int mtrl_picker_out_of_range = 2131822140;
    @StringRes
    public static final int mtrl_picker_range_header_only_end_selected = 2131822141;
    @StringRes
    public static final int mtrl_picker_range_header_only_start_selected = 2131822142;
    @StringRes
    public static final int mtrl_picker_range_header_selected = 2131822143;
    @StringRes
    public static final int mtrl_picker_range_header_title = 2131822144;
    @StringRes
    public static final int mtrl_picker_range_header_unselected = 2131822145;
    @StringRes
    public static final int mtrl_picker_save = 2131822146;
    @StringRes
    public static final int mtrl_picker_text_input_date_hint = 2131822147;
    @StringRes
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131822148;
    @StringRes
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131822149;
    @StringRes
    public static final int mtrl_picker_text_input_day_abbr = 2131822150;
    @StringRes
    public static final int mtrl_picker_text_input_month_abbr = 2131822151;
    @StringRes
    public static final int mtrl_picker_text_input_year_abbr = 2131822152;
    @StringRes
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131822153;
    @StringRes
    public static final int mtrl_picker_toggle_to_day_selection = 2131822154;
    @StringRes
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131822155;
    @StringRes
    public static final int mtrl_picker_toggle_to_year_selection = 2131822156;
    @StringRes
    public static final int mtrl_timepicker_confirm = 2131822157;
    /**
     * next is 2131822158 and previous is 2131822184, 26 apart, since other names fall
     * alphabetically between them; a pair of navigation labels has to be referenced as two fields.
     */
    @StringRes
    public static final int next = 2131822158;
    @StringRes
    public static final int password_toggle_content_description = 2131822159;
    /**
     * The four path_password_ entries are consecutive, 2131822160 to 2131822163, and like every
     * field here resolve through getString to whatever text the resource holds.
     */
    @StringRes
    public static final int path_password_eye = 2131822160;
    @StringRes
    public static final int path_password_eye_mask_strike_through = 2131822161;
    @StringRes
    public static final int path_password_eye_mask_visible = 2131822162;
    @StringRes
    public static final int path_password_strike_through = 2131822163;
    /**
     * The eleven permission_name_ IDs run 2131822164 to 2131822174, activity_recognition to
     * storage in alphabetical order, with permission_requesting directly after at 2131822175;
     * mapping a permission group to its name should be done field by field.
     */
    @StringRes
    public static final int permission_name_activity_recognition = 2131822164;
    @StringRes
    public static final int permission_name_calendar = 2131822165;
    @StringRes
    public static final int permission_name_call_log = 2131822166;
    @StringRes
    public static final int permission_name_camera = 2131822167;
    @StringRes
    public static final int permission_name_contacts = 2131822168;
    @StringRes
    public static final int permission_name_location = 2131822169;
    @StringRes
    public static final int permission_name_microphone = 2131822170;
    @StringRes
    public static final int permission_name_phone = 2131822171;
    @StringRes
    public static final int permission_name_sensors = 2131822172;
    @StringRes
    public static final int permission_name_sms = 2131822173;
    @StringRes
    public static final int permission_name_storage = 2131822174;
    @StringRes
    public static final int permission_requesting = 2131822175;
    /**
     * picker_cancel, picker_day, picker_hour, picker_minute, picker_month, picker_sure,
     * picker_title and picker_year, 2131822176 to 2131822183, are separate from the
     * m18base_picker_ set, so picker_day 2131822177 and m18base_picker_day 2131820911 can hold
     * different text.
     */
    @StringRes
    public static final int picker_cancel = 2131822176;
    @StringRes
    public static final int picker_day = 2131822177;
    @StringRes
    public static final int picker_hour = 2131822178;
    @StringRes
    public static final int picker_minute = 2131822179;
    @StringRes
    public static final int picker_month = 2131822180;
    @StringRes
    public static final int picker_sure = 2131822181;
    @StringRes
    public static final int picker_title = 2131822182;
    @StringRes
    public static final int picker_year = 2131822183;
    @StringRes
    public static final int previous = 2131822184;
    /**
     * Start of the ps_ run: after previous at 2131822184 the values skip to 2131822186, then rise
     * one at a time for 76 IDs to ps_webp_tag at 2131822261.
     */
    @StringRes
    public static final int ps_all_audio = 2131822186;
    @StringRes
    public static final int ps_audio = 2131822187;
    @StringRes
    public static final int ps_audio_empty = 2131822188;
    @StringRes
    public static final int ps_audio_error = 2131822189;
    @StringRes
    public static final int ps_camera = 2131822190;
    @StringRes
    public static final int ps_camera_roll = 2131822191;
    @StringRes
    public static final int ps_camera_roll_num = 2131822192;
    @StringRes
    public static final int ps_cancel = 2131822193;
    @StringRes
    public static final int ps_choose_limit_seconds = 2131822194;
    @StringRes
    public static final int ps_choose_max_seconds = 2131822195;
    @StringRes
    public static final int ps_choose_min_seconds = 2131822196;
    @StringRes
    public static final int ps_completed = 2131822197;
    @StringRes
    public static final int ps_confirm = 2131822198;
    @StringRes
    public static final int ps_current_month = 2131822199;
    @StringRes
    public static final int ps_current_week = 2131822200;
    @StringRes
    public static final int ps_data_exception = 2131822201;
    @StringRes
    public static final int ps_data_null = 2131822202;
    @StringRes
    public static final int ps_default_original_image = 2131822203;
    @StringRes
    public static final int ps_done = 2131822204;
    @StringRes
    public static final int ps_done_front_num = 2131822205;
    @StringRes
    public static final int ps_editor = 2131822206;
    @StringRes
    public static final int ps_empty = 2131822207;
    @StringRes
    public static final int ps_empty_audio_title = 2131822208;
    @StringRes
    public static final int ps_empty_title = 2131822209;
    @StringRes
    public static final int ps_error = 2131822210;
    @StringRes
    public static final int ps_gif_tag = 2131822211;
    @StringRes
    public static final int ps_go_setting = 2131822212;
    @StringRes
    public static final int ps_jurisdiction = 2131822213;
    @StringRes
    public static final int ps_know = 2131822214;
    @StringRes
    public static final int ps_long_chart = 2131822215;
    @StringRes
    public static final int ps_message_audio_max_num = 2131822216;
    @StringRes
    public static final int ps_message_max_num = 2131822217;
    @StringRes
    public static final int ps_message_video_max_num = 2131822218;
    @StringRes
    public static final int ps_min_audio_num = 2131822219;
    @StringRes
    public static final int ps_min_img_num = 2131822220;
    @StringRes
    public static final int ps_min_video_num = 2131822221;
    @StringRes
    public static final int ps_not_crop_data = 2131822222;
    @StringRes
    public static final int ps_original_image = 2131822223;
    @StringRes
    public static final int ps_pause_audio = 2131822224;
    @StringRes
    public static final int ps_photograph = 2131822225;
    @StringRes
    public static final int ps_play_audio = 2131822226;
    @StringRes
    public static final int ps_please = 2131822227;
    @StringRes
    public static final int ps_please_select = 2131822228;
    @StringRes
    public static final int ps_preview = 2131822229;
    @StringRes
    public static final int ps_preview_image_num = 2131822230;
    @StringRes
    public static final int ps_preview_num = 2131822231;
    @StringRes
    public static final int ps_prompt = 2131822232;
    @StringRes
    public static final int ps_prompt_audio_content = 2131822233;
    @StringRes
    public static final int ps_prompt_image_content = 2131822234;
    @StringRes
    public static final int ps_prompt_video_content = 2131822235;
    @StringRes
    public static final int ps_quit_audio = 2131822236;
    @StringRes
    public static final int ps_record_video = 2131822237;
    @StringRes
    public static final int ps_rule = 2131822238;
    @StringRes
    public static final int ps_save_audio_error = 2131822239;
    @StringRes
    public static final int ps_save_image_error = 2131822240;
    @StringRes
    public static final int ps_save_success = 2131822241;
    @StringRes
    public static final int ps_save_video_error = 2131822242;
    @StringRes
    public static final int ps_select = 2131822243;
    /**
     * In each min and max pair the max entry sorts first, because max comes before min
     * alphabetically, so ps_select_audio_max_second is 2131822244 and ps_select_audio_min_second
     * 2131822245; the video pair at 2131822249 and 2131822250 follows the same rule.
     */
    @StringRes
    public static final int ps_select_audio_max_second = 2131822244;
    @StringRes
    public static final int ps_select_audio_min_second = 2131822245;
    @StringRes
    public static final int ps_select_max_size = 2131822246;
    @StringRes
    public static final int ps_select_min_size = 2131822247;
    @StringRes
    public static final int ps_select_no_support = 2131822248;
    @StringRes
    public static final int ps_select_video_max_second = 2131822249;
    @StringRes
    public static final int ps_select_video_min_second = 2131822250;
    @StringRes
    public static final int ps_send = 2131822251;
    @StringRes
    public static final int ps_send_num = 2131822252;
    @StringRes
    public static final int ps_stop_audio = 2131822253;
    @StringRes
    public static final int ps_take_picture = 2131822254;
    @StringRes
    public static final int ps_tape = 2131822255;
    @StringRes
    public static final int ps_use_camera = 2131822256;
    @StringRes
    public static final int ps_use_sound = 2131822257;
    @StringRes
    public static final int ps_video_error = 2131822258;
    @StringRes
    public static final int ps_video_toast = 2131822259;
    @StringRes
    public static final int ps_warning = 2131822260;
    @StringRes
    public static final int ps_webp_tag = 2131822261;
    /**
     * push_cat_body 2131822262 precedes push_cat_head 2131822263 only because body sorts before
     * head; code showing a heading above a body should still name each field.
     */
    @StringRes
    public static final int push_cat_body = 2131822262;
    @StringRes
    public static final int push_cat_head = 2131822263;
    @StringRes
    public static final int sat = 2131822264;
    /**
     * scope_storage_file_provider_authority 2131822265 and m18_file_provider_authority 2131820761
     * are two separate entries, so each call site gets only the text of the one it names; both
     * must be resolved through a Context before use.
     */
    @StringRes
    public static final int scope_storage_file_provider_authority = 2131822265;
    @StringRes
    public static final int scope_storage_name_audio = 2131822266;
    @StringRes
    public static final int scope_storage_name_download = 2131822267;
    @StringRes
    public static final int scope_storage_name_other = 2131822268;
    @StringRes
    public static final int scope_storage_name_picture = 2131822269;
    @StringRes
    public static final int scope_storage_name_video = 2131822270;
    @StringRes
    public static final int scope_storage_title_collections = 2131822271;
    @StringRes
    public static final int search_menu_title = 2131822272;
    @StringRes
    public static final int second_fragment_label = 2131822273;
    @StringRes
    public static final int send_email_to = 2131822274;
    /**
     * sl_empty 2131822275, sl_loading 2131822276 and sl_network_unavail 2131822277 form a
     * three-entry run; an empty, loading or offline state mapped to these should select by field,
     * not by offset from sl_empty.
     */
    @StringRes
    public static final int sl_empty = 2131822275;
    @StringRes
    public static final int sl_loading = 2131822276;
    @StringRes
    public static final int sl_network_unavail = 2131822277;
    @StringRes
    public static final int status_bar_notification_info_overflow = 2131822278;
    @StringRes
    public static final int sun = 2131822279;
    @StringRes
    public static final int thu = 2131822280;
    @StringRes
    public static final int title_activity_html_preview = 2131822281;
    @StringRes
    public static final int tue = 2131822282;
    /**
     * wed, at 2131822283, is the last field and the highest value in the class, which closes the
     * weekday set and the strictly rising sequence that starts at 2131820544.
     */
    @StringRes
    public static final int wed = 2131822283;

    /**
     * Private and empty, so only code inside this class could create an instance and none does;
     * R$string stays a pure holder of constants reached through its static fields.
     */
    private R$string() {
    }
}
