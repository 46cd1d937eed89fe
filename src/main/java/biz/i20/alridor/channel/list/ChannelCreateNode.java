/*
 * Content component for the create-channel screen: once the ContentComponent constructor has run,
 * it builds its screen model through ComponentBuildersKt.screenComponent with a
 * ChannelCreateInitializer bound to the same activity.
 */
package biz.i20.alridor.channel.list;

import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.a0.c.b.topbar.ContentComponent;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ScreenModel;

public final class ChannelCreateNode extends ContentComponent {
    public ChannelCreateNode(ScreenModel obj, ScreenActivity screen) {

        super(obj, screen);
        ComponentBuildersKt.screenComponent(this, new ChannelCreateInitializer(screen));
    }
}
