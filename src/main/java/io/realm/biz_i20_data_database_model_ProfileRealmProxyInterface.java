/*
 * Lists the getters for Profile's stored fields; unlike some other proxy interfaces here, its
 * lists are raw RealmList with no element type.
 */
package io.realm;

import biz.i20.data.database.model.Profile;
import biz.i20.data.database.model.RealmEntry;

/**
 * Field getters of the Realm proxy interface that the annotation processor generated for
 * Profile; Profile implements them.
 */
public interface biz_i20_data_database_model_ProfileRealmProxyInterface {
    RealmList realmGet$params();
    RealmList realmGet$access();
    int realmGet$generatedId();
    String realmGet$type();
    int realmGet$id();
    /**
     * A boxed Integer, so the program id may be null; the store's program filter keeps entities
     * with a null program.
     */
    Integer realmGet$programId();
    RealmList realmGet$children();
    RealmEntry realmGet$action();
    Profile realmGet$parent();
    RealmList realmGet$participants();
    RealmList realmGet$choices();
    RealmList realmGet$additionalSpeakerInfo();
    RealmList realmGet$userEducation();
    RealmList realmGet$opening_hours();
    RealmList realmGet$priceBlock();
    RealmList realmGet$posts();
    RealmList realmGet$dates();
    RealmList realmGet$roles();
    RealmList realmGet$groups();
    RealmList realmGet$assets();
    RealmList realmGet$relationships();
}
