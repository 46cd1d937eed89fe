/*
 * Maps any profile id emission to the one FireBmEventModel captured at construction, so a Single
 * of ids becomes a Single of that model; a null id is rejected.
 */
package biz.i20.alridor.events;

import biz.i20.alridor.video.data.tracking.FireBmEventModel;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class ConstantModelMapper<T, R> implements Function<Integer, FireBmEventModel> {
    final FireBmEventModel model;

    ConstantModelMapper(FireBmEventModel model) {
        this.model = model;
    }

    @Override
    public final FireBmEventModel apply(Integer it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return model;
    }
}
