package biz.i20.alridor.ng.engine.manager.protobrain;

import kotlin.jvm.internal.Intrinsics;
import biz.i20.fire_android.network.response.Response;

import io.reactivex.functions.Function;

import kotlin.Unit;

/**
 * Wraps the failure in a Response so callers branch on the result instead of on an error.
 */
final class DeleteErrorMapper<T, R> implements Function<Throwable, Response<Unit>> {

    public static final DeleteErrorMapper INSTANCE = new DeleteErrorMapper();

    @Override
    public final Response<Unit> apply(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Response.Companion.error(it);
    }
}
