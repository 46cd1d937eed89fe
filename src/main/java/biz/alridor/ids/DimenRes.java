/*
 * Exposes dimension resource ids as int constants, each equal to the R.dimen field of the same
 * name in this package's R class. The int is an id, not a size: Resources.getDimension gives the
 * value in pixels as a float for the current display density, and getDimensionPixelSize turns it
 * into a whole pixel count, so a 16dp dimension becomes 32 px at density 2.
 */
package biz.alridor.ids;

/** Dimension resource ids, taken from the R that aapt generates. */
public final class DimenRes {
    /**
     * Fields are in alphabetical order of name, so related ids such as the social_links and
     * user_decorator groups sit next to each other.
     */
    public static final int ad_banner_corner_radius = R.dimen.ad_banner_corner_radius;
    public static final int component_list_event_tag_image_size = R.dimen.component_list_event_tag_image_size;
    public static final int component_map_search_vew_custom_fab_size = R.dimen.component_map_search_vew_custom_fab_size;
    public static final int component_timer_counter_vm_full_screen_plate_couple_width = R.dimen.component_timer_counter_vm_full_screen_plate_couple_width;
    public static final int component_timer_counter_vm_full_screen_plate_single_width = R.dimen.component_timer_counter_vm_full_screen_plate_single_width;
    public static final int date_pager_tab_width = R.dimen.date_pager_tab_width;
    public static final int dd_font_normal = R.dimen.dd_font_normal;
    public static final int dd_padding_small = R.dimen.dd_padding_small;
    public static final int dd_spacing_big = R.dimen.dd_spacing_big;
    public static final int entity_option_width_scrollable = R.dimen.entity_option_width_scrollable;
    public static final int entity_options_horizontal_padding = R.dimen.entity_options_horizontal_padding;
    public static final int item_ad_margin = R.dimen.item_ad_margin;
    public static final int item_filter_viewmode_block_margin_left = R.dimen.item_filter_viewmode_block_margin_left;
    /**
     * item_my_profile_big_margin_bottom and its _none form are two separate resources, each
     * resolved on its own; choosing between the two ids picks which stored value applies.
     */
    public static final int item_my_profile_big_margin_bottom = R.dimen.item_my_profile_big_margin_bottom;
    public static final int item_my_profile_big_margin_bottom_none = R.dimen.item_my_profile_big_margin_bottom_none;
    public static final int item_qr_scanned_size = R.dimen.item_qr_scanned_size;
    public static final int option_item_icon_size = R.dimen.option_item_icon_size;
    public static final int profile_option_horizontal_margin = R.dimen.profile_option_horizontal_margin;
    public static final int social_links_cards_list_horizontal_padding = R.dimen.social_links_cards_list_horizontal_padding;
    public static final int social_links_cars_item_margin_horizontal = R.dimen.social_links_cars_item_margin_horizontal;
    public static final int social_links_cars_item_width = R.dimen.social_links_cars_item_width;
    public static final int tags_bottom_padding = R.dimen.tags_bottom_padding;
    public static final int user_decorator_left_margin = R.dimen.user_decorator_left_margin;
    public static final int user_decorator_letter_size = R.dimen.user_decorator_letter_size;
    public static final int user_decorator_letter_x = R.dimen.user_decorator_letter_x;
    public static final int week_container_height = R.dimen.week_container_height;
}
