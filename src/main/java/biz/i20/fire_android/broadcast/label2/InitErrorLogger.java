/*
 * Logs the Throwable it is given through Timber.e and returns Unit; PlayerPresenter uses the
 * shared INSTANCE for errors on the video-state subscription started in its constructor.
 */
package biz.i20.fire_android.broadcast.label2;

import kotlin.Unit;

final class InitErrorLogger extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public static final InitErrorLogger INSTANCE = new InitErrorLogger();

    InitErrorLogger() {
        super(1, timber.log.Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    public final void logError(Throwable e) {
        timber.log.Timber.e(e);
    }

    @Override
    public Object invoke(Object error) {
        // A non-Throwable argument fails the cast with a ClassCastException.
        this.logError((Throwable) error);
        return Unit.INSTANCE;
    }
}
