/*
 * Maps an ActEventRequest to Unit and drops its content after a null check; observeNewLabel uses
 * it to turn filtered events into bare signals.
 */
package biz.i20.fire_android.broadcast.label.presenter;

import biz.i20.fire_android.api.request.ActEventRequest;

import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

final class EmptyLabelConsumer<T, R> implements Function {
    public static final EmptyLabelConsumer INSTANCE = new EmptyLabelConsumer();

    public final void accept(ActEventRequest it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Object apply(Object event) {
        // The event itself is discarded; only the Unit signal reaches subscribers.
        accept((ActEventRequest) event);
        return Unit.INSTANCE;
    }
}
