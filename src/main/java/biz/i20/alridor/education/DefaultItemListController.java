/*
 * Supplies an entity list whose rows ComponentFactory builds from each item's view component
 * object, with this controller passed as their parent component.
 */
package biz.i20.alridor.education;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.EntityListFragment;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.session.ComponentFactory;
import biz.i20.data.database.wrapper.ViewComponentObject;

public final class DefaultItemListController extends EntityListFragment {
  public DefaultItemListController(ViewComponentObject obj, Component parent) {
    super(obj, parent);
  }

  @Override
  protected BaseListItem createComponent(ViewComponentObject itemObj) {
    return ComponentFactory.INSTANCE.createComponentForType(itemObj, this);
  }
}
