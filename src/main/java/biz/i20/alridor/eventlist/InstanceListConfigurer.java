package biz.i20.alridor.eventlist;

import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.data.database.wrapper.ScreenModel;

import kotlin.a0;

final class InstanceListConfigurer extends kotlin.h0.d.m_2 implements kotlin.h0.c.l_2 {
   public static final InstanceListConfigurer INSTANCE = new InstanceListConfigurer();

   InstanceListConfigurer() {
      super(1);
   }

   public final void configure(ScreenModel receiver) {
      // The template and the region are both named "content", and the region is then filled by
      // InstanceListColumns.
      ComponentBuildersKt.setTemplateName(receiver, "content");
      ComponentBuildersKt.findRegionWith(receiver, "content", InstanceListColumns.INSTANCE);
   }

   @Override
   public Object l(Object receiver) {
      this.configure((ScreenModel)receiver);
      // The function interface needs a return value, so kotlin.a0.a is returned after configuring.
      return a0.a;
   }
}
