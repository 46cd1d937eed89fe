/*
 * Sets up a content screen for adding a user's point rating. The constructor first hands the model
 * to the superclass, then gives it the "content" template, a name from a string resource, and a
 * "content" region holding one view component of type "pointUserAdd" bound to the screen's entity.
 */
package biz.i20.alridor.component.rating.mapping;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.a0.c.b.topbar.ContentComponent;
import biz.i20.alridor.navigation2.ScreenTemplates;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.RegionWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

public final class UserPointAddRateComponent extends ContentComponent {
  public UserPointAddRateComponent(final ScreenModel obj, final ScreenActivity screen) {
    super(obj, screen);
    obj.setTemplate(ScreenTemplates.templateFor("content"));
    obj.put("name", screen.getString(StringIds.component_user_point_add_rate_user));
    final RegionWrapper region = new RegionWrapper("content");
    region.addComponent(this.buildPointUserAdd(obj.getEntity()));
    obj.addRegion(region);
  }

  private final ViewComponentObject buildPointUserAdd(final EntityWrapper entity) {
    // Each call creates a new component, so every screen gets its own view component for the same
    // entity.
    final ViewComponentObject comp = new ViewComponentObject(null, 1, null);
    comp.setType("pointUserAdd");
    comp.setEntity(entity);
    return comp;
  }
}
