/*
 * Presents a wrapped page model as an event list row. The row's event entity is the note nested
 * inside the data, and a click goes to the note action for that data.
 */
package biz.i20.alridor.listitem;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.event.list.item.EventListItem;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class LinkedPlaceItem extends EventListItem {
    public LinkedPlaceItem(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
    }

    public final EntityWrapper getObj() {
        return getData();
    }

    @Override
    public EntityWrapper getEventEntity() {
        // checkNotNull throws when no nested note exists, so a null event entity never reaches
        // callers.
        EntityWrapper findNestedNote = getObj().findNestedNote();
        Intrinsics.checkNotNull(findNestedNote);
        return findNestedNote;
    }

    @Override
    public ActionViewModel buildTarget() {
        return NavigationActions.instance.noteActionFor(getData(), true, false);
    }

    @Override
    public int computeHashCode() {
        // A fixed value, so every instance of this class yields the same code.
        return 984188535;
    }
}
