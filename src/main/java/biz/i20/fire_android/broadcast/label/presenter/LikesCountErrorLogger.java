/*
 * Error handler for the likes-loading subscription; once Rx delivers this error, that load ends
 * and no count updates arrive until the next reload.
 */
package biz.i20.fire_android.broadcast.label.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class LikesCountErrorLogger extends FunctionReferenceImpl implements Function1 {
    public static final LikesCountErrorLogger INSTANCE = new LikesCountErrorLogger();

    LikesCountErrorLogger() {
        super(1, timber.log.Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object throwable) {
        // Casts the argument to Throwable, logs it, and returns Unit as Function1 requires.
        logError((Throwable) throwable);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable error) {
        timber.log.Timber.e(error);
    }
}
