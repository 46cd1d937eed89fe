/*
 * Adapts Timber's error logging to a Kotlin one-argument function: invoke casts its argument to
 * Throwable, logs it through Timber.e and returns Unit.
 */
package biz.i20.alridor.channel.list;

import kotlin.Unit;

final class ErrorLogger extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public static final ErrorLogger instance = new ErrorLogger();

    ErrorLogger() {
        // Describes the referenced function: one parameter, owner Timber, name e and its JVM
        // signature.
        super(1, timber.log.Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object error) {
        logError((Throwable) error);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable error) {
        timber.log.Timber.e(error);
    }
}
