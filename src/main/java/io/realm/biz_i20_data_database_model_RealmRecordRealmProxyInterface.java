package io.realm;

/**
 * Field getters of the Realm proxy interface that the annotation processor generated for
 * RealmRecord; RealmRecord implements them.
 */
public interface biz_i20_data_database_model_RealmRecordRealmProxyInterface {
    RealmList realmGet$roles();
    int realmGet$generatedId();
    String realmGet$operation();
    int realmGet$id();
    RealmList realmGet$groups();
    RealmList realmGet$users();
}
