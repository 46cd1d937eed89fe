/*
 * Adapts Timber.e(Throwable) into a one-argument function, used as the error handler of the
 * registration dialog subscription. Its single shared instance holds no state.
 */
package biz.i20.alridor.auth.email.register.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

// Function reference to Timber::e
final class ErrorLogger extends FunctionReferenceImpl implements Function1 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object throwable) {
        // The cast throws ClassCastException for any argument that is not a Throwable.
        log((Throwable) throwable);
        return Unit.INSTANCE;
    }

    public final void log(Throwable error) {
        Timber.e(error);
    }
}
