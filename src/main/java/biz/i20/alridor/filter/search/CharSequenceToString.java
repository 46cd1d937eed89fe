package biz.i20.alridor.filter.search;

import kotlin.h0.c.l_2;
import kotlin.h0.d.k_2;

/**
 * Turns the CharSequence emitted by the search view into a String so that later steps can work
 * with Strings.
 */
final class CharSequenceToString extends k_2 implements l_2 {

    public static final CharSequenceToString INSTANCE = new CharSequenceToString();

    @Override
    public Object l(Object o) {
        return l((CharSequence) o);
    }

    public final String l(CharSequence p1) {
        kotlin.h0.d.l_2.g(p1, "p1");
        return p1.toString();
    }

    CharSequenceToString() {
        super(1, CharSequence.class, "toString", "toString()Ljava/lang/String;", 0);
    }
}
