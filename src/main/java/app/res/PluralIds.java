package app.res;

import biz.alridor.ids.R;

/** Plural resource ids, taken from the R that aapt generates. */
public final class PluralIds {
    public static final int session = R.plurals.session;
}
