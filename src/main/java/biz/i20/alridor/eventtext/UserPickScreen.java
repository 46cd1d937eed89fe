/*
 * On construction, passes a UserPickScreenBuilder to the screen builder helper. The builder sets
 * the screen title and the content region with a user list, and it captures the screen and model
 * passed in here.
 */
package biz.i20.alridor.eventtext;

import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.a0.c.b.topbar.ContentComponent;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ScreenModel;

import kotlin.jvm.internal.Intrinsics;

public final class UserPickScreen extends ContentComponent {
    public UserPickScreen(ScreenModel obj, ScreenActivity screen) {
        super(obj, screen);
        Intrinsics.checkNotNullParameter(obj, "obj");
        Intrinsics.checkNotNullParameter(screen, "screen");
        ComponentBuildersKt.screenComponent(this, new UserPickScreenBuilder(screen, obj));
    }
}
