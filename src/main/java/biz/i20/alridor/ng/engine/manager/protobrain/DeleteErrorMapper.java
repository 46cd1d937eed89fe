/*
 * Turns any error into a failed Result carrying that throwable. RemoteSynopsisManager uses it with
 * onErrorReturn, so a failed delete completes with a value rather than an error.
 */
package biz.i20.alridor.ng.engine.manager.protobrain;

import kotlin.jvm.internal.Intrinsics;
import biz.i20.fire_android.rx.Result;

import io.reactivex.functions.Function;

import kotlin.Unit;

final class DeleteErrorMapper<T, R> implements Function<Throwable, Result<Unit>> {

    public static final DeleteErrorMapper INSTANCE = new DeleteErrorMapper();

    @Override
    public final Result<Unit> apply(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Result.companion.failure(it);
    }
}
