/*
 * Shows a list of entity wrappers through a list component inside a single section row.
 * createViewHolder builds and wires that component: it sets the data mapper and component factory
 * on the component's presenter, chooses a grid or linear layout, and stores the component in
 * listView. setData then replaces the component's child list with the new data and refreshes it.
 * Because setData relies on listView, createViewHolder must have run first. Subclasses change the
 * kind of list by overriding createListView.
 */
package biz.i20.alridor.list.section.entity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import biz.i20.alridor.collection.component.data.ComponentListPresenter;
import biz.i20.alridor.collection.rx.CollectionFlowComponent;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.alridor.currentevents.ui.ListViewHolder;
import biz.i20.alridor.currentevents.ui.WrapListComponent;
import biz.i20.alridor.list.section.BaseListSection;
import biz.i20.alridor.sections.EntityGroup;
import biz.i20.alridor.ui.factory.ComponentFactory;
import biz.i20.alridor.ui.factory.DefaultComponentFactory;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A section with a list component that accepts a list of entities,
 * which are mapped into groups and shown in the list.
 */

public class EntityListSection extends BaseListSection<List<EntityWrapper>, ListViewHolderItem> {
    /**
     * Overridable hook; PlaceListSection returns a timeline component here instead.
     */
    public ListComponent  createListView() {

        ViewComponentObject obj = new ViewComponentObject(null, 1, null);
        obj.setType("list");

        return new WrapListComponent(obj, this.parentComponent);
    }
    @Override
    public boolean isDisplayable(List<EntityWrapper> data) {
        // An empty list makes the section not displayable.
        return !data.isEmpty();
    }

    @NotNull
    @Override
    protected ListViewHolderItem createViewHolder(@NotNull Context ctx, @Nullable ViewGroup parent) {
        // These steps run in order: the component is created, the presenter gets the mapper and
        // sorter, the view is built, and onViewCreated runs before the recycler is adjusted.
        this.listView = this.createListView();
        this.listView.onCreate(null);
        this.listView.getListViewFlow().setEntityToSections(this.dataMapper);
        this.listView.getListViewFlow().setSorter(this.componentFactory);

        View v = this.listView.getOrCreateView(ctx, parent);
        ListViewHolder viewHolder = this.listView.getViewHolder();
        this.listView.onViewCreated(v);

        // Scrolling is left to the enclosing list, so this nested recycler does not scroll on its
        // own.
        viewHolder.getRecyclerView().setNestedScrollingEnabled(false);
        // two-column staggered grid for the default factory, vertical list otherwise
        viewHolder.getRecyclerView().setLayoutManager(
                (RecyclerView.LayoutManager)(componentFactory instanceof DefaultComponentFactory ? new StaggeredGridLayoutManager(2, 1) : new LinearLayoutManager(ctx, 1, false)));
        ComponentListPresenter listViewFlow = this.listView.getListViewFlow();
        // ListViewHolderItem passes no adapters to ListContainer, so the recycler's adapter stays
        // as it is.
        ListViewHolderItem item = new ListViewHolderItem(viewHolder, listViewFlow);
        return item;
    }

    // The parent component of this list itemView
    @NotNull
    private final Component parentComponent;


    // Mapper to map or filter the list data
    @Nullable
    private final Function1<List<EntityWrapper>, List<EntityGroup>> dataMapper;

    @Nullable
    private final ComponentFactory componentFactory;

    @NotNull
    public ListComponent listView;


    @Override
    public void setData(@NotNull List<EntityWrapper> data) {
        // Old entries are cleared before the data is copied in, so repeated calls do not pile up;
        // listView must also be a ViewComponentBase and a CollectionFlowComponent, or the casts
        // throw.
        super.setData(data);
        ((ViewComponentBase)this.listView).getViewComponentObject().getComponents().clear();
        ((ViewComponentBase)this.listView).getViewComponentObject().getComponents().addAll((Collection)data);
        ((CollectionFlowComponent)this.listView).refresh();
    }

    public EntityListSection(@NotNull Component parentComponent, @Nullable Function1<? super List<EntityWrapper>, ? extends List<EntityGroup>> dataMapper, @Nullable ComponentFactory componentFactory) {
        super();

        this.parentComponent = parentComponent;

        this.dataMapper = (Function1<List<EntityWrapper>, List<EntityGroup>>)dataMapper;
        this.componentFactory = componentFactory;

    }

    // passes null for the data mapper (bit 2) and the component factory (bit 4) where flagged in defaults
    public EntityListSection(Component parentComponent, Function1 dataMapper, ComponentFactory componentFactory, int defaults, DefaultConstructorMarker marker) {
        // Example: PlaceListSection passes 6, so both the mapper and the factory become null
        // whatever was given.
        this(parentComponent, (defaults & 2) != 0 ? null : dataMapper, (defaults & 4) != 0 ? null : componentFactory);
    }

    protected final Component getParentComponent() {
        return this.parentComponent;
    }

    public final void setEntityTypes(@NotNull EntityWrapper entity, @NotNull String... types) {
        // The varargs array is copied before use, and the result replaces all current data.
        this.setData(entity.getItemsOfTypes((String[])Arrays.copyOf(types, types.length)));
    }

    public final void reloadEntityTypes(@NotNull EntityWrapper entity, @NotNull String... types) {
        // Does the same as setEntityTypes.
        this.setData(entity.getItemsOfTypes((String[])Arrays.copyOf(types, types.length)));
    }
}
