/*
 * Publishes a list's content items, except when there are none or one: then it builds a replace
 * navigation action instead and hands it, with the collection component, to
 * FavoritesKt.showFavoritesFromComponent. The action carries the parent's "name" as screen title
 * and, only when the parent is a ScreenComponent, that screen's "topbar" and "footer" regions.
 * With two or more items the normal list publishing of the superclass runs.
 */
package biz.i20.alridor.component.list.poll;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.collection.component.data.ComponentListPresenter;
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.content.ContentItem;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.sections.EntityGroup;
import biz.i20.alridor.a0.c.b.topbar.ScreenComponent;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.RegionWrapper;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListDataComponent extends ComponentListPresenter {
  /**
   * Forwards the list component and the three functions unchanged to the superclass.
   */
  public ListDataComponent(final ListComponent listComponent, final Function1<? super List<EntityWrapper>, ? extends List<EntityGroup>> groupData, final Function1<? super List<EntityWrapper>, ? extends List<? extends BaseListItem>> componentFactory, final Function2<? super Context, ? super List<EntityWrapper>, ? extends List<? extends RecyclerView.ItemDecoration>> decoratorsFactory) {
    super(listComponent, groupData, componentFactory, decoratorsFactory);
  }

  @Override
  public void publishItems(final List<ContentItem> items) {
    String screenTitle = null;
    final Component parent = this.getListComponent().getParent();
    PageViewModel<?, ?> componentObject;
    ActionViewModel replaceAction;

    // screenTitle stays null when there is no parent, the parent has no component object, or
    // getStringOrNull finds no "name".
    if (parent != null && (componentObject = parent.getComponentObject()) != null) {
      screenTitle = componentObject.getStringOrNull("name");
    }
    // instanceof is false for a null parent, so both regions stay null unless the parent is a
    // ScreenComponent.
    final boolean isScreen = parent instanceof ScreenComponent;

    RegionWrapper topBarRegion = null;
    if (isScreen) {
      topBarRegion = ((ScreenComponent) parent).getScreenObject().findRegion("topbar");
    }

    RegionWrapper footerRegion = null;
    if (isScreen) {
      footerRegion = ((ScreenComponent) parent).getScreenObject().findRegion("footer");
    }

    // Example: one item gives a replace action for that entity's id and type; five items go to
    // super.publishItems and return before showFavoritesFromComponent.
    switch (items.size()) {
      case 0:
        // mask 3: the first two arguments take their default values
        replaceAction = NavigationActions.buildReplaceActionDefaults$default(NavigationActions.instance, null, null, screenTitle, topBarRegion, footerRegion, 3, null);
        break;
      case 1:
        // The single item's model must be a BaseListItem, or this cast throws ClassCastException.
        final EntityWrapper vm = ((BaseListItem) items.get(0).getModel()).getEntity();
        replaceAction = NavigationActions.instance.replaceTopbarAction(vm.getId(), vm.getType(), screenTitle, topBarRegion, footerRegion);
        break;
      default:
        super.publishItems(items);
        return;
    }
    // Reached only for zero or one item, when replaceAction has been set.
    FavoritesKt.showFavoritesFromComponent(replaceAction, this.getCollectionComponent());
  }
}
