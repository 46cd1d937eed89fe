/*
 * A Kotlin constructor reference that makes a new MarkerIconProvider on each invocation; the map
 * client is given it as a factory.
 */
package biz.i20.alridor.application;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class MarkerIconProviderFactory extends FunctionReferenceImpl implements Function0 {

    public static final MarkerIconProviderFactory INSTANCE;

    static {
        INSTANCE = new MarkerIconProviderFactory();
    }

    MarkerIconProviderFactory() {
        // Records arity 0 and the owner, name and signature of MarkerIconProvider's no-argument
        // constructor as reference metadata.
        super(0, MarkerIconProvider.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final MarkerIconProvider invoke() {
        return new MarkerIconProvider();
    }
}
