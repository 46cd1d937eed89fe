/*
 * Entity list component whose content-part factory returns null for every entity model. All other
 * list behaviour is inherited from EntityListComponent.
 */
package biz.i20.alridor.component;

import biz.i20.alridor.component.list.EntityListComponent;
import biz.i20.alridor.component.part.AbstractPart;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

public class SynopsisComponent extends EntityListComponent {
    public SynopsisComponent(ViewComponentObject obj, Component parentComponent) {
        super(obj, parentComponent);
    }

    @Override
    public AbstractPart createContentPart(EntityWrapper model) {
        return null;
    }
}
