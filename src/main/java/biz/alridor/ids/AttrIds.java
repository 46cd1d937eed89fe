package biz.alridor.ids;

/** Attribute resource ids, taken from the R that aapt generates. */
public final class AttrIds {
    public static final int selectableItemBackground = R.attr.selectableItemBackground;
}
