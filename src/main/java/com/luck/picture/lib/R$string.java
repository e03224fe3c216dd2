/*
 * Holds int identifiers, one per named string entry, that code in this library hands to Android
 * resource lookups such as Context.getString to fetch localized text. The class has no state and
 * no methods: every member is a static final int with a literal value, so the Java compiler copies
 * each value into any class that reads it. Editing a value here therefore has no effect on already
 * compiled callers until they are recompiled. Every value is distinct, which lets callers compare
 * or switch on these identifiers without collisions.
 */
package com.luck.picture.lib;

/**
 * Final with only a private constructor, so it serves purely as a namespace for the constants
 * below and can be neither instantiated nor subclassed.
 */
public final class R$string {
  /**
   * The abc_ entries run contiguously in name order, from 2131820544 here to 2131820570 at
   * abc_toolbar_collapse_description. That is 27 values, each one more than the entry before it,
   * so inserting an entry in this run would shift every later value by one.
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
   * A second contiguous run starts here, well above the abc_ run. The ps_ entries go from
   * 2131822186 to 2131822261 at ps_webp_tag: 2131822261 minus 2131822186 is 75, giving 76
   * consecutive values for the 76 ps_ names in alphabetical order.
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
  
  /**
   * Sorting puts the two ps_done names side by side, so their values differ by exactly one:
   * 2131822204 and 2131822205.
   */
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
  
  /**
   * These three ps_message_*_max_num names are not adjacent in the sort order to the ps_min_*_num
   * names. Their values, 2131822216 to 2131822218, are contiguous with each other but separate
   * from 2131822219 onward.
   */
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
  
  /**
   * The audio and video second limits are split by alphabetical order, not grouped by media type.
   * ps_select_max_size and ps_select_min_size sit between them at 2131822246 and 2131822247.
   */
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
  
  /**
   * Last value of the ps_ run. The next constant jumps from 2131822261 to 2131822272, so the
   * values in this class are unique but not dense.
   */
  public static final int ps_webp_tag = 2131822261;
  
  /**
   * Continues the ascending order after the gap. Code should rely only on the value being unique,
   * never on its distance from neighbouring identifiers.
   */
  public static final int search_menu_title = 2131822272;
  
  /**
   * Highest value in the class at 2131822278, six above search_menu_title.
   */
  public static final int status_bar_notification_info_overflow = 2131822278;
  
  /**
   * Private so that no instance is ever created. All access goes through the static fields.
   */
  private R$string() {}
}
