/*
 * Builds the two-tab pager adapter for a section screen: an information tab showing
 * SectionInfoComponent and an events tab built from PlaceEventsListComponent for the section. Each
 * tab is a ScreenFragment created from a component object. Titles come from string resources of
 * the given Context, and the FragmentManager goes to the adapter's base class. A permission check
 * on the section's entity decides which tab comes first.
 */
package biz.i20.alridor.section.entity;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import biz.alridor.ids.R;
import biz.i20.alridor.r.d.tabs.ComponentPagerAdapter;
import biz.i20.alridor.r.d.tabs.ComponentTab;
import biz.i20.alridor.collection.section.PlaceEventsListComponent;
import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.alridor.ui.activity.screen.ScreenFragment;
import biz.i20.data.database.catalog.Schedule;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SectionTabsAdapter extends ComponentPagerAdapter {
    public static final Factory Companion = new Factory(null);

    public SectionTabsAdapter(FragmentManager fm) {
        super(fm);
    }

    public static final class Factory {
        private Factory() {}

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * True when the function key showFirstActivityTabOnSectionScreen is allowed for this
         * section's entity.
         */
        private final boolean shouldShowFirstActivityTab(Schedule section) {
            return PermissionChecker.INSTANCE.canUseFunctionFor(section.getEntity(),
                    "showFirstActivityTabOnSectionScreen");
        }

        /**
         * Builds a new adapter and new tab fragments on each call. Example: with the permission
         * granted the items are [events, info], without it [info, events].
         */
        public final SectionTabsAdapter create(Schedule section, Context ctx, FragmentManager fm) {
            String infotitle = ctx.getString(R.string.component_place_entity_section_information);
            ScreenFragment infoScreen = ScreenFragment.factory.createForComponent(SectionInfoComponent.factory.createInfoSection(section));
            ComponentTab infoTab = new ComponentTab(infotitle, infoScreen, null, 4, null);
            String title = ctx.getString(R.string.events_title);
            ScreenFragment eventsScreen = ScreenFragment.factory.createForComponent(PlaceEventsListComponent.Companion.ofSection(section));
            ComponentTab eventsTab = new ComponentTab(title, eventsScreen, null, 4, null);

            // the events tab comes first when the section is configured so
            List tabs = shouldShowFirstActivityTab(section)
                    ? CollectionsKt.listOf(new ComponentTab[]{eventsTab, infoTab})
                    : CollectionsKt.listOf(new ComponentTab[]{infoTab, eventsTab});
            SectionTabsAdapter adapter = new SectionTabsAdapter(fm);
            adapter.setItems(tabs);
            return adapter;
        }
    }
}
