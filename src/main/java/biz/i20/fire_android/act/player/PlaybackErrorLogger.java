/*
 * Singleton Function1 that logs a Throwable with Timber.e. fetchFiregramData wraps INSTANCE in an
 * ErrorConsumer as the error handler of the firegram info stream.
 */
package biz.i20.fire_android.act.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import timber.log.Timber;

final class PlaybackErrorLogger extends FunctionReferenceImpl implements Function1 {
    public static final PlaybackErrorLogger INSTANCE = new PlaybackErrorLogger();

    PlaybackErrorLogger() {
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
