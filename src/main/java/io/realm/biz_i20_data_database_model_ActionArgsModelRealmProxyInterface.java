package io.realm;

import biz.i20.data.database.model.DCParamModel;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.model.RealmEntry;
import biz.i20.data.database.model.RealmRecord;
import biz.i20.data.database.model.RegionModel;
import biz.i20.data.database.model.ZoneModel;

/**
 * Field getters of the Realm proxy interface that the annotation processor generated for
 * ActionArgsModel; ActionArgsModel implements them.
 */
public interface biz_i20_data_database_model_ActionArgsModelRealmProxyInterface {
    int realmGet$generatedId();
    int realmGet$id();
    Profile realmGet$entity();
    String realmGet$type();
    RealmEntry realmGet$action();
    RealmList<RealmRecord> realmGet$access();
    RealmList<DCParamModel> realmGet$params();
    RealmList<RegionModel> realmGet$regions();
    ZoneModel realmGet$zone();
}
