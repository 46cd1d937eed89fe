/*
 * Creates the new Profile that loadEntity needs when the store holds no entity for an identifier
 * and type, as a one-argument Kotlin function that receives the Realm and returns that Profile.
 */
package biz.i20.alridor.component.factory;

import biz.i20.data.database.model.Profile;

import io.realm.Realm;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EntityLoader extends Lambda<Profile> implements Function1<Realm, Profile> {
    final String entityType;
    final int identifier;

    EntityLoader(int i, String str) {
        super(1);
        this.identifier = i;
        this.entityType = str;
    }

    @Override
    public final Profile invoke(Realm it) {
        Profile copyFromRealm = Profile.ProfileFactory.create$default(Profile.factory, it, null, 2, null);
        // The identifier is written into the position field.
        copyFromRealm.setPosition(this.identifier);
        copyFromRealm.setType(this.entityType);
        return copyFromRealm;
    }
}
