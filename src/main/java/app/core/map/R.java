package app.core.map;

/** Map resource ids, taken from the R that aapt generates. */
public final class R {
    public static final class color {
        public static final int marker_default_color = biz.alridor.ids.R.color.marker_default_color;
    }
    public static final class drawable {
        public static final int ic_google_map_marker_dummy_png = biz.alridor.ids.R.drawable.ic_google_map_marker_dummy_png;
        public static final int ic_google_map_marker_dummy_png_small = biz.alridor.ids.R.drawable.ic_google_map_marker_dummy_png_small;
    }
}
