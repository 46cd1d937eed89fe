package io.realm;

import biz.i20.data.database.model.ConfigModel;

/**
 * Field getters of the Realm proxy interface that the annotation processor generated for
 * RegionModel; RegionModel implements them.
 */
public interface biz_i20_data_database_model_RegionModelRealmProxyInterface {
    String realmGet$name();
    RealmList<ConfigModel> realmGet$viewComponents();
    int realmGet$id();
    int realmGet$generatedId();
}
