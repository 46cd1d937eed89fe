/*
 * A content component whose screen layout is set up by ContentSectionInit at construction. The
 * layout is a "content" template with a "content" region holding the "playlist" view component.
 */
package biz.i20.alridor.presentation.screen.component.fire;

import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.a0.c.b.topbar.ContentComponent;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ScreenModel;

public final class PlaylistScreen extends ContentComponent {
    public PlaylistScreen(ScreenModel obj, ScreenActivity screen) {
        super(obj, screen);
        ComponentBuildersKt.screenComponent(this, ContentSectionInit.INSTANCE);
    }
}
