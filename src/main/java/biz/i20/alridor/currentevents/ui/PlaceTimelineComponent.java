/*
 * A wrapping list component whose items are built as PlaceItem views when their entity has type
 * "place"; every other entity falls through to the item creation of the parent list classes.
 */
package biz.i20.alridor.currentevents.ui;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.listitem.PlaceItem;
import biz.i20.data.database.wrapper.ViewComponentObject;

import kotlin.jvm.internal.Intrinsics;

public final class PlaceTimelineComponent extends WrapListComponent {

    public PlaceTimelineComponent(final ViewComponentObject obj, final Component parentComponent) {
        super(obj, parentComponent);
        Intrinsics.checkNotNullParameter(obj, "obj");
    }

    @Override
    protected BaseListItem createComponent(final ViewComponentObject itemObj) {
        Intrinsics.checkNotNullParameter(itemObj, "itemObj");

        // The type test is made on the wrapped entity, not on the view component object itself.
        if (itemObj.getEntity().isType("place")) {
            return new PlaceItem(itemObj, this);
        }

        return super.createComponent(itemObj);
    }
}
