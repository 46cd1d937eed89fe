package biz.i20.alridor.util;

import biz.i20.alridor.saas.DefaultSaasInstance;
import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

/** Builds the per-instance [LaunchCounterPref] for the [LaunchCounterPref.Companion] cache. */
final class Factory extends TypedFunctionReference<LaunchCounterPref> implements Function1<DefaultSaasInstance, LaunchCounterPref> {
    public static final Factory INSTANCE = new Factory();

    Factory() {
        // Arity 1 and the constructor signature tie this reference to
        // LaunchCounterPref(DefaultSaasInstance).
        super(1, LaunchCounterPref.class, "<init>", "<init>(Lbiz/i20/alridor/saas/DefaultSaasInstance;)V", 0);
    }

    @Override
    public final LaunchCounterPref invoke(DefaultSaasInstance zalveroInstance) {
        // Always builds a new counter; reuse is left to the cache.
        return new LaunchCounterPref(zalveroInstance);
    }
}
