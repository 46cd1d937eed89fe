package biz.i20.alridor.events;

import biz.i20.alridor.video.data.tracking.FireBmEventModel;

import g.d.h0.f_2;

/**
 * Side-effect step that writes the fetched profile id into the model being created.
 */
final class ModelIdSetter<T> implements f_2<Integer> {
    final FireBmEventModel model;

    ModelIdSetter(FireBmEventModel model) {
        this.model = model;
    }

    @Override
    public final void h(Integer profileId) {
        model.setProfileId(profileId);
    }
}
