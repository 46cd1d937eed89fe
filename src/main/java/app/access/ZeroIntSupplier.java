package app.access;

import kotlin.jvm.functions.Function0;

/** Default supplier that returns zero for numeric lookups. */
final class ZeroIntSupplier implements Function0<Integer> {
    /**
     * Stateless shared instance; the default value is boxed zero.
     */
    public static final ZeroIntSupplier INSTANCE = new ZeroIntSupplier();

    ZeroIntSupplier() {}

    @Override
    public Integer invoke() {
        return 0;
    }
}
