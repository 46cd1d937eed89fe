/*
 * A Function1 that logs any Throwable through Timber.e and returns Unit; CommentViewHolder wraps
 * its single instance in FunctionConsumer to use it as the RxJava error handler.
 */
package biz.i20.fire_android.comment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;
import timber.log.Timber;

final class ErrorLogger extends TypedFunctionReference<Unit> implements Function1<Throwable, Unit> {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
        // Describes an arity-1 reference to Timber.e that takes a Throwable.
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    public final void log(Throwable error) {
        Timber.e(error);
    }

    @Override
    public Unit invoke(Throwable th) {
        log(th);
        return Unit.INSTANCE;
    }
}
