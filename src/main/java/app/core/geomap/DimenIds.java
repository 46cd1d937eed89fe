package app.core.geomap;

import biz.alridor.ids.R;

/** Dimension resource ids, taken from the R that aapt generates. */
public final class DimenIds {
    public static final int component_map_search_vew_custom_fab_size = R.dimen.component_map_search_vew_custom_fab_size;
}
