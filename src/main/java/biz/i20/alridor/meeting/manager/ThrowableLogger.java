/*
 * Kotlin function object that logs each Throwable it receives through Timber.e and returns Unit;
 * its shared instance, wrapped by FunctionConsumer, is the error handler for MeetingDetailsView's
 * entity subscription.
 */
package biz.i20.alridor.meeting.manager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

import timber.log.Timber;

final class ThrowableLogger extends TypedFunctionReference<Unit> implements Function1<Throwable, Unit> {
    public static final ThrowableLogger instance = new ThrowableLogger();

    public final void logError(Throwable error) {
        Timber.e(error);
    }

    @Override
    public Unit invoke(Throwable error) {
        this.logError(error);
        return Unit.INSTANCE;
    }

    ThrowableLogger() {
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }
}
