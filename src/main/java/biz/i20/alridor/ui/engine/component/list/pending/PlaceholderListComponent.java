package biz.i20.alridor.ui.engine.component.list.pending;

import biz.i20.alridor.collection.list.EntityListComponent;
import biz.i20.alridor.component.Component;
import biz.i20.data.database.wrapper.ViewComponentObject;

/**
 * List for the component type whose kind is not settled yet: it shows the component's entities as
 * the plain entity list does.
 */
public final class PlaceholderListComponent extends EntityListComponent {

    public PlaceholderListComponent(ViewComponentObject obj, Component parent) {
        super(obj, parent);
    }
}
