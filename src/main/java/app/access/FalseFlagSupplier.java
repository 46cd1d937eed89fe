package app.access;

import kotlin.jvm.functions.Function0;

/** Default supplier returning false for flag checks. */
final class FalseFlagSupplier implements Function0<Boolean> {
    /**
     * Stateless shared instance answering every flag check with false.
     */
    public static final FalseFlagSupplier INSTANCE = new FalseFlagSupplier();

    FalseFlagSupplier() {}

    @Override
    public Boolean invoke() {
        return false;
    }
}
