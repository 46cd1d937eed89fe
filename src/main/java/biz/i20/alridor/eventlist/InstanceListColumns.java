/*
 * A Kotlin builder lambda that fills a region with a single view component named instance_list.
 * invoke casts its receiver to RegionWrapper, configures it and returns Unit. It holds no state,
 * so the one INSTANCE is shared.
 */
package biz.i20.alridor.eventlist;

import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.data.database.wrapper.RegionWrapper;

import kotlin.Unit;

final class InstanceListColumns extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public static final InstanceListColumns INSTANCE = new InstanceListColumns();

   InstanceListColumns() {
      super(1);
   }

   public final void configureColumns(RegionWrapper receiver) {
      ComponentBuildersKt.viewComponent$default(receiver, "instance_list", null, 2, null);
   }

   @Override
   public Object invoke(Object receiver) {
      this.configureColumns((RegionWrapper)receiver);
      return Unit.INSTANCE;
   }
}
