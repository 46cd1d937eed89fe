package io.realm;

import biz.i20.data.database.model.Profile;

/**
 * Field getters of the Realm proxy interface that the annotation processor generated for
 * RelationshipModel; RelationshipModel implements them.
 */
public interface biz_i20_data_database_model_RelationshipModelRealmProxyInterface {
    int realmGet$generatedId();
    String realmGet$target();
    String realmGet$type();
    RealmList<Profile> realmGet$profiles();
    int realmGet$weight();
    int realmGet$id();
}
