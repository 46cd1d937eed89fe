package biz.i20.alridor.poll.result;

import g.d.h0.f_2;

/**
 * Swallows errors at the subscriber; they are logged and shown earlier through onGetDataError.
 */
final class IgnoreErrorConsumer<T> implements f_2<Throwable> {
    public static final IgnoreErrorConsumer IGNORE_ERROR = new IgnoreErrorConsumer<>();

    @Override
    public final void h(Throwable it) {
    }
}
