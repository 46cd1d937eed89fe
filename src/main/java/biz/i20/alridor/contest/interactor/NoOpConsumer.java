/*
 * Ignores each contest; it serves as onNext where the work already happens in an earlier
 * doOnSuccess step.
 */
package biz.i20.alridor.contest.interactor;

import biz.i20.data.database.catalog.EventDetails;

import io.reactivex.functions.Consumer;

final class NoOpConsumer<T> implements Consumer<EventDetails> {

    public static final NoOpConsumer instance = new NoOpConsumer();

    @Override
    public final void accept(EventDetails contest) {

    }
}
