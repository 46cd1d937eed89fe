/*
 * Singleton Kotlin function reference to Timber.e(Throwable), used as an RxJava error handler
 * through ConsumerAdapter. invoke casts its argument to Throwable, logs it and returns Unit, so
 * any other argument type throws ClassCastException.
 */
package biz.i20.alridor.slider2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

final class ErrorLogger extends FunctionReferenceImpl implements Function1 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    public final void logError(@NotNull Throwable throwable) {
        Timber.e(throwable);
    }

    @Override
    public Object invoke(Object throwable) {
        logError((Throwable) throwable);
        return Unit.INSTANCE;
    }
}
