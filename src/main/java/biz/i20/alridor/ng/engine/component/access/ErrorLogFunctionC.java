/*
 * Function reference to Timber.e(Throwable) that AccessSettingsComponent uses to log errors from
 * the place pick; invoke logs the error and returns Unit.
 */
package biz.i20.alridor.ng.engine.component.access;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

import timber.log.Timber;

final class ErrorLogFunctionC extends TypedFunctionReference<Unit> implements Function1<Throwable, Unit> {
    public static final ErrorLogFunctionC instance = new ErrorLogFunctionC();

    ErrorLogFunctionC() {
        // Arity 1, the owner class Timber, the name and the JVM signature describe the referenced
        // method.
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    public final void logError(Throwable error) {
        Timber.e(error);
    }

    @Override
    public Unit invoke(Throwable t) {
        logError(t);
        return Unit.INSTANCE;
    }
}
