/*
 * A reference to Timber.e as a Function1: invoke logs the Throwable and returns Unit. Its shared
 * INSTANCE is the error callback of the load-state subscription in ComponentListPresenter.
 */
package biz.i20.alridor.collection.component.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

final class TimberErrorFunctionC extends FunctionReferenceImpl implements Function1 {
    public static final TimberErrorFunctionC INSTANCE;

    @Override
    public Object invoke(Object o) {
        logError((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable e) {
        Timber.e(e);
    }

    /**
     * Unbound reference: the owner is the Timber class and there is no receiver.
     */
    TimberErrorFunctionC() {
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    static {
        INSTANCE = new TimberErrorFunctionC();
    }
}
