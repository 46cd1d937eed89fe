package biz.i20.fire_android.comment2;

// Function reference that logs the error.
final class ReportErrorFunction extends kotlin.h0.d.k_2 implements kotlin.h0.c.l_2
{
    /**
     * Error path of the broadcast subscription. The cast in l means any argument that is not a
     * Throwable fails.
     */
    public static final ReportErrorFunction INSTANCE;
    
    @Override
    public Object l(final Object o) {
        reportError((Throwable) o);
        return kotlin.a0.a;
    }
    
    public final void reportError(final Throwable t) {
        q.a.a.d(t);
    }
    
    ReportErrorFunction() {
        super(1, q.a.a.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }
    
    static {
        INSTANCE = new ReportErrorFunction();
    }
}
