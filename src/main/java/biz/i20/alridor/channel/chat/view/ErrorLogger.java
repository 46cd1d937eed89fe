/*
 * Logs a throwable through Timber.e. ChannelReadyView passes the shared instance as the error
 * callback when deleting a post.
 */
package biz.i20.alridor.channel.chat.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

// Reference to Timber.e(Throwable)
final class ErrorLogger extends FunctionReferenceImpl implements Function1 {

    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
        // Unbound reference: there is no receiver, and Timber is the owning class.
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object error) {
        this.invoke((Throwable) error);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        Timber.e(error);
    }
}
