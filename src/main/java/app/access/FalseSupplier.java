package app.access;

import kotlin.jvm.functions.Function0;

/** Default functional implementation that simply returns false. */
final class FalseSupplier implements Function0<Boolean> {
    /**
     * Stateless shared instance used as the initial FilterDefaults predicate.
     */
    public static final FalseSupplier INSTANCE = new FalseSupplier();

    FalseSupplier() {}

    @Override
    public Boolean invoke() {
        return false;
    }
}
