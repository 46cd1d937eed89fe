package app.map;

import biz.alridor.ids.R;

/** Map marker icon drawable ids, taken from the R that aapt generates. */
public final class MarkerIcons {
    public static final int gm_marker_favorite = R.drawable.gm_marker_favorite;
    public static final int gm_marker_favorite_selected = R.drawable.gm_marker_favorite_selected;
}
