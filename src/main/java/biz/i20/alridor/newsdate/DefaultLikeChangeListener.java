package biz.i20.alridor.newsdate;

import kotlin.a0;
import kotlin.h0.c.l_2;
import kotlin.h0.d.m_2;

/**
 * Default like listener; it drops the value so clicks before binding have no effect.
 */
final class DefaultLikeChangeListener extends m_2 implements l_2 {
    public static final DefaultLikeChangeListener INSTANCE;

    public final void onLikeChanged(boolean b) {
    }

    @Override
    public Object l(Object o) {
        onLikeChanged((Boolean) o);
        return a0.a;
    }

    static {
        INSTANCE = new DefaultLikeChangeListener();
    }

    DefaultLikeChangeListener() {
        super(1);
    }
}
