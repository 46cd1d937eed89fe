/*
 * Sets up the "my contacts" screen in its constructor. After the superclass constructor runs, it
 * assigns the "content" template, stores the localized title under "name", and adds a "content"
 * region. That region holds one component object of type "pointUserContactsList".
 */
package biz.i20.alridor.contacts.list;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.navigation2.ScreenTemplates;
import biz.i20.alridor.a0.c.b.topbar.ContentComponent;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.RegionWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

/**
 * Class represents a screen that shows contacts of current user.
 */
public final class UserContactsTab extends ContentComponent {

    public UserContactsTab(ScreenModel obj, ScreenActivity screen) {
        super(obj, screen);

        obj.setTemplate(ScreenTemplates.templateFor("content"));
        obj.put("name", screen.getString(StringIds.component_user_contacts_list_my_contacts));
        RegionWrapper points = new RegionWrapper("content");
        points.addComponent(createPoint());
        obj.addRegion(points);
    }

    /**
     * Returns a new object on every call, with only its type set.
     */
    private final ViewComponentObject createPoint(){
        ViewComponentObject po = new ViewComponentObject(null, 1, null);
        po.setType("pointUserContactsList");
        return po;
    }
}
