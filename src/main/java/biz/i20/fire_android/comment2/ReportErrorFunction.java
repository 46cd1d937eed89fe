/*
 * Wraps Timber.e(Throwable) as a Kotlin one-argument function; the presenter's constructor uses it
 * as the error callback of the current-broadcast subscription.
 */
package biz.i20.fire_android.comment2;

// Function reference that logs the error.
final class ReportErrorFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1
{
    public static final ReportErrorFunction INSTANCE;
    
    @Override
    public Object invoke(final Object o) {
        // The argument is cast to Throwable, so any other type throws ClassCastException; Unit is
        // returned.
        reportError((Throwable) o);
        return kotlin.Unit.INSTANCE;
    }
    
    public final void reportError(final Throwable t) {
        timber.log.Timber.e(t);
    }
    
    ReportErrorFunction() {
        super(1, timber.log.Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }
    
    static {
        INSTANCE = new ReportErrorFunction();
    }
}
