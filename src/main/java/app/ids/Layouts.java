package app.ids;

/** Layout resource ids, taken from the R that aapt generates. */
public final class Layouts {
    public static final int view_google_map = biz.alridor.ids.R.layout.view_google_map;
}
