/*
 * Singleton zero-argument function that returns an empty string on each call. Its shared INSTANCE
 * is the only object created.
 */
package biz.i20.fire_android.appsupport;

import kotlin.jvm.internal.Lambda;

final class EmptyStringProviderOne extends Lambda<String> implements kotlin.jvm.functions.Function0<String> {
    public static final EmptyStringProviderOne INSTANCE = new EmptyStringProviderOne();

    EmptyStringProviderOne() {
        super(0);
    }

    public final String invoke() {
        return "";
    }
}
