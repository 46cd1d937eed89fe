/*
 * Writes each received profile id into the captured FireBmEventModel, mutating it in place before
 * ConstantModelMapper hands that same model on.
 */
package biz.i20.alridor.events;

import biz.i20.alridor.video.data.tracking.FireBmEventModel;

import io.reactivex.functions.Consumer;

final class ModelIdSetter<T> implements Consumer<Integer> {
    final FireBmEventModel model;

    ModelIdSetter(FireBmEventModel model) {
        this.model = model;
    }

    @Override
    public final void accept(Integer profileId) {
        model.setProfileId(profileId);
    }
}
