/*
 * Singleton zero-argument function returning an empty string; AppConfig installs it as the default
 * placeholder provider.
 */
package biz.i20.fire_android.appsupport;

import kotlin.jvm.internal.Lambda;

final class EmptyStringProviderThree extends Lambda<String> implements kotlin.jvm.functions.Function0<String> {
    public static final EmptyStringProviderThree INSTANCE = new EmptyStringProviderThree();

    EmptyStringProviderThree() {
        super(0);
    }

    public final String invoke() {
        return "";
    }
}
