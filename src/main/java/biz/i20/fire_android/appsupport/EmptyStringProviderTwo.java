/*
 * Singleton zero-argument function returning an empty string; AppConfig installs it as the default
 * emptyStringProvider.
 */
package biz.i20.fire_android.appsupport;

import kotlin.jvm.internal.Lambda;

final class EmptyStringProviderTwo extends Lambda<String> implements kotlin.jvm.functions.Function0<String> {
    public static final EmptyStringProviderTwo INSTANCE = new EmptyStringProviderTwo();

    EmptyStringProviderTwo() {
        super(0);
    }

    public final String invoke() {
        return "";
    }
}
