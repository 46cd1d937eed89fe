/*
 * Adapts Timber.e(Throwable) to a Kotlin one-argument function. GroupListPresenter wraps it as the
 * error callback of its search-start subscription, so a failure there is logged and nothing else
 * happens.
 */
package biz.i20.alridor.functional;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

final class SearchErrorLogFunction extends FunctionReferenceImpl implements Function1 {
    public static final SearchErrorLogFunction INSTANCE = new SearchErrorLogFunction();

    SearchErrorLogFunction() {
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object error) {
        invoke((Throwable) error);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        Timber.e(error);
    }
}
