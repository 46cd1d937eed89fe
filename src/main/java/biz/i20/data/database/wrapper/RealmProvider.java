/*
 * Wraps one Realm as a no-argument function returning it; toModel gives one to TypedRealmStore to
 * find the parent profile.
 */
package biz.i20.data.database.wrapper;

import io.realm.Realm;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RealmProvider extends Lambda<Realm> implements Function0<Realm> {
    final Realm realm;

    RealmProvider(Realm realm) {
        super(0);
        this.realm = realm;
    }

    @Override
    public final Realm invoke() {
        return this.realm;
    }
}
