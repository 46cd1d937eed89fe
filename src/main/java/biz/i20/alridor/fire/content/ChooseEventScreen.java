/*
 * Builds the event-choice screen directly on the passed screen model. It first adds a "topbar"
 * region whose topbar view is titled with the fire exclamation string and carries one
 * right-aligned image entity. It then adds a "content" region holding one "fire_next_event_choose"
 * view, and finally sets the screen name to the fire title.
 */
package biz.i20.alridor.fire.content;

import biz.i20.alridor.a0.c.b.topbar.ContentComponent;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.alridor.ids.StringIds;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.RegionWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

public final class ChooseEventScreen extends ContentComponent {

    public ChooseEventScreen(ScreenModel obj, ScreenActivity screen) {
        super(obj, screen);

        RegionWrapper topbarRegion = new RegionWrapper("topbar");

        ViewComponentObject topbarComponent = new ViewComponentObject();
        topbarComponent.setType("topbar");
        topbarComponent.put("name", screen.getString(StringIds.fire_exclamation));

        EntityWrapper e = new EntityWrapper();
        String image = "ic_choose_event";
        e.put("imageName", image);
        e.put("alignment","right");
        // The entity's header comes from the shared NavigationActions instance, so tapping the
        // image uses whatever navigation format that call builds.
        e.setHeader(NavigationActions.instance.replaceWithFormat());

        topbarComponent.addEntity(e);
        topbarRegion.addComponent(topbarComponent);
        // The topbar region is added before the content region.
        obj.addRegion(topbarRegion);

        //Add list
        RegionWrapper contentRegion = new RegionWrapper("content");
        ViewComponentObject component = new ViewComponentObject();
        component.setType("fire_next_event_choose");
        contentRegion.addComponent(component);
        obj.addRegion(contentRegion);

        obj.put("name",screen.getString(StringIds.fire_title));
    }


}
