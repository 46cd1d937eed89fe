/*
 * Shows entities as menu rows, building one list item per entity and keeping a menu state per
 * entity so it survives list rebuilds. createListViewFlow hands FilteredEntityList three callbacks
 * bound to this component, for grouping, item creation and decorations. Item creation goes through
 * createComponent, which looks up or refreshes the cached MenuItemState before passing it to the
 * factory. A refresh is signalled whenever the user status changes. The SLEEP_UPDATERS_ON_START
 * flag is read from the parent once, in the constructor, and passed to every item createComponent
 * builds.
 */
package biz.i20.alridor.collection.list;

import android.content.Context;
import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.collection.component.data.ComponentListPresenter;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.alridor.sections.EntityGroup;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.list.menu.CounterMenuItem;
import biz.i20.alridor.list.menu.MenuItemState;
import biz.i20.alridor.list.menu.MenuListItem;
import biz.i20.alridor.tree.entity.ExpandInfoStorage;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.registry.ThemeManager;
import biz.i20.alridor.util.DividerDecoration;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ParamsViewModel;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.data.database.d.q.account.AccountItem;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public class EntityListComponent extends ListComponent {

	/**
	 * One shared factory, used by createComponent for every row of every instance.
	 */
	public static final ComponentFactory factory = new ComponentFactory(null);
	/**
	 * Menu states keyed by the entity's getVersion() value; createComponent overwrites the entry
	 * each time it builds that row, and this class never removes entries.
	 */
	private final SparseArray<MenuItemState> componentCache = new SparseArray();
	private final boolean sleepUpdatersOnStart;

	/**
	 * Picks the concrete list item type from the kind of parent component.
	 */
	public static final class ComponentFactory {

		private ComponentFactory() {
		}

		public ComponentFactory(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}

		/**
		 * Bit 4 of mask replaces menuState with null and bit 8 replaces sleepOnStart with false,
		 * so mask 12 drops both and mask 0 keeps the given values.
		 */
		public static BaseListItem create$default(ComponentFactory componentFactory, ViewComponentObject itemObj, Component parent, MenuItemState menuState, boolean sleepOnStart, int mask, Object marker) {
			return componentFactory.create(itemObj, parent, (mask & 4) != 0 ? null : menuState, (mask & 8) != 0 ? false : sleepOnStart);
		}

		/**
		 * A CounterListComponent parent gets a CounterMenuItem, which takes no menu state; any
		 * other parent, null included, gets a MenuListItem.
		 */
		public final BaseListItem create(ViewComponentObject itemObj, Component parent, MenuItemState menuState, boolean sleepOnStart) {
			Intrinsics.checkNotNullParameter(itemObj, "itemObj");
			if (parent instanceof CounterListComponent) {
				return new CounterMenuItem(itemObj, parent, sleepOnStart);
			}
			return new MenuListItem(itemObj, parent, menuState, sleepOnStart);
		}
	}

	@Override
	public Observable<Unit> createRefreshSignal() {
		UserManager manager = (UserManager) UserManager.FACTORY.getInstance();
		// The list holds a single stream: user status changes with repeats dropped, each mapped to
		// Unit so that any new status triggers one refresh.
		return Observable.merge((List) CollectionsKt.listOfNotNull(manager.getStatusStream().distinctUntilChanged().map(NoOpConsumer.INSTANCE)));
	}

	@Override
	public List<RecyclerView.ItemDecoration> createItemDecorations(Context ctx, List<EntityWrapper> list) {
		Intrinsics.checkNotNullParameter(ctx, "ctx");
		Intrinsics.checkNotNullParameter(list, "entities");
		// Every list gets the same single DividerDecoration in the theme's separator colour,
		// whatever the entities are.
		return CollectionsKt.listOf(new DividerDecoration(1, ThemeManager.Companion.getInstance().getColor(ThemeManager.ColorType.SEPARATE_BASE_COLOR)));
	}

	// Items below a counter list get no menu state.
	@Override
	protected BaseListItem createComponent(ViewComponentObject itemObj) {
		Intrinsics.checkNotNullParameter(itemObj, "itemObj");
		// Stays null for counter parents, which matches the factory ignoring menu state for
		// CounterMenuItem.
		MenuItemState menuState = null;
		if (!(getParent() instanceof CounterListComponent)) {
			EntityWrapper entity = itemObj.getEntity();
			// The key is the version value, so entities reporting the same version share one cache
			// slot.
			int entityId = entity.getVersion();
			MenuItemState cached = this.componentCache.get(entityId);
			// A cached state is reused with its expanded flag refreshed from the stored
			// preferences; with no cached state, or when the copy comes back null, a fresh state
			// is built from the entity.
			if (cached == null || (menuState = MenuItemState.copyWithDefaults(cached, null, false, new ExpandInfoStorage().isExpanded(entity), null, 0, null, false, false, 251, null)) == null) {
				menuState = MenuItemState.INSTANCE.create(new AccountItem(entity));
			}
			// Storing the result, fresh or copied, lets the next rebuild of this row start from
			// it.
			this.componentCache.put(entityId, menuState);
		}
		return factory.create(itemObj, this, menuState, this.sleepUpdatersOnStart);
	}

	@Override
	protected ComponentListPresenter createListViewFlow() {
		// Function objects that forward to this component's groupData, toViewComponents and
		// createItemDecorations, so FilteredEntityList can call them without knowing the class.
		final class GroupDataEntityReference extends FunctionReferenceImpl implements Function1 {
			GroupDataEntityReference(EntityListComponent component) {
				super(1, component, EntityListComponent.class, "groupDataEntity", "groupDataEntity(Ljava/util/List;)Ljava/util/List;", 0);
			}

			@Override
			public Object invoke(Object o) {
				return invoke((List) o);
			}

			public final List<EntityGroup> invoke(List<EntityWrapper> entities) {
				Intrinsics.checkNotNullParameter(entities, "entities");
				return ((EntityListComponent) receiver).groupData(entities);
			}
		}

		final class MapEntitiesToComponentsReference extends FunctionReferenceImpl implements Function1 {
			MapEntitiesToComponentsReference(EntityListComponent component) {
				super(1, component, EntityListComponent.class, "mapEntitiesToComponents", "mapEntitiesToComponents(Ljava/util/List;)Ljava/util/List;", 0);
			}

			@Override
			public Object invoke(Object o) {
				return invoke((List) o);
			}

			public final List<BaseListItem> invoke(List<EntityWrapper> entities) {
				Intrinsics.checkNotNullParameter(entities, "entities");
				return ((EntityListComponent) receiver).toViewComponents(entities);
			}
		}

		final class ComputeItemDecorationsReference extends FunctionReferenceImpl implements Function2 {
			ComputeItemDecorationsReference(EntityListComponent component) {
				super(2, component, EntityListComponent.class, "computeItemDecorations", "computeItemDecorations(Landroid/content/Context;Ljava/util/List;)Ljava/util/List;", 0);
			}

			@Override
			public Object invoke(Object o, Object o1) {
				return invoke((Context) o, (List) o1);
			}

			public final List<RecyclerView.ItemDecoration> invoke(Context context, List<EntityWrapper> entities) {
				Intrinsics.checkNotNullParameter(context, "context");
				Intrinsics.checkNotNullParameter(entities, "entities");
				return ((EntityListComponent) receiver).createItemDecorations(context, entities);
			}
		}

		// Wires the three bound callbacks into the presenter that drives this list.
		return new FilteredEntityList(this, new GroupDataEntityReference(this), new MapEntitiesToComponentsReference(this), new ComputeItemDecorationsReference(this));
	}

	public EntityListComponent(ViewComponentObject obj, Component parent) {
		super(obj, parent);
		Intrinsics.checkNotNullParameter(obj, "obj");
		boolean sleepOnStart = false;
		// A null parent, or a parent with no component object, leaves the flag false.
		if (parent != null) {
			PageViewModel entity = parent.getComponentObject();
			if (entity != null) {
				// Defaults to false when the parent's parameters lack the key.
				sleepOnStart = ParamsViewModel.getBoolean$default(entity, "SLEEP_UPDATERS_ON_START", false, 2, null);
			}
		}
		this.sleepUpdatersOnStart = sleepOnStart;
		// Writes the resolved flag into this component's own object, so it reflects what the items
		// were given.
		obj.put("SLEEP_UPDATERS_ON_START", this.sleepUpdatersOnStart);
	}
}
