/*
 * Singleton function that turns an entity into a new Schedule. Schedule passes INSTANCE to its
 * superclass constructor.
 */
package biz.i20.data.database.catalog;

import biz.i20.data.database.wrapper.EntityWrapper;
import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class ScheduleFactory extends TypedFunctionReference<Schedule> implements Function1<EntityWrapper, Schedule> {
   public static final ScheduleFactory INSTANCE = new ScheduleFactory();

   ScheduleFactory() {
      super(1, Schedule.class, "<init>", "<init>(Lbiz/i20/data/database/object/EntityObject;)V", 0);
   }

   /**
    * Rejects a null entity before construction, then returns a fresh Schedule on each call rather
    * than a shared one.
    */
   @Override
   public final Schedule invoke(EntityWrapper entity) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entity, "entity");
      return new Schedule(entity);
   }
}
