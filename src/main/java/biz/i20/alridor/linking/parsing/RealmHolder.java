package biz.i20.alridor.linking.parsing;

import io.realm.w;

import kotlin.h0.d.l_2;

/**
 * Base for importers that share a single realm handle.
 */
public class RealmHolder {

    /**
     * Final, so every subclass method works on the handle given at construction.
     */
    private final w realm;

    public RealmHolder(w realm) {
        l_2.g(realm, "realm");
        this.realm = realm;
    }

    public final w getRealm() {
        return realm;
    }

}
