package biz.i20.alridor.hashtag.dialog;

import kotlin.h0.c.l_2;
import kotlin.h0.d.m_2;
import kotlin.o0.j_2;

/**
 * Strips leading and trailing whitespace from a tag before it is deduplicated.
 */
final class TrimMapper extends m_2<String> implements l_2<String, String> {
    public static final TrimMapper INSTANCE = new TrimMapper();

    TrimMapper() {
        super(1);
    }

    @Override
    public final String l(String it) {
        kotlin.h0.d.l_2.g(it, "it");

        return j_2.w0(it).toString();
    }
}
