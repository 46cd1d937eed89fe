package biz.alridor.ids;

/** Style resource ids, taken from the R that aapt generates. */
public final class StyleIds {
    public static final int EventHeaderTextTag = R.style.EventHeaderTextTag;
    public static final int GeneralTextInputLayoutTheme_CreateEvent = R.style.GeneralTextInputLayoutTheme_CreateEvent;
    public static final int MaterialAlertDialogStyle = R.style.MaterialAlertDialogStyle;
    public static final int PopupMenuStyle = R.style.PopupMenuStyle;
}
