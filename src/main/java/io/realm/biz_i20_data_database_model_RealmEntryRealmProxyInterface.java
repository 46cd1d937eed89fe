package io.realm;

import biz.i20.data.database.model.ActionArgsModel;

/**
 * Field getters of the Realm proxy interface that the annotation processor generated for
 * RealmEntry; RealmEntry implements them.
 */
public interface biz_i20_data_database_model_RealmEntryRealmProxyInterface {
    ActionArgsModel realmGet$actionArgs();
    int realmGet$generatedId();
    String realmGet$type();
    RealmList realmGet$params();
    RealmList realmGet$access();
    int realmGet$id();
}
