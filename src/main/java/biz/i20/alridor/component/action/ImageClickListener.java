/*
 * Click handler that opens the indoor place screen for a stored entity, handing the navigation
 * action and the originating component to FavoritesKt.showFavoritesFromComponent.
 */
package biz.i20.alridor.component.action;

import android.view.View;

import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.internal.Intrinsics;

final class ImageClickListener implements View.OnClickListener
{
    /**
     * PlaceFactory.Companion.imageClickListener sets this to the first qualifying place, which is
     * never null.
     */
    final EntityWrapper entity;
    final Component component;

    ImageClickListener(final EntityWrapper entity, final Component component) {
        this.entity = entity;
        this.component = component;
    }

    @Override
    public final void onClick(final View view) {
        final NavigationActions navigationActions = NavigationActions.instance;
        final EntityWrapper entity = this.entity;
        // A null entity throws here, before any navigation starts.
        Intrinsics.checkNotNull(entity);
        FavoritesKt.showFavoritesFromComponent(navigationActions.indoorPlaceAction(entity), this.component);
    }
}
