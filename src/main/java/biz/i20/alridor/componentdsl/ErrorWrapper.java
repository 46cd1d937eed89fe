/*
 * Resumes a failed Single with an ApiException error: an ApiException passes through unchanged,
 * and any other throwable is wrapped as its cause with no response body.
 */
package biz.i20.alridor.componentdsl;

import biz.i20.alridor.api2.ApiException;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

final class ErrorWrapper<T, R> implements Function<Throwable, SingleSource<? extends T>> {

    public static final ErrorWrapper INSTANCE = new ErrorWrapper();

    ErrorWrapper() {
    }

    @Override
    public final SingleSource<? extends T> apply(Throwable err) {
        Intrinsics.checkNotNullParameter(err, "err");
        return (err instanceof ApiException)
            ? Single.error(err)
            : Single.error(new ApiException(err, null));
    }
}
