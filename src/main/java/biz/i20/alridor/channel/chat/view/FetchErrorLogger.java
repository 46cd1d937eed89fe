/*
 * Kotlin function object that logs a Throwable through Timber's error call and returns Unit; the
 * interactor wraps its single instance as the error consumer for vote updates.
 */
package biz.i20.alridor.channel.chat.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

final class FetchErrorLogger extends FunctionReferenceImpl implements Function1 {
    public static final FetchErrorLogger INSTANCE = new FetchErrorLogger();

    FetchErrorLogger() {
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    public final void logFetchError(Throwable th) {
        Timber.e(th);
    }

    @Override
    public Object invoke(Object obj) {
        logFetchError((Throwable) obj);
        return Unit.INSTANCE;
    }
}
