/*
 * Exposes colour resource ids as plain int constants, each equal to the R.color field of the same
 * name in this package's R class, so callers can reach them through one class. The values are ids,
 * not colours: a caller resolves one through a Context's resources, for example with
 * ContextCompat.getColor or a ColorStateList lookup, and gets the value for the current
 * configuration.
 */
package biz.alridor.ids;

/** Colour resource ids, taken from the R that aapt generates. */
public final class ColorIds {
    /**
     * Fields are kept in alphabetical order of name; a new id goes at its place in that order and
     * is bound to the matching R.color entry.
     */
    public static final int black_quad = R.color.black_quad;
    public static final int component_list_poll_card_bg_active = R.color.component_list_poll_card_bg_active;
    public static final int component_list_poll_card_bg_voted = R.color.component_list_poll_card_bg_voted;
    public static final int divider_dark = R.color.divider_dark;
    public static final int event_header_img_tag_color = R.color.event_header_img_tag_color;
    public static final int general_text_color_link_selector = R.color.general_text_color_link_selector;
    public static final int hash_tag = R.color.hash_tag;
    public static final int hash_tag_pressed = R.color.hash_tag_pressed;
    /**
     * hash_tag, hash_tag_pressed and hash_tag_selector are three separate resources with their own
     * ids, so passing one where another is wanted shows that other resource, not a variant of the
     * same one.
     */
    public static final int hash_tag_selector = R.color.hash_tag_selector;
    public static final int hint_text_color = R.color.hint_text_color;
    public static final int item_instance_selected_bg = R.color.item_instance_selected_bg;
    public static final int item_my_profile_editable_text_disabled_background = R.color.item_my_profile_editable_text_disabled_background;
    public static final int light_gray = R.color.light_gray;
    /**
     * The like ids form active and inactive pairs, one pair for the plain colour and one for text;
     * each id is still a separate resource, resolved on its own.
     */
    public static final int like_active = R.color.like_active;
    public static final int like_inactive = R.color.like_inactive;
    public static final int like_text_active = R.color.like_text_active;
    public static final int like_text_inactive = R.color.like_text_inactive;
    public static final int md_red_500 = R.color.md_red_500;
    public static final int player_progress_bar_color = R.color.player_progress_bar_color;
    public static final int red = R.color.red;
    public static final int refresh_color = R.color.refresh_color;
    public static final int refresh_darker_color = R.color.refresh_darker_color;
    public static final int saas_blue = R.color.saas_blue;
    public static final int saas_blue_selector = R.color.saas_blue_selector;
    public static final int saas_green = R.color.saas_green;
    public static final int saas_green_dark = R.color.saas_green_dark;
    public static final int saas_grey = R.color.saas_grey;
    public static final int saas_red = R.color.saas_red;
    public static final int saas_red_selector = R.color.saas_red_selector;
    public static final int text_dark_disabled = R.color.text_dark_disabled;
    public static final int text_dark_primary = R.color.text_dark_primary;
    public static final int text_dark_primary_selector = R.color.text_dark_primary_selector;
    public static final int text_dark_secondary = R.color.text_dark_secondary;
    public static final int text_dark_secondary_selector = R.color.text_dark_secondary_selector;
    public static final int text_light_primary = R.color.text_light_primary;
    public static final int video_set_list_item_bg = R.color.video_set_list_item_bg;
    public static final int video_set_list_item_bg_expanded = R.color.video_set_list_item_bg_expanded;
    public static final int zalvero_text_color_link_selector = R.color.zalvero_text_color_link_selector;
}
