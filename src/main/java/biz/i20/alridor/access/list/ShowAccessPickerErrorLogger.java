/*
 * Singleton Function1 bound to Timber.e(Throwable). showAccessPicker wraps it in KotlinConsumer as
 * the onError handler, so errors from the picker stream are logged. The single INSTANCE is built
 * in the static initializer.
 */
package biz.i20.alridor.access.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

final class ShowAccessPickerErrorLogger extends FunctionReferenceImpl implements Function1 {
    public static final ShowAccessPickerErrorLogger INSTANCE;

    ShowAccessPickerErrorLogger() {
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object error) {
        this.invoke((Throwable)error);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable e) {
        Timber.e(e);
    }

    static {
        INSTANCE = new ShowAccessPickerErrorLogger();
    }

}
