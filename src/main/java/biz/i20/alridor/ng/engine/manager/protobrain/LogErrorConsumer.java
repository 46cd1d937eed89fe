package biz.i20.alridor.ng.engine.manager.protobrain;

import g.d.h0.f_2;

/**
 * Logs each error and passes it on unchanged.
 */
final class LogErrorConsumer<T> implements f_2<Throwable> {

    public static final LogErrorConsumer INSTANCE = new LogErrorConsumer();

    @Override
    public final void h(Throwable e) {
        q.a.a.d(e);
    }
}
