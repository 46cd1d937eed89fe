/*
 * Produces entities held locally in a view object: its components other than the "request" one,
 * plus the entities each of its filters yields. load returns them as a single synchronous
 * emission. getStatus builds a combined type matcher from the components' output context and the
 * content filters' types. getViewObj and getEntities are protected, giving subclasses the same
 * data.
 */
package biz.i20.alridor.entitysource;

import media.types.ArrayTypeMatcher;
import media.types.OrganizationKey;
import media.types.TypeMatcher;
import biz.i20.alridor.collection.rx.CollectionFlowComponent;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.data.database.filter.ContentFilter;
import biz.i20.data.database.filter.Filter;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * Generate data
 */
public class ViewObjGenerator implements EntityGenerator {

    private final ViewComponentObject viewObj;

    protected final ViewComponentObject getViewObj() {
        return this.viewObj;
    }

    protected final List<EntityWrapper> getEntities() {
        return this.localEntities();
    }

    // Components of the view object except the "request" one
    private final List<EntityWrapper> localEntities() {
        // Leaving out "request" keeps the remote url holder out of local results;
        // RemoteApiGenerator reads that component instead.
        Iterator collect = getViewObj().getComponents().iterator();
        List entities = new ArrayList<>();
        Object element;

        while (collect.hasNext()) {
            element = collect.next();
            if (!((EntityWrapper) element).isType("request")) {
                entities.add(element);
            }
        }

        return (List) entities;
    }

    private final List<Filter> filters() {
        return this.getViewObj().getFilters();
    }

    /**
     * Returns null when there are no filters or none of them is a ContentFilter. One content type
     * becomes an OrganizationKey, and two or more become an ArrayTypeMatcher. For types [x, x, y]
     * the matcher holds all three, duplicates included.
     */
    private final TypeMatcher buildFilter() {
        List favorites = this.filters();
        if (favorites.isEmpty()) {
            return (TypeMatcher) null;
        } else {
            // Filters of other kinds still feed load, but they are ignored here.
            List contentFilters = CollectionsKt.filterIsInstance(favorites, ContentFilter.class);
            if (contentFilters.isEmpty()) {
                return (TypeMatcher) null;
            } else {
                List<String> cEnts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(contentFilters, 10));
                Iterator iterator = contentFilters.iterator();

                while (iterator.hasNext()) {
                    Object filter = iterator.next();
                    cEnts.add(((ContentFilter) filter).getType());
                }

                switch (cEnts.size()) {
                    case 0:
                        return (TypeMatcher) null;
                    case 1:
                        return (TypeMatcher) (new OrganizationKey(CollectionsKt.first(cEnts)));
                    default:
                        return (TypeMatcher) (new ArrayTypeMatcher(cEnts));
                }
            }
        }
    }

    @Override
    public boolean isLoading() {
        return EntityGenerator.DefaultImpls.isAvailable(this);
    }

    @Override
    public TypeMatcher getStatus() {
        List cEnts = new ArrayList();
        // Each part is added only when present; a null result from buildFilter is dropped by
        // filterNotNull before the parts are combined.
        if (!this.localEntities().isEmpty()) {
            cEnts.add(CollectionFlowComponent.Companion.buildOutputContext(this.localEntities()));
        }

        if (!this.filters().isEmpty()) {
            cEnts.add(this.buildFilter());
        }

        // With no components and no filters, this passes an empty list to TypeMatcher.of.
        return TypeMatcher.Companion.of(CollectionsKt.filterNotNull(cEnts));
    }

    public Observable<List<EntityWrapper>> loadAll() {
        return EntityGenerator.DefaultImpls.loadAll(this);
    }

    @Override
    public Observable<List<EntityWrapper>> load(final Unit params) {
        // Components come first, then each filter's entities in filter order. Nothing is
        // deduplicated here; EntityMerger removes duplicates only when the remote list is
        // non-empty.
        List fromEntities = this.getEntities();
        Iterable filters = this.filters();
        List fromFilters = new ArrayList();

        // Every Filter contributes here, whereas buildFilter reads only ContentFilter types.
        for (Object filter : filters) {
            CollectionsKt.addAll(fromFilters, ((Filter) filter).getFilteredEntities());
        }

        // Single.just takes a list built when load is called, so an existing observable does not
        // see later changes to the view object.
        Observable observable = Single.just(CollectionsKt.plus(fromEntities, fromFilters)).toObservable();
        return observable;
    }

    public ViewObjGenerator(ViewComponentObject viewObj) {
        this.viewObj = viewObj;
    }
}
