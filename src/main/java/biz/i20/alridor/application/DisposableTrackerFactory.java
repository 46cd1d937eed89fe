package biz.i20.alridor.application;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

import shared.kit.android.rx.CompositeDisposableTracker;

/**
 * Callable constructor reference used by lazy; builds the tracker that holds the application's
 * long-lived subscriptions.
 */
final class DisposableTrackerFactory extends FunctionReferenceImpl implements Function0<CompositeDisposableTracker> {

    public static final DisposableTrackerFactory INSTANCE;

    static {
        INSTANCE = new DisposableTrackerFactory();
    }

    DisposableTrackerFactory() {
        super(0, CompositeDisposableTracker.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final CompositeDisposableTracker invoke() {
        return new CompositeDisposableTracker();
    }
}
