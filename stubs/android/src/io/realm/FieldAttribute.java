/*
 * Part of the in-memory stand-in for Realm (see Realm.java and RealmObjectSchema.java).
 */
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
