package biz.i20.alridor.util.like;

import io.reactivex.functions.Consumer;

/**
 * Ignores the result of a like or dislike request.
 */
final class NoOpSuccessConsumer implements Consumer<e.a.b.c.c.a.a> {
    public static final NoOpSuccessConsumer INSTANCE = new NoOpSuccessConsumer();

    NoOpSuccessConsumer() {
    }

    @Override
    public final void h(e.a.b.c.c.a.a result) {
    }
}
