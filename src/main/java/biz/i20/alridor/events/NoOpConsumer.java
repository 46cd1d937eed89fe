/*
 * Success handler that ignores each updated model, leaving only the error path of the update chain
 * to act.
 */
package biz.i20.alridor.events;

import biz.i20.alridor.video.data.tracking.FireBmEventModel;

import io.reactivex.functions.Consumer;

final class NoOpConsumer<T> implements Consumer<FireBmEventModel> {
    public static final NoOpConsumer instance = new NoOpConsumer();
    @Override
    public final void accept(FireBmEventModel model) {
    }
}
