/*
 * Static helpers for favorites: opening the favorites action through the action dispatcher, and
 * reading or writing an entity's favorite flag on the shared user tag manager. Writes to entities
 * of type event are also published on the favorite update channel.
 */
package biz.i20.alridor.stream;

import android.app.Activity;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.schedule.related.FavoriteUpdates;
import biz.i20.alridor.action.handler.ActionDispatcher;
import biz.i20.alridor.session.UserTagManager;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;

public final class FavoritesKt {
    public static final void showFavoritesInActivity(ActionViewModel actionViewModel, Activity activity) {
        ActionDispatcher.handleAction(activity, actionViewModel);
    }

    public static final void showFavoritesFromComponent(ActionViewModel actionViewModel, Component component) {
        // Takes the component's current activity and routes through the activity variant.
        showFavoritesInActivity(actionViewModel, component.getCurrentActivity());
    }

    public static final boolean isFavorite(EntityWrapper entityWrapper) {
        return UserTagManager.Companion.getInstance().isFavorite(entityWrapper);
    }

    public static final void putFavorite(EntityWrapper entityWrapper, boolean z) {
        UserTagManager.Companion.getInstance().setFavorite(entityWrapper, z);
        // Publishing happens after the flag is stored, and only for event entities; entities of
        // other types change without any update being published.
        if (entityWrapper.hasType("event")) {
            FavoriteUpdates.INSTANCE.publish(entityWrapper);
        }
    }

    public static final void setFavorite(EntityWrapper entityWrapper, boolean z) {
        putFavorite(entityWrapper, z);
    }
}
