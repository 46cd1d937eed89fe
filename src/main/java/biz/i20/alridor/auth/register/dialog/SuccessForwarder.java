/*
 * A Kotlin function reference to SingleEmitter.onSuccess, bound to one emitter, so passing a
 * RegistrationRequest to it completes the registration Single with that request.
 */
package biz.i20.alridor.auth.register.dialog;

import biz.i20.alridor.auth.register.dialog.RegistrationDialog.RegistrationRequest;

import io.reactivex.SingleEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SuccessForwarder extends FunctionReferenceImpl implements Function1 {
    SuccessForwarder(SingleEmitter source) {
        // Arity 1, the emitter as bound receiver, and the method name and JVM signature describe
        // this reference to Kotlin; actual calls go through invoke.
        super(1, source, SingleEmitter.class, "onSuccess", "onSuccess(Ljava/lang/Object;)V", 0);
    }

    public final void deliverResult(RegistrationRequest registrationRequest) {
        ((SingleEmitter) this.receiver).onSuccess(registrationRequest);
    }

    @Override
    public Object invoke(Object obj) {
        // The cast means any argument that is not a RegistrationRequest throws ClassCastException
        // before onSuccess is reached.
        deliverResult((RegistrationRequest) obj);
        return Unit.INSTANCE;
    }
}
