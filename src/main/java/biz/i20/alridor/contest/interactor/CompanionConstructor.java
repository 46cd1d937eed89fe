package biz.i20.alridor.contest.interactor;

import biz.i20.alridor.saas.ZalveroInstance;

import kotlin.h0.c.l_2;
import kotlin.h0.d.k_2;

/**
 * Builds a ContestInteractor from a ZalveroInstance, as the factory function the companion cache
 * needs.
 */
final class CompanionConstructor extends k_2 implements l_2<ZalveroInstance, ContestInteractor> {

    public static final CompanionConstructor instance = new CompanionConstructor();

    CompanionConstructor() {
        super(1, ContestInteractor.class,
                "<init>", "<init>(Lbiz/i20/alridor/saas/ZalveroInstance;)V",
                0);
    }

    @Override
    public final ContestInteractor l(ZalveroInstance p1) {
        kotlin.h0.d.l_2.g(p1, "p1");
        return new ContestInteractor(p1);
    }
}
