package biz.talretix.fire_android;

/** Styleable attribute arrays and indexes, taken from the R that aapt generates. */
public final class StyleableRes {
    public static final int[] LabelContainer = R.styleable.LabelContainer;
    public static final int LabelContainer_cluster_text_style = R.styleable.LabelContainer_cluster_text_style;
}
