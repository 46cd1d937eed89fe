/*
 * Exposes Timber's error logging as a Kotlin one-argument function, so it can be handed to a
 * wrapper that expects a Function1, such as an Rx error consumer.
 */
package biz.i20.alridor.channel.discussion.input;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ErrorLogHandler extends FunctionReferenceImpl implements Function1 {
    public static final ErrorLogHandler INSTANCE = new ErrorLogHandler();

    ErrorLogHandler() {
        super(1, timber.log.Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        // Any argument that is not a Throwable fails this cast with ClassCastException.
        this.logError((Throwable) value);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable e) {
        timber.log.Timber.e(e);
    }
}
