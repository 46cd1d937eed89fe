/*
 * A list component that differs from its parent only in the layout resource id it returns;
 * PlaceTimelineComponent extends it to add place items.
 */
package biz.i20.alridor.currentevents.ui;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.component.Component;
import biz.i20.data.database.wrapper.ViewComponentObject;

import kotlin.jvm.internal.Intrinsics;

public class WrapListComponent extends ListComponent {

    public WrapListComponent(final ViewComponentObject obj, final Component parentComponent) {
        super(obj, parentComponent);
        Intrinsics.checkNotNullParameter(obj, "obj");
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.component_list_wrap;
    }
}
