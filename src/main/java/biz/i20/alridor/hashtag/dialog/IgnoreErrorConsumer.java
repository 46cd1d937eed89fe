/*
 * RxJava error consumer that drops every error it receives instead of passing it on.
 */
package biz.i20.alridor.hashtag.dialog;

import io.reactivex.functions.Consumer;

final class IgnoreErrorConsumer<T> implements Consumer<Throwable> {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    @Override
    public final void accept(Throwable th) { }
}
