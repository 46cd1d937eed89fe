/*
 * Singleton Function1 that logs through Timber. It is the error consumer for the comment-loading
 * subscription in observeComments. An error there ends that subscription, so later firegram
 * updates no longer refresh the store.
 */
package biz.i20.fire_android.comments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

final class UpdateErrorLogger extends FunctionReferenceImpl implements Function1 {

    public static final UpdateErrorLogger INSTANCE = new UpdateErrorLogger();
    UpdateErrorLogger() {
        // Refers to the static Timber.e taking one Throwable, with no bound receiver.
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        logUpdateError((Throwable) o);
        // Unit satisfies the Function1 return type.
        return Unit.INSTANCE;
    }

    public final void logUpdateError(Throwable error) {
        Timber.e(error);
    }
}
