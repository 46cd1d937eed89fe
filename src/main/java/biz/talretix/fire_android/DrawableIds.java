/*
 * Each constant copies a drawable id from the generated R, so code names drawables through this
 * class.
 */
package biz.talretix.fire_android;

/** Drawable resource ids, taken from the R that aapt generates. */
public final class DrawableIds {
    public static final int act_info_expand_icon = R.drawable.act_info_expand_icon;
    public static final int broadcast_switcher_text_bg_right = R.drawable.broadcast_switcher_text_bg_right;
    public static final int feeleer_fire_comment_bg_replacer = R.drawable.feeleer_fire_comment_bg_replacer;
    public static final int feeleer_fire_comment_replacer_padded = R.drawable.feeleer_fire_comment_replacer_padded;
    public static final int feeleer_fire_replacer = R.drawable.feeleer_fire_replacer;
    public static final int fire_btn_gradient = R.drawable.fire_btn_gradient;
    public static final int fire_button = R.drawable.fire_button;
    public static final int fire_ic_fire = R.drawable.fire_ic_fire;
    public static final int ic_act_list_item_play = R.drawable.ic_act_list_item_play;
    public static final int ic_playlist = R.drawable.ic_playlist;
    /**
     * FiregramLabel.getIcon falls back to this for a friend's label that has no emoji, and to
     * ic_user_label_mine for the user's own.
     */
    public static final int ic_user_label_foreign = R.drawable.ic_user_label_foreign;
    public static final int ic_user_label_mine = R.drawable.ic_user_label_mine;
    public static final int no_video = R.drawable.no_video;
}
