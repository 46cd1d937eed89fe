package biz.i20.alridor.generaloption;

import kotlin.a0;
import kotlin.h0.d.m_2;

/**
 * Default row click that does nothing, used until a real listener is set.
 */
final class DefaultOptionClick extends m_2 implements kotlin.h0.c.a {
    public static final DefaultOptionClick INSTANCE;

    public final void doNothing() {
    }

    @Override
    public Object c() {
        doNothing();
        return a0.a;
    }

    static {
        INSTANCE = new DefaultOptionClick();
    }

    DefaultOptionClick() {
        super(0);
    }
}
