/*
 * Singleton zero-argument function that always returns true; AppConfig installs it as the default
 * visible provider.
 */
package biz.i20.fire_android.appsupport;

import kotlin.jvm.internal.Lambda;

final class TrueProviderOne extends Lambda<Boolean> implements kotlin.jvm.functions.Function0<Boolean> {
    public static final TrueProviderOne INSTANCE = new TrueProviderOne();

    TrueProviderOne() {
        super(0);
    }

    public final Boolean invoke() {
        return true;
    }
}
