/*
 * Function reference to Timber's error logger; invoke casts its argument to Throwable, logs it and
 * returns Unit. SynopsisListManagerImpl wraps it in a FunctionConsumer as its final error handler.
 */
package biz.i20.alridor.ng.engine.manager.protobrain;

import timber.log.Timber;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

final class LogErrorFunction extends FunctionReferenceImpl implements Function1 {

    public static final LogErrorFunction INSTANCE = new LogErrorFunction();

    LogErrorFunction() {
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object error) {
        this.logError((Throwable) error);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable error) {
        Timber.e(error);
    }
}
