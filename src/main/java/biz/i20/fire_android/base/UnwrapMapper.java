package biz.i20.fire_android.base;

import biz.i20.fire_android.rx.Result;

import g.d.h0.g_2;

import kotlin.h0.d.l_2;

/**
 * Runs after IsSuccessPredicate, so only successful results reach it to be unwrapped.
 */
final class UnwrapMapper<T, R> implements g_2<Result<T>, T> {
    public static final UnwrapMapper instance = new UnwrapMapper();

    UnwrapMapper() {
    }

    @Override
    public final T f(Result<T> it) {
        l_2.g(it, "it");
        T value = it.getValue();
        l_2.e(value);
        return value;
    }
}
