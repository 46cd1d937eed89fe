/*
 * Acts as a Kotlin constructor reference that creates a new DisposableTracker each time it is
 * invoked.
 */
package biz.i20.alridor.application;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

import app.tracking.DisposableTracker;

final class DisposableTrackerFactory extends FunctionReferenceImpl implements Function0 {

    public static final DisposableTrackerFactory INSTANCE;

    static {
        INSTANCE = new DisposableTrackerFactory();
    }

    DisposableTrackerFactory() {
        // Arity 0 plus the owner class, name and JVM signature of DisposableTracker's no-argument
        // constructor, kept as the reference's metadata.
        super(0, DisposableTracker.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final DisposableTracker invoke() {
        return new DisposableTracker();
    }
}
