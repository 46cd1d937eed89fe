/*
 * Wraps Timber.e(Throwable) as a Kotlin one-argument function; sendComment passes it through
 * FunctionConsumer as the error callback of the send chain.
 */
package biz.i20.fire_android.comment2;

// Function reference that logs the error.
final class ReportErrorHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1
{
    public static final ReportErrorHandler INSTANCE;
    
    @Override
    public Object invoke(final Object o) {
        reportError((Throwable) o);
        return kotlin.Unit.INSTANCE;
    }
    
    public final void reportError(final Throwable t) {
        timber.log.Timber.e(t);
    }
    
    ReportErrorHandler() {
        // These arguments only describe the referenced method, one parameter and Timber's
        // e(Throwable); the logging itself is done in reportError.
        super(1, timber.log.Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }
    
    static {
        INSTANCE = new ReportErrorHandler();
    }
}
