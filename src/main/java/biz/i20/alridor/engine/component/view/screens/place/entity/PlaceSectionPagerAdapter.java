/*
 * Builds the tab pager for a place screen and records where its structure tab ended up.
 * Factory.create makes up to three tabs, each a screen fragment wrapping a component for the
 * place, and orders them by a permission check. It then hands the list to the adapter and keeps
 * the index of the structure tab so the place screen can jump to it.
 */
package biz.i20.alridor.engine.component.view.screens.place.entity;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.r.d.tabs.ComponentPagerAdapter;
import biz.i20.alridor.r.d.tabs.ComponentTab;
import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.alridor.collection.section.PlaceEventsListComponent;
import biz.i20.alridor.place.model.Place;
import biz.i20.alridor.place.structure.PlaceStructureView;
import biz.i20.alridor.ui.activity.screen.ScreenFragment;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlaceSectionPagerAdapter extends ComponentPagerAdapter {
    public static final Factory FACTORY = new Factory(null);
    // index of the structure tab, -1 when that tab is hidden
    private final int initialTab;

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final PlaceSectionPagerAdapter create(Place place, Context ctx, FragmentManager fm) {
            ComponentTab structureTab = null;
            // The structure tab is created only when the place grants showStructureOnPlace;
            // otherwise it stays null.
            if (isStructureOnPlace(place)) {
                String structureTitle = ctx.getString(StringIds.component_place_entity_section_structure);
                structureTab = new ComponentTab(structureTitle,
                        ScreenFragment.factory.createForComponent(PlaceStructureView.Companion.forPlace(place)), null, 4, null);
            }
            String informationTitle = ctx.getString(StringIds.component_place_entity_section_information);
            ComponentTab informationTab = new ComponentTab(informationTitle,
                    ScreenFragment.factory.createForComponent(PlaceInformationSection.FACTORY.createInformation(place)), null, 4, null);
            String eventsTitle = ctx.getString(StringIds.component_place_entity_section_events);
            ComponentTab eventsTab = new ComponentTab(eventsTitle,
                    ScreenFragment.factory.createForComponent(PlaceEventsListComponent.Companion.ofPlace(place)), null, 4, null);
            List<ComponentTab> tabs;
            // listOfNotNull drops a null structure tab, so the list holds two or three tabs; the
            // permission only swaps which of information and events comes first.
            if (isActivityTabFirst(place)) {
                tabs = CollectionsKt.listOfNotNull(new ComponentTab[]{eventsTab, structureTab, informationTab});
            } else {
                tabs = CollectionsKt.listOfNotNull(new ComponentTab[]{informationTab, structureTab, eventsTab});
            }
            // The structure tab always sits in the middle, so this yields 1 when it exists; when
            // it is null, indexOf finds no null element and returns -1, e.g. for [information,
            // events].
            int initialTab = CollectionsKt.indexOf(tabs, structureTab);
            PlaceSectionPagerAdapter adapter = new PlaceSectionPagerAdapter(initialTab, fm, null);
            // The tab list is set after construction, so the adapter's items are in place before
            // the factory returns it.
            adapter.setItems(tabs);
            return adapter;
        }

        private final boolean isStructureOnPlace(Place place) {
            return PermissionChecker.INSTANCE.canUseFunctionFor(place.getEntity(), "showStructureOnPlace");
        }

        private final boolean isActivityTabFirst(Place place) {
            return PermissionChecker.INSTANCE.canUseFunctionFor(place.getEntity(), "showFirstActivityTabOnPlaceScreen");
        }
    }

    private PlaceSectionPagerAdapter(int i, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.initialTab = i;
    }

    public PlaceSectionPagerAdapter(int i, FragmentManager fragmentManager, DefaultConstructorMarker marker) {
        this(i, fragmentManager);
    }

    public final int getInitialTab() {
        return this.initialTab;
    }
}
