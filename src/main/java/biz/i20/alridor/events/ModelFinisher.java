package biz.i20.alridor.events;

import biz.i20.alridor.video.data.tracking.FireBmEventModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Combines a model with a tick time by mutating that same model to FINISHED with finishedOn, not
 * by copying it. tickTime must be a Number or the cast fails.
 */
final class ModelFinisher<T1, T2, R> implements io.reactivex.functions.BiFunction {
    public static final ModelFinisher instance = new ModelFinisher();

    @Override
    public Object apply(Object model, Object tickTime) {
        return finish((FireBmEventModel) model, ((Number) tickTime).longValue());
    }
    public final FireBmEventModel finish(FireBmEventModel model, long finishedOn) {
        Intrinsics.checkNotNullParameter(model, "model");
        model.setFinishedOn(finishedOn);
        model.setType(FireBmEventModel.EventType.FINISHED);
        return model;
    }
}
