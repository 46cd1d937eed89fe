/*
 * Builds the menu screen and its list of menu entities from the Realm store and the current
 * settings. createScreenMenu wraps the model found for the default menu component id, or yields
 * null. getMenuItems follows the current screen's "content" region to its "list" component and
 * gathers entities from its menu filters. It falls back to every stored "menu" entity, then sorts
 * the result by weight.
 */
package biz.i20.alridor.util;

import app.access.RealmEntityStore;
import app.data.realm.TypedRealmStore;
import biz.i20.alridor.a0.c.b.topbar.ScreenComponent;
import biz.i20.alridor.settings.ScreenSettings;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.RegionWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.data.database.filter.Filter;
import biz.i20.data.database.sort.SortPresets;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen Menu Loader
 * ------------------
 * Loads a {@link ScreenComponent} for the menu screen and the menu entities
 */
public final class ScreenMenuLoader {

    public static final ScreenMenuLoader instance = new ScreenMenuLoader();

    private ScreenMenuLoader(){

    }

    public final ScreenComponent createScreenMenu(@NotNull ScreenActivity screen){
        ScreenModel itemModel = loadCurrentItem();

        if(itemModel != null) {
            return new ScreenComponent(itemModel, screen);
        }

        return null;
    }

    @Nullable
    public final ScreenModel loadCurrentItem(){
        // The id is looked up with findUserById; if no model is found, createScreenMenu returns
        // null.
        long currentEntityId = ScreenSettings.instance.getCurrent().getDefaultMenuComponentId();

        return RealmEntityStore.Companion.findUserById(currentEntityId);
    }

    @NotNull
    public final List<EntityWrapper> getMenuItems(){
        RegionWrapper regionWrapper;

        RealmEntityStore realmEntityStore = RealmEntityStore.Companion;
        TypedRealmStore store = realmEntityStore.getRealmHolder();

        long currentScreenId = SettingsManager.Companion.getCurrent().getStorageValue();

        ScreenModel screenModel = realmEntityStore.findUserById(currentScreenId);
        ViewComponentObject componentObject;

        // A missing screen, region or component leaves componentObject null, which later selects
        // the unfiltered fallback.
        if(screenModel != null && (regionWrapper = screenModel.findRegion("content")) != null){
            componentObject = regionWrapper.findComponent("list");
        }else{
            componentObject = null;
        }

        ArrayList<Filter> filtersList = null;
        if(componentObject != null){
            // The main filter is added to this copy, not to the list returned by getFilters.
            ArrayList<Filter> filters = new ArrayList<>(componentObject.getFilters());

            Filter mainFilter = componentObject.getMainFilter();

            if(mainFilter != null){
                filters.add(mainFilter);
            }

            ArrayList<Filter> sublist = new ArrayList<>();
            for(Filter f : filters){
                // Each filter contributes at most the single filter that findByType returns for
                // "content"; filters without one are dropped.
                Filter contentFilter = f.findByType("content");

                if(contentFilter != null){
                    sublist.add(contentFilter);
                }
            }

            filtersList = new ArrayList<>();

            for (Filter f : sublist) {
                // Only filters whose type is "menu" are kept. For example, three content filters
                // of which one is "menu" leave one filter.
                if("menu".equals(f.getType())){
                    filtersList.add(f);
                }
            }
        }

        // Falls back to all stored menu entities when the menu filters give none
        List<EntityWrapper> allWrappers = null;
        if(filtersList != null){
            ArrayList<EntityWrapper> allFilteredEntries = new ArrayList<>();
            for(Filter f : filtersList){
                CollectionsKt.addAll(allFilteredEntries, f.getFilteredEntities());
            }

            if(!allFilteredEntries.isEmpty()){
                allWrappers = allFilteredEntries;
            }

            // Also reached when filters exist but together yield nothing, for example two menu
            // filters that return 0 and 0 entities.
            if(allWrappers == null){
                allWrappers = store.findAllMappedByType("menu");
            }
        }else{
            allWrappers = store.findAllMappedByType("menu");
        }

        // sortedWith returns a new list ordered by the weight comparator from SortPresets and
        // leaves the input list unchanged.
        return CollectionsKt.sortedWith(allWrappers, SortPresets.INSTANCE.weightSort());
    }
}
