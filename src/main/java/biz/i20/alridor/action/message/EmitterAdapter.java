/*
 * Adapts a Kotlin one-argument function to an RxJava MaybeOnSubscribe. Each subscription hands its
 * emitter to the handler, and BaseNotification.createMaybe uses this with OnCompleteReference.
 */
package biz.i20.alridor.action.message;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class EmitterAdapter implements MaybeOnSubscribe {

    private final Function1 handler;

    EmitterAdapter(Function1 handler) {
        this.handler = handler;
    }

    @Override
    public final void subscribe(MaybeEmitter emitter) {
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        handler.invoke(emitter);
    }
}
