/*
 * Builds the access settings screen: on construction it passes an AccessSettingsScreenInit
 * carrying the activity to screenComponent, together with this component.
 */
package biz.i20.alridor.ng.engine.component.access;

import biz.i20.alridor.a0.c.b.topbar.ContentComponent;
import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ScreenModel;

/**
 * Creates the access settings screen
 */
public final class AccessSettingsScreen extends ContentComponent {
    public AccessSettingsScreen(ScreenModel obj, final ScreenActivity screen) {
        super(obj, screen);
        ComponentBuildersKt.screenComponent(this, new AccessSettingsScreenInit(screen));
    }
}
