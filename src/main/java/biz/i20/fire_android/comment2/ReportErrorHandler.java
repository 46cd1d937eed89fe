package biz.i20.fire_android.comment2;

// Function reference that logs the error.
final class ReportErrorHandler extends kotlin.h0.d.k_2 implements kotlin.h0.c.l_2
{
    /**
     * Error path of the send chain in sendComment. The cast in l rejects any argument that is not
     * a Throwable.
     */
    public static final ReportErrorHandler INSTANCE;
    
    @Override
    public Object l(final Object o) {
        reportError((Throwable) o);
        return kotlin.a0.a;
    }
    
    public final void reportError(final Throwable t) {
        q.a.a.d(t);
    }
    
    ReportErrorHandler() {
        super(1, q.a.a.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }
    
    static {
        INSTANCE = new ReportErrorHandler();
    }
}
