/*
 * A table of int constants, one per name, declared in alphabetical order and grouped by shared
 * name prefixes. The values rise strictly from the first constant to the last, so no two names
 * share a value. Most are compile-time constants, and javac copies their numbers into any class
 * that reads them. Four are blank finals filled in by the static block at the end, so their values
 * are read from this class at run time instead, and that block runs only when one of them is first
 * read.
 */
package app.res;

/**
 * The class has no instance fields; every value lives in a static field.
 */
public final class StringIds {
  /**
   * The first 27 values, through abc_toolbar_collapse_description, are consecutive, from
   * 2131886081 to 2131886107. Changing any inlined value here requires recompiling every class
   * that reads it, because the old number is already copied there.
   */
  public static final int abc_action_bar_home_description = 2131886081;

  public static final int abc_action_bar_up_description = 2131886082;

  public static final int abc_action_menu_overflow_description = 2131886083;

  public static final int abc_action_mode_done = 2131886084;

  public static final int abc_activity_chooser_view_see_all = 2131886085;

  public static final int abc_activitychooserview_choose_application = 2131886086;

  public static final int abc_capital_off = 2131886087;

  public static final int abc_capital_on = 2131886088;

  public static final int abc_menu_alt_shortcut_label = 2131886089;

  public static final int abc_menu_ctrl_shortcut_label = 2131886090;

  public static final int abc_menu_delete_shortcut_label = 2131886091;

  public static final int abc_menu_enter_shortcut_label = 2131886092;

  public static final int abc_menu_function_shortcut_label = 2131886093;

  public static final int abc_menu_meta_shortcut_label = 2131886094;

  public static final int abc_menu_shift_shortcut_label = 2131886095;

  public static final int abc_menu_space_shortcut_label = 2131886096;

  public static final int abc_menu_sym_shortcut_label = 2131886097;

  public static final int abc_prepend_shortcut_label = 2131886098;

  public static final int abc_search_hint = 2131886099;

  public static final int abc_searchview_description_clear = 2131886100;

  public static final int abc_searchview_description_query = 2131886101;

  public static final int abc_searchview_description_search = 2131886102;

  public static final int abc_searchview_description_submit = 2131886103;

  public static final int abc_searchview_description_voice = 2131886104;

  public static final int abc_shareactionprovider_share_with = 2131886105;

  public static final int abc_shareactionprovider_share_with_application = 2131886106;

  public static final int abc_toolbar_collapse_description = 2131886107;

  /**
   * A gap follows: app_name is 2131886172, which is 65 above the previous value.
   */
  public static final int app_name = 2131886172;

  public static final int appbar_scrolling_view_behavior = 2131886173;

  public static final int bottom_sheet_behavior = 2131886193;

  public static final int character_counter_content_description = 2131886225;

  public static final int character_counter_overflowed_content_description = 2131886226;

  public static final int character_counter_pattern = 2131886227;

  public static final int chip_text = 2131886231;

  public static final int clear_text_end_icon_content_description = 2131886262;

  /**
   * The 15 common_google_play_services constants run consecutively from 2131886277 to 2131886291.
   */
  public static final int common_google_play_services_enable_button = 2131886277;

  public static final int common_google_play_services_enable_text = 2131886278;

  public static final int common_google_play_services_enable_title = 2131886279;

  public static final int common_google_play_services_install_button = 2131886280;

  public static final int common_google_play_services_install_text = 2131886281;

  public static final int common_google_play_services_install_title = 2131886282;

  public static final int common_google_play_services_notification_channel_name = 2131886283;

  public static final int common_google_play_services_notification_ticker = 2131886284;

  public static final int common_google_play_services_unknown_issue = 2131886285;

  public static final int common_google_play_services_unsupported_text = 2131886286;

  public static final int common_google_play_services_update_button = 2131886287;

  public static final int common_google_play_services_update_text = 2131886288;

  public static final int common_google_play_services_update_title = 2131886289;

  public static final int common_google_play_services_updating_text = 2131886290;

  public static final int common_google_play_services_wear_update_text = 2131886291;

  public static final int common_open_on_phone = 2131886293;

  public static final int common_signin_button_text = 2131886294;

  public static final int common_signin_button_text_long = 2131886295;

  /**
   * A blank final that gets its value in the static block, so it is not a compile-time constant:
   * readers load it at run time, and it cannot be used as a switch case label or an annotation
   * value.
   */
  public static final int component_geo_map_location_define_error;

  /**
   * The four filter names hold consecutive values, 2131886452 through 2131886455.
   */
  public static final int component_map_filter_all_events = 2131886452;

  public static final int component_map_filter_coming = 2131886453;

  public static final int component_map_filter_favorite = 2131886454;

