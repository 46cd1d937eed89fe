/*
 * Exposes the ProgramBadges isActive check as a shared Kotlin one-argument function from an
 * integer to a boolean.
 */
package biz.i20.alridor.application;

import biz.i20.alridor.program.h2.ProgramBadges;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CacheEnabledPredicate extends Lambda<Boolean> implements Function1<Integer, Boolean> {

    public static final CacheEnabledPredicate INSTANCE;

    static {
        INSTANCE = new CacheEnabledPredicate();
    }

    CacheEnabledPredicate() {
        // The 1 is the function's arity, which the Kotlin Lambda base class takes.
        super(1);
    }

    public final boolean isCacheEnabled(int it) {
        return ProgramBadges.instance.isActive(it);
    }

    @Override
    public Boolean invoke(Integer o) {
        // Unboxes the Integer, so a null argument throws NullPointerException here.
        return isCacheEnabled(((Number) o).intValue());
    }
}
