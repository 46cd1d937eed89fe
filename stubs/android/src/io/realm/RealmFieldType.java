/*
 * Part of the in-memory stand-in for Realm (see Realm.java and RealmObjectSchema.java).
 */
package io.realm;

public enum RealmFieldType {
    INTEGER,
    BOOLEAN,
    STRING,
    BINARY,
    DATE,
    FLOAT,
    DOUBLE,
    OBJECT,
    LIST
}
