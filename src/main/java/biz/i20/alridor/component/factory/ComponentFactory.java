/*
 * Declares a single operation that builds a view component from a database view object and the
 * component that will hold it.
 */
package biz.i20.alridor.component.factory;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.data.database.wrapper.ViewComponentObject;

public interface ComponentFactory {
    ViewComponentBase create(ViewComponentObject obj, Component parentComponent);
}
