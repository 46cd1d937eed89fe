/*
 * RxJava Consumer that ignores every item; one shared instance serves all uses regardless of the
 * item type.
 */
package biz.i20.alridor.channel.list;

final class NoOpConsumer<T> implements io.reactivex.functions.Consumer<T> {

    public static final NoOpConsumer instance = new NoOpConsumer();

    NoOpConsumer() {
    }

    @Override
    public final void accept(T it) {

    }
}
