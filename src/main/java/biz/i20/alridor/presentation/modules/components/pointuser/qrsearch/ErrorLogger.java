/*
 * Logs a Throwable through Timber.e and returns Unit, so it can be used as a Kotlin one-argument
 * function. The shared INSTANCE is wrapped in ConsumerAdapter to log errors from the
 * camera-permission request.
 */
package biz.i20.alridor.presentation.modules.components.pointuser.qrsearch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

final class ErrorLogger extends FunctionReferenceImpl implements Function1 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        invokeTyped((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invokeTyped(Throwable throwable) {
        Timber.e(throwable);
    }
}
