/*
 * A two-argument edit callback that stores a captured liked flag into a Profile's "liked" value
 * through the given Realm. invoke casts its untyped arguments, so they must be a Realm and then a
 * Profile, and it returns Unit.
 */
package biz.i20.data.database.d.q.likes;

import biz.i20.data.database.model.Profile;

import io.realm.Realm;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SetLikedAction extends Lambda implements Function2 {
    final boolean liked;

    SetLikedAction(boolean liked) {
        super(2);
        this.liked = liked;
    }

    public final void applyTo(Realm realm, Profile profile) {
        Intrinsics.checkNotNullParameter(realm, "r");
        Intrinsics.checkNotNullParameter(profile, "e");
        profile.setValue(realm, "liked", liked);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        applyTo((Realm) obj, (Profile) obj2);
        return Unit.INSTANCE;
    }
}
