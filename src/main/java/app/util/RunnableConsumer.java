package app.util;

import g.d.h0.f_2;

/**
 * Adapts a no-argument block to an Rx consumer; the emitted Integer is ignored.
 */
final class RunnableConsumer<T> implements f_2<Integer> {
    final kotlin.h0.c.a toRun;


    /**
     * 收到事件后,会执行 toRun
     */
    RunnableConsumer(kotlin.h0.c.a toRun) {
        this.toRun = toRun;
    }


    @Override
    public final void h(Integer integer) {
        toRun.c();
    }
}
