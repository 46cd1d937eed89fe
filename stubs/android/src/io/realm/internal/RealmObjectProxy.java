/*
 * Part of the in-memory stand-in for Realm (see io/realm/Realm.java). Realm generates proxy
 * subclasses of the models that implement this; the stand-in stores the models themselves, so no
 * class implements it here.
 */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
