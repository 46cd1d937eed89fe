/*
 * Part of the in-memory stand-in for Realm (see Realm.java): the base of model classes. An object
 * is managed once a store holds it; once deleted from it, it is no longer valid.
 */
package io.realm;

import java.util.Collections;

public abstract class RealmObject implements RealmModel {

    transient Realm.Store realmStore;
    transient boolean realmDeleted;

    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        if (!(object instanceof RealmObject) || ((RealmObject) object).realmStore == null) {
            if (object instanceof RealmObject && ((RealmObject) object).realmDeleted) {
                throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
            }
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        Realm.Store store = ((RealmObject) object).realmStore;
        if (!store.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
        store.deleteAll(Collections.singletonList(object));
    }

    /** A deleted object stays managed (and invalid). */
    public static <E extends RealmModel> boolean isManaged(E object) {
        return object instanceof RealmObject
                && (((RealmObject) object).realmStore != null || ((RealmObject) object).realmDeleted);
    }

    /** Unmanaged objects are valid; stored ones are until they are deleted. */
    public static <E extends RealmModel> boolean isValid(E object) {
        return !(object instanceof RealmObject) || !((RealmObject) object).realmDeleted;
    }
}
