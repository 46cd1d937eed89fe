package biz.i20.alridor.util.image;

import kotlin.a0;
import kotlin.h0.c.l_2;
import kotlin.h0.d.k_2;

/**
 * Routes stream errors to ImagePickErrorHandler.handle.
 */
final class ErrorHandlerReference extends k_2 implements l_2 {
    ErrorHandlerReference(ImagePickErrorHandler imagePickErrorHandler) {
        super(1, imagePickErrorHandler, ImagePickErrorHandler.class, "handle", "handle(Ljava/lang/Throwable;)V", 0);
    }

    public final void handleError(Throwable p1) {
        ((ImagePickErrorHandler) this.g).handle(p1);
    }

    @Override
    public Object l(Object p1) {
        handleError((Throwable) p1);
        return a0.a;
    }
}
