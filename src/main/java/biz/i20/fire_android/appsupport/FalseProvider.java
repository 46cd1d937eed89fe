/*
 * Singleton zero-argument function that always returns false; AppHolder uses it as the flag
 * provider until setFlagProvider replaces it.
 */
package biz.i20.fire_android.appsupport;

import kotlin.jvm.internal.Lambda;

final class FalseProvider extends Lambda<Boolean> implements kotlin.jvm.functions.Function0<Boolean> {
    public static final FalseProvider INSTANCE = new FalseProvider();

    FalseProvider() {
        super(0);
    }

    public final Boolean invoke() {
        return false;
    }
}
