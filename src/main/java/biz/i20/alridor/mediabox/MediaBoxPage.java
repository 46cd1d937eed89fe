/*
 * A content screen for the media box list. Its constructor registers a ScreenListSetup, which
 * names the screen and fills its content region with the media box list component.
 */
package biz.i20.alridor.mediabox;

import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.a0.c.b.topbar.ContentComponent;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ScreenModel;

import kotlin.jvm.internal.Intrinsics;

public final class MediaBoxPage extends ContentComponent {
    public MediaBoxPage(ScreenModel screenModel, ScreenActivity screenActivity) {
        super(screenModel, screenActivity);
        Intrinsics.checkNotNullParameter(screenModel, "obj");
        Intrinsics.checkNotNullParameter(screenActivity, "screen");
        // The activity is passed into the setup so the screen name can be read from its string
        // resources.
        ComponentBuildersKt.screenComponent(this, new ScreenListSetup(screenActivity));
    }
}
