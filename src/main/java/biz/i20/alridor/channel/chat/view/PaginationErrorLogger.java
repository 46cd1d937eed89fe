/*
 * Function object that logs any Throwable through Timber and returns Unit; its shared instance
 * becomes the error consumer of the pagination subscription, so failed recent-post loads are only
 * logged.
 */
package biz.i20.alridor.channel.chat.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

final class PaginationErrorLogger extends FunctionReferenceImpl implements Function1 {
    public static final PaginationErrorLogger INSTANCE = new PaginationErrorLogger();

    PaginationErrorLogger() {
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    public final void logError(Throwable th) {
        Timber.e(th);
    }

    @Override
    public Object invoke(Object obj) {
        logError((Throwable) obj);
        return Unit.INSTANCE;
    }
}
