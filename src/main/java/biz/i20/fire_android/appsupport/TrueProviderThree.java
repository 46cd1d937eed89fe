package biz.i20.fire_android.appsupport;

import kotlin.h0.d.m_2;

/**
 * Default for AppConfig's enabledProvider. It always yields true.
 */
final class TrueProviderThree extends m_2 implements kotlin.h0.c.a<Boolean> {
    public static final TrueProviderThree INSTANCE = new TrueProviderThree();

    TrueProviderThree() {
        super(0);
    }

    public final Boolean c() {
        return true;
    }
}
