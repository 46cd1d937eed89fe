/*
 * Singleton zero-argument function that always returns true; AppConfig installs it as the default
 * flagProviderB.
 */
package biz.i20.fire_android.appsupport;

import kotlin.jvm.internal.Lambda;

final class TrueProviderTwo extends Lambda<Boolean> implements kotlin.jvm.functions.Function0<Boolean> {
    public static final TrueProviderTwo INSTANCE = new TrueProviderTwo();

    TrueProviderTwo() {
        super(0);
    }

    public final Boolean invoke() {
        return true;
    }
}
