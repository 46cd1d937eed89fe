package biz.i20.alridor.componentdsl;

import biz.i20.alridor.api2.ApiException;

import g.d.c0;
import g.d.h0.g_2;
import g.d.y;

import kotlin.h0.d.l_2;

final class ErrorWrapper<T, R> implements g_2<Throwable, c0<? extends T>> {

    public static final ErrorWrapper INSTANCE = new ErrorWrapper();

    ErrorWrapper() {
    }

    @Override
    public final c0<? extends T> f(Throwable err) {
        l_2.g(err, "err");
        // Already wrapped errors pass through unchanged, so an exception is never wrapped twice.
        return (err instanceof ApiException)
            ? y.k(err)
            : y.k(new ApiException(err, null));
    }
}
