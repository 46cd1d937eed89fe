/*
 * Discards the video returned by a delete request and yields a successful Result holding Unit. It
 * is the success half of the mapping whose error half is DeleteErrorMapper.
 */
package biz.i20.alridor.ng.engine.manager.protobrain;

import kotlin.jvm.internal.Intrinsics;
import biz.i20.alridor.video.model.Video;
import biz.i20.fire_android.rx.Result;

import io.reactivex.functions.Function;

import kotlin.Unit;

final class DeleteResponseMapper<T, R> implements Function<Video, Result<Unit>> {

    public static final DeleteResponseMapper INSTANCE = new DeleteResponseMapper();

    @Override
    public final Result<Unit> apply(Video it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Result.companion.success(Unit.INSTANCE);
    }
}
