/*
 * Builds the current fire events screen on the passed model. It loads the "content" template from
 * the TemplateStore. While the current settings do not report the fire state as disabled, it adds
 * a titled topbar with a right-aligned image entity. In every case it adds a "content" region
 * holding a "fire" view flagged as current events.
 */
package biz.i20.alridor.fire.content;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.a0.c.b.topbar.ContentComponent;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.RegionWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;
import app.data.realm.TemplateStore;

public final class FireCurrentEventsScreen  extends ContentComponent {

    public FireCurrentEventsScreen(ScreenModel obj, ScreenActivity screen) {
        super(obj, screen);

        obj.setTemplate(new TemplateStore().findObjectByName("content"));

        // The setting is read from the current settings instance here, and when it reports the
        // fire state disabled this constructor adds no topbar region, leaving only the content
        // region.
        boolean fireDisabled = SettingsManager.Companion.getCurrent().isFireStateDisabled();
        if (!fireDisabled) {
            RegionWrapper topbarRegion = new RegionWrapper("topbar");

            String topbarTitle = screen.getString(StringIds.fire_title) ;

            ViewComponentObject topbarComponent = new ViewComponentObject();
            topbarComponent.setType("topbar");
            topbarComponent.put("name", topbarTitle);

            EntityWrapper e = new EntityWrapper();
            String image = "firecurrentevents";
            e.put("imageName", image);
            e.put("alignment", "right");
            // The header comes from the shared NavigationActions instance, the same call the
            // event-choice screen uses for its topbar image.
            e.setHeader(NavigationActions.instance.replaceWithFormat());

            topbarComponent.addEntity(e);
            topbarRegion.addComponent(topbarComponent);
            obj.addRegion(topbarRegion);
        }

        //Add list
        RegionWrapper contentRegion = new RegionWrapper("content");
        ViewComponentObject component = new ViewComponentObject();
        component.setType("fire");
        // Only the "fire" type and this true flag configure the view; no entity is attached to it
        // here.
        component.put("isCurrentEvents", true);
        contentRegion.addComponent(component);
        obj.addRegion(contentRegion);
    }

}
