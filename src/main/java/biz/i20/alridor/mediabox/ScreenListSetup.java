package biz.i20.alridor.mediabox;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ScreenModel;

import kotlin.a0;
import kotlin.h0.c.l_2;
import kotlin.h0.d.m_2;

/**
 * Names the screen and points its "content" region at the media box list.
 */
final class ScreenListSetup extends m_2 implements l_2 {
    final ScreenActivity activity;

    public final void configure(ScreenModel screenModel) {
        kotlin.h0.d.l_2.g(screenModel, "$receiver");
        // The name comes from the activity's resources, so it follows the current locale.
        screenModel.put("name", activity.getString(StringIds.component_media_box_list));
        ComponentBuildersKt.findRegionWith(screenModel, "content", ConfigureRequest.INSTANCE);
    }

    ScreenListSetup(ScreenActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object l(Object obj) {
        ScreenModel screenModel = (ScreenModel) obj;
        configure(screenModel);
        return a0.a;
    }
}
