/*
 * Part of the in-memory stand-in for Realm (see Realm.java): a list field of a model. Objects added
 * to a list of a stored object are stored when the transaction is committed.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    /** A query over the objects in this list. */
    public RealmQuery<E> where() {
        return new RealmQuery<>(() -> new ArrayList<>(this));
    }
}
