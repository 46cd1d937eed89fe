/*
 * Rx mapper that returns a Result's value; in ResponseTransformer it runs after
 * IsSuccessPredicate, and checkNotNull throws a NullPointerException if a Result carries a null
 * value.
 */
package biz.i20.fire_android.base;

import biz.i20.fire_android.rx.Result;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class UnwrapMapper<T, R> implements Function<Result<T>, T> {
    public static final UnwrapMapper instance = new UnwrapMapper();

    UnwrapMapper() {
    }

    @Override
    public final T apply(Result<T> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        T value = it.getValue();
        Intrinsics.checkNotNull(value);
        return value;
    }
}
