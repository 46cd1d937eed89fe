/*
 * Presents Timber's error logging as a one-argument Kotlin function through one shared instance.
 * QuizHeaderPresenter wraps it as the error handler of its header request, so a failed request is
 * logged and reaches no other handler.
 */
package biz.i20.alridor.quizstate.view.header;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

final class ErrorLogger extends FunctionReferenceImpl implements Function1 {
    public static final ErrorLogger instance = new ErrorLogger();

    ErrorLogger() {
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        logError((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void logError(@NotNull Throwable error) {
        Timber.e(error);
    }
}
