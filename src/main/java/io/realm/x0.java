package io.realm;

import biz.i20.data.database.model.ConfigModel;

/**
 * Field getters of the Realm proxy interface that the annotation processor generated for
 * RegionModel (the release build shrank its name to x0); RegionModel implements them.
 */
public interface x0 {
    String o();
    RealmList<ConfigModel> t();
    int a();
    int b();
}
