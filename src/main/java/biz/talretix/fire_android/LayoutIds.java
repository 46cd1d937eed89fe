/*
 * Each constant copies a layout id from the generated R, covering comments, broadcast items and
 * views, the label dialog and list item, and player controls and gap; code names a layout through
 * this class instead of R.
 */
package biz.talretix.fire_android;

/** Layout resource ids, taken from the R that aapt generates. */
public final class LayoutIds {
    public static final int edit_comment_view = R.layout.edit_comment_view;
    public static final int item_broadcast_info = R.layout.item_broadcast_info;
    public static final int item_broadcast_online_content = R.layout.item_broadcast_online_content;
    public static final int item_broadcast_online_content_switcher = R.layout.item_broadcast_online_content_switcher;
    public static final int item_comment = R.layout.item_comment;
    public static final int item_comments_count_header = R.layout.item_comments_count_header;
    public static final int partial_firegram_header = R.layout.partial_firegram_header;
    public static final int view_broadcast_live = R.layout.view_broadcast_live;
    public static final int view_broadcast_online_fullscreen = R.layout.view_broadcast_online_fullscreen;
    /**
     * The fullscreen broadcast keeps its controls in a layout apart from
     * view_broadcast_online_fullscreen.
     */
    public static final int view_broadcast_online_fullscreen_controls = R.layout.view_broadcast_online_fullscreen_controls;
    public static final int view_label_dialog = R.layout.view_label_dialog;
    public static final int view_label_list_item = R.layout.view_label_list_item;
    public static final int view_player_controls = R.layout.view_player_controls;
    public static final int view_player_controls_broadcast = R.layout.view_player_controls_broadcast;
    public static final int view_player_gap = R.layout.view_player_gap;
}
