package biz.i20.fire_android.base;

import biz.i20.fire_android.rx.Result;

import g.d.h0.h_2;

import kotlin.h0.d.l_2;

/**
 * Lets only successful results through. Failures were already reported earlier in
 * ResponseTransformer.
 */
final class IsSuccessPredicate<T> implements h_2<Result<T>> {
    public static final IsSuccessPredicate instance = new IsSuccessPredicate();

    IsSuccessPredicate() {
    }

    @Override
    public final boolean b(Result<T> it) {
        l_2.g(it, "it");
        return it.isSuccess();
    }
}
