/*
 * Wraps a Profile model as an editable object. The constructor copies the model's program id, its
 * relationships, its parent's position, its location object and a dozen Profile and IntValue lists
 * into plain Java lists, wrapping nested profiles recursively. toModel writes those fields back
 * into a Realm model by clearing and refilling each list. copyFrom replaces every field with
 * another wrapper's, and relateTo, unrelateFrom and editEntity use it to refresh wrappers after a
 * Realm write. Query methods filter the relationship wrappers by name, order them by getOrder and
 * drop repeated model ids, or follow parent keys through RealmEntityStore. Field names differ from
 * the model lists that feed them, so the constructor and toModel must keep the same pairing.
 */
package biz.i20.data.database.wrapper;

import biz.i20.data.database.model.RealmEntry;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.model.RelationshipModel;
import biz.i20.data.database.model.filter.IntValue;
import biz.i20.data.database.catalog.DateRangeList;
import biz.i20.data.database.catalog.WrapperRangeList;
import biz.i20.data.database.wrapper.catalog.asset.AssetWrapper;

import app.access.AccessFilters;
import app.access.RealmEntityStore;
import app.data.realm.RealmStore;
import app.data.realm.TypedRealmStore;

import io.realm.Realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Typed on Profile and on itself, so copyFrom, toModel and the RealmStore adapter all work with
 * EntityWrapper instances.
 */
public final class EntityWrapper extends ParamsViewModel<Profile, EntityWrapper> {

    /**
     * Single Factory instance behind the static create helper and getTypeNames.
     */
    public static final Factory Factory = new Factory(null);
    /**
     * Fixed list of type names, filled in the static block and returned by getKnownTypes and
     * Factory.getTypeNames; no method in this class tests a type against it.
     */
    private static final List<String> knownTypes;
    /**
     * Memo for getAncestorCount; copyFrom resets it to null so the next call walks the parent
     * chain again.
     */
    private Integer cachedCount;
    private final Class<Profile> entityClass;

    /**
     * Read from the model's program id and written back in toModel; null when the wrapper was
     * built without a model.
     */
    private Integer entityId;
    /**
     * Relationship wrappers in stored model order; the name-based queries read them and toModel
     * converts each one back.
     */
    private List<RelationshipWrapper> links;
    /**
     * Holds the parent profile's position, not a wrapper; getParent and toModel resolve it through
     * the store by this entity's own type.
     */
    private Integer parentKey;
    /**
     * Wrapper of the model's location object, or null when the model has none.
     */
    private ActionViewModel header;
    /**
     * Each list below is filled from a differently named model list: parents from getChildrenList,
     * children from getParticipantsList, references from getChoicesList, subItems from
     * getSkillsList, dependents from getEducationList, attachments from getPostsList, sections
     * from getScheduleList, extras from getAssetsList, assets from getDatesList and extendedItems
     * from getPricesList.
     */
    private List<EntityWrapper> parents;
    private List<EntityWrapper> children;
    private List<EntityWrapper> references;
    private List<EntityWrapper> subItems;
    private List<EntityWrapper> dependents;
    private List<EntityWrapper> attachments;
    private List<EntityWrapper> sections;
    private List<EntityWrapper> extras;
    /**
     * ranks and altIds hold plain Integer values unwrapped from the IntValue entries of
     * getRolesList and getGroupsList.
     */
    private List<Integer> ranks;
    private List<Integer> altIds;
    private List<EntityWrapper> assets;
    private List<EntityWrapper> extendedItems;

    static {
        // Kept in the order listed, so getKnownTypes and getTypeNames return the names in this
        // order.
        knownTypes = CollectionsKt.listOf(new String[]{"banner", "event", "playlist", "user", "menu", "term", "vocabulary", "organization",
                "note", "news", "place", "exhibit", "static", "image", "text", "SECTION_HEADER", "question",
                "discussion", "section", "vote", "voteResult", "poll", "quiz", "meeting", "assetGallery", "assetImage",
                "synopsis", "video", "assetVideo", "program", "SAAS_MENU_IMAGE", "track", "document", "audio",
                "assetAudio", "broadcast", "contest", "education", "channel", "post", "catalog", "product", "group",
                "points", "LEADER"});
    }

    public EntityWrapper() {
        // Mask 1 makes the default-argument constructor pass a null model, giving null keys and
        // empty lists.
        this(null, 1, null);
    }

