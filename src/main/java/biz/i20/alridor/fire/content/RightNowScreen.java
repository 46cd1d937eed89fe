/*
 * Builds the right-now screen on the passed model: the "content" template from the TemplateStore,
 * one "content" region with a "list" view flagged for current events, and the right-now string as
 * the screen name.
 */
package biz.i20.alridor.fire.content;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.a0.c.b.topbar.ContentComponent;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.RegionWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;
import app.data.realm.TemplateStore;

public final class RightNowScreen extends ContentComponent {

    public RightNowScreen(ScreenModel obj, ScreenActivity screen) {
        super(obj, screen);
        obj.setTemplate(new TemplateStore().findObjectByName("content"));
        ViewComponentObject component = new ViewComponentObject();
        RegionWrapper contentRegion = new RegionWrapper("content");
        component.setType("list");
        component.put("isCurrentEvents", true);
        // Copies the screen model's own isNeedForceToFire flag onto the view; a model without that
        // key gives false.
        component.put("isNeedForceToFire", obj.getBoolean("isNeedForceToFire", false));
        contentRegion.addComponent(component);
        obj.addRegion(contentRegion);

        obj.put("name",screen.getString(StringIds.right_now));
    }
}
