/*
 * Wraps one Realm as a no-argument function returning it; editEntity gives one to RealmEntityStore
 * so lookups use that transaction's Realm.
 */
package biz.i20.data.database.wrapper;

import io.realm.Realm;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RealmHolder extends Lambda<Realm> implements Function0<Realm> {
    final Realm realm;

    RealmHolder(Realm realm) {
        super(0);
        this.realm = realm;
    }

    @Override
    public final Realm invoke() {
        return this.realm;
    }
}