    public EntityWrapper(Profile model) {
        // super receives the model even when it is null; each field below then falls back to null
        // or an empty list.
        super(model);
        this.entityClass = Profile.class;

        this.entityId = model != null ? model.getProgramId() : null;

        // Each model list is mapped into a new ArrayList sized by collectionSizeOrDefault, which
        // is the collection's size, or 10 when the Iterable is not a Collection.
        Iterable<RelationshipModel> linkModels = model != null ? model.getRelationshipsList() : null;
        List<RelationshipWrapper> linkList;
        if (linkModels != null) {
            linkList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(linkModels, 10));
            for (RelationshipModel linkModel : linkModels) {
                linkList.add(new RelationshipWrapper(linkModel));
            }
        } else {
            // emptyList is read-only; no method adds to these lists in place, since setGallery
            // copies parents first and copyFrom only replaces references.
            linkList = CollectionsKt.emptyList();
        }
        this.links = linkList;

        // Only the parent's position is kept; the parent itself is looked up again whenever
        // getParent or toModel needs it.
        Profile parentEntity = model != null ? model.getParentProfile() : null;
        this.parentKey = parentEntity != null ? parentEntity.getPosition() : null;

        RealmEntry headerEntry = model != null ? model.getLocationObject() : null;
        // Null when the model has no location object, which toModel then writes back as null.
        this.header = headerEntry != null ? new ActionViewModel(headerEntry) : null;

