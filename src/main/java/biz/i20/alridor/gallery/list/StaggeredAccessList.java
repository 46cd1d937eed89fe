/*
 * List component that shows entities in a staggered grid and opens a lone result directly.
 * createListViewFlow builds a SingleItemAccessList whose grouping, item and decoration functions
 * are references bound to this component's groupData, toViewComponents and createItemDecorations.
 * createComponent builds single items through a DefaultComponentFactory, with this list as their
 * parent.
 */
package biz.i20.alridor.gallery.list;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.collection.component.data.ComponentListPresenter;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.alridor.ui.factory.DefaultComponentFactory;
import biz.i20.alridor.sections.EntityGroup;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class StaggeredAccessList extends ListComponent {
	@Override
	protected ComponentListPresenter createListViewFlow() {
		// Forwards to groupData on the bound list, which turns the entities into EntityGroup
		// sections.
		final class GroupDataReference extends FunctionReferenceImpl implements Function1 {
			GroupDataReference(StaggeredAccessList list) {
				super(1, list, StaggeredAccessList.class, "groupData", "groupData(Ljava/util/List;)Ljava/util/List;", 0);
			}

			@Override
			public Object invoke(Object value) {
				// The argument is cast to List without a check, so a non-list argument throws
				// ClassCastException.
				return this.groupEntities((List)value);
			}

			public final List<EntityGroup> groupEntities(List<EntityWrapper> entities) {
				Intrinsics.checkNotNullParameter(entities, "entities");
				return ((StaggeredAccessList)this.receiver).groupData(entities);
			}
		}
		// Forwards to toViewComponents on the bound list, which builds the BaseListItem list for
		// the entities.
		final class MapEntitiesReference extends FunctionReferenceImpl implements Function1 {
			MapEntitiesReference(StaggeredAccessList list) {
				super(1, list, StaggeredAccessList.class, "toViewComponents", "toViewComponents(Ljava/util/List;)Ljava/util/List;", 0);
			}

			@Override
			public Object invoke(Object value) {
				return this.mapEntities((List)value);
			}

			public final List<BaseListItem> mapEntities(List<EntityWrapper> entities) {
				Intrinsics.checkNotNullParameter(entities, "entities");
				return ((StaggeredAccessList)this.receiver).toViewComponents(entities);
			}
		}
		// Two-argument reference: the presenter supplies a Context and the entities, and
		// createItemDecorations returns the RecyclerView decorations for them.
		final class DecorationsReference extends FunctionReferenceImpl implements Function2 {
			DecorationsReference(StaggeredAccessList list) {
				super(2, list, StaggeredAccessList.class, "createItemDecorations", "createItemDecorations(Landroid/content/Context;Ljava/util/List;)Ljava/util/List;", 0);
			}

			@Override
			public Object invoke(Object first, Object second) {
				return this.computeDecorations((Context)first, (List)second);
			}

			public final List<RecyclerView.ItemDecoration> computeDecorations(Context ctx, List<EntityWrapper> entities) {
				Intrinsics.checkNotNullParameter(ctx, "ctx");
				Intrinsics.checkNotNullParameter(entities, "entities");
				return ((StaggeredAccessList)this.receiver).createItemDecorations(ctx, entities);
			}
		}
		return new SingleItemAccessList(this, new GroupDataReference(this), new MapEntitiesReference(this), new DecorationsReference(this));
	}

	@Override
	protected RecyclerView.LayoutManager createLayoutManager(Context ctx) {
		Intrinsics.checkNotNullParameter(ctx, "ctx");
		// The first argument is the span count, so the grid always has two spans.
		return (RecyclerView.LayoutManager)(new StaggeredGridLayoutManager(2, this.getSpanCount()));
	}

	@Override
	protected BaseListItem createComponent(ViewComponentObject itemObj) {
		Intrinsics.checkNotNullParameter(itemObj, "itemObj");
		// A new factory is created on every call; the built component gets this list as its
		// parent.
		return (new DefaultComponentFactory()).buildComponent(itemObj, (Component)this);
	}

	public StaggeredAccessList(ViewComponentObject obj, Component parent) {
		super(obj, parent);
		Intrinsics.checkNotNullParameter(obj, "obj");
	}
}
