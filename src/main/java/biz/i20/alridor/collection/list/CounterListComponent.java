package biz.i20.alridor.collection.list;

import biz.i20.alridor.component.Component;
import biz.i20.data.database.wrapper.ViewComponentObject;

/**
 * A menu list whose rows are counter rows (CounterMenuItem) with no unfolding state.
 */
public class CounterListComponent extends EntityListComponent {

    public CounterListComponent(ViewComponentObject obj, Component parent) {
        super(obj, parent);
    }
}
