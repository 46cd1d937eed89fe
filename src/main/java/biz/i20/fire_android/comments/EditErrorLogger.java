/*
 * Timber error logging wrapped as a singleton Function1. CommentsHub uses it as the error handler
 * when editing a comment, so a failed edit is logged and nothing else changes.
 */
package biz.i20.fire_android.comments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

final class EditErrorLogger extends FunctionReferenceImpl implements Function1 {

    public static final EditErrorLogger INSTANCE = new EditErrorLogger();
    EditErrorLogger() {
        // No receiver is bound, because it refers to the static Timber.e with one argument.
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        // Any argument that is not a Throwable fails here with ClassCastException.
        logEditError((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void logEditError(Throwable error) {
        Timber.e(error);
    }
}
