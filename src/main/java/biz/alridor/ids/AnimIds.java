package biz.alridor.ids;

/** Animation resource ids, taken from the R that aapt generates. */
public final class AnimIds {
    public static final int slide_out_up = R.anim.slide_out_up;
    public static final int stay = R.anim.stay;
}
