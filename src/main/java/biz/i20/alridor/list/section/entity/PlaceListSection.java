/*
 * Entity section that shows places as a timeline instead of the default list; it has no data
 * mapper or component factory, so it uses a vertical linear layout.
 */
package biz.i20.alridor.list.section.entity;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.alridor.currentevents.ui.PlaceTimelineComponent;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import org.jetbrains.annotations.NotNull;

// displays places in the list as a timeline
public final class PlaceListSection extends EntityListSection {
    @NotNull
    @Override
    public ListComponent createListView() {
        ViewComponentObject obj = new ViewComponentObject(null, 1, null);
        obj.setType("list");
        return new PlaceTimelineComponent(obj, this.getParentComponent());
    }

    public final void addPlace(@NotNull EntityWrapper e) {
        // Replaces the section's data with the "place" items of e rather than appending to it.
        this.setEntityTypes(e, new String[]{"place"});
    }

    public PlaceListSection(@NotNull Component parentComponent) {
        super(parentComponent, null, null, 6, null);
    }
}
