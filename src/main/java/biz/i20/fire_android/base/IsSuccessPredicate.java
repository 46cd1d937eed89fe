/*
 * Stateless Rx predicate that passes only Result values whose isSuccess is true.
 * ResponseTransformer filters with its shared, raw-typed instance, so one object serves every
 * element type.
 */
package biz.i20.fire_android.base;

import biz.i20.fire_android.rx.Result;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class IsSuccessPredicate<T> implements Predicate<Result<T>> {
    public static final IsSuccessPredicate instance = new IsSuccessPredicate();

    IsSuccessPredicate() {
    }

    @Override
    public final boolean test(Result<T> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.isSuccess();
    }
}
