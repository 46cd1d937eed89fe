/*
 * Singleton zero-argument function that always returns true; AppConfig installs it as the default
 * enabled provider.
 */
package biz.i20.fire_android.appsupport;

import kotlin.jvm.internal.Lambda;

final class TrueProviderThree extends Lambda<Boolean> implements kotlin.jvm.functions.Function0<Boolean> {
    public static final TrueProviderThree INSTANCE = new TrueProviderThree();

    TrueProviderThree() {
        super(0);
    }

    public final Boolean invoke() {
        return true;
    }
}
