/*
 * Maps drawable names to int resource ids, one public static final field per drawable, inside a
 * holder that cannot be created or extended. Code elsewhere reads a field such as
 * m18workflow_ic_scan and passes the int to whatever API loads or sets a drawable by id. No method
 * here runs and no state changes. Values rise from the first field to the last but skip numbers,
 * so an id is valid only as read from its named field, never computed from a neighbour's value.
 */
package com.zaldator.m18workflow;

/**
 * Being final with only a private constructor, the class serves purely as a namespace for its
 * constants: it cannot be subclassed, and nothing outside it can create an instance.
 */
public final class R$drawable {
    /**
     * Each field is static final and set from a literal, which makes it a constant variable under
     * the Java language rules. The compiler copies the number into every class that reads it, so a
     * changed value here reaches a caller only once that caller is recompiled. The same rule lets
     * any of these fields serve as a case label in a switch statement.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    /**
     * Every value lies just below Integer.MAX_VALUE of 2147483647; this one, 2131230728, leaves
     * 16252919 of headroom. All fields are therefore positive and none is zero, so an id check
     * written as > 0 or != 0 accepts each of them.
     */
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    /**
     * This field and the _anim field after it are adjacent ids, 2131230730 and 2131230731. An id
     * that is off by one therefore names a different drawable rather than failing, so a wrong
     * field reference shows up only at runtime as the wrong image.
     */
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    /**
     * This field and the next differ in their suffixes by 11 but in their values by one,
     * 2131230740 and 2131230741. The digits in a name carry no arithmetic link to the id.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_voice_search_api_material = 2131230760;
    public static final int abc_item_background_holo_dark = 2131230761;
    public static final int abc_item_background_holo_light = 2131230762;
    public static final int abc_list_divider_material = 2131230763;
    public static final int abc_list_divider_mtrl_alpha = 2131230764;
    public static final int abc_list_focused_holo = 2131230765;
    public static final int abc_list_longpressed_holo = 2131230766;
    public static final int abc_list_pressed_holo_dark = 2131230767;
    public static final int abc_list_pressed_holo_light = 2131230768;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
    public static final int abc_list_selector_background_transition_holo_light = 2131230770;
    public static final int abc_list_selector_disabled_holo_dark = 2131230771;
    public static final int abc_list_selector_disabled_holo_light = 2131230772;
    public static final int abc_list_selector_holo_dark = 2131230773;
    public static final int abc_list_selector_holo_light = 2131230774;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
    public static final int abc_popup_background_mtrl_mult = 2131230776;
    public static final int abc_ratingbar_indicator_material = 2131230777;
    public static final int abc_ratingbar_material = 2131230778;
    public static final int abc_ratingbar_small_material = 2131230779;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
    public static final int abc_seekbar_thumb_material = 2131230785;
    public static final int abc_seekbar_tick_mark_material = 2131230786;
    public static final int abc_seekbar_track_material = 2131230787;
    public static final int abc_spinner_mtrl_am_alpha = 2131230788;
    public static final int abc_spinner_textfield_background_material = 2131230789;
    public static final int abc_star_black_48dp = 2131230790;
    public static final int abc_star_half_black_48dp = 2131230791;
    public static final int abc_switch_thumb_material = 2131230792;
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    public static final int abc_tab_indicator_material = 2131230794;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    public static final int abc_text_cursor_material = 2131230796;
    public static final int abc_text_select_handle_left_mtrl = 2131230797;
    public static final int abc_text_select_handle_middle_mtrl = 2131230798;
    public static final int abc_text_select_handle_right_mtrl = 2131230799;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
    public static final int abc_textfield_default_mtrl_alpha = 2131230801;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_material = 2131230804;
    public static final int abc_vector_test = 2131230805;
    /**
     * The ids jump here from 2131230805 on the previous field to 2131230809, a step of 4. Adding
     * one to a field's value does not reliably give the next field in this listing.
     */
    public static final int avd_hide_password = 2131230809;
    public static final int avd_show_password = 2131230810;
    public static final int btn_checkbox_checked_mtrl = 2131230811;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230812;
    public static final int btn_checkbox_unchecked_mtrl = 2131230813;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230814;
    public static final int btn_radio_off_mtrl = 2131230815;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230816;
    public static final int btn_radio_on_mtrl = 2131230817;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230818;
    /**
     * These variants and their _normal_background partners are separate fields with separate ids;
     * for example, 2131230822 and 2131230823 follow each other two lines below. A caller picks the
     * exact variant by naming its field.
     */
    public static final int common_full_open_on_phone = 2131230819;
    public static final int common_google_signin_btn_icon_dark = 2131230820;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230821;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230822;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230823;
    public static final int common_google_signin_btn_icon_disabled = 2131230824;
    public static final int common_google_signin_btn_icon_light = 2131230825;
    public static final int common_google_signin_btn_icon_light_focused = 2131230826;
    public static final int common_google_signin_btn_icon_light_normal = 2131230827;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230828;
    public static final int common_google_signin_btn_text_dark = 2131230829;
    public static final int common_google_signin_btn_text_dark_focused = 2131230830;
    public static final int common_google_signin_btn_text_dark_normal = 2131230831;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230832;
    public static final int common_google_signin_btn_text_disabled = 2131230833;
    public static final int common_google_signin_btn_text_light = 2131230834;
    public static final int common_google_signin_btn_text_light_focused = 2131230835;
    public static final int common_google_signin_btn_text_light_normal = 2131230836;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230837;
    public static final int cpv_alpha = 2131230838;
    public static final int cpv_btn_background = 2131230839;
    public static final int cpv_btn_background_pressed = 2131230840;
    public static final int cpv_ic_arrow_right_black_24dp = 2131230841;
    public static final int cpv_preset_checked = 2131230842;
    public static final int cv_bg_material = 2131230843;
    public static final int design_fab_background = 2131230844;
    public static final int design_ic_visibility = 2131230845;
    public static final int design_ic_visibility_off = 2131230846;
    public static final int design_password_eye = 2131230847;
    public static final int design_snackbar_background = 2131230848;
    public static final int dots = 2131230849;
    /**
     * The step from the previous field is 2, from 2131230849 to 2131230851, and the next field
     * steps by 2 again to 2131230854. These are two more places where neighbours are not
     * consecutive.
     */
    public static final int googleg_disabled_color_18 = 2131230851;
    public static final int googleg_standard_color_18 = 2131230852;
    public static final int ic_clock_black_24dp = 2131230854;
    public static final int ic_keyboard_black_24dp = 2131230855;
    public static final int ic_m3_chip_check = 2131230856;
    public static final int ic_m3_chip_checked_circle = 2131230857;
    public static final int ic_m3_chip_close = 2131230858;
    public static final int ic_mtrl_checked_circle = 2131230859;
    public static final int ic_mtrl_chip_checked_black = 2131230860;
    public static final int ic_mtrl_chip_checked_circle = 2131230861;
    public static final int ic_mtrl_chip_close_circle = 2131230862;
    public static final int ic_sl_empty = 2131230863;
    public static final int ic_sl_no_network = 2131230864;
    public static final int icon_dotview = 2131230865;
    public static final int icon_question = 2131230866;
    /**
     * This is the largest gap in the early part of the listing: 2131230866 on the line above
     * becomes 2131230877 here, a step of 11. The steps to the next two fields are 10 and 9
     * (2131230888, then 2131230897).
     */
    public static final int ksw_md_thumb = 2131230877;
    public static final int m18_ic_app_logo = 2131230878;
    public static final int m18_usrh = 2131230888;
    public static final int m18base_anim_loading = 2131230897;
    public static final int m18base_background_excel_solid = 2131230898;
    public static final int m18base_background_solid = 2131230899;
    public static final int m18base_background_solid_colorprimary = 2131230900;
    public static final int m18base_background_solid_gray = 2131230901;
    public static final int m18base_background_solid_gray300 = 2131230902;
    public static final int m18base_background_solid_orange = 2131230903;
    public static final int m18base_background_solid_pink = 2131230904;
    public static final int m18base_background_solid_yellow = 2131230905;
    public static final int m18base_bg_gradient = 2131230906;
    public static final int m18base_bg_html_view = 2131230907;
    public static final int m18base_bg_html_web_view = 2131230908;
    public static final int m18base_bg_item_search_multiple = 2131230909;
    public static final int m18base_bg_item_search_normal = 2131230910;
    public static final int m18base_bg_item_search_pressed = 2131230911;
    public static final int m18base_bg_item_search_single = 2131230912;
    public static final int m18base_btn_colored_material = 2131230913;
    public static final int m18base_btn_colored_material_dark = 2131230914;
    public static final int m18base_btn_colored_primary = 2131230915;
    public static final int m18base_btn_gray_material = 2131230916;
    public static final int m18base_btn_semi_circle = 2131230917;
    public static final int m18base_btn_white_material = 2131230918;
    public static final int m18base_btn_white_round_rectangle = 2131230919;
    /**
     * From here the m18base fields run mostly one apart. That dense run is why an id that is off
     * by one still resolves to a real drawable and is hard to spot.
     */
    public static final int m18base_gps = 2131230920;
    public static final int m18base_ic_action = 2131230921;
    public static final int m18base_ic_action_add = 2131230922;
    public static final int m18base_ic_add = 2131230923;
    public static final int m18base_ic_arrow_down = 2131230924;
    public static final int m18base_ic_arrow_left = 2131230925;
    public static final int m18base_ic_arrow_right = 2131230926;
    public static final int m18base_ic_arrow_up = 2131230927;
    public static final int m18base_ic_back = 2131230928;
    public static final int m18base_ic_barcode = 2131230929;
    public static final int m18base_ic_check = 2131230930;
    public static final int m18base_ic_check_no = 2131230931;
    public static final int m18base_ic_clean = 2131230932;
    public static final int m18base_ic_clear = 2131230933;
    public static final int m18base_ic_close_chooser = 2131230934;
    public static final int m18base_ic_code_block = 2131230935;
    public static final int m18base_ic_code_review = 2131230936;
    public static final int m18base_ic_date_field = 2131230937;
    public static final int m18base_ic_default_avatar = 2131230938;
    public static final int m18base_ic_default_item = 2131230939;
    public static final int m18base_ic_directory = 2131230940;
    public static final int m18base_ic_down = 2131230941;
    public static final int m18base_ic_download = 2131230942;
    public static final int m18base_ic_edit = 2131230943;
    public static final int m18base_ic_error = 2131230944;
    public static final int m18base_ic_file = 2131230945;
    /**
     * The file-type icons run from 2131230946 to 2131230987. That span holds 41 steps across 42
     * fields, so the run is unbroken. A lookup from a file extension to an icon still has to refer
     * to each field by name, because the class defines no mapping from extension to offset.
     */
    public static final int m18base_ic_file_type_3ds = 2131230946;
    public static final int m18base_ic_file_type_acc = 2131230947;
    public static final int m18base_ic_file_type_ai = 2131230948;
    public static final int m18base_ic_file_type_avi = 2131230949;
    public static final int m18base_ic_file_type_bmp = 2131230950;
    public static final int m18base_ic_file_type_cad = 2131230951;
    public static final int m18base_ic_file_type_cdr = 2131230952;
    public static final int m18base_ic_file_type_css = 2131230953;
    public static final int m18base_ic_file_type_dat = 2131230954;
    public static final int m18base_ic_file_type_dll = 2131230955;
    public static final int m18base_ic_file_type_dmg = 2131230956;
    public static final int m18base_ic_file_type_doc = 2131230957;
    public static final int m18base_ic_file_type_dwg = 2131230958;
    public static final int m18base_ic_file_type_eps = 2131230959;
    public static final int m18base_ic_file_type_file = 2131230960;
    public static final int m18base_ic_file_type_fla = 2131230961;
    public static final int m18base_ic_file_type_flv = 2131230962;
    public static final int m18base_ic_file_type_folder = 2131230963;
    public static final int m18base_ic_file_type_gif = 2131230964;
    public static final int m18base_ic_file_type_html = 2131230965;
    public static final int m18base_ic_file_type_indd = 2131230966;
    public static final int m18base_ic_file_type_iso = 2131230967;
    public static final int m18base_ic_file_type_jpg = 2131230968;
    public static final int m18base_ic_file_type_js = 2131230969;
    public static final int m18base_ic_file_type_midi = 2131230970;
    public static final int m18base_ic_file_type_mov = 2131230971;
    public static final int m18base_ic_file_type_mp3 = 2131230972;
    public static final int m18base_ic_file_type_mpg = 2131230973;
    public static final int m18base_ic_file_type_pdf = 2131230974;
    public static final int m18base_ic_file_type_php = 2131230975;
    public static final int m18base_ic_file_type_png = 2131230976;
    public static final int m18base_ic_file_type_ppt = 2131230977;
    public static final int m18base_ic_file_type_ps = 2131230978;
    public static final int m18base_ic_file_type_psd = 2131230979;
    public static final int m18base_ic_file_type_raw = 2131230980;
    public static final int m18base_ic_file_type_sql = 2131230981;
    public static final int m18base_ic_file_type_svg = 2131230982;
    public static final int m18base_ic_file_type_tif = 2131230983;
    public static final int m18base_ic_file_type_txt = 2131230984;
    public static final int m18base_ic_file_type_wmv = 2131230985;
    public static final int m18base_ic_file_type_xls = 2131230986;
    public static final int m18base_ic_file_type_xml = 2131230987;
    public static final int m18base_ic_filter_white = 2131230988;
    public static final int m18base_ic_folder = 2131230989;
    public static final int m18base_ic_font_family = 2131230990;
    public static final int m18base_ic_font_size = 2131230991;
    public static final int m18base_ic_format_align_center = 2131230992;
    public static final int m18base_ic_format_align_justify = 2131230993;
    public static final int m18base_ic_format_align_left = 2131230994;
    public static final int m18base_ic_format_align_right = 2131230995;
    public static final int m18base_ic_format_bold = 2131230996;
    /**
     * h1 to h6 occupy six consecutive ids, 2131230997 to 2131231002. In this listing, adding 2 to
     * the h1 value gives the h3 value, but that holds only because these fields happen to sit next
     * to each other, not because of any rule in the class.
     */
    public static final int m18base_ic_format_h1 = 2131230997;
    public static final int m18base_ic_format_h2 = 2131230998;
    public static final int m18base_ic_format_h3 = 2131230999;
    public static final int m18base_ic_format_h4 = 2131231000;
    public static final int m18base_ic_format_h5 = 2131231001;
    public static final int m18base_ic_format_h6 = 2131231002;
    public static final int m18base_ic_format_indent_decrease = 2131231003;
    public static final int m18base_ic_format_indent_increase = 2131231004;
    public static final int m18base_ic_format_italic = 2131231005;
    public static final int m18base_ic_format_line_spacing = 2131231006;
    public static final int m18base_ic_format_list_bulleted = 2131231007;
    public static final int m18base_ic_format_list_numbered = 2131231008;
    public static final int m18base_ic_format_quote = 2131231009;
    public static final int m18base_ic_format_strikethrough = 2131231010;
    public static final int m18base_ic_format_subscript = 2131231011;
    public static final int m18base_ic_format_superscript = 2131231012;
    public static final int m18base_ic_format_text_bg_clolr = 2131231013;
    public static final int m18base_ic_format_txt_color = 2131231014;
    public static final int m18base_ic_format_txt_color_copy = 2131231015;
    public static final int m18base_ic_format_underlined = 2131231016;
    public static final int m18base_ic_insert_link = 2131231017;
    public static final int m18base_ic_insert_photo = 2131231018;
    public static final int m18base_ic_keyboard = 2131231019;
    public static final int m18base_ic_line = 2131231020;
    public static final int m18base_ic_line_height = 2131231021;
    public static final int m18base_ic_lookup_field = 2131231022;
    public static final int m18base_ic_module_erp = 2131231023;
    /**
     * The value of this logo field, 2131231024, sits between the line above at 2131231023 and the
     * line below at 2131231025, even though its name does not sort alphabetically between theirs.
     * The fields follow the order of their values, not the order of their names.
     */
    public static final int m18base_ic_zaldator_logo = 2131231024;
    public static final int m18base_ic_pre_directory = 2131231025;
    public static final int m18base_ic_redo = 2131231026;
    public static final int m18base_ic_refresh = 2131231027;
    public static final int m18base_ic_require = 2131231028;
    public static final int m18base_ic_save = 2131231029;
    public static final int m18base_ic_search = 2131231030;
    /**
     * The step from the search icon at 2131231030 to this field at 2131231032 is 2. Even inside
     * the dense m18base run, consecutive fields cannot be assumed.
     */
    public static final int m18base_ic_share = 2131231032;
    public static final int m18base_ic_sub = 2131231033;
    public static final int m18base_ic_table = 2131231034;
    public static final int m18base_ic_three_dots = 2131231035;
    public static final int m18base_ic_time_field = 2131231036;
    public static final int m18base_ic_undo = 2131231037;
    public static final int m18base_icon_rotate_screen = 2131231038;
    public static final int m18base_item_click = 2131231039;
    public static final int m18base_round_rectangle_blue = 2131231040;
    public static final int m18base_round_rectangle_gray = 2131231041;
    public static final int m18base_round_rectangle_solid = 2131231042;
    public static final int m18base_round_rectangle_white = 2131231043;
    public static final int m18base_scan_anim = 2131231044;
    public static final int m18base_selector_background = 2131231045;
    public static final int m18base_selector_button = 2131231046;
    public static final int m18base_selector_switch_button = 2131231047;
    public static final int m18base_shape_blue_circle = 2131231048;
    public static final int m18base_shape_cycle = 2131231049;
    public static final int m18base_shape_red_circle = 2131231050;
    public static final int m18base_tips = 2131231051;
    /**
     * The ids leap from 2131231051 on the previous line to 2131231291 here, a step of 240. The
     * workflow drawables that follow then run one apart up to 2131231321.
     */
    public static final int m18workflow_bg_circle_color_blue = 2131231291;
    public static final int m18workflow_bg_circle_color_gray = 2131231292;
    /**
     * The blue, gray and green circle backgrounds sit on 2131231291 to 2131231293. Code that
     * chooses among them should name the field for each colour and not add an index to the blue
     * value, since the class promises no such ordering.
     */
    public static final int m18workflow_bg_circle_color_green = 2131231293;
    public static final int m18workflow_decoration = 2131231294;
    public static final int m18workflow_ic_action = 2131231295;
    public static final int m18workflow_ic_action_add = 2131231296;
    public static final int m18workflow_ic_action_assign = 2131231297;
    public static final int m18workflow_ic_action_attach = 2131231298;
    public static final int m18workflow_ic_action_back = 2131231299;
    public static final int m18workflow_ic_action_comment = 2131231300;
    public static final int m18workflow_ic_action_next = 2131231301;
    public static final int m18workflow_ic_action_pass = 2131231302;
    public static final int m18workflow_ic_action_reject = 2131231303;
    public static final int m18workflow_ic_action_retrieve = 2131231304;
    public static final int m18workflow_ic_action_reverse = 2131231305;
    public static final int m18workflow_ic_document = 2131231306;
    public static final int m18workflow_ic_download = 2131231307;
    public static final int m18workflow_ic_event = 2131231308;
    public static final int m18workflow_ic_folder = 2131231309;
    public static final int m18workflow_ic_info = 2131231310;
    public static final int m18workflow_ic_module_data_capture = 2131231311;
    public static final int m18workflow_ic_module_workflow = 2131231312;
    public static final int m18workflow_ic_scan = 2131231313;
    public static final int m18workflow_ic_share = 2131231314;
    public static final int m18workflow_icon_menu = 2131231315;
    public static final int m18workflow_menu_click = 2131231316;
    public static final int m18workflow_selector_check = 2131231317;
    public static final int m18workflow_shape_red_circle = 2131231318;
    public static final int m18workflow_shape_shadow = 2131231319;
    public static final int m18workflow_view_round = 2131231320;
    public static final int m18workflow_view_round_white = 2131231321;
    public static final int m3_appbar_background = 2131231322;
    public static final int m3_popupmenu_background_overlay = 2131231323;
    public static final int m3_radiobutton_ripple = 2131231324;
    public static final int m3_selection_control_ripple = 2131231325;
    public static final int m3_tabs_background = 2131231326;
    public static final int m3_tabs_line_indicator = 2131231327;
    public static final int m3_tabs_rounded_line_indicator = 2131231328;
    public static final int m3_tabs_transparent_background = 2131231329;
    /**
     * The step here is 2, from 2131231329 on the line above to 2131231331. After that the fields
     * run one apart through the next long stretch.
     */
    public static final int material_cursor_drawable = 2131231331;
    public static final int material_ic_calendar_black_24dp = 2131231332;
    public static final int material_ic_clear_black_24dp = 2131231333;
    public static final int material_ic_edit_black_24dp = 2131231334;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231335;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231336;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231337;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231338;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231339;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231340;
    public static final int mcv_action_next = 2131231341;
    public static final int mcv_action_previous = 2131231342;
    public static final int mcv_text_date_dark = 2131231343;
    public static final int mcv_text_date_light = 2131231344;
    public static final int md_btn_selected = 2131231345;
    public static final int md_btn_selected_dark = 2131231346;
    public static final int md_btn_selector = 2131231347;
    public static final int md_btn_selector_dark = 2131231348;
    public static final int md_btn_shape = 2131231349;
    public static final int md_item_selected = 2131231350;
    public static final int md_item_selected_dark = 2131231351;
    public static final int md_item_selector = 2131231352;
    public static final int md_item_selector_dark = 2131231353;
    public static final int md_item_shape = 2131231354;
    public static final int md_nav_back = 2131231355;
    public static final int md_transparent = 2131231356;
    public static final int met_ic_clear = 2131231357;
    public static final int mtrl_dialog_background = 2131231358;
    public static final int mtrl_dropdown_arrow = 2131231359;
    public static final int mtrl_ic_arrow_drop_down = 2131231360;
    public static final int mtrl_ic_arrow_drop_up = 2131231361;
    public static final int mtrl_ic_cancel = 2131231362;
    public static final int mtrl_ic_error = 2131231363;
    public static final int mtrl_navigation_bar_item_background = 2131231364;
    public static final int mtrl_popupmenu_background = 2131231365;
    public static final int mtrl_popupmenu_background_overlay = 2131231366;
    public static final int mtrl_tabs_default_indicator = 2131231367;
    public static final int navigation_empty_icon = 2131231368;
    public static final int notification_action_background = 2131231369;
    public static final int notification_bg = 2131231370;
    public static final int notification_bg_low = 2131231371;
    public static final int notification_bg_low_normal = 2131231372;
    public static final int notification_bg_low_pressed = 2131231373;
    public static final int notification_bg_normal = 2131231374;
    public static final int notification_bg_normal_pressed = 2131231375;
    public static final int notification_icon_background = 2131231376;
    public static final int notification_template_icon_bg = 2131231377;
    public static final int notification_template_icon_low_bg = 2131231378;
    public static final int notification_tile_bg = 2131231379;
    public static final int notify_panel_notification_icon_bg = 2131231380;
    public static final int permission_shape_wait_background = 2131231381;
    /**
     * The ps fields run one apart from 2131231382 to 2131231443. That is 61 steps across 62
     * fields, so the run has no break.
     */
    public static final int ps_album_bg = 2131231382;
    public static final int ps_anim_progress = 2131231383;
    public static final int ps_audio_placeholder = 2131231384;
    public static final int ps_btn_left_bottom_selector = 2131231385;
    public static final int ps_btn_left_normal = 2131231386;
    public static final int ps_btn_left_select = 2131231387;
    public static final int ps_btn_right_bottom_selector = 2131231388;
    public static final int ps_btn_right_normal = 2131231389;
    public static final int ps_btn_right_select = 2131231390;
    public static final int ps_btn_selector = 2131231391;
    public static final int ps_cancel_default_bg = 2131231392;
    public static final int ps_checkbox_selector = 2131231393;
    public static final int ps_default_num_oval_normal = 2131231394;
    public static final int ps_default_num_oval_selected = 2131231395;
    public static final int ps_default_num_selector = 2131231396;
    public static final int ps_dialog_loading_bg = 2131231397;
    public static final int ps_dialog_shadow = 2131231398;
    public static final int ps_gif_tag = 2131231399;
    public static final int ps_ic_audio = 2131231400;
    public static final int ps_ic_audio_placeholder = 2131231401;
    public static final int ps_ic_audio_play = 2131231402;
    public static final int ps_ic_audio_play_cover = 2131231403;
    public static final int ps_ic_audio_stop = 2131231404;
    public static final int ps_ic_back = 2131231405;
    public static final int ps_ic_black_back = 2131231406;
    public static final int ps_ic_camera = 2131231407;
    public static final int ps_ic_default_arrow = 2131231408;
    public static final int ps_ic_delete = 2131231409;
    public static final int ps_ic_editor = 2131231410;
    public static final int ps_ic_fast_play = 2131231411;
    public static final int ps_ic_grey_arrow = 2131231412;
    public static final int ps_ic_no_data = 2131231413;
    public static final int ps_ic_normal = 2131231414;
    public static final int ps_ic_normal_back = 2131231415;
    public static final int ps_ic_placeholder = 2131231416;
    public static final int ps_ic_preview_selected = 2131231417;
    public static final int ps_ic_progress = 2131231418;
    public static final int ps_ic_seek_bar_thumb = 2131231419;
    public static final int ps_ic_selected = 2131231420;
    public static final int ps_ic_shadow_bg = 2131231421;
    public static final int ps_ic_slow_audio = 2131231422;
    public static final int ps_ic_trans_1px = 2131231423;
    public static final int ps_ic_video = 2131231424;
    public static final int ps_ic_video_play = 2131231425;
    public static final int ps_image_placeholder = 2131231426;
    public static final int ps_item_select_bg = 2131231427;
    public static final int ps_layer_progress = 2131231428;
    public static final int ps_num_oval = 2131231429;
    public static final int ps_orange_oval = 2131231430;
    public static final int ps_original_checkbox = 2131231431;
    public static final int ps_original_wechat_normal = 2131231432;
    public static final int ps_original_wechat_selected = 2131231433;
    public static final int ps_preview_checkbox_selector = 2131231434;
    public static final int ps_preview_gallery_bg = 2131231435;
    public static final int ps_preview_gallery_frame = 2131231436;
    public static final int ps_seek_bar_thumb_normal = 2131231437;
    public static final int ps_seek_bar_thumb_pressed = 2131231438;
    public static final int ps_select_complete_bg = 2131231439;
    public static final int ps_select_complete_normal_bg = 2131231440;
    public static final int ps_transparent_space = 2131231441;
    public static final int ps_view_normal = 2131231442;
    public static final int ps_view_press = 2131231443;
    /**
     * The step here is 3, from 2131231443 to 2131231446, and the count then continues one apart to
     * the end.
     */
    public static final int sample_footer_loading = 2131231446;
    public static final int sample_footer_loading_progress = 2131231447;
    public static final int scop_storage_icon_document = 2131231448;
    public static final int scope_storage_icon_audio = 2131231449;
    public static final int scope_storage_icon_download = 2131231450;
    public static final int scope_storage_icon_other = 2131231451;
    public static final int scope_storage_icon_picture = 2131231452;
    public static final int scope_storage_icon_video = 2131231453;
    public static final int test_custom_background = 2131231454;
    public static final int test_level_drawable = 2131231455;
    public static final int timepicker_divider_line = 2131231456;
    public static final int timepicker_sel_text_item = 2131231457;
    public static final int tooltip_frame_dark = 2131231458;
    public static final int tooltip_frame_light = 2131231459;
    public static final int wheel_bg = 2131231460;
    /**
     * This last field holds the largest value, 2131231461. The first field holds 2131230727, so
     * the range covers 735 numbers, but this class declares 460 fields; the other 275 numbers in
     * that range belong to no field here.
     */
    public static final int wheel_val = 2131231461;

    /**
     * Empty and private, this constructor keeps outside code from making an instance. Every use
     * goes through the static fields, which need no object.
     */
    private R$drawable() {
    }
}
