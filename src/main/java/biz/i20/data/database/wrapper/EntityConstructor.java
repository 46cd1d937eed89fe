/*
 * Provides one shared single-argument function that builds an EntityWrapper from a Profile.
 * EntityWrapper.getAdapter hands INSTANCE to RealmStore to turn Profile models into wrappers.
 */
package biz.i20.data.database.wrapper;

import biz.i20.data.database.model.Profile;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class EntityConstructor extends TypedFunctionReference<EntityWrapper> implements Function1<Profile, EntityWrapper> {
    public static final EntityConstructor INSTANCE = new EntityConstructor();

    EntityConstructor() {
        super(1, EntityWrapper.class, "<init>", "<init>(Lbiz/i20/data/database/model/EntityModel;)V", 0);
    }

    @Override
    public final EntityWrapper invoke(Profile profile) {
        return new EntityWrapper(profile);
    }
}
