package biz.i20.alridor.hashtag.dialog;

import kotlin.h0.c.l_2;
import kotlin.h0.d.m_2;

/**
 * Lowercases tags; toLowerCase uses the default locale, so results can vary by device locale.
 */
final class LowerCaseMapper extends m_2<String> implements l_2<String, String> {
    public static final LowerCaseMapper INSTANCE = new LowerCaseMapper();

    LowerCaseMapper() {
        super(1);
    }

    @Override
    public final String l(String it) {
        kotlin.h0.d.l_2.g(it, "it");

        String lowerCase = it.toLowerCase();
        kotlin.h0.d.l_2.f(lowerCase, "(this as java.lang.String).toLowerCase()");

        return lowerCase;
    }
}
