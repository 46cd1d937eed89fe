/*
 * Contract for a step that takes a Realm query over Profile and returns a narrowed query.
 */
package biz.i20.data.database.filter;

import biz.i20.data.database.model.Profile;

import io.realm.RealmQuery;

public interface QueryFilter {
    RealmQuery<Profile> applyFilter(RealmQuery<Profile> realmQuery);
}
