package common.android.strings;

import biz.alridor.ids.R;

/** Plural resource ids, taken from the R that aapt generates. */
public final class PluralIds {
    public static final int partners = R.plurals.partners;
    public static final int residents = R.plurals.residents;
    public static final int session = R.plurals.session;
}
