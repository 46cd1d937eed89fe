/*
 * Declares a flat table of compile-time int constants, one per name, with no methods and no state
 * beyond them. Names run in alphabetical text order, and values rise strictly with them, from
 * 2131886081 at the top to 2131887307 at the bottom, so no two constants share a value. Each field
 * is static, final and set from a literal, so the compiler copies the number into any class that
 * reads it, and a changed value reaches those callers only after they are rebuilt. Many
 * neighbouring values leave gaps; the widest is 350, between 2131886276 and 2131886626.
 */
package biz.talretix.fire_android;

/**
 * Final blocks subclassing, but no constructor is declared, so Java still supplies a public
 * no-argument one; an instance carries nothing, and every member is read through the class name.
 * The smallest value here, 2131886081, is 262134 above the largest value in IdRes, 2131623947, so
 * no constant in the two classes shares a value.
 */
public final class StringRes {
    /**
     * This first run of 27 constants climbs by exactly one per line, from 2131886081 to
     * 2131886107, so no unused value is left between any two neighbours in it.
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
     * Names sort as text, not as numbers, which is why about_app_text_10 sits between _1 and _2
     * and takes 2131886110, one above _1's 2131886109; _2 through _9 then continue from 2131886111
     * to 2131886118.
     */
    public static final int about_app = 2131886108;
    public static final int about_app_text_1 = 2131886109;
    public static final int about_app_text_10 = 2131886110;
    public static final int about_app_text_2 = 2131886111;
    public static final int about_app_text_3 = 2131886112;
    public static final int about_app_text_4 = 2131886113;
    public static final int about_app_text_5 = 2131886114;
    public static final int about_app_text_6 = 2131886115;
    public static final int about_app_text_7 = 2131886116;
    public static final int about_app_text_8 = 2131886117;
    public static final int about_app_text_9 = 2131886118;
    /**
     * After 2131886118 the sequence jumps by 4 to 2131886122, and from here on neighbouring values
     * often differ by more than one, so a constant's position in the list no longer predicts its
     * value.
     */
    public static final int abstained_phrase_1 = 2131886122;
    public static final int accept = 2131886123;
    public static final int account = 2131886133;
    /**
     * The three act_ messages are not adjacent: 2131886142 and 2131886143 are followed by
     * 2131886146, so the family cannot be walked by adding one to the first value.
     */
    public static final int act_cannot_be_displayed = 2131886142;
    public static final int act_cannot_be_loaded = 2131886143;
    public static final int act_type_is_not_supported_yet = 2131886146;
    public static final int add = 2131886149;
    public static final int against_phrase_1 = 2131886157;
    public static final int against_phrase_2 = 2131886158;
    /**
     * Because these are compile-time constants they can serve as case labels, and since every
     * value in this class differs, a switch over any mix of them, such as the three answer_ values
     * 2131886165 to 2131886167, never hits a duplicate-label compile error.
     */
    public static final int answer_abstained = 2131886165;
    public static final int answer_against = 2131886166;
    public static final int answer_for = 2131886167;
    public static final int api_key = 2131886171;
    public static final int app_name = 2131886172;
    public static final int appbar_scrolling_view_behavior = 2131886173;
    public static final int audio = 2131886179;
    public static final int authorization = 2131886184;
    public static final int authorization_failed = 2131886185;
    public static final int authorize_ostrov = 2131886188;
    /**
     * Values stay strictly ascending even across small gaps like the one from authorize_ostrov at
     * 2131886188 to bottom_sheet_behavior at 2131886193, five apart.
     */
    public static final int bottom_sheet_behavior = 2131886193;
    public static final int broadcast = 2131886194;
    public static final int broadcast_live_comment_sended = 2131886195;
    public static final int broadcast_navigation_live = 2131886196;
    public static final int broadcast_navigation_online = 2131886197;
    public static final int broadcast_offline = 2131886198;
    public static final int broadcast_title = 2131886203;
    public static final int call_to_press_fire_btn = 2131886204;
    public static final int cancel = 2131886206;
    public static final int character_counter_content_description = 2131886225;
    public static final int character_counter_overflowed_content_description = 2131886226;
    public static final int character_counter_pattern = 2131886227;
    public static final int check_internet = 2131886230;
    public static final int chip_text = 2131886231;
    public static final int choose_label = 2131886233;
    public static final int clear_text_end_icon_content_description = 2131886262;
    public static final int close = 2131886264;
    public static final int com_crashlytics_android_build_id = 2131886267;
    /**
     * The seven comment_ and comments entries form an unbroken run from 2131886270 to 2131886276,
     * one apart each.
     */
    public static final int comment_daytime_format = 2131886270;
    public static final int comment_editing = 2131886271;
    public static final int comment_successfully_sended = 2131886272;
    public static final int comment_symbols_expires = 2131886273;
    public static final int comment_time_format = 2131886274;
    public static final int comment_time_short_format = 2131886275;
    public static final int comments = 2131886276;
    /**
     * Between comments at 2131886276 and connection_error_message at 2131886626 lies the widest
     * gap in the table: 350 apart, with none of the values in between used here.
     */
    public static final int connection_error_message = 2131886626;
    public static final int connection_with_gear_failed = 2131886627;
    public static final int consent = 2131886628;
    public static final int create_fire_content = 2131886637;
    public static final int decline = 2131886646;
    public static final int define_fastadapter = 2131886653;
    public static final int define_materialize = 2131886654;
    public static final int edit = 2131886661;
    public static final int email_authorization_success = 2131886662;
    public static final int email_is_invalid = 2131886663;
    public static final int emoji_mark_sended = 2131886666;
    public static final int empty_broadcast_list = 2131886667;
    public static final int enable_random_adaptation = 2131886668;
    public static final int enter = 2131886670;
    public static final int enter_your_report = 2131886673;
    public static final int error = 2131886679;
    /**
     * The error_ names are not contiguous: values step 2131886680, 2131886681, 2131886682,
     * 2131886683, 2131886684, then 2131886688, 2131886690, 2131886692, 2131886696 and 2131886697,
     * so a plain counter starting at error_drm_not_supported does not land on each member.
     */
    public static final int error_drm_not_supported = 2131886680;
    public static final int error_drm_unknown = 2131886681;
    public static final int error_drm_unsupported_scheme = 2131886682;
    public static final int error_icon_content_description = 2131886683;
    public static final int error_instantiating_decoder = 2131886684;
    public static final int error_no_decoder = 2131886688;
    public static final int error_no_secure_decoder = 2131886690;
    public static final int error_querying_decoders = 2131886692;
    public static final int error_unsupported_audio = 2131886696;
    public static final int error_unsupported_video = 2131886697;
    public static final int exit = 2131886720;
    /**
     * From here to exo_track_unknown the next 32 constants again rise by exactly one per line,
     * 2131886722 through 2131886753.
     */
    public static final int exo_controls_fastforward_description = 2131886722;
    public static final int exo_controls_fullscreen_description = 2131886723;
    public static final int exo_controls_next_description = 2131886724;
    public static final int exo_controls_pause_description = 2131886725;
    public static final int exo_controls_play_description = 2131886726;
    public static final int exo_controls_previous_description = 2131886727;
    public static final int exo_controls_repeat_all_description = 2131886728;
    public static final int exo_controls_repeat_off_description = 2131886729;
    public static final int exo_controls_repeat_one_description = 2131886730;
    public static final int exo_controls_rewind_description = 2131886731;
    public static final int exo_controls_shuffle_description = 2131886732;
    public static final int exo_controls_stop_description = 2131886733;
    public static final int exo_download_completed = 2131886734;
    public static final int exo_download_description = 2131886735;
    public static final int exo_download_downloading = 2131886736;
    public static final int exo_download_failed = 2131886737;
    public static final int exo_download_notification_channel_name = 2131886738;
    public static final int exo_download_removing = 2131886739;
    public static final int exo_item_list = 2131886740;
    public static final int exo_track_bitrate = 2131886741;
    public static final int exo_track_mono = 2131886742;
    public static final int exo_track_resolution = 2131886743;
    public static final int exo_track_selection_auto = 2131886744;
    public static final int exo_track_selection_none = 2131886745;
    public static final int exo_track_selection_title_audio = 2131886746;
    public static final int exo_track_selection_title_text = 2131886747;
    public static final int exo_track_selection_title_video = 2131886748;
    public static final int exo_track_stereo = 2131886749;
    public static final int exo_track_surround = 2131886750;
    public static final int exo_track_surround_5_point_1 = 2131886751;
    public static final int exo_track_surround_7_point_1 = 2131886752;
    public static final int exo_track_unknown = 2131886753;
    public static final int exposed_dropdown_menu_content_description = 2131886756;
    public static final int fab_transformation_scrim_behavior = 2131886757;
    public static final int fab_transformation_sheet_behavior = 2131886758;
    public static final int fastadapter_lib_version = 2131886759;
    public static final int fb_public_profile_permission = 2131886761;
    /**
     * Within this stretch the values skip unevenly, for example 2131886767 to 2131886770 and
     * 2131886772 to 2131886775, so neighbouring names here are not one apart.
     */
    public static final int fiery = 2131886767;
    public static final int fire_api_host = 2131886770;
    public static final int fire_button_comment_hint = 2131886771;
    public static final int fire_button_comment_length = 2131886772;
    public static final int fire_host = 2131886775;
    public static final int fire_mark_sended = 2131886776;
    public static final int fire_to = 2131886778;
    public static final int fire_to_is_running = 2131886779;
    public static final int firegram = 2131886781;
    /**
     * Eight lines from font_roboto_bold_700 to force_update_title hold the consecutive values
     * 2131886791 to 2131886798, with the four force_update_ entries at the end of that run.
     */
    public static final int font_roboto_bold_700 = 2131886791;
    public static final int font_roboto_regular_400 = 2131886792;
    public static final int for_phrase_1 = 2131886793;
    public static final int for_phrase_2 = 2131886794;
    public static final int force_update_button_accept = 2131886795;
    public static final int force_update_button_reject = 2131886796;
    public static final int force_update_message = 2131886797;
    public static final int force_update_title = 2131886798;
    public static final int gear_interaction_not_supported = 2131886803;
    public static final int google_auth_fail = 2131886813;
    public static final int guest = 2131886819;
    public static final int hello_2035 = 2131886821;
    public static final int hide = 2131886822;
    public static final int hide_bottom_view_on_scroll_behavior = 2131886823;
    public static final int history = 2131886824;
    public static final int history_section_purpose = 2131886825;
    /**
     * Each step here is small but uneven, 2131886828 to 2131886830 and then 2131886831, so the
     * value of a name cannot be worked out from its neighbour.
     */
    public static final int i_agree_with_eula = 2131886828;
    public static final int icon_content_description = 2131886830;
    public static final int ima_not_loaded = 2131886831;
    public static final int import_act_empty_uri_error = 2131886833;
    public static final int import_act_hint = 2131886834;
    public static final int import_act_positive = 2131886835;
    public static final int input_your_link_here = 2131886841;
    public static final int item_view_role_description = 2131886846;
    /**
     * Both library_ groups use the same eleven suffixes in the same order, and together they fill
     * the 22 consecutive values 2131886848 to 2131886869, so each materialize entry is 11 above
     * the fastadapter entry with the same suffix; for example, year is 2131886858 in the first
     * group and 2131886869 in the second.
     */
    public static final int library_fastadapter_author = 2131886848;
    public static final int library_fastadapter_authorWebsite = 2131886849;
    public static final int library_fastadapter_isOpenSource = 2131886850;
    public static final int library_fastadapter_libraryDescription = 2131886851;
    public static final int library_fastadapter_libraryName = 2131886852;
    public static final int library_fastadapter_libraryVersion = 2131886853;
    public static final int library_fastadapter_libraryWebsite = 2131886854;
    public static final int library_fastadapter_licenseId = 2131886855;
    public static final int library_fastadapter_owner = 2131886856;
    public static final int library_fastadapter_repositoryLink = 2131886857;
    public static final int library_fastadapter_year = 2131886858;
    public static final int library_materialize_author = 2131886859;
    public static final int library_materialize_authorWebsite = 2131886860;
    public static final int library_materialize_isOpenSource = 2131886861;
    public static final int library_materialize_libraryDescription = 2131886862;
    public static final int library_materialize_libraryName = 2131886863;
    public static final int library_materialize_libraryVersion = 2131886864;
    public static final int library_materialize_libraryWebsite = 2131886865;
    public static final int library_materialize_licenseId = 2131886866;
    public static final int library_materialize_owner = 2131886867;
    public static final int library_materialize_repositoryLink = 2131886868;
    public static final int library_materialize_year = 2131886869;
    public static final int lorem_ipsum = 2131886873;
    public static final int main = 2131886876;
    public static final int main_title_for_ostrov = 2131886877;
    public static final int material_slider_range_end = 2131886879;
    public static final int material_slider_range_start = 2131886880;
    public static final int materialize_lib_version = 2131886881;
    /**
     * menu_act_share sits 46 above materialize_lib_version (2131886881 to 2131886927), and its
     * name differs from IdRes.menu_act, whose value is 2131623942.
     */
    public static final int menu_act_share = 2131886927;
    /**
     * From the first mtrl_ badge entry to mtrl_picker_toggle_to_year_selection, 35 lines hold the
     * unbroken values 2131886934 to 2131886968.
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
    public static final int my_fires = 2131886970;
    public static final int my_fires_section_purpose = 2131886971;
    public static final int need_permission = 2131886976;
    public static final int need_update_for_gear_interaction = 2131886977;
    /**
     * no_data is 29 above need_update_for_gear_interaction (2131886977 to 2131887006), and is the
     * first value in the table above 2131887000.
     */
    public static final int no_data = 2131887006;
    public static final int nothing_searched = 2131887018;
    public static final int ok = 2131887020;
    public static final int ok_clear = 2131887021;
    public static final int one_more_time = 2131887025;
    public static final int only_my = 2131887026;
    public static final int ostrov = 2131887041;
    public static final int password_toggle_content_description = 2131887046;
    public static final int path_password_eye = 2131887048;
    public static final int path_password_eye_mask_strike_through = 2131887049;
    public static final int path_password_eye_mask_visible = 2131887050;
    public static final int path_password_strike_through = 2131887051;
    /**
     * The six player_gap_err_ entries occupy the consecutive values 2131887063 to 2131887068.
     */
    public static final int player_gap_err_load_video = 2131887063;
    public static final int player_gap_err_other = 2131887064;
    public static final int player_gap_err_translation_is_over = 2131887065;
    public static final int player_gap_err_translation_not_started = 2131887066;
    public static final int player_gap_err_translation_only_web = 2131887067;
    public static final int player_gap_err_translation_paused = 2131887068;
    public static final int press_mic_for_voice_managing = 2131887078;
    public static final int privacy_policy = 2131887079;
    public static final int privacy_policy_web = 2131887080;
    public static final int read_more = 2131887111;
    public static final int recommended_update_for_gear_interaction = 2131887114;
    public static final int record_audio_permission_request_message = 2131887115;
    public static final int record_voice_permission_request_message = 2131887122;
    public static final int refresh = 2131887125;
    public static final int reject = 2131887128;
    /**
     * report, report_error, report_sent, report_text, request and retry fill 2131887130 to
     * 2131887135 without a gap.
     */
    public static final int report = 2131887130;
    public static final int report_error = 2131887131;
    public static final int report_sent = 2131887132;
    public static final int report_text = 2131887133;
    public static final int request = 2131887134;
    public static final int retry = 2131887135;
    public static final int sample_list_load_error = 2131887141;
    public static final int save = 2131887142;
    public static final int search = 2131887143;
    public static final int search_hint = 2131887146;
    public static final int search_menu_title = 2131887147;
    /**
     * Values resume one apart here, 2131887157 to 2131887159, after a gap of 10 from
     * search_menu_title at 2131887147.
     */
    public static final int selection_default = 2131887157;
    public static final int selection_disabled = 2131887158;
    public static final int send = 2131887159;
    public static final int server_error_message = 2131887166;
    public static final int server_not_responding = 2131887167;
    public static final int set_comment = 2131887170;
    public static final int set_fire_by_voice = 2131887171;
    public static final int share_act_dialog_title = 2131887174;
    /**
     * StringRes.skip (2131887177) and IdRes.skip (2131623947) share a simple name but not a value,
     * and both are plain int, so the compiler accepts either wherever an int is expected;
     * importing both statically makes an unqualified skip ambiguous.
     */
    public static final int skip = 2131887177;
    public static final int speech_not_supported = 2131887189;
    public static final int speech_prompt = 2131887190;
    public static final int splash_screen_subtitle = 2131887191;
    public static final int splash_screen_title = 2131887192;
    public static final int start_enter_text = 2131887194;
    public static final int status_bar_notification_info_overflow = 2131887200;
    public static final int storage_permission_denied = 2131887201;
    public static final int suggestion_to_create_fire_content = 2131887202;
    public static final int test_voting_phrase = 2131887213;
    public static final int text = 2131887214;
    public static final int to_view_content_auth = 2131887220;
    public static final int token_is_expired = 2131887222;
    public static final int toolbar_title = 2131887225;
    public static final int translation = 2131887226;
    public static final int try_again = 2131887231;
    public static final int unexpected_intent_action = 2131887244;
    public static final int unknown_error = 2131887246;
    public static final int use_yandex_speechkit_cloud = 2131887249;
    public static final int video = 2131887258;
    public static final int video_cannot_be_played = 2131887259;
    public static final int video_is_unavailable = 2131887261;
    public static final int video_stream_not_implemented = 2131887262;
    /**
     * The four view_authorization_ entries take 2131887263 to 2131887266, then a gap of 4 leads to
     * view_magic_link_authorization_loading at 2131887270, after which 2131887271 to 2131887275
     * run unbroken.
     */
    public static final int view_authorization_enter = 2131887263;
    public static final int view_authorization_later = 2131887264;
    public static final int view_authorization_or = 2131887265;
    public static final int view_authorization_subtitle = 2131887266;
    public static final int view_magic_link_authorization_loading = 2131887270;
    public static final int view_registration_authorization = 2131887271;
    public static final int view_registration_email_hint = 2131887272;
    public static final int view_screen_main_bottom_menu_common = 2131887273;
    public static final int view_screen_main_bottom_menu_my = 2131887274;
    public static final int vimeo_is_developing = 2131887275;
    public static final int voice_fire_labels = 2131887282;
    public static final int vote_action = 2131887283;
    public static final int vote_question = 2131887285;
    public static final int vote_sending_failed = 2131887286;
    public static final int vote_title = 2131887287;
    public static final int your_email = 2131887302;
    /**
     * The last and largest value, 2131887307, is 15596340 below Integer.MAX_VALUE, so every
     * constant in this table is positive and fits a signed 32-bit int.
     */
    public static final int your_vote_is_accepted = 2131887307;
}
