/*
 * A function value that takes a MaybeEmitter and calls its onComplete, kept as one shared
 * instance. BaseNotification.createMaybe wraps it in EmitterAdapter so its default Maybe finishes
 * empty.
 */
package biz.i20.alridor.action.message;

import biz.i20.data.database.wrapper.ActionViewModel;

import io.reactivex.MaybeEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class OnCompleteReference extends FunctionReferenceImpl implements Function1 {

    OnCompleteReference() {
        super(1, MaybeEmitter.class, "onComplete", "onComplete()V", 0);
    }

    @Override
    public Object invoke(Object value) {
        // The argument must be a MaybeEmitter, or the cast throws ClassCastException.
        this.complete((MaybeEmitter<ActionViewModel>) value);
        return Unit.INSTANCE;
    }

    public final void complete(@NotNull MaybeEmitter<ActionViewModel> emitter) {
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        emitter.onComplete();
    }

    public static final OnCompleteReference INSTANCE = new OnCompleteReference();
}
