package biz.alridor.ids;

/** Array resource ids, taken from the R that aapt generates. */
public final class ArrayRes {
    public static final int how_is_siis_days = R.array.how_is_siis_days;
}
