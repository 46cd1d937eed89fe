/*
 * Shows the user's bookmarked entities as a list page, optionally limited to the entity types
 * named in the page object's "favoriteTypes" JSON. The model flow combines a local source of
 * bookmarked entities with a remote "favorites/list" request, both narrowed by those types. It
 * sorts by type order and display name and groups rows by type. The toolbar gains a type filter
 * from FavoriteFilterBuilder when there are several types. The Companion both builds and parses
 * page objects, so buildFavoriteQuery and findFavoriteTypes share the "favoriteTypes" key and its
 * JSON format.
 */
package biz.i20.alridor.bookmark;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.collection.flow.CollectionFlow;
import biz.i20.alridor.collection.flow.EntityCollection;
import biz.i20.alridor.entitysource.CompositeGenerator;
import biz.i20.alridor.entitysource.EntityGenerator;
import biz.i20.alridor.entitysource.RemoteApiGenerator;
import biz.i20.alridor.collection.sort.SortedEntitySource;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.alridor.sections.EntityGroup;
import biz.i20.alridor.sections.TypeGrouper;
import biz.i20.alridor.menu.actions.ActionItem;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.util.ResourceUtils;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.data.database.sort.DisplayNameSortComparator;

import media.types.TypeMatcher;
import app.data.realm.ScreenComponentStore;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/**
 * List component page for user's favorites.
 */
public final class FavoritesComponent extends ListComponent {
    private final List<String> favoriteTypes;

    /**
     * Create component page instance.
     *
     * @param obj object to create from
     * @param parent optional parent component
     */
    public FavoritesComponent(ViewComponentObject obj, Component parent) {
        super(obj, parent);
        // Read once here and shared by the generators, the sorter and the filter builder; falls
        // back to BookmarkPolicy's entity types when the object names none.
        this.favoriteTypes = Companion.readFavoriteTypes(obj);
    }

    @Override
    protected EntityCollection createModelFlow() {
        EntityGenerator generator = new EntityGenerator() {
            @Override
            public boolean isLoading() {
                return EntityGenerator.DefaultImpls.isAvailable(this);
            }

            @Override
            public TypeMatcher getStatus() {
                return EntityGenerator.DefaultImpls.getFilter(this);
            }

            @Override
            public Observable<List<EntityWrapper>> load(Unit params) {
                // Local source: the entities BookmarkPolicy reports as bookmarked, filtered to
                // favoriteTypes unless that list is empty, in which case all of them are returned.
                Iterable<EntityWrapper> data = BookmarkPolicy.INSTANCE.getBookmarkedEntities();
                if (!favoriteTypes.isEmpty()) {
                    data = CollectionsKt.filter(data, (EntityWrapper entity) -> FavoritesComponent.this.favoriteTypes.contains(entity.getEntityType()));
                }

                return (Observable) Observable.just(data);
            }
        };
        String resourceUrl = "favorites/list";
        if (!favoriteTypes.isEmpty()) {
            // Each type becomes a repeated query parameter, so types ["event","news"] give
            // "favorites/list?type[]=event&type[]=news"; an empty list leaves the URL without
            // parameters.
            resourceUrl = resourceUrl + "?" + CollectionsKt.joinToString(CollectionsKt.map(favoriteTypes, type -> "type[]=" + type), "&", "", "", -1, "...", null);
        }
        RemoteApiGenerator remoteGenerator = new RemoteApiGenerator(resourceUrl, null, null, 6, null);
        CompositeGenerator compositeGenerator = new CompositeGenerator(generator, remoteGenerator, getScheduler());
        SortedEntitySource entitySorter = new SortedEntitySource(
                new FavoriteSorter(favoriteTypes), false, 2, null
        );
        // A display-name comparator is added after the type-order sorter.
        entitySorter.addSorter(new DisplayNameSortComparator());

        return CollectionFlow.Factory.createDefault(CollectionFlow.factory,
                this,
                null,
                compositeGenerator,
                null,
                null,
                entitySorter,
                26,
                null);
    }

    @Override
    public List<ActionItem> buildToolbarActions() {
        FavoriteFilterBuilder filterBuilder = new FavoriteFilterBuilder(this, favoriteTypes);
        // The filter item is null for fewer than two types, so listOfNotNull adds nothing in that
        // case.
        return CollectionsKt.plus(super.buildToolbarActions(),
                CollectionsKt.listOfNotNull(
                        filterBuilder.createFilterItem()
                ));
    }

    @Override
    public List<EntityGroup> groupData(List<EntityWrapper> data) {
        TypeGrouper grouper = new TypeGrouper();
        return grouper.group(data);
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {}

        /**
         * Restores the favorites screen stored for the current user id when the store has one and
         * it yields an action; otherwise opens a fresh favorites page with no type list.
         */
        public final ActionViewModel loadFavoritesEntity() {
            int userId = SettingsManager.Companion.getInstance().getUserId();
            ScreenComponentStore store = new ScreenComponentStore(null, 1, null);
            ScreenModel entry = store.findObjById(userId);
            ActionViewModel action = entry != null ? NavigationActions.instance.nextWithPayload(entry) : null;
            return action != null
                    ? action
                    : NavigationActions.createActionWithDefaults(NavigationActions.instance, buildFavoriteQuery(), null, null, 6, null);
        }

        public final List<String> readFavoriteTypes(PageViewModel<?, ?> obj) {
            List<String> types = findFavoriteTypes(obj);
            return types != null ? types : BookmarkPolicy.INSTANCE.getEntityTypes();
        }

        /**
         * Returns null when the key is absent or the JSON parses to null or an empty list;
         * buildFavoriteQuery() with no arguments stores "[]", which reads back as null here, so
         * readFavoriteTypes falls back to all types.
         */
        public final List<String> findFavoriteTypes(PageViewModel<?, ?> obj) {
            String types = obj.getString("favoriteTypes");
            if (types != null) {
                List<String> list = (List<String>) ResourceUtils.GSON.fromJson(types,
                        new FavoriteTypesToken().getType());
                return (list != null && !list.isEmpty()) ? list : null;
            } else {
                return null;
            }
        }

        /**
         * Builds a page object of type "favorite" whose "favoriteTypes" value holds the given
         * types as a JSON array, the format findFavoriteTypes parses.
         */
        public final ViewComponentObject buildFavoriteQuery(String ... types) {
            List<String> typeList = ArraysKt.toList(types);
            ViewComponentObject obj = new ViewComponentObject(null, 1, null);
            obj.setType("favorite");
            obj.putValue("favoriteTypes", ResourceUtils.GSON.toJson(typeList));
            return obj;
        }
    }
}
