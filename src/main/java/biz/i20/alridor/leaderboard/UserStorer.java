/*
 * Realm write callback, run through executeInRealm by PointsRanking, that creates a "user" profile
 * from the server's UserInfo. It sets the profile's position to the user id and saves the name
 * fields and image URL before saving the profile.
 */
package biz.i20.alridor.leaderboard;

import biz.i20.alridor.broadcast.model.PointsResponse;

import biz.i20.data.database.model.Profile;

import io.realm.Realm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class UserStorer extends Lambda implements Function1 {
    final PointsResponse.UserInfo $it;

    UserStorer(PointsResponse.UserInfo userInfo) {
        super(1);
        this.$it = userInfo;
    }

    public final void invoke(Realm it) {
        Profile profile = Profile.ProfileFactory.create$default(Profile.factory, it, null, 2, null);
        profile.setPosition(this.$it.getId());
        profile.setType("user");
        profile.saveProperty(it, "name", this.$it.getName());
        profile.saveProperty(it, "surName", this.$it.getSurName());
        profile.saveProperty(it, "imageUrl", this.$it.getImageUrl());
        // The same image URL is also saved as oldImageUrl.
        profile.saveProperty(it, "oldImageUrl", this.$it.getImageUrl());
        profile.saveToRealm(it);
    }

    /**
     * Untyped entry point: casts the argument to Realm and returns Unit, as Function1 requires.
     */
    @Override
    public Object invoke(Object o) {
        invoke((Realm) o);
        return Unit.INSTANCE;
    }
}
