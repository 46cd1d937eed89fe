/*
 * Gson TypeToken that captures List<? extends UserPoints>, so loadPoints can deserialize the typed
 * element list.
 */
package biz.i20.alridor.loyalty.points.view;

import java.util.List;

import app.user.model.UserPoints;

public final class UserPointsListType extends com.google.gson.reflect.TypeToken<List<? extends UserPoints>> {
    UserPointsListType() {
    }
}
