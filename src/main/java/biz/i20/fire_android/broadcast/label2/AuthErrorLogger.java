package biz.i20.fire_android.broadcast.label2;

import kotlin.a0;

/**
 * Logs errors from the authorization-needed subscription.
 */
final class AuthErrorLogger extends kotlin.h0.d.k_2 implements kotlin.h0.c.l_2 {
    public static final AuthErrorLogger INSTANCE = new AuthErrorLogger();

    AuthErrorLogger() {
        super(1, q.a.a.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    public final void logError(Throwable e) {
        q.a.a.d(e);
    }

    @Override
    public Object l(Object error) {
        // A non-Throwable argument throws ClassCastException.
        this.logError((Throwable) error);
        return a0.a;
    }
}
