/*
 * Kotlin function reference bound to an ImagePickErrorHandler. Invoking it with a Throwable calls
 * that handler's handle method and returns Unit, which lets pickWithDialog pass it through
 * ResultConsumer to doOnError.
 */
package biz.i20.alridor.util.image;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ErrorHandlerReference extends FunctionReferenceImpl implements Function1 {
    ErrorHandlerReference(ImagePickErrorHandler imagePickErrorHandler) {
        super(1, imagePickErrorHandler, ImagePickErrorHandler.class, "handle", "handle(Ljava/lang/Throwable;)V", 0);
    }

    public final void handleError(Throwable error) {
        ((ImagePickErrorHandler) this.receiver).handle(error);
    }

    @Override
    public Object invoke(Object error) {
        handleError((Throwable) error);
        return Unit.INSTANCE;
    }
}
