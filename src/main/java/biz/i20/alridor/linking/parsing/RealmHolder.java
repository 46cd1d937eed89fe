package biz.i20.alridor.linking.parsing;

import io.realm.w;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base for importers that share a single realm handle.
 */
public class RealmHolder {

    /**
     * Final, so every subclass method works on the handle given at construction.
     */
    private final w realm;

    public RealmHolder(w realm) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        this.realm = realm;
    }

    public final w getRealm() {
        return realm;
    }

}