        // Nested profiles go through this same constructor, so each wrapped child copies its own
        // lists in turn, down the whole nesting.
        Iterable<Profile> parentModels = model != null ? model.getChildrenList() : null;
        List<EntityWrapper> parentList;
        if (parentModels != null) {
            parentList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parentModels, 10));
            for (Profile parent : parentModels) {
                parentList.add(new EntityWrapper(parent));
            }
        } else {
            parentList = CollectionsKt.emptyList();
        }
        this.parents = parentList;

        Iterable<Profile> childModels = model != null ? model.getParticipantsList() : null;
        List<EntityWrapper> childList;
        if (childModels != null) {
            childList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(childModels, 10));
            for (Profile child : childModels) {
                childList.add(new EntityWrapper(child));
            }
        } else {
            childList = CollectionsKt.emptyList();
        }
        this.children = childList;

        Iterable<Profile> referenceModels = model != null ? model.getChoicesList() : null;
        List<EntityWrapper> referenceList;
        if (referenceModels != null) {
            referenceList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(referenceModels, 10));
            for (Profile reference : referenceModels) {
                referenceList.add(new EntityWrapper(reference));
            }
        } else {
            referenceList = CollectionsKt.emptyList();
        }
        this.references = referenceList;

        Iterable<Profile> subItemModels = model != null ? model.getSkillsList() : null;
        List<EntityWrapper> subItemList;
        if (subItemModels != null) {
            subItemList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(subItemModels, 10));
            for (Profile subItem : subItemModels) {
                subItemList.add(new EntityWrapper(subItem));
            }
        } else {
            subItemList = CollectionsKt.emptyList();
        }
        this.subItems = subItemList;

        Iterable<Profile> dependentModels = model != null ? model.getEducationList() : null;
        List<EntityWrapper> dependentList;
        if (dependentModels != null) {
            dependentList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dependentModels, 10));
            for (Profile dependent : dependentModels) {
                dependentList.add(new EntityWrapper(dependent));
            }
        } else {
            dependentList = CollectionsKt.emptyList();
        }
        this.dependents = dependentList;

        Iterable<Profile> attachmentModels = model != null ? model.getPostsList() : null;
        List<EntityWrapper> attachmentList;
        if (attachmentModels != null) {
            attachmentList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(attachmentModels, 10));
            for (Profile attachment : attachmentModels) {
                attachmentList.add(new EntityWrapper(attachment));
            }
        } else {
            attachmentList = CollectionsKt.emptyList();
        }
        this.attachments = attachmentList;

        Iterable<Profile> sectionModels = model != null ? model.getScheduleList() : null;
        List<EntityWrapper> sectionList;
        if (sectionModels != null) {
            sectionList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sectionModels, 10));
            for (Profile section : sectionModels) {
                sectionList.add(new EntityWrapper(section));
            }
        } else {
            sectionList = CollectionsKt.emptyList();
        }
        this.sections = sectionList;

        Iterable<Profile> extraModels = model != null ? model.getAssetsList() : null;
        List<EntityWrapper> extraList;
        if (extraModels != null) {
            extraList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(extraModels, 10));
            for (Profile extra : extraModels) {
                extraList.add(new EntityWrapper(extra));
            }
        } else {
            extraList = CollectionsKt.emptyList();
        }
        this.extras = extraList;

        // Roles and groups are kept as bare integers; toModel wraps them back into new IntValue
        // objects.
        Iterable<IntValue> rankModels = model != null ? model.getRolesList() : null;
        List<Integer> rankList;
        if (rankModels != null) {
            rankList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rankModels, 10));
            for (IntValue rank : rankModels) {
                rankList.add(rank.getValue());
            }
        } else {
            rankList = CollectionsKt.emptyList();
        }
        this.ranks = rankList;

        Iterable<IntValue> altIdModels = model != null ? model.getGroupsList() : null;
        List<Integer> altIdList;
        if (altIdModels != null) {
            altIdList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(altIdModels, 10));
            for (IntValue altId : altIdModels) {
                altIdList.add(altId.getValue());
            }
        } else {
            altIdList = CollectionsKt.emptyList();
        }
        this.altIds = altIdList;

        // assets is the source for getAssetCollection and getAssetModel, which build range lists
        // from it.
        Iterable<Profile> assetModels = model != null ? model.getDatesList() : null;
        List<EntityWrapper> assetList;
        if (assetModels != null) {
            assetList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(assetModels, 10));
            for (Profile asset : assetModels) {
                assetList.add(new EntityWrapper(asset));
            }
        } else {
            assetList = CollectionsKt.emptyList();
        }
        this.assets = assetList;

        Iterable<Profile> extendedModels = model != null ? model.getPricesList() : null;
        List<EntityWrapper> extendedList;
        if (extendedModels != null) {
            extendedList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(extendedModels, 10));
            for (Profile extended : extendedModels) {
                extendedList.add(new EntityWrapper(extended));
            }
        } else {
            extendedList = CollectionsKt.emptyList();
        }
        this.extendedItems = extendedList;
    }

    // Default-argument constructor: bit 0 of the mask means the model was omitted.
    public EntityWrapper(Profile model, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : model);
    }

    public static final List<String> getKnownTypes() {
        return knownTypes;
    }

    public final ActionViewModel getHeader() {
        return header;
    }

    public final void setHeader(ActionViewModel header) {
        this.header = header;
    }

    @Override
    public Class<Profile> getModelClass() {
        return this.entityClass;
    }

    public final Integer getProgramId() {
        return this.entityId;
    }

    public final void setProgramId(Integer entityId) {
        this.entityId = entityId;
    }

    public final List<Integer> getRanks() {
        return this.ranks;
    }

    public final List<EntityWrapper> getSections() {
        return this.sections;
    }

    public final List<EntityWrapper> getExtras() {
        return this.extras;
    }

    public final List<EntityWrapper> getParentList() {
        return this.parents;
    }

    /**
     * Links this entity (a media item) with the gallery that holds it: the gallery joins the
     * parents once, and the parents are stored with the entity on its next save.
     */
    public final void setGallery(EntityWrapper gallery) {
        for (EntityWrapper parent : this.parents) {
            // The duplicate test needs both the same id and the same type, so a gallery with a
            // matching id but another type is still added; when a match is found, parents is left
            // untouched.
            if (parent.getId() == gallery.getId() && java.util.Objects.equals(parent.getType(), gallery.getType())) return;
        }
        // A new list is built because parents may be the read-only emptyList, and any wrapper that
        // shared the old list through copyFrom keeps its old contents.
        List<EntityWrapper> parentList = new ArrayList<>(this.parents);
        parentList.add(gallery);
        this.parents = parentList;
    }

    public final List<EntityWrapper> getChildren() {
        return this.children;
    }

    public final List<EntityWrapper> getReferences() {
        return this.references;
    }

    public final List<EntityWrapper> getDependents() {
        return this.dependents;
    }

    public final List<EntityWrapper> getSubItems() {
        return this.subItems;
    }

    public final List<AssetWrapper> getAttachmentModels() {
        List<EntityWrapper> attachmentList = this.attachments;
        // Every call wraps each attachment in a new AssetWrapper and returns a new list.
        ArrayList<AssetWrapper> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(attachmentList, 10));
        for (EntityWrapper attachment : attachmentList) {
            result.add(new AssetWrapper(attachment));
        }
        return result;
    }

    public final List<EntityWrapper> getAssets() {
        return this.assets;
    }

    public final List<Integer> getAltIds() {
        return this.altIds;
    }

    private final List<EntityWrapper> collectDistinct(List<RelationshipWrapper> linkList) {
        // Sorts the links by getOrder, ascending with null first, then flattens their entities in
        // that order. sortedWith is stable, so links with equal order keep their stored order.
        Iterable<RelationshipWrapper> sorted = CollectionsKt.sortedWith(linkList, new SortOrderComparator<RelationshipWrapper>());
        ArrayList<EntityWrapper> entities = new ArrayList<>();
        for (RelationshipWrapper link : sorted) {
            CollectionsKt.addAll(entities, link.getEntities());
        }
        // Keep only the first entity for each model id.
        HashSet<Object> seen = new HashSet<>();
        ArrayList<EntityWrapper> result = new ArrayList<>();
        for (EntityWrapper entity : entities) {
            if (seen.add(entity.getModelId())) {
                result.add(entity);
            }
        }
        return result;
    }

    public final List<EntityWrapper> getLinkedEntities() {
        // Covers all links, in getOrder order, with one entity per model id.
        return collectDistinct(this.links);
    }

    public final List<EntityWrapper> getItemsOfType(String entityType) {
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        ArrayList<RelationshipWrapper> matching = new ArrayList<>();
        for (RelationshipWrapper link : this.links) {
            // Link names are compared exactly; a type that no link carries gives an empty list.
            if (Intrinsics.areEqual(link.getName(), entityType)) {
                matching.add(link);
            }
        }
        return collectDistinct(matching);
    }

    public final List<EntityWrapper> getItemsOfTypes(String... entityTypes) {
        Intrinsics.checkNotNullParameter(entityTypes, "entityTypes");
        ArrayList<RelationshipWrapper> matching = new ArrayList<>();
        for (RelationshipWrapper link : this.links) {
            // An empty entityTypes array matches no link and so returns an empty list.
            if (ArraysKt.contains(entityTypes, link.getName())) {
                matching.add(link);
            }
        }
        return collectDistinct(matching);
    }

    public final List<EntityWrapper> getItemsExcludingTypes(String... entityTypes) {
        Intrinsics.checkNotNullParameter(entityTypes, "entityTypes");
        ArrayList<RelationshipWrapper> matching = new ArrayList<>();
        for (RelationshipWrapper link : this.links) {
            // With no types given, every link passes, giving the same result as getLinkedEntities.
            if (!ArraysKt.contains(entityTypes, link.getName())) {
                matching.add(link);
            }
        }
        return collectDistinct(matching);
    }

    public final List<RelationshipWrapper> getLinks() {
        return this.links;
    }

    /**
     * Unlike the other queries, this keys on link.getType rather than getName, and it filters the
     * entities by their own type. Links with the same type add to one list in link order. The
     * LinkedHashMap keeps keys in first-seen order, and a link with no kept entity adds no key. No
     * model-id deduplication happens here, and links are not sorted by getOrder.
     */
    public final Map<String, List<EntityWrapper>> groupLinksByType(final String... entityTypes) {
        Intrinsics.checkNotNullParameter(entityTypes, "entityTypes");
        LinkedHashMap<String, List<EntityWrapper>> result = new LinkedHashMap<>();
        for (RelationshipWrapper link : this.links) {
            String type = link.getType();
            // Each link's entities pass through distinctSequence's access filters first, then only
            // those whose type is in entityTypes are kept.
            Collection<EntityWrapper> selected = SequencesKt.toList(SequencesKt.filter(distinctSequence(CollectionsKt.asSequence(link.getEntities())), new Function1<EntityWrapper, Boolean>() {
                @Override
                public Boolean invoke(EntityWrapper it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    return ArraysKt.contains(entityTypes, it.getType());
                }
            }));
            if (!selected.isEmpty()) {
                List<EntityWrapper> list = result.get(type);
                if (list == null) {
                    // Starts from an empty list so that plus builds a new combined list instead of
                    // changing the one already stored under the key.
                    list = CollectionsKt.emptyList();
                }
                result.put(type, CollectionsKt.plus(list, selected));
            }
        }
        return result;
    }

    public final List<EntityWrapper> getParents() {
        // hasParents uses this filtered list, while getParentList, setGallery, getAllParents and
        // toModel use the unfiltered parents.
        return AccessFilters.INSTANCE.filterObjectList(this.parents);
    }

    public final EntityWrapper getParent() {
        Integer key = this.parentKey;
        // Nothing is cached: each call queries the store by this entity's type and the stored
        // position, and a key of null, 0 or less gives null.
        if (key != null && key > 0) {
            return RealmEntityStore.Companion.findEntity(getType(), key.intValue());
        }
        return null;
    }

    public final List<EntityWrapper> getAncestors() {
        List<EntityWrapper> ancestors = new ArrayList<>();
        // Ancestors are listed nearest parent first, and each step runs one more store lookup.
        for (EntityWrapper parent = getParent(); parent != null; parent = parent.getParent()) {
            ancestors.add(parent);
        }
        return ancestors;
    }

    public final List<EntityWrapper> getAllParents() {
        ArrayList<EntityWrapper> result = new ArrayList<>();
        for (EntityWrapper parent : this.parents) {
            // Depth first: for each parent, its own ancestors come before it. Example: parents [P]
            // with P.parents [G] give [G, P]; a parent reachable by two paths appears once per
            // path.
            CollectionsKt.addAll(result, CollectionsKt.plus(parent.getAllParents(), parent));
        }
        return result;
    }

    public final DateRangeList getAssetCollection() {
        List<EntityWrapper> list = this.assets;
        // Returns null, not an empty range list, when assets is empty.
        return !list.isEmpty() ? DateRangeList.Companion.fromEntities(list) : null;
    }

    public final EntityWrapper findNote() {
        // Returns the first note after sorting by getOrder and removing repeated model ids, or
        // null.
        return CollectionsKt.firstOrNull(getItemsOfType("note"));
    }

    // For a note, returns the first entity with a version in its first link.
    public final EntityWrapper findNestedNote() {
        if (isType("note")) {
            // Only the first link in stored order is checked, not the link with the lowest
            // getOrder.
            RelationshipWrapper firstLink = CollectionsKt.firstOrNull(this.links);
            if (firstLink != null) {
                Iterable<EntityWrapper> entities = firstLink.getEntities();
                if (entities != null) {
                    for (EntityWrapper entity : entities) {
                        // Entities with version 0 are skipped, so a link holding only those gives
                        // null.
                        if (entity.getVersion() != 0) {
                            return entity;
                        }
                    }
                    return null;
                }
            }
        }
        return null;
    }

    public final boolean hasLinkOfTypeWithId(String type, int id) {
        Intrinsics.checkNotNullParameter(type, "type");
        for (RelationshipWrapper link : this.links) {
            // The id is searched in link.getIds; isLinkedTo passes the other entity's version as
            // this id.
            if (Intrinsics.areEqual(link.getName(), type) && link.getIds().contains(Integer.valueOf(id))) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasLinkOfTypeWithAnyId(String type, Collection<Integer> ids) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(ids, "ids");
        for (RelationshipWrapper link : this.links) {
            // True when any id in ids also appears in a link of that name; an empty ids collection
            // never matches.
            if (Intrinsics.areEqual(link.getName(), type) && !CollectionsKt.intersect(link.getIds(), ids).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public final DateRangeList getDateRanges() {
        return getAssetCollection();
    }

    public final WrapperRangeList getAssetModel() {
        List<EntityWrapper> list = this.assets;
        // Null when assets is empty, like getAssetCollection, but builds a WrapperRangeList.
        return !list.isEmpty() ? WrapperRangeList.Companion.fromEntities(list) : null;
    }

    public final WrapperRangeList getAssetSummary() {
        return getAssetModel();
    }

    public final boolean hasParent() {
        Integer key = this.parentKey;
        // Uses the same key test as getParent but makes no store lookup.
        return key != null && key > 0;
    }

    public final boolean hasParents() {
        return !getParents().isEmpty();
    }

    public final boolean isSameEntity(EntityWrapper other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Compares version and type only, unlike equals, which also accepts a matching nonzero
        // model id and rejects version 0.
        return getVersion() == other.getVersion() && isType(other.getType());
    }

    private final boolean isSameIdentity(EntityWrapper other) {
        // The same rule as equals: && binds before ||, so a shared nonzero model id is enough;
        // otherwise the versions must match and be nonzero, and the types must agree. Example:
        // versions 4 and 4 of one type match; versions 0 and 0 never do.
        return getModelId() != 0 && getModelId() == other.getModelId() || getVersion() != 0 && getVersion() == other.getVersion() && isType(other.getType());
    }

    public final boolean isLinkedTo(EntityWrapper entityObject) {
        Intrinsics.checkNotNullParameter(entityObject, "entityObject");
        // Linked means some link named after the other entity's type lists the other entity's
        // version among its ids.
        return hasLinkOfTypeWithId(entityObject.getType(), entityObject.getVersion());
    }

    public final boolean isEquivalentTo(EntityWrapper other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Stricter than equals: the params must also match, and the links lists must be equal
        // element by element under RelationshipWrapper.equals.
        return isSameIdentity(other) && ParamWrapper.Companion.sameParams(getParams(), other.getParams()) && Intrinsics.areEqual(other.links, this.links);
    }

    public final boolean hasLinkOfAnyType(String... types) {
        Intrinsics.checkNotNullParameter(types, "types");
        for (RelationshipWrapper link : this.links) {
            if (ArraysKt.contains(types, link.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing when the two are already linked, or when the store holds no model for the other
     * entity's type and version. Otherwise, in one executeInRealm call, it adds a link typed with
     * the other entity's type from this model to the found model, plus a mirror link typed with
     * this model's label going back, and refreshes both wrappers through copyFrom. Returns this
     * for chaining.
     */
    public final EntityWrapper relateTo(final EntityWrapper entityToRelate) {
        Intrinsics.checkNotNullParameter(entityToRelate, "entityToRelate");
        if (!isLinkedTo(entityToRelate)) {
            RealmEntityStore store = RealmEntityStore.Companion;
            final Profile found = store.getRealmHolder().findByTypeAndId(entityToRelate.getType(), entityToRelate.getVersion());
            if (found != null) {
                store.executeInRealm(new Function1<Realm, Unit>() {
                    @Override
                    public Unit invoke(Realm r) {
                        Intrinsics.checkNotNullParameter(r, "r");
                        Profile entity = EntityWrapper.this.getModel();
                        // A wrapper without a model is first written out through toModel, so its
                        // fields become a Realm model before the link is added.
                        if (entity == null) {
                            entity = EntityWrapper.this.toModel(r);
                        }
                        RelationshipModel.Companion relFactory = RelationshipModel.Companion;
                        RelationshipModel link = relFactory.create(r);
                        link.setType(entityToRelate.getType());
                        link.setEntity(found);
                        entity.addRelationship(link);
                        // The refreshed wrapper is built from the model that already holds the new
                        // link, before the saves that follow.
                        EntityWrapper.this.copyFrom(new EntityWrapper(entity));
                        link.saveToRealm(r);
                        entity.saveToRealm(r);

                        // Mirror link from the related entity back to this one.
                        RelationshipModel selfLink = relFactory.create(r);
                        selfLink.setType(entity.getLabel());
                        selfLink.setEntity(entity);
                        found.addRelationship(selfLink);
                        entityToRelate.copyFrom(new EntityWrapper(found));
                        selfLink.saveToRealm(r);
                        found.saveToRealm(r);
                        return Unit.INSTANCE;
                    }
                });
            }
        }
        return this;
    }

    public final EntityWrapper unrelateFrom(EntityWrapper entityToUnrelate) {
        Intrinsics.checkNotNullParameter(entityToUnrelate, "entityToUnrelate");
        // Skips when the two are not linked or the other model is not found. Otherwise
        // UnrelateEditor removes the shared link inside editEntity, which also refreshes this
        // wrapper, and then the other wrapper is rebuilt from its model.
        if (isLinkedTo(entityToUnrelate)) {
            Profile entity = RealmEntityStore.Companion.getRealmHolder().findByTypeAndId(entityToUnrelate.getType(), entityToUnrelate.getVersion());
            if (entity != null) {
                editEntity(new UnrelateEditor(entity));
                entityToUnrelate.copyFrom(new EntityWrapper(entity));
            }
        }
        return this;
    }

    public final RelationshipWrapper findLink(String type, int id) {
        Intrinsics.checkNotNullParameter(type, "type");
        Iterator<RelationshipWrapper> iterator = this.links.iterator();
        while (iterator.hasNext()) {
            RelationshipWrapper link = iterator.next();
            // Same test as hasLinkOfTypeWithId, but returns the first matching link in stored
            // order instead of a boolean.
            if (Intrinsics.areEqual(link.getName(), type) && link.getIds().contains(Integer.valueOf(id))) {
                return link;
            }
        }
        return null;
    }

    /**
     * Reloads this entity's model by type and version inside executeInRealm, runs editor on it,
     * saves it, and copies a new wrapper of it back into this one. When no model is found, editor
     * is not run and this wrapper is overwritten from new EntityWrapper(null), so its lists become
     * empty and its keys null.
     */
    public final EntityWrapper editEntity(final Function2<? super Realm, ? super Profile, Unit> editor) {
        Intrinsics.checkNotNullParameter(editor, "editor");
        copyFrom(RealmEntityStore.Companion.executeInRealm(new Function1<Realm, EntityWrapper>() {
            @Override
            public EntityWrapper invoke(Realm r) {
                Intrinsics.checkNotNullParameter(r, "r");
                // The store is bound to the Realm r of this call, so the lookup and the save use
                // the same instance.
                Profile entity = new RealmEntityStore(new RealmHolder(r)).getRealmHolder().findByTypeAndId(EntityWrapper.this.getType(), EntityWrapper.this.getVersion());
                if (entity != null) {
                    editor.invoke(r, entity);
                }
                if (entity != null) {
                    entity.saveToRealm(r);
                }
                return new EntityWrapper(entity);
            }
        }));
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (!(o instanceof EntityWrapper)) {
            return false;
        }
        EntityWrapper other = (EntityWrapper) o;
        // Equal when the model ids are the same and nonzero, or when the versions are the same and
        // nonzero and the types match; params and links are ignored, which isEquivalentTo adds.
        if (getModelId() != 0 && getModelId() == other.getModelId()) {
            return true;
        }
        return getVersion() != 0 && getVersion() == other.getVersion() && isType(other.getType());
    }

    @Override
    public String toString() {
        return RecordFormatter.INSTANCE.describe(this);
    }

    @Override
    public Profile toModel(Realm r) {
        Intrinsics.checkNotNullParameter(r, "r");
        // The base conversion comes first; then each relation on the returned model is cleared and
        // refilled from this wrapper, so entries removed from the wrapper are dropped from the
        // model. Nested wrappers convert through their own toModel.
        Profile model = super.toModel(r);
        model.setProgramId(entityId);

        model.getRelationshipsList().clear();
        AbstractList<RelationshipModel> linkModels = model.getRelationshipsList();
        // Links are converted into a separate list first and then appended in one addAll, which
        // keeps the wrapper's order.
        Collection<RelationshipModel> linkList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.links, 10));
        for (RelationshipWrapper link : this.links) {
            linkList.add(link.toModel(r));
        }
        linkModels.addAll(linkList);

        // The parent is looked up by the kept parent key every time.
        model.setParentProfile(parentKey != null ? new TypedRealmStore(new RealmProvider(r)).findByTypeAndId(getType(), parentKey) : null);

        ActionViewModel actionViewModel = header;
        // A null header clears the location object on the model.
        model.setLocationObject(actionViewModel != null ? actionViewModel.toModel(r) : null);

        model.getChildrenList().clear();
        AbstractList<Profile> parentModels = model.getChildrenList();
        Collection<Profile> parentList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.parents, 10));
        for (EntityWrapper parent : this.parents) {
            parentList.add(parent.toModel(r));
        }
        parentModels.addAll(parentList);

        model.getParticipantsList().clear();
        AbstractList<Profile> childModels = model.getParticipantsList();
        Collection<Profile> childList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.children, 10));
        for (EntityWrapper child : this.children) {
            childList.add(child.toModel(r));
        }
        childModels.addAll(childList);

        model.getChoicesList().clear();
        AbstractList<Profile> referenceModels = model.getChoicesList();
        Collection<Profile> referenceList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.references, 10));
        for (EntityWrapper reference : this.references) {
            referenceList.add(reference.toModel(r));
        }
        referenceModels.addAll(referenceList);

        model.getSkillsList().clear();
        AbstractList<Profile> subItemModels = model.getSkillsList();
        Collection<Profile> subItemList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.subItems, 10));
        for (EntityWrapper subItem : this.subItems) {
            subItemList.add(subItem.toModel(r));
        }
        subItemModels.addAll(subItemList);

        model.getEducationList().clear();
        AbstractList<Profile> dependentModels = model.getEducationList();
        Collection<Profile> dependentList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.dependents, 10));
        for (EntityWrapper dependent : this.dependents) {
            dependentList.add(dependent.toModel(r));
        }
        dependentModels.addAll(dependentList);

        model.getPostsList().clear();
        AbstractList<Profile> attachmentModels = model.getPostsList();
        Collection<Profile> attachmentList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.attachments, 10));
        for (EntityWrapper attachment : this.attachments) {
            attachmentList.add(attachment.toModel(r));
        }
        attachmentModels.addAll(attachmentList);

        model.getScheduleList().clear();
        AbstractList<Profile> sectionModels = model.getScheduleList();
        Collection<Profile> sectionList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.sections, 10));
        for (EntityWrapper section : this.sections) {
            sectionList.add(section.toModel(r));
        }
        sectionModels.addAll(sectionList);

        model.getAssetsList().clear();
        AbstractList<Profile> extraModels = model.getAssetsList();
        Collection<Profile> extraList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.extras, 10));
        for (EntityWrapper extra : this.extras) {
            extraList.add(extra.toModel(r));
        }
        extraModels.addAll(extraList);

        model.getRolesList().clear();
        AbstractList<IntValue> rankModels = model.getRolesList();
        Collection<IntValue> rankList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.ranks, 10));
        // New IntValue objects are built from the plain integers, so roles and groups are rebuilt
        // by value.
        for (Number rank : this.ranks) {
            int value = rank.intValue();
            rankList.add(new IntValue(value));
        }
        rankModels.addAll(rankList);

        model.getGroupsList().clear();
        AbstractList<IntValue> altIdModels = model.getGroupsList();
        Collection<IntValue> altIdList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.altIds, 10));
        for (Number altId : this.altIds) {
            int value = altId.intValue();
            altIdList.add(new IntValue(value));
        }
        altIdModels.addAll(altIdList);

        model.getDatesList().clear();
        AbstractList<Profile> assetModels = model.getDatesList();
        Collection<Profile> assetList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.assets, 10));
        for (EntityWrapper asset : this.assets) {
            assetList.add(asset.toModel(r));
        }
        assetModels.addAll(assetList);

        model.getPricesList().clear();
        AbstractList<Profile> extendedModels = model.getPricesList();
        Collection<Profile> extendedList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.extendedItems, 10));
        for (EntityWrapper extended : this.extendedItems) {
            extendedList.add(extended.toModel(r));
        }
        extendedModels.addAll(extendedList);
        return model;
    }

    @Override
    public void copyFrom(EntityWrapper o) {
        Intrinsics.checkNotNullParameter(o, "o");
        // The other wrapper's lists are shared, not copied: both wrappers hold the same list
        // objects until one of them replaces a list.
        super.copyFrom(o);
        this.entityId = o.entityId;
        this.links = o.links;
        this.parentKey = o.parentKey;
        this.header = o.header;
        this.parents = o.parents;
        this.children = o.children;
        this.references = o.references;
        this.subItems = o.subItems;
        this.dependents = o.dependents;
        this.attachments = o.attachments;
        this.sections = o.sections;
        this.extras = o.extras;
        this.ranks = o.ranks;
        this.altIds = o.altIds;
        this.assets = o.assets;
        this.extendedItems = o.extendedItems;
        // The ancestor-count memo is cleared because parentKey may have changed.
        this.cachedCount = null;
    }

    @Override
    public RealmStore<Profile, EntityWrapper> getAdapter() {
        // A new RealmStore is made on each call, using EntityConstructor.INSTANCE to turn Profile
        // models into wrappers.
        return new RealmStore<>(EntityConstructor.INSTANCE, getModelClass());
    }

    public final List<EntityWrapper> getExtendedItems() {
        return this.extendedItems;
    }

    public final Sequence<EntityWrapper> distinctSequence(Sequence<EntityWrapper> sequence) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        AccessFilters filters = AccessFilters.INSTANCE;
        // Runs filterObjectSequence first, then filterVisibleObjectSequence on its result, in that
        // order.
        return filters.filterVisibleObjectSequence(filters.filterObjectSequence(sequence));
    }

    public final EntityWrapper findByKey(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Reads an integer param under key and looks up an image by it; when no value is stored,
        // the result is null.
        Integer id = getInteger(key);
        return id != null ? RealmEntityStore.Companion.findImage(id) : null;
    }

    // Default-argument bridge: the key defaults to "image".
    public static EntityWrapper findByKey$default(EntityWrapper entity, String key, int mask, Object marker) {
        return entity.findByKey((mask & 1) != 0 ? "image" : key);
    }

    public final int getAncestorCount() {
        // After the first call the count is reused, even if the store's parent chain changes
        // later; only copyFrom clears it.
        Integer cached = cachedCount;
        int result;
        if (cached != null) {
            result = cached;
        } else {
            result = getAncestors().size();
        }
        cachedCount = result;
        return result;
    }

    /**
     * These accessors are other names that forward directly to getId, getType, isType and
     * getItemsOfType.
     */
    public final int getEntityId() {
        return getId();
    }

    public final String getEntityType() {
        return getType();
    }

    public final String getEntityClass() {
        return getType();
    }

    public final boolean isEntityClass(String type) {
        return isType(type);
    }

    public final boolean hasType(String type) {
        return isType(type);
    }

    public final int getIntId() {
        return getId();
    }

    public final List<EntityWrapper> getList(String type) {
        return getItemsOfType(type);
    }

    public static EntityWrapper create(int version, String type) {
        // Forwards to the Factory instance; see Factory.create.
        return Factory.create(version, type);
    }

    /**
     * Holds the static helpers; the constructor that takes a marker lets the static Factory field
     * call the private constructor.
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final EntityWrapper create(int version, String type) {
            Intrinsics.checkNotNullParameter(type, "type");
            // Mask 1 gives a wrapper with no model and empty lists; only type and version are set
            // afterwards, which is enough for equals, isLinkedTo and relateTo, since they compare
            // by type and version.
            EntityWrapper wrapper = new EntityWrapper(null, 1, null);
            wrapper.setType(type);
            wrapper.setVersion(version);
            return wrapper;
        }

        public final List<String> getTypeNames() {
            return EntityWrapper.getKnownTypes();
        }
    }
}
