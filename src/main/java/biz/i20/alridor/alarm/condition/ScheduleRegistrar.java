package biz.i20.alridor.alarm.condition;

import biz.i20.data.database.wrapper.EntityWrapper;

import g.d.y;

/**
 * Register and unregister return true only if this call changed something.
 */
public interface ScheduleRegistrar {
    boolean registerEvent(EntityWrapper e);

    y<Boolean> registerEventAsync(EntityWrapper e);

    boolean unregisterEvent(EntityWrapper e);

    y<Boolean> unregisterEventAsync(EntityWrapper e);
}
