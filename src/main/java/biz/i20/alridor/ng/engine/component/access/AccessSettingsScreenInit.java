/*
 * Function object that configures the access settings screen model. invoke forwards to initScreen,
 * which titles the screen from a string resource and fills the content region through
 * AccessSettingsTableInit.
 */
package biz.i20.alridor.ng.engine.component.access;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ScreenModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AccessSettingsScreenInit extends Lambda<Unit> implements Function1<ScreenModel, Unit> {
    /**
     * Used only to resolve the title string.
     */
    final ScreenActivity screen;

    AccessSettingsScreenInit(ScreenActivity screen) {
        // Arity 1 matches the single ScreenModel argument of invoke.
        super(1);
        this.screen = screen;
    }

    // Sets the screen title and fills its content region with the access settings view
    public final void initScreen(ScreenModel screenModel) {
        screenModel.putValue("name", screen.getString(StringIds.component_access_settings_title));
        ComponentBuildersKt.region(screenModel, "content");
        ComponentBuildersKt.region(screenModel, "content", AccessSettingsTableInit.instance);
    }

    @Override
    public Unit invoke(ScreenModel screenModel) {
        initScreen(screenModel);
        return Unit.INSTANCE;
    }
}
