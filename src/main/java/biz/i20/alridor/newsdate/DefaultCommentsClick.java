package biz.i20.alridor.newsdate;

import kotlin.a0;
import kotlin.h0.d.m_2;

/**
 * Default comments listener so a click before a presenter binds does nothing instead of failing.
 */
final class DefaultCommentsClick extends m_2 implements kotlin.h0.c.a {
    public static final DefaultCommentsClick INSTANCE;

    public final void doNothing() {
    }

    @Override
    public Object c() {
        doNothing();
        return a0.a;
    }

    static {
        INSTANCE = new DefaultCommentsClick();
    }

    DefaultCommentsClick() {
        super(0);
    }
}
