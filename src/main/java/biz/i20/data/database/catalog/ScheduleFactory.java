package biz.i20.data.database.catalog;

import biz.i20.data.database.entity.EntityWrapper;
import kotlin.h0.c.l_2;
import kotlin.h0.d.k_2;

/**
 * Function object that builds a Schedule from an entity, passed to the base constructor.
 */
final class ScheduleFactory extends k_2 implements l_2<EntityWrapper, Schedule> {
   public static final ScheduleFactory INSTANCE = new ScheduleFactory();

   ScheduleFactory() {
      // Arity 1, one entity argument to the Schedule constructor.
      super(1, Schedule.class, "<init>", "<init>(Lbiz/i20/data/database/object/EntityObject;)V", 0);
   }

   @Override
   public final Schedule l(EntityWrapper p1) {
      kotlin.h0.d.l_2.g(p1, "p1");
      return new Schedule(p1);
   }
}
