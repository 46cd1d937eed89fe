/*
 * A content screen component whose layout comes from InstanceListConfigurer. The constructor runs
 * that builder right after the base class is set up, which gives a content template holding the
 * instance_list region.
 */
package biz.i20.alridor.eventlist;

import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.a0.c.b.topbar.ContentComponent;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ScreenModel;

public final class InstanceScreen extends ContentComponent {
   public InstanceScreen(ScreenModel obj, ScreenActivity screen) {
      super(obj, screen);
      ComponentBuildersKt.screenComponent(this, InstanceListConfigurer.INSTANCE);
   }
}
