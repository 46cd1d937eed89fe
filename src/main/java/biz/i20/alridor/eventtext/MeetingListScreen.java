/*
 * On construction, passes a MeetingListScreenBuilder to the screen builder helper. The builder
 * gives the screen model a title and a content region that holds the meeting list, and it captures
 * the screen and model passed in here.
 */
package biz.i20.alridor.eventtext;

import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.a0.c.b.topbar.ContentComponent;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ScreenModel;

import kotlin.jvm.internal.Intrinsics;

public final class MeetingListScreen extends ContentComponent {
    public MeetingListScreen(ScreenModel obj, ScreenActivity screen) {
        super(obj, screen);
        Intrinsics.checkNotNullParameter(obj, "obj");
        Intrinsics.checkNotNullParameter(screen, "screen");
        ComponentBuildersKt.screenComponent(this, new MeetingListScreenBuilder(screen, obj));
    }
}
