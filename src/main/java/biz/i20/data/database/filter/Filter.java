/*
 * Base class for entity filters stored as FilterSettings records. Each filter holds params
 * inherited from ParamsViewModel, a list of entity ids and a list of nested sub-filters; the
 * constructor rebuilds the sub-filters from the model's nested settings through FilterFactory.
 * getFilteredEntities queries the entity store, passing the sub-filters that are QueryFilter
 * instances, runs every sub-filter's filterEntities in turn, and then orders the result by the ids
 * when ids are set. Two notions of type coexist: getType returns the "entityType" param that names
 * the target entities, while getTypeName returns the filter's own settings type. FilterBuilder
 * assembles a filter from a type, params, ids and sub-filters, and copy makes a deep copy.
 */
package biz.i20.data.database.filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.search.filter.FilterFactory;
import app.access.RealmEntityStore;
import app.data.realm.RealmStore;
import app.access.FilterDefaults.CollectionDefaults;
import biz.i20.data.database.model.FilterSettings;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ParamsViewModel;
import biz.i20.data.database.wrapper.ParamWrapper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public abstract class Filter extends ParamsViewModel<FilterSettings, Filter> {
    /**
     * Ids that restrict the filter to particular entities, where an empty list means no
     * restriction; they feed the store lookup, matchesTypeAndId and the ordering in
     * getFilteredEntities.
     */
    private List<Integer> entityIds;
    private final Class<FilterSettings> filterClass;
    /**
     * Nested filters, applied in list order by applySubFilters; those that are QueryFilter
     * instances are also handed to the store query.
     */
    private List<Filter> subFilters;

    /**
     * Receives the output of the previous filter in a chain, so the input may already be narrowed,
     * and returns the entities that pass.
     */
    public abstract List<EntityWrapper> filterEntities(List<EntityWrapper> list);

    /**
     * Compares settings types through getTypeName, not entity types; entity ids and all params
     * other than the two relationship keys are not compared.
     */
    public final boolean isSameFilter(Filter another) {
        if (!Intrinsics.areEqual(getTypeName(), another.getTypeName())) {
            return false;
        }
        // relationship filters are only the same when they link the same entity and relation types
        if (getTypeName().equals("relationship")) {
            List<String> keys = CollectionsKt.listOf("entityType", "relType");
            for (String key : keys) {
                if (!Intrinsics.areEqual(getString(key), another.getString(key))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Each sub-filter receives the previous one's output, so the final list has passed every
     * sub-filter; with no sub-filters the input list instance itself is returned.
     */
    protected final List<EntityWrapper> applySubFilters(List<EntityWrapper> entities) {
        Iterable<Filter> subFilters2 = this.subFilters;
        List<EntityWrapper> filteredList = entities;
        for (Filter subFilter : subFilters2) {
            filteredList = subFilter.filterEntities(filteredList);
        }
        return filteredList;
    }

    /**
     * With a non-blank entity type the store looks up entities of that type, narrowed by entityIds
     * and the query filters; with a blank type only the query filters are passed and the ids are
     * not.
     */
    protected final List<EntityWrapper> queryEntities(List<? extends QueryFilter> queryFilters) {
        String type = getType();
        return !StringsKt.isBlank(type) ? RealmEntityStore.Companion.findEntities(type, this.entityIds, queryFilters) : RealmEntityStore.Companion.queryEntities(queryFilters);
    }

    /**
     * Collects the type, params, ids and sub-filters before the concrete class is known; build
     * creates the instance by type and then fills it in.
     */
    public static final class FilterBuilder {
        private final ArrayList<Integer> entityIds = new ArrayList<>();
        private final HashMap<String, Object> params = new HashMap<>();
        private final ArrayList<Filter> subFilters = new ArrayList<>();
        /**
         * Read only by build, so setType must be called before build.
         */
        private String type;

        public final FilterBuilder addEntityIds(Collection<Integer> collection) {
            if (collection != null) {
                this.entityIds.addAll(collection);
            }
            return this;
        }

        public final FilterBuilder addParam(String key, Object value) {
            this.params.put(key, value);
            return this;
        }

        public final FilterBuilder addSubFilter(Filter subFilter) {
            this.subFilters.add(subFilter);
            return this;
        }

        public final Filter build() {
            // The concrete class comes from the factory by type; sub-filters and ids are applied
            // first, then each param, and for a repeated key in addParam the last value put wins.
            Filter filter = FilterFactory.instance.createByType(this.type, null);
            filter.addFilters(this.subFilters);
            // The filter receives its own copy of the ids, so later addEntityIds calls on this
            // builder do not change a filter that has already been built.
            filter.replaceEntityIds(this.entityIds);
            for (Map.Entry<String, Object> entry : this.params.entrySet()) {
                filter.put(entry.getKey(), entry.getValue());
            }
            return filter;
        }

        public final FilterBuilder setEntityType(String entityType) {
            // Stored as a param that Filter.getType reads back.
            this.params.put("entityType", entityType);
            return this;
        }

        public final FilterBuilder setType(String type) {
            this.type = type;
            // content filters get an extra "isPrivate != true" condition while the flag is off
            if (Intrinsics.areEqual("content", type) && !((Boolean) CollectionDefaults.INSTANCE.getFlag().invoke()).booleanValue()) {
                // The extra condition is appended on every call with "content", so calling
                // setType("content") twice adds it twice.
                ParamsViewModel<FilterSettings, Filter> paramFilter = new ValueFilter(null);
                paramFilter.put("key", "isPrivate");
                paramFilter.put("valueType", "boolean");
                paramFilter.put("operator", "!=");
                paramFilter.put("value", Boolean.valueOf(true));
                ((ArrayList) this.subFilters).add(paramFilter);
            }
            return this;
        }
    }

    private final String getEntityType() {
        return getString("entityType");
    }

    @Override
    public Class<FilterSettings> getModelClass() {
        return this.filterClass;
    }

    public final void addFilter(Filter filter) {
        addFilters(CollectionsKt.listOf(filter));
    }

    /**
     * Appends without checking for duplicates, so the same filter can appear twice and then runs
     * twice.
     */
    public final void addFilters(Collection<? extends Filter> filters) {
        this.subFilters.addAll(filters);
    }

    /**
     * Deep copy: a new instance of the same settings type from the factory, a new id list,
     * recursively copied sub-filters and copied params; sub-filters and params are appended to
     * whatever the new instance already holds.
     */
    public final Filter copy() {
        Filter filterCopy = FilterFactory.instance.createByType(getTypeName(), null);
        filterCopy.entityIds = CollectionsKt.toMutableList(this.entityIds);
        List<Filter> copySubFilters = filterCopy.subFilters;
        Iterable<Filter> subFilters2 = this.subFilters;
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(subFilters2, 10));
        for (Filter it : subFilters2) {
            arrayList.add(it.copy());
        }
        copySubFilters.addAll((List) arrayList);
        List<ParamWrapper> source = filterCopy.getParams();
        Iterable<ParamWrapper> params = getParams();
        Collection arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(params, 10));
        for (ParamWrapper it2 : params) {
            arrayList2.add(it2.copy());
        }
        source.addAll((List) arrayList2);
        return filterCopy;
    }

    /**
     * Reads "id" and "type", defaulting to 0 and "" when they are absent, then defers to
     * matchesTypeAndId; for example, {"type":"user","id":7} matches a filter whose entity type is
     * "user" and whose ids are empty or contain 7.
     */
    public final boolean matchesJson(JsonObject jsonObj) {
        JsonElement idElement = jsonObj.get("id");
        int id = idElement != null ? idElement.getAsInt() : 0;
        JsonElement typeElement = jsonObj.get("type");
        String type;
        if (typeElement == null || (type = typeElement.getAsString()) == null) {
            type = "";
        }
        return matchesTypeAndId(id, type);
    }

    /**
     * Compares against the entity type from getType, not the settings type.
     */
    public final boolean matchesTypeAndId(int id, String type) {
        if (!this.entityIds.isEmpty()) {
            return Intrinsics.areEqual(getType(), type) && this.entityIds.contains(Integer.valueOf(id));
        }
        return Intrinsics.areEqual(getType(), type);
    }

    /**
     * Returns this filter when isType accepts the type; otherwise it returns the first direct
     * sub-filter whose subtree holds a match, and that sub-filter is returned itself, not the
     * deeper match.
     */
    public final Filter findByType(String type) {
        if (isType(type)) {
            return this;
        }
        Iterator<Filter> it = this.subFilters.iterator();
        while (true) {
            if (!it.hasNext()) {
                return null;
            }
            Filter next = it.next();
            if (next.findByType(type) != null) {
                return next;
            }
        }
    }

    @Override
    public final String getType() {
        // Overridden to mean the target entity type, which queryEntities and matchesTypeAndId rely
        // on; the inherited value remains available through getTypeName.
        return getEntityType();
    }

    /** The filter's own type (the settings' type), as FilterFactory picks the class by it. */
    public final String getTypeName() {
        return super.getType();
    }

    @Override
    public RealmStore<FilterSettings, Filter> getAdapter() {
        // Builds a new store on each call; the store turns stored settings into filters through
        // FilterCreator and FilterFactory.forModel.
        return new RealmStore<>(new FilterCreator(FilterFactory.instance), getModelClass());
    }

    public final List<Integer> getEntityIds() {
        return this.entityIds;
    }

    /**
     * Stores a copy, so later changes to the caller's collection do not show through.
     */
    public final void replaceEntityIds(Collection<Integer> entityIds) {
        this.entityIds = new ArrayList<>(entityIds);
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through here.
     */
    public final void setEntityIds(List<Integer> entityIds) {
        this.entityIds = entityIds;
    }

    public final List<EntityWrapper> getFilteredEntities() {
        // QueryFilter sub-filters narrow the store query and, because they sit in subFilters too,
        // run again through filterEntities in applySubFilters.
        List<EntityWrapper> data = queryEntities(CollectionsKt.filterIsInstance(this.subFilters, QueryFilter.class));
        List<EntityWrapper> result = applySubFilters(data);
        List<Integer> favoriteIds = this.entityIds;
        if (!favoriteIds.isEmpty()) {
            // with explicit ids the queried entities are returned in the order of those ids
            int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(data, 10)), 16);
            Map<Integer, EntityWrapper> entitiesById = new LinkedHashMap<>(capacity);
            for (EntityWrapper entity : result) {
                // If two entities share an id, the later one replaces the earlier.
                entitiesById.put(Integer.valueOf(entity.getId()), entity);
            }
            // Ids with no matching entity (or one the sub-filters dropped) are skipped, and a
            // repeated id yields that entity twice.
            result = new ArrayList<>();
            Iterator<Integer> idIterator = favoriteIds.iterator();
            while (idIterator.hasNext()) {
                // For example, ids [5, 3] with filtered entities 3, 5 and 8 give [5, 3]; with a
                // blank entity type the query ignores the ids, so this step is also what drops 8.
                EntityWrapper entity = entitiesById.get(Integer.valueOf(((Number) idIterator.next()).intValue()));
                if (entity != null) {
                    result.add(entity);
                }
            }
        }
        return result;
    }

    protected Filter(FilterSettings model, String type) {
        // The super constructor receives the model first; the sub-filters and ids are then derived
        // from that same model.
        super(model);
        this.filterClass = FilterSettings.class;
        List<Filter> list = null;
        if (model != null) {
            // Each nested setting becomes a filter through FilterFactory.forModel; a null model or
            // a null list leaves the sub-filters empty and mutable.
            Iterable<FilterSettings> filterModels = model.getFilters();
            if (filterModels != null) {
                FilterFactory filterFactory = FilterFactory.instance;
                Collection<Filter> created = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filterModels, 10));
                for (FilterSettings filterModel : filterModels) {
                    created.add(filterFactory.forModel(filterModel));
                }
                list = CollectionsKt.toMutableList(created);
            }
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        this.subFilters = list;
        // Ids come from parseGroupIds, and with no model or no ids the list starts empty, which
        // means no restriction.
        List<Integer> keys = model != null ? model.parseGroupIds() : null;
        this.entityIds = keys == null ? new ArrayList<>() : CollectionsKt.toMutableList(keys);
        // Subclasses pass their settings type here, and setType runs after the model has been
        // loaded.
        if (type != null) {
            setType(type);
        }
    }
}
