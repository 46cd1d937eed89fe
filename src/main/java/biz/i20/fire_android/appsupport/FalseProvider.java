package biz.i20.fire_android.appsupport;

import kotlin.h0.d.m_2;

/**
 * Default for AppHolder's flagProvider. It always yields false.
 */
final class FalseProvider extends m_2 implements kotlin.h0.c.a<Boolean> {
    public static final FalseProvider INSTANCE = new FalseProvider();

    FalseProvider() {
        super(0);
    }

    public final Boolean c() {
        return false;
    }
}
