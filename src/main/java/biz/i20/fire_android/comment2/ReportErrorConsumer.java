package biz.i20.fire_android.comment2;

// Function reference that logs the error.
final class ReportErrorConsumer extends kotlin.h0.d.k_2 implements kotlin.h0.c.l_2
{
    /**
     * Receives errors from sendLabel that remain after retrying. Any argument that is not a
     * Throwable fails the cast in l.
     */
    public static final ReportErrorConsumer INSTANCE;
    
    @Override
    public Object l(final Object o) {
        reportError((Throwable) o);
        return kotlin.a0.a;
    }
    
    public final void reportError(final Throwable t) {
        q.a.a.d(t);
    }
    
    ReportErrorConsumer() {
        super(1, q.a.a.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }
    
    static {
        INSTANCE = new ReportErrorConsumer();
    }
}
