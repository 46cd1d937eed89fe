/*
 * Forwards a scan Result to the wrapped SingleEmitter by calling onSuccess, then returns Unit. The
 * emitter is held as the bound receiver passed to the constructor; getScannerObservable builds a
 * new adapter for each subscription.
 */
package biz.i20.alridor.presentation.modules.components.pointuser.qrsearch;

import com.google.zxing.Result;

import io.reactivex.SingleEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ScannerSuccessAdapter extends FunctionReferenceImpl implements Function1 {
    ScannerSuccessAdapter(SingleEmitter emitter) {
        super(1, emitter, SingleEmitter.class, "onSuccess", "onSuccess(Ljava/lang/Object;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        invokeTyped((Result) obj);
        return Unit.INSTANCE;
    }

    public final void invokeTyped(Result result) {
        ((SingleEmitter) this.receiver).onSuccess(result);
    }
}
