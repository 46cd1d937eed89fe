/*
 * List component whose items come from static filters plus a remote API, grouped into sponsor
 * sections. It holds the shared state: related entities and filters, read once from the view
 * component object at construction, and idsByEntity and unmatchedIds. StaticFilterSource resets
 * and refills those two on each load, and SectionBuilder reads them in groupData, so grouping
 * reflects the latest load. Items are built by a grid or a typed component factory, chosen by the
 * viewMode that SectionBuilder writes onto them.
 */
package biz.i20.alridor.sponsorlist;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.collection.flow.CollectionFlow;
import biz.i20.alridor.collection.flow.EntityCollection;
import biz.i20.alridor.entitysource.CompositeGenerator;
import biz.i20.alridor.entitysource.RemoteApiGenerator;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.alridor.ui.factory.DefaultComponentFactory;
import biz.i20.alridor.ui.factory.TypedComponentFactory;
import biz.i20.alridor.sections.EntityGroup;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.data.database.filter.Filter;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class SponsorList extends ListComponent {
    /**
     * LinkedHashMap keeps entries in the order filters were mapped. Keys are entity objects, so
     * lookups rely on EntityWrapper's equals and hashCode.
     */
    private final Map<EntityWrapper, List<Integer>> idsByEntity;
    private final List<Integer> unmatchedIds;
    private final List<EntityWrapper> entities;
    private final List<Filter> filters;

    @Override
    protected EntityCollection createModelFlow() {
        // The static source and the remote generator are combined into one generator on the
        // Android main-thread scheduler.
        StaticFilterSource staticSource = new StaticFilterSource(this);
        RemoteApiGenerator remoteGenerator = RemoteApiGenerator.factory.create(this.getViewComponentObject(), AndroidSchedulers.mainThread());
        CollectionFlow.Factory factory = CollectionFlow.factory;
        Scheduler mainThread = AndroidSchedulers.mainThread();
        // mask 58 leaves the second and the last three arguments at their defaults
        return CollectionFlow.Factory.createDefault$default(factory, this, null, new CompositeGenerator(staticSource, remoteGenerator, mainThread), null, null, null, 58, null);
    }

    @Override
    protected BaseListItem createComponent(ViewComponentObject itemObj) {
        // Only a viewMode exactly equal to "grid" picks DefaultComponentFactory; any other value,
        // null included, uses TypedComponentFactory.
        return (Intrinsics.areEqual(itemObj.getEntity().getString("viewMode"), "grid") ? new DefaultComponentFactory() : new TypedComponentFactory()).buildComponent(itemObj, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager(Context ctx) {
        // Decided from the entities read at construction: with none, the parent's default layout
        // is used, otherwise a two-column vertical staggered grid.
        return this.entities.isEmpty() ? super.createLayoutManager(ctx) : new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public List<EntityGroup> groupData(List<EntityWrapper> data) {
        // A new builder is made on every call and nothing is cached, so each grouping reads the
        // current shared map.
        return new SectionBuilder(this).group(data);
    }

    public final List<Filter> getFilters() {
        return this.filters;
    }

    /**
     * Returns the live map itself, which RelationMapper writes and SectionBuilder reads.
     */
    public final Map<EntityWrapper, List<Integer>> getIdsByEntity() {
        return this.idsByEntity;
    }

    public final List<EntityWrapper> getEntities() {
        return this.entities;
    }

    /**
     * Live list that RelationMapper appends to and StaticFilterSource clears at the start of each
     * load.
     */
    public final List<Integer> getUnmatchedIds() {
        return this.unmatchedIds;
    }

    public SponsorList(ViewComponentObject obj, Component parent) {
        super(obj, parent);
        this.idsByEntity = new LinkedHashMap<>();
        this.unmatchedIds = new ArrayList<>();
        this.entities = this.getViewComponentObject().getRelatedEntities();
        this.filters = this.getViewComponentObject().getFilters();
    }
}
