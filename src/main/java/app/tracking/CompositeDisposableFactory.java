package app.tracking;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function reference to the no-argument constructor, used as the lazy initializer for the
 * composite.
 */
final class CompositeDisposableFactory extends FunctionReferenceImpl implements Function0<g.d.f0.a> {
    public static final CompositeDisposableFactory instance = new CompositeDisposableFactory();

    CompositeDisposableFactory() {
        super(0, g.d.f0.a.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final g.d.f0.a invoke() {
        return new g.d.f0.a();
    }
}
