/*
 * Builds a one-entry menu for a meeting summary. createOptions wraps the entity as an Event, and
 * buildOptions returns at most the online-links item, using the activity of the MeetingDetailsView
 * given at construction.
 */
package biz.i20.alridor.chat.options.menu;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.menu.actions.ActionFactory;
import biz.i20.alridor.menu.actions.ActionItem;
import biz.i20.alridor.meeting.manager.MeetingDetailsView;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.Event;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class EventSummaryOptions extends BaseOptionsProvider<Event> {

    private final MeetingDetailsView component;

    public EventSummaryOptions(MeetingDetailsView component) {
        Intrinsics.checkNotNullParameter(component, "component");
        this.component = component;
    }

    @Override
    public List<ActionItem> createOptions(Component component, EntityWrapper entityWrapper) {
        Intrinsics.checkNotNullParameter(component, "c");
        Intrinsics.checkNotNullParameter(entityWrapper, "entity");
        return buildOptions(component, new Event(entityWrapper));
    }

    public List<ActionItem> buildOptions(Component component, Event event) {
        Intrinsics.checkNotNullParameter(component, "c");
        Intrinsics.checkNotNullParameter(event, "entityWrapper");
        // listOfNotNull turns a null from onlineLinksItem into an empty list rather than a list
        // holding null.
        return CollectionsKt.listOfNotNull(ActionFactory.INSTANCE.onlineLinksItem(this.component.getCurrentActivity(),event.getEntity()));
    }

}
