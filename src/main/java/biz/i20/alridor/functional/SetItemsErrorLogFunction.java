/*
 * Adapts Timber.e(Throwable) to a Kotlin one-argument function. GroupListPresenter uses it as the
 * error callback of each list rebuild in setData, so a failed rebuild is only logged.
 */
package biz.i20.alridor.functional;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

final class SetItemsErrorLogFunction extends FunctionReferenceImpl implements Function1 {
    public static final SetItemsErrorLogFunction INSTANCE = new SetItemsErrorLogFunction();

    SetItemsErrorLogFunction() {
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
