/*
 * Error handler for the view model's merged likes-increment subscription; it receives a Throwable
 * through ConsumerAdapter and logs it with Timber.e.
 */
package biz.i20.fire_android.broadcast.label.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class LabelErrorLogger extends FunctionReferenceImpl implements Function1 {
    public static final LabelErrorLogger INSTANCE = new LabelErrorLogger();

    LabelErrorLogger() {
        // Records arity 1 and the referenced Timber.e(Throwable) signature.
        super(1, timber.log.Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object throwable) {
        logError((Throwable) throwable);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable error) {
        timber.log.Timber.e(error);
    }
}
