/*
 * Decides which list item represents a view component. resolveComponent first asks the navigation
 * ComponentFactory for an action resolver and uses the item that resolver builds, falling back to
 * a TypedComponentFactory item when the resolver or its item is null. createComponentForType
 * chooses by the component's type string alone. loadFireConspect runs FireConspectQuery inside a
 * Realm to find the screen that holds a fire_conspect component.
 */
package biz.i20.alridor.session;

import app.access.RealmEntityStore;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.action.ComponentActionResolver;
import biz.i20.alridor.ui.factory.TypedComponentFactory;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.listitem.DefaultListItem;
import biz.i20.alridor.userlist.UserListItem;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

public final class ComponentFactory {
    public static final ComponentFactory INSTANCE = new ComponentFactory();

    private ComponentFactory() {
    }

    private final BaseListItem createDefaultComponent(ViewComponentObject viewComponentObject, Component component) {
        return new TypedComponentFactory().buildComponent(viewComponentObject, component);
    }

    public final BaseListItem createComponentForType(ViewComponentObject componentObject, Component parentComponent) {
        // The type must be non-null because hashCode is called on it; any other type, including a
        // different case such as "User", gives a DefaultListItem.
        String type = componentObject.getType();
        // hash check mirrors the compiled string switch on "user"
        return type.hashCode() == 3599307 && type.equals("user") ? new UserListItem(componentObject, parentComponent) : new DefaultListItem(componentObject, parentComponent);
    }

    public static final ScreenModel loadFireConspect() {
        return RealmEntityStore.INSTANCE.executeInRealm(FireConspectQuery.INSTANCE);
    }

    public final BaseListItem resolveComponent(ViewComponentObject componentObject, Component component) {
        BaseListItem defaultComponent;
        ComponentActionResolver componentActionResolver = biz.i20.alridor.navigation2.ComponentFactory.instance.createComponent(componentObject);
        return (componentActionResolver == null || (defaultComponent = componentActionResolver.createViewComponentAction(componentObject, component)) == null) ? createDefaultComponent(componentObject, component) : defaultComponent;
    }
}
