package biz.i20.alridor.hashtag.dialog;

import kotlin.h0.c.l_2;
import kotlin.h0.d.m_2;
import kotlin.o0.j_2;

/**
 * Predicate used to filter tags; true for empty or whitespace-only strings.
 */
final class BlankPredicate extends m_2 implements l_2 {
    public static final BlankPredicate INSTANCE = new BlankPredicate();

    BlankPredicate() {
        super(1);
    }

    public final boolean isBlank(String it) {
        kotlin.h0.d.l_2.g(it, "it");
        return j_2.r(it);
    }

    @Override
    public Object l(Object o) {
        return isBlank((String) o);
    }
}
