/*
 * Each constant copies a drawable id from biz.alridor.ids.R; the fields follow name order, not the
 * order of the numbers in their names.
 */
package geomap;

import biz.alridor.ids.R;

/** Map cluster icon drawable ids, taken from the R that aapt generates. */
public final class ClusterIcons {
    public static final int gm_cluster_10 = R.drawable.gm_cluster_10;
    public static final int gm_cluster_100 = R.drawable.gm_cluster_100;
    public static final int gm_cluster_25 = R.drawable.gm_cluster_25;
    public static final int gm_cluster_250 = R.drawable.gm_cluster_250;
    public static final int gm_cluster_5 = R.drawable.gm_cluster_5;
    public static final int gm_cluster_50 = R.drawable.gm_cluster_50;
    public static final int gm_cluster_500 = R.drawable.gm_cluster_500;
    public static final int gm_cluster_999 = R.drawable.gm_cluster_999;
}
