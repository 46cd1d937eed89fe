/*
 * Each constant copies a dimension id from the generated R; the id becomes a size only when
 * resolved against a Context's resources.
 */
package biz.talretix.fire_android;

/** Dimension resource ids, taken from the R that aapt generates. */
public final class DimenRes {
    public static final int biggest_label_dialog_side_size = R.dimen.biggest_label_dialog_side_size;
    public static final int firegram_column_width_default = R.dimen.firegram_column_width_default;
    public static final int label_cluster_text_padding = R.dimen.label_cluster_text_padding;
    public static final int label_cluster_text_size = R.dimen.label_cluster_text_size;
    public static final int label_container_height = R.dimen.label_container_height;
    public static final int label_rope_width = R.dimen.label_rope_width;
    public static final int user_label_radius = R.dimen.user_label_radius;
}