  public static final int component_map_filter_today = 2131886455;

  /**
   * This message and the title below are filled in by the static block as 2131886456 and
   * 2131886457, which continues the run above up to the search hint at 2131886458.
   */
  public static final int component_map_gps_disabled_dialog_alert_message;

  public static final int component_map_gps_disabled_dialog_alert_title;

  public static final int component_map_search_view_hint = 2131886458;

  /**
   * day_off is also set in the static block; its value, 2131886645, still falls between its
   * neighbours 2131886458 and 2131886683.
   */
  public static final int day_off;

  public static final int error_icon_content_description = 2131886683;

  public static final int exposed_dropdown_menu_content_description = 2131886756;

  public static final int fab_transformation_scrim_behavior = 2131886757;

  public static final int fab_transformation_sheet_behavior = 2131886758;

  public static final int hide_bottom_view_on_scroll_behavior = 2131886823;

  public static final int icon_content_description = 2131886830;

  public static final int item_view_role_description = 2131886846;

  public static final int material_slider_range_end = 2131886879;

  public static final int material_slider_range_start = 2131886880;

  /**
   * From here the mtrl constants run consecutively for 35 values, 2131886934 to 2131886968.
   */
  public static final int mtrl_badge_numberless_content_description = 2131886934;

  public static final int mtrl_chip_close_icon_content_description = 2131886935;

  public static final int mtrl_exceed_max_badge_number_content_description = 2131886936;

  public static final int mtrl_exceed_max_badge_number_suffix = 2131886937;

  public static final int mtrl_picker_a11y_next_month = 2131886938;

  public static final int mtrl_picker_a11y_prev_month = 2131886939;

  public static final int mtrl_picker_announce_current_selection = 2131886940;

  public static final int mtrl_picker_cancel = 2131886941;

  public static final int mtrl_picker_confirm = 2131886942;

  public static final int mtrl_picker_date_header_selected = 2131886943;

  public static final int mtrl_picker_date_header_title = 2131886944;

  public static final int mtrl_picker_date_header_unselected = 2131886945;

  public static final int mtrl_picker_day_of_week_column_header = 2131886946;

  public static final int mtrl_picker_invalid_format = 2131886947;

  public static final int mtrl_picker_invalid_format_example = 2131886948;

  public static final int mtrl_picker_invalid_format_use = 2131886949;

  public static final int mtrl_picker_invalid_range = 2131886950;

  public static final int mtrl_picker_navigate_to_year_description = 2131886951;

  public static final int mtrl_picker_out_of_range = 2131886952;

  public static final int mtrl_picker_range_header_only_end_selected = 2131886953;

  public static final int mtrl_picker_range_header_only_start_selected = 2131886954;

  public static final int mtrl_picker_range_header_selected = 2131886955;

  public static final int mtrl_picker_range_header_title = 2131886956;

  public static final int mtrl_picker_range_header_unselected = 2131886957;

  public static final int mtrl_picker_save = 2131886958;

  public static final int mtrl_picker_text_input_date_hint = 2131886959;

  public static final int mtrl_picker_text_input_date_range_end_hint = 2131886960;

  public static final int mtrl_picker_text_input_date_range_start_hint = 2131886961;

  public static final int mtrl_picker_text_input_day_abbr = 2131886962;

  public static final int mtrl_picker_text_input_month_abbr = 2131886963;

  public static final int mtrl_picker_text_input_year_abbr = 2131886964;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886965;

  public static final int mtrl_picker_toggle_to_day_selection = 2131886966;

  public static final int mtrl_picker_toggle_to_text_input_mode = 2131886967;

  public static final int mtrl_picker_toggle_to_year_selection = 2131886968;

  /**
   * 2131887046 is followed by the path_password group starting at 2131887048, so 2131887047 is
   * skipped.
   */
  public static final int password_toggle_content_description = 2131887046;

  public static final int path_password_eye = 2131887048;

  public static final int path_password_eye_mask_strike_through = 2131887049;

  public static final int path_password_eye_mask_visible = 2131887050;

  public static final int path_password_strike_through = 2131887051;

  public static final int search_menu_title = 2131887147;

  /**
   * The last and largest value, 2131887200, is still below Integer.MAX_VALUE (2147483647), so it
   * fits in an int literal.
   */
  public static final int status_bar_notification_info_overflow = 2131887200;

  static {
    // Runs once at class initialization, which the first read of any of these four fields
    // triggers; reading an inlined constant above does not trigger it.
    component_geo_map_location_define_error = 2131886435;
    component_map_gps_disabled_dialog_alert_message = 2131886456;
    component_map_gps_disabled_dialog_alert_title = 2131886457;
    day_off = 2131886645;
  }
}
