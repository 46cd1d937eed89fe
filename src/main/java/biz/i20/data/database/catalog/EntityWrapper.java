/*
 * Wraps a database entity and turns its related entities (parents, parent list, ancestors, single
 * parent) into wrappers of the subclass type through the fabric function each subclass supplies.
 * The id, generated id and list of distinct parent wrappers are each computed once, on first
 * access, and cached for the wrapper's lifetime. findByTypes merges the entity's own items of the
 * given types with those of every distinct parent wrapper, keeping the first entity per id.
 * Equality and hash code follow only the wrapped entity.
 */
package biz.i20.data.database.catalog;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Wrapper is the subclass itself, as in LinkedItemWrapper extends
 * EntityWrapper<LinkedItemWrapper>, so every list built through fabric is typed as that subclass.
 */
public class EntityWrapper<Wrapper extends EntityWrapper<Wrapper>> {
    private final biz.i20.data.database.wrapper.EntityWrapper entity;
    /**
     * Converts a raw entity into the subclass wrapper; the subclasses pass their own constructor
     * here.
     */
    private final Function1<biz.i20.data.database.wrapper.EntityWrapper, Wrapper> fabric;
    private final Lazy<Integer> id;
    private final Lazy<Integer> generatedId;
    private final Lazy<List<Wrapper>> distinctWrappers;

    @SuppressWarnings("unchecked")
    public EntityWrapper(biz.i20.data.database.wrapper.EntityWrapper entity, Function1<? super biz.i20.data.database.wrapper.EntityWrapper, ? extends Wrapper> fabric) {
        this.entity = entity;
        // The double cast drops the wildcards so the field can hold the function; it is only
        // invoked with entities and its results are used as Wrapper, which the declared bounds
        // allow.
        this.fabric = (Function1<biz.i20.data.database.wrapper.EntityWrapper, Wrapper>) (Function1) fabric;

        // entity.getId is not called here, only on the first getId(); the value is then reused.
        id = LazyKt.lazy(entity::getId);

        generatedId = LazyKt.lazy(entity::getGeneratedId);

        // Parents of the entity, one per id, each wrapped by the fabric
        final class DistinctWrappersFactory extends Lambda<List<Wrapper>> implements Function0<List<Wrapper>> {

            DistinctWrappersFactory() {
                super(0);
            }

            @Override
            public final List<Wrapper> invoke() {
                Iterable<biz.i20.data.database.wrapper.EntityWrapper> parents = EntityWrapper.this.getVersion().getAllParents();
                HashSet<Integer> seenIds = new HashSet<>();
                ArrayList<biz.i20.data.database.wrapper.EntityWrapper> distinct = new ArrayList<>();

                for (biz.i20.data.database.wrapper.EntityWrapper element : parents) {
                    // HashSet.add returns false for an id already seen, so only the first entity
                    // per id is kept, in order: parents with ids 3, 5, 3 give 3, 5.
                    if (seenIds.add(element.getId())) {
                        distinct.add(element);
                    }
                }

                // Presizes to the size of distinct, or to 10 if that size were unknown.
                ArrayList<Wrapper> wrappers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(distinct, 10));
                for (biz.i20.data.database.wrapper.EntityWrapper entity : distinct) {
                    wrappers.add(EntityWrapper.this.getModel().invoke(entity));
                }

                return wrappers;
            }
        }

