/*
 * Singleton Function1 that logs a Throwable with Timber.e. showAccessPickerFor wraps it in
 * KotlinConsumer as the onError handler for the picker stream opened from a tapped row. INSTANCE
 * is created once, when the class initializes.
 */
package biz.i20.alridor.access.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

final class ShowAccessPickerForErrorLogger
extends FunctionReferenceImpl
implements Function1 {
    public static final ShowAccessPickerForErrorLogger INSTANCE;

    static {
        ShowAccessPickerForErrorLogger showAccessPickerForErrorLogger;
        INSTANCE = showAccessPickerForErrorLogger = new ShowAccessPickerForErrorLogger();
    }

    ShowAccessPickerForErrorLogger() {
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object error) {
        this.invoke((Throwable)error);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        Timber.e(error);
    }
}
