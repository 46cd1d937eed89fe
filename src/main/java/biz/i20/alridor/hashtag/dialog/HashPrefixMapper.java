package biz.i20.alridor.hashtag.dialog;

import kotlin.h0.c.l_2;
import kotlin.h0.d.m_2;
import kotlin.o0.j_2;

/**
 * Ensures every suggested tag starts with exactly one added '#'; tags already starting with '#'
 * are left unchanged.
 */
final class HashPrefixMapper extends m_2<String> implements l_2<String, String> {
    public static final HashPrefixMapper INSTANCE = new HashPrefixMapper();

    HashPrefixMapper() {
        super(1);
    }

    @Override
    public final String l(String it) {
        kotlin.h0.d.l_2.g(it, "it");

        if (!j_2.z(it, "#", false, 2, null))
            return '#' + it;

        return it;
    }
}
