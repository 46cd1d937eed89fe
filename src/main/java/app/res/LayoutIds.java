package app.res;

import biz.alridor.ids.R;

/** Layout resource ids, taken from the R that aapt generates. */
public final class LayoutIds {
    public static final int view_expanding_search = R.layout.view_expanding_search;
    public static final int view_geo_map_snippet = R.layout.view_geo_map_snippet;
    public static final int view_geo_map_snippet_phone = R.layout.view_geo_map_snippet_phone;
    public static final int view_map = R.layout.view_map;
    public static final int view_map_filter = R.layout.view_map_filter;
}
