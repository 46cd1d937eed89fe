package biz.i20.fire_android.appsupport;

import kotlin.h0.d.m_2;

/**
 * Provider that always yields an empty string.
 */
final class EmptyStringProviderOne extends m_2<String> implements kotlin.h0.c.a<String> {
    public static final EmptyStringProviderOne INSTANCE = new EmptyStringProviderOne();

    EmptyStringProviderOne() {
        super(0);
    }

    public final String c() {
        return "";
    }
}
