/*
 * Caches a user's points as JSON in shared preferences named "UserPoints_" plus the user id, under
 * the key "points_" plus the same id. put and get from the Cache interface simply forward to
 * savePoints and loadPoints. A key that was never written reads back as "[]", which gives an empty
 * list. UserPointsListType supplies the generic list type Gson needs to rebuild the elements.
 */
package biz.i20.alridor.loyalty.points.view;

import java.lang.reflect.Type;
import java.util.List;

import biz.i20.alridor.saas.AppInstance;
import biz.i20.alridor.util.AppUtils;
import biz.i20.alridor.util.Util;
import biz.i20.alridor.util.cache.store.Cache;

import app.prefs.PreferenceStore;
import app.user.model.UserPoints;

import kotlin.jvm.internal.Intrinsics;

public final class UserPointsCache extends PreferenceStore implements Cache<List<? extends UserPoints>> {
    private final int userId;

    public UserPointsCache(int userId, AppInstance appInstance) {
        // One preferences file per user id, so users never share a cache.
        super(AppUtils.INSTANCE.getSharedPreferences("UserPoints_" + userId, appInstance));
        Intrinsics.checkNotNullParameter(appInstance, "appInstance");
        this.userId = userId;
    }

    @Override
    public void put(List<? extends UserPoints> value) {
        savePoints(value);

    }

    private final String pointsKey(int userId) {
        return "points_" + userId;
    }

    @Override
    public List<UserPoints> get() {
        return loadPoints();
    }

    public final List<UserPoints> loadPoints() {
        // The default of "[]" makes a missing entry deserialize to an empty list rather than null.
        String pointsRaw = getStringOrDefault(pointsKey(userId), "[]");
        Type token = new UserPointsListType().getType();
        List<UserPoints> userPoints = Util.gson.fromJson(pointsRaw, token);
        Intrinsics.checkNotNullExpressionValue(userPoints, "Util.gson.fromJson<List<\u2026oints>>(pointsRaw, token)");
        return userPoints;
    }

    public final void savePoints(List<? extends UserPoints> points) {
        // A null list is not serialized; null is passed straight to the store's put under the same
        // key.
        String pointsRaw = points != null ? Util.gson.toJson(points) : null;
        put(pointsKey(userId), pointsRaw);
    }
}