        // Runs only when getModelId is first called, then the same list is returned.
        distinctWrappers = LazyKt.lazy(new DistinctWrappersFactory());
    }

    /**
     * Wraps each of getParents in its order, with no removal of repeated ids, into a new list on
     * every call.
     */
    public final List<Wrapper> getAll() {
        Iterable<biz.i20.data.database.wrapper.EntityWrapper> parents = this.entity.getParents();
        ArrayList<Wrapper> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parents, 10));

        for (biz.i20.data.database.wrapper.EntityWrapper entity : parents) {
            destination.add(fabric.invoke(entity));
        }

        return destination;
    }

    /**
     * Only reads getParentList and wraps each entry into a new list on every call.
     */
    public final List<Wrapper> delete() {
        Iterable<biz.i20.data.database.wrapper.EntityWrapper> parents = this.entity.getParentList();
        ArrayList<Wrapper> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parents, 10));

        for (biz.i20.data.database.wrapper.EntityWrapper entity : parents) {
            destination.add(fabric.invoke(entity));
        }

        return destination;
    }

    // Own entities of the given types plus those of the distinct parents, one per id
    public final List<biz.i20.data.database.wrapper.EntityWrapper> findByTypes(String... types) {
        List<biz.i20.data.database.wrapper.EntityWrapper> own = this.findEntitiesByType(Arrays.copyOf(types, types.length));
        ArrayList<biz.i20.data.database.wrapper.EntityWrapper> inherited = new ArrayList<>();

        // The first pass through here triggers the lazy distinct parent lookup.
        for (Wrapper wrapper : this.getModelId()) {
            CollectionsKt.addAll(inherited, wrapper.findEntitiesByType(Arrays.copyOf(types, types.length)));
        }

        // Own items come first, so on a shared id the own entity wins: own [7] and inherited [7,
        // 9] give [own 7, 9].
        List<biz.i20.data.database.wrapper.EntityWrapper> combined = CollectionsKt.plus(own, inherited);
        HashSet<Integer> seenIds = new HashSet<>();
        ArrayList<biz.i20.data.database.wrapper.EntityWrapper> result = new ArrayList<>();

        for (biz.i20.data.database.wrapper.EntityWrapper element : combined) {
            if (seenIds.add(element.getId())) {
                result.add(element);
            }
        }

        return result;
    }

    @Override
    public boolean equals(Object other) {
        // Equal when they wrap an equal entity, whatever the subclass; hashCode follows the
        // wrapped entity to match.
        return other instanceof EntityWrapper && Intrinsics.areEqual(((EntityWrapper) other).entity, this.entity);
    }

    @Override
    public int hashCode() {
        // A null entity hashes to 0, matching equals, where two null entities compare equal.
        return this.entity != null ? this.entity.hashCode() : 0;
    }

    public final List<Wrapper> getModelId() {
        return (List) this.distinctWrappers.getValue();
    }

    public final biz.i20.data.database.wrapper.EntityWrapper getEntity() {
        return this.entity;
    }

    /**
     * Same value as getAdapter; both read the cached generatedId.
     */
    public final int getGeneratedId() {
        return getAdapter();
    }

    /**
     * Returns the same entity as getEntity.
     */
    public final biz.i20.data.database.wrapper.EntityWrapper getVersion() {
        return this.entity;
    }

    public final Function1<biz.i20.data.database.wrapper.EntityWrapper, Wrapper> getModel() {
        return this.fabric;
    }

    public final int getAdapter() {
        return ((Number) this.generatedId.getValue()).intValue();
    }

    public final int getId() {
        return ((Number) this.id.getValue()).intValue();
    }

    public final List<biz.i20.data.database.wrapper.EntityWrapper> findEntitiesByType(String... type) {
        return this.entity.getItemsOfTypes(Arrays.copyOf(type, type.length));
    }

    public final boolean hasType(String type) {
        return this.entity.hasLinkOfAnyType(type);
    }

    /**
     * Wraps the entity's single parent, or gives null when it has none.
     */
    public final Wrapper save() {
        biz.i20.data.database.wrapper.EntityWrapper parent = this.entity.getParent();
        return parent != null ? (Wrapper) this.fabric.invoke(parent) : null;
    }

    /**
     * Keeps the order getAncestors yields and wraps each one through fabric.
     */
    public final List<Wrapper> getAllSorted() {
        Iterable<biz.i20.data.database.wrapper.EntityWrapper> ancestors = this.entity.getAncestors();
        ArrayList<Wrapper> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ancestors, 10));

        for (biz.i20.data.database.wrapper.EntityWrapper entity : ancestors) {
            destination.add(this.fabric.invoke(entity));
        }

        return destination;
    }
}
