package app.res;

import biz.alridor.ids.R;

/** Colour resource ids, taken from the R that aapt generates. */
public final class ColorIds {
    public static final int zalvero_text_color_link_selector = R.color.zalvero_text_color_link_selector;
}
