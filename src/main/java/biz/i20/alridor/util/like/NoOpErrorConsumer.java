package biz.i20.alridor.util.like;

import g.d.h0.f_2;

/**
 * Swallows errors from like and dislike requests. The optimistic UI state stays as it is.
 */
final class NoOpErrorConsumer implements f_2<Throwable> {
    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

    NoOpErrorConsumer() {
    }

    @Override
    public final void h(Throwable th) {
    }
}
