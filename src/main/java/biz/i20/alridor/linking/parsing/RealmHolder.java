/*
 * Base class keeping the non-null Realm passed to its constructor for subclasses to reach through
 * getRealm.
 */
package biz.i20.alridor.linking.parsing;

import io.realm.Realm;

import kotlin.jvm.internal.Intrinsics;

public class RealmHolder {

    private final Realm realm;

    public RealmHolder(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        this.realm = realm;
    }

    public final Realm getRealm() {
        return realm;
    }

}
