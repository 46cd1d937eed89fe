/*
 * A screen builder lambda that InstanceScreen runs in its constructor. It sets the template name
 * to content and adds a content region whose contents come from InstanceListColumns, so the screen
 * ends up holding one instance_list component. It holds no state, so the one INSTANCE is reused.
 */
package biz.i20.alridor.eventlist;

import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.data.database.wrapper.ScreenModel;

import kotlin.Unit;

final class InstanceListConfigurer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public static final InstanceListConfigurer INSTANCE = new InstanceListConfigurer();

   InstanceListConfigurer() {
      super(1);
   }

   public final void configure(ScreenModel receiver) {
      ComponentBuildersKt.setTemplateName(receiver, "content");
      ComponentBuildersKt.region(receiver, "content", InstanceListColumns.INSTANCE);
   }

   @Override
   public Object invoke(Object receiver) {
      this.configure((ScreenModel)receiver);
      // The function interface needs a return value, so Unit.INSTANCE is returned after configuring.
      return Unit.INSTANCE;
   }
}
