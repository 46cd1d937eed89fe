package io.realm;

/**
 * Field getters of the Realm proxy interface that the annotation processor generated for
 * FilterSettings; FilterSettings implements them.
 */
public interface biz_i20_data_database_model_FilterSettingsRealmProxyInterface {
    RealmList realmGet$filters();
    String realmGet$groupIds();
    String realmGet$type();
    RealmList realmGet$access();
    int realmGet$generatedId();
    int realmGet$id();
    RealmList realmGet$params();
}
