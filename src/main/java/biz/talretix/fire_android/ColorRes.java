/*
 * Each constant copies a colour id from the generated R, so the module's code reads colour ids
 * from ColorRes rather than from R itself; the ids become colours at runtime, as SceneBar does
 * through ContextCompat.getColor.
 */
package biz.talretix.fire_android;

/** Colour resource ids, taken from the R that aapt generates. */
public final class ColorRes {
    public static final int broadcast_switcher_color = R.color.broadcast_switcher_color;
    /**
     * Fields are in name order, so comment_back_10 sits between 1 and 2.
     */
    public static final int comment_back_1 = R.color.comment_back_1;
    public static final int comment_back_10 = R.color.comment_back_10;
    public static final int comment_back_2 = R.color.comment_back_2;
    public static final int comment_back_3 = R.color.comment_back_3;
    public static final int comment_back_4 = R.color.comment_back_4;
    public static final int comment_back_5 = R.color.comment_back_5;
    public static final int comment_back_6 = R.color.comment_back_6;
    public static final int comment_back_7 = R.color.comment_back_7;
    public static final int comment_back_8 = R.color.comment_back_8;
    public static final int comment_back_9 = R.color.comment_back_9;
    public static final int fire_bar_column_coming = R.color.fire_bar_column_coming;
    public static final int fire_bar_column_passed = R.color.fire_bar_column_passed;
    public static final int fire_bar_curr_progress = R.color.fire_bar_curr_progress;
    /**
     * SceneBar paints every scene stretch in this colour.
     */
    public static final int fire_bar_full_progress = R.color.fire_bar_full_progress;
    public static final int fire_button_ripple = R.color.fire_button_ripple;
    public static final int label_bar_progress = R.color.label_bar_progress;
    public static final int label_bg_pressed = R.color.label_bg_pressed;
    public static final int label_rope_color = R.color.label_rope_color;
    public static final int text_dark_primary = R.color.text_dark_primary;
    public static final int text_light_primary = R.color.text_light_primary;
}
