package io.realm;

import biz.i20.data.database.model.DCParamModel;
import biz.i20.data.database.model.DCSortModel;
import biz.i20.data.database.model.RealmRecord;

/**
 * Field getters of the Realm proxy interface that the annotation processor generated for
 * DCSortModel (the release build shrank its name to d1); DCSortModel implements them.
 */
public interface d1 {
    int b();
    int a();
    DCSortModel p();
    RealmList<DCParamModel> g();
    RealmList<RealmRecord> f();
    String e();
}
