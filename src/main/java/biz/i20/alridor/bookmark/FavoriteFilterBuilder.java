/*
 * Builds the toolbar filter button for the favorites page and, when it is tapped, a filter screen
 * over favorite types. createFilterItem yields a button only when more than one type is present.
 * Its action runs saveFilterGroup, which saves one holder entity per type, builds a checkbox-style
 * type filter whose entity ids are those same type hash codes, and opens the resulting component
 * through the parent FavoritesComponent.
 */
package biz.i20.alridor.bookmark;

import biz.alridor.ids.DrawableIds;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.alridor.filter.adapter.FilterModule;
import biz.i20.alridor.filter.separator.LayoutStyle;
import biz.i20.alridor.sections.TypeGrouper;
import biz.i20.alridor.menu.actions.ActionItem;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.data.database.filter.EntityTypeFilter;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class FavoriteFilterBuilder {
    private final FavoritesComponent parent;
    private final List<String> types;

    public FavoriteFilterBuilder(FavoritesComponent parent, List<String> types) {
        this.parent = parent;
        this.types = types;
    }

    private final void saveFilterGroup() {
        // Each type is persisted as an entity of type ENTITY_TYPE_HOLDER before the filter that
        // refers to it by id is built.
        List<EntityWrapper> proxies = CollectionsKt.map(types, this::createEntity);
        for (EntityWrapper entity : proxies) {
            entity.save();
        }

        EntityTypeFilter filter = new EntityTypeFilter(null, 1, null);
        filter.putValue("entityType", "ENTITY_TYPE_HOLDER");

        // Ids are recomputed with String.hashCode, the same rule createEntity uses, so each id
        // here names one saved entity; for types ["event","news"] both lists use
        // "event".hashCode() and "news".hashCode().
        List<Integer> entityIds = CollectionsKt.map(types, String::hashCode);
        filter.setEntityIds(CollectionsKt.toMutableList(entityIds));

        // Toolbar descriptor for the filter: a checkbox layout over entities of the holder type,
        // keyed by filterType "filterEntityType".
        EntityWrapper filterToolbar = new EntityWrapper(null, 1, null);
        filterToolbar.putValue("name", "Тип избранного");
        filterToolbar.putValue("filterType", "filterEntityType");
        filterToolbar.putValue("viewMode", LayoutStyle.CHECKBOXES.getMachineName());
        filterToolbar.putValue("entityType", "ENTITY_TYPE_HOLDER");

        ViewComponentObject component = FilterModule.builder.build(
                CollectionsKt.listOf(filter),
                CollectionsKt.listOf(filterToolbar));
        // The component is wrapped in a navigation action with default options and shown relative
        // to the parent page.
        FavoritesKt.showFavoritesFromComponent(NavigationActions.createActionWithDefaults(NavigationActions.instance, component, null, null, 6, null), parent);
    }

    /**
     * The type's hash code is both id and model id, so repeated calls for one type produce the
     * same ids; the display name is TypeGrouper's plural label for the type.
     */
    private final EntityWrapper createEntity(String key) {
        int id = key.hashCode();
        EntityWrapper entity = new EntityWrapper(null, 1, null);
        entity.setId(id);
        entity.setModelId(id);
        entity.setType("ENTITY_TYPE_HOLDER");
        entity.putValue("name", TypeGrouper.Companion.pluralLabel$default(TypeGrouper.Companion, null, key, 2, 1, null));
        entity.putValue("entityType", key);
        return entity;
    }

    /**
     * Returns null for zero or one type, and FavoritesComponent drops null with listOfNotNull, so
     * no filter button appears when there is nothing to choose between.
     */
    public final ActionItem createFilterItem() {
        List<String> filters = types.size() > 1 ? types : null;
        return filters != null
                ? ActionItem.Companion.create(DrawableIds.ic_filter_settings, () -> {
                    saveFilterGroup();
                    return Unit.INSTANCE;
                })
                : null;
    }
}
