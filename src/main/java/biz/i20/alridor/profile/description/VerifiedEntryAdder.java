/*
 * Holds a role id. When editEntity invokes it with a Realm and a profile model, it appends that
 * role to the model's roles list as an IntValue.
 */
package biz.i20.alridor.profile.description;

import io.realm.Realm;

import biz.i20.data.database.model.Profile;
import biz.i20.data.database.model.filter.IntValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class VerifiedEntryAdder extends Lambda
        implements Function2 {

    final int role;

    VerifiedEntryAdder(int role) {
        super(2);
        this.role = role;
    }

    public final void addVerifiedEntry(Realm realm, Profile model) {
        // Appends without checking for an existing entry, so running it twice on one model adds
        // the role twice.
        model.getRolesList().add(new IntValue(role));
    }

    @Override
    public Object invoke(Object realm, Object profile) {
        addVerifiedEntry((Realm) realm, (Profile) profile);
        return Unit.INSTANCE;
    }
}
