/*
 * Wraps a generic entity as a leaderboard entry with user id, score and place, and finds the
 * linked user profile in the Realm-backed store. Each field is read from the entity on its first
 * access and then cached by Kotlin's lazy, so later getter calls do not read the entity again or
 * repeat the lookup. The nested factory builds new entries from a user id and a score.
 */
package biz.i20.data.database.profile;

import app.access.RealmEntityStore;
import biz.i20.data.database.catalog.EntityWrapper;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LeaderRecord extends EntityWrapper<LeaderRecord> {

    private final Lazy<Integer> place;
    private final Lazy<Integer> score;
    private final Lazy<Profile> user;
    private final Lazy<Integer> userId;

    public LeaderRecord(biz.i20.data.database.wrapper.EntityWrapper entity) {
        // The second argument lets the base wrapper build a LeaderRecord of the same type around
        // another entity.
        super(entity, other -> new LeaderRecord(other));
        this.userId = LazyKt.lazy(() -> entity.getInt("USER_ID"));
        // After it succeeds once, the user lookup is cached, so a profile added to the store later
        // is not seen by this record.
        this.user = LazyKt.lazy(new UserLookup());
        this.score = LazyKt.lazy(() -> entity.getInt("score"));
        this.place = LazyKt.lazy(() -> entity.getInt("place"));
    }

    public final int getPlace() {
        return place.getValue();
    }

    public final int getScore() {
        return score.getValue();
    }

    public final Profile getUser() {
        return user.getValue();
    }

    public final int getUserId() {
        return userId.getValue();
    }

    public static final Factory FACTORY = new Factory();

    public static final class Factory {
        private Factory() {
        }

        /**
         * For example, create(7, 120) gives a record whose getUserId returns 7 and whose getScore
         * returns 120.
         */
        public final LeaderRecord create(int userId, int score) {
            return new LeaderRecord(buildEntity(userId, score));
        }

        public final biz.i20.data.database.wrapper.EntityWrapper buildEntity(int userId, int score) {
            biz.i20.data.database.wrapper.EntityWrapper entity = new biz.i20.data.database.wrapper.EntityWrapper(null, 1, null);
            entity.setType("LEADER");
            entity.putValue("USER_ID", userId);
            entity.putValue("score", score);
            return entity;
        }
    }

    private final class UserLookup extends Lambda<Profile> implements Function0<Profile> {
        UserLookup() {
            super(0);
        }

        @Override
        public final Profile invoke() {
            // Looks up type "user" with the cached USER_ID value; when there is no match, getUser
            // returns null.
            biz.i20.data.database.wrapper.EntityWrapper userEntity = RealmEntityStore.Companion.getRealmHolder().findMappedByTypeAndId("user", getUserId());
            return userEntity != null ? new Profile(userEntity) : null;
        }
    }
}
