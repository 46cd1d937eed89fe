/*
 * List presenter that skips the list when there is exactly one item. In that case it takes the
 * item's entity and opens it through a "content" template action shown from the list component.
 * Any other count goes through the standard ComponentListPresenter publishing.
 */
package biz.i20.alridor.gallery.list;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.collection.component.data.ComponentListPresenter;
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.content.ContentItem;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.alridor.sections.EntityGroup;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SingleItemAccessList extends ComponentListPresenter {
	// A single result opens its entity directly instead of being listed.
	@Override
	public void publishItems(List<ContentItem> items) {
		Intrinsics.checkNotNullParameter(items, "items");
		// Zero items and two or more items both fall through to super, so an empty result still
		// gets normal list handling.
		if (items.size() == 1) {
			// The item's model has to be a BaseListItem here, or the cast throws
			// ClassCastException.
			BaseListItem originComponent = (BaseListItem) CollectionsKt.first(items).getModel();
			EntityWrapper entity = originComponent.getEntity();
			String entityName = entity.getString("name");
			// Nothing is published to the list in this branch.
			FavoritesKt.showFavoritesFromComponent(NavigationActions.instance.templateEntityAction(entity, entityName, "content"), this.getListComponent());
		} else {
			super.publishItems(items);
		}

	}

	/**
	 * The three functions build groups, list items and decorations from entities; they are handed
	 * unchanged to ComponentListPresenter.
	 */
	public SingleItemAccessList(ListComponent listComponent,
			Function1<? super List<EntityWrapper>, ? extends List<EntityGroup>> entityToSections,
			Function1<? super List<EntityWrapper>, ? extends List<? extends BaseListItem>> componentFactory,
			Function2<? super Context, ? super List<EntityWrapper>, ? extends List<? extends RecyclerView.ItemDecoration>> decoratorsFactory) {
		super(listComponent, entityToSections, componentFactory, decoratorsFactory);
		Intrinsics.checkNotNullParameter(listComponent, "listComponent");
		Intrinsics.checkNotNullParameter(componentFactory, "componentFactory");
		Intrinsics.checkNotNullParameter(decoratorsFactory, "decoratorsFactory");
	}
}
