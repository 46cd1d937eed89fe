package biz.alridor.ids;

/** Image resource ids, taken from the R that aapt generates. */
public final class ImageIds {
    public static final int fullscreen_ad = R.drawable.fullscreen_ad;
}
