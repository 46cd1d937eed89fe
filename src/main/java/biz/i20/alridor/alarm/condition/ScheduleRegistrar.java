/*
 * Contract for adding and removing an entity from a schedule, with a blocking Boolean form and an
 * RxJava Single form of each operation.
 */
package biz.i20.alridor.alarm.condition;

import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.Single;

public interface ScheduleRegistrar {
    boolean registerEvent(EntityWrapper e);

    Single<Boolean> registerEventAsync(EntityWrapper e);

    boolean unregisterEvent(EntityWrapper e);

    Single<Boolean> unregisterEventAsync(EntityWrapper e);
}
