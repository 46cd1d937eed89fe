package biz.i20.alridor.util.image;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Routes stream errors to ImagePickErrorHandler.handle.
 */
final class ErrorHandlerReference extends FunctionReferenceImpl implements Function1 {
    ErrorHandlerReference(ImagePickErrorHandler imagePickErrorHandler) {
        super(1, imagePickErrorHandler, ImagePickErrorHandler.class, "handle", "handle(Ljava/lang/Throwable;)V", 0);
    }

    public final void handleError(Throwable p1) {
        ((ImagePickErrorHandler) this.receiver).handle(p1);
    }

    @Override
    public Object invoke(Object p1) {
        handleError((Throwable) p1);
        return Unit.INSTANCE;
    }
}
