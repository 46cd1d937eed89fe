package biz.i20.fire_android.appsupport;

import kotlin.h0.d.m_2;

/**
 * Default for AppConfig's emptyStringProvider. It always yields an empty string.
 */
final class EmptyStringProviderTwo extends m_2<String> implements kotlin.h0.c.a<String> {
    public static final EmptyStringProviderTwo INSTANCE = new EmptyStringProviderTwo();

    EmptyStringProviderTwo() {
        super(0);
    }

    public final String c() {
        return "";
    }
}
