package io.realm;

import biz.i20.data.database.model.DCParamModel;
import biz.i20.data.database.model.DCSortModel;
import biz.i20.data.database.model.RealmRecord;

/**
 * Field getters of the Realm proxy interface that the annotation processor generated for
 * DCSortModel; DCSortModel implements them.
 */
public interface biz_i20_data_database_model_DCSortModelRealmProxyInterface {
    int realmGet$generatedId();
    int realmGet$id();
    DCSortModel realmGet$parent();
    RealmList<DCParamModel> realmGet$params();
    RealmList<RealmRecord> realmGet$access();
    String realmGet$type();
}
