/*
 * Zero-argument function returning a new CompositeDisposable on each invoke; DisposableTracker
 * hands it to lazy, so each tracker builds its own composite on first use.
 */
package app.tracking;

import kotlin.jvm.functions.Function0;
import app.util.TypedFunctionReference;

final class CompositeDisposableFactory extends TypedFunctionReference<io.reactivex.disposables.CompositeDisposable> implements Function0<io.reactivex.disposables.CompositeDisposable> {
    public static final CompositeDisposableFactory instance = new CompositeDisposableFactory();

    CompositeDisposableFactory() {
        super(0, io.reactivex.disposables.CompositeDisposable.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final io.reactivex.disposables.CompositeDisposable invoke() {
        return new io.reactivex.disposables.CompositeDisposable();
    }
}
