package biz.i20.fire_android.appsupport;

import kotlin.h0.d.m_2;

/**
 * Default for AppConfig's placeholderProvider. It always yields an empty string.
 */
final class EmptyStringProviderThree extends m_2<String> implements kotlin.h0.c.a<String> {
    public static final EmptyStringProviderThree INSTANCE = new EmptyStringProviderThree();

    EmptyStringProviderThree() {
        super(0);
    }

    public final String c() {
        return "";
    }
}
