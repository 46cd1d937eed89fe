/*
 * Wraps Timber.e(Throwable) as a Kotlin one-argument function; sendLabel passes it through
 * LambdaConsumer to log errors of the label request.
 */
package biz.i20.fire_android.comment2;

// Function reference that logs the error.
final class ReportErrorConsumer extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1
{
    public static final ReportErrorConsumer INSTANCE;
    
    @Override
    public Object invoke(final Object o) {
        // The cast means any non-Throwable argument throws ClassCastException; the Unit result
        // satisfies the Function1 contract.
        reportError((Throwable) o);
        return kotlin.Unit.INSTANCE;
    }
    
    public final void reportError(final Throwable t) {
        timber.log.Timber.e(t);
    }
    
    ReportErrorConsumer() {
        super(1, timber.log.Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }
    
    static {
        INSTANCE = new ReportErrorConsumer();
    }
}
