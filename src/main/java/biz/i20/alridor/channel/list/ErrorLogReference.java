/*
 * Function reference to Timber.e(Throwable), shared as INSTANCE, that logs each error it receives
 * and returns Unit. DiscussionListScreen wraps it in ConsumerAdapter as the error handler for the
 * user picker.
 */
package biz.i20.alridor.channel.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

final class ErrorLogReference extends FunctionReferenceImpl implements Function1 {
    public static final ErrorLogReference INSTANCE;

    public final void logError(Throwable throwable) {
        Timber.e(throwable);
    }

    ErrorLogReference() {
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    static {
        ErrorLogReference instance;
        INSTANCE = instance = new ErrorLogReference();
    }

    @Override
    public Object invoke(Object throwable) {
        this.logError((Throwable) throwable);
        return Unit.INSTANCE;
    }
}
