/*
 * Base of the list-item factories: createComponent wraps the raw entity in a ViewComponentObject
 * and hands it, with the parent component, to the subclass's buildComponent, which chooses the
 * item class.
 */
package biz.i20.alridor.ui.factory;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

public abstract class ComponentFactory {
    public final BaseListItem createComponent(EntityWrapper entityWrapper, Component component) {
        return this.buildComponent(new ViewComponentObject(entityWrapper), component);
    }

    public abstract BaseListItem buildComponent(ViewComponentObject compObj, Component parent);
}
