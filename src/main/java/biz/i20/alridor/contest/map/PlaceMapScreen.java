package biz.i20.alridor.contest.map;

import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.a0.c.b.topbar.ContentComponent;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ScreenModel;

/**
 * Mit dem Place Map Screen kann für beliebige Orte die Karte gesondert angezeigt werden
 */
public final class PlaceMapScreen extends ContentComponent {
    /**
     * Returning false keeps the base class from attaching its usual content, since the map
     * component is built by the screen builder below.
     */
    @Override
    protected boolean shouldAttachContent() {
        return false;
    }

    public PlaceMapScreen(ScreenModel obj, ScreenActivity screen) {
        super(obj, screen);

        // The screen layout comes entirely from the map form builder, which gets this screen's
        // model.
        ComponentBuildersKt.screenComponent(this, new MapFormBuilder(screen, obj));
    }
}
