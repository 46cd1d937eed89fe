/*
 * Part of the in-memory stand-in for Realm (see Realm.java): the marker of model classes.
 */
package io.realm;

public interface RealmModel {
}
