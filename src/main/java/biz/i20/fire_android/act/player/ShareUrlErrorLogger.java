/*
 * Singleton Function1 that logs a Throwable with Timber.e. subscribeShareUrl wraps INSTANCE in an
 * ErrorConsumer as the error handler, which also receives ShareUrlMapper's failures.
 */
package biz.i20.fire_android.act.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import timber.log.Timber;

final class ShareUrlErrorLogger extends FunctionReferenceImpl implements Function1 {
    public static final ShareUrlErrorLogger INSTANCE = new ShareUrlErrorLogger();

    ShareUrlErrorLogger() {
        // The super arguments only describe the reference to Timber.e.
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object arg) {
        logError((Throwable) arg);
        return Unit.INSTANCE;
    }


    public final void logError(Throwable error) {
        Timber.e(error);
    }
}
