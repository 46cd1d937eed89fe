/*
 * Supplies the factory function that Companion hands to its cache. Given a DefaultSaasInstance, it
 * builds a new ContestInteractor for that instance, and the cache decides when to call it.
 */
package biz.i20.alridor.contest.interactor;

import biz.i20.alridor.saas.DefaultSaasInstance;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

/**
 * Builds a ContestInteractor from a ZalveroInstance, as the factory function the companion cache
 * needs.
 */
final class CompanionConstructor extends TypedFunctionReference<ContestInteractor> implements Function1<DefaultSaasInstance, ContestInteractor> {

    public static final CompanionConstructor instance = new CompanionConstructor();

    CompanionConstructor() {
        super(1, ContestInteractor.class,
                "<init>", "<init>(Lbiz/i20/alridor/saas/ZalveroInstance;)V",
                0);
    }

    @Override
    public final ContestInteractor invoke(DefaultSaasInstance instance) {
        // A null instance throws here, before any interactor is constructed.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(instance, "instance");
        return new ContestInteractor(instance);
    }
}
