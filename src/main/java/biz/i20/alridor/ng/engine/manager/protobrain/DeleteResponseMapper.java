package biz.i20.alridor.ng.engine.manager.protobrain;

import kotlin.jvm.internal.Intrinsics;
import biz.i20.alridor.video.model.Video;
import biz.i20.fire_android.network.response.Response;

import io.reactivex.functions.Function;

import kotlin.Unit;

/**
 * Any successful delete body becomes a success Response with no payload.
 */
final class DeleteResponseMapper<T, R> implements Function<Video, Response<Unit>> {

    public static final DeleteResponseMapper INSTANCE = new DeleteResponseMapper();

    @Override
    public final Response<Unit> apply(Video it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Response.Companion.success(Unit.INSTANCE);
    }
}
