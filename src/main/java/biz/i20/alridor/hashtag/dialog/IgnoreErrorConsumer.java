package biz.i20.alridor.hashtag.dialog;

import g.d.h0.f_2;

/**
 * Swallows errors so a failed tag load does not crash the subscription.
 */
final class IgnoreErrorConsumer<T> implements f_2<Throwable> {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    @Override
    public final void h(Throwable th) { }
}
