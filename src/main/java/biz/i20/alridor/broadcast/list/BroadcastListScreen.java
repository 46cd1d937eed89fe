package biz.i20.alridor.broadcast.list;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.ui.engine.component.translation.live.BroadcastItemComponent;
import biz.i20.data.database.wrapper.ViewComponentObject;

/**
 * The broadcasts list ("broadcastList"): the entity list its component object describes, one
 * broadcast_item row per broadcast.
 */
public final class BroadcastListScreen extends ListComponent {
    public BroadcastListScreen(ViewComponentObject obj, Component parent) {
        super(obj, parent);
    }

    @Override
    protected BaseListItem createComponent(ViewComponentObject itemObj) {
        return new BroadcastItemComponent(itemObj, this);
    }
}
