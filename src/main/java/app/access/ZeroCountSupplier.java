package app.access;

import kotlin.jvm.functions.Function0;

/** Default supplier that always reports zero items. */
final class ZeroCountSupplier implements Function0<Integer> {
    /**
     * Stateless shared instance reporting a count of zero.
     */
    public static final ZeroCountSupplier INSTANCE = new ZeroCountSupplier();

    ZeroCountSupplier() {}

    @Override
    public Integer invoke() {
        return 0;
    }
}
