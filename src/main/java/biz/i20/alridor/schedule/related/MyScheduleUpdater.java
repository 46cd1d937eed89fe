/*
 * Singleton PeriodicRefresher for the user's schedule list: createSource supplies the
 * getMySchedule Single of the current ScheduleRepository, defaultValue supplies an empty list, and
 * toString returns a fixed name.
 */
package biz.i20.alridor.schedule.related;

import biz.i20.alridor.channel.list.PeriodicRefresher;
import biz.i20.alridor.favorites.ScheduleRepository;
import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.Single;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MyScheduleUpdater extends PeriodicRefresher<List<? extends EntityWrapper>> {
    public static final MyScheduleUpdater INSTANCE = new MyScheduleUpdater();

    @Override
    protected Single createSource() {
        // The repository is looked up on every call, so each source comes from whichever
        // repository is current then.
        return ((ScheduleRepository) ScheduleRepository.Companion.getCurrent()).getMySchedule();
    }

    @Override
    public List<EntityWrapper> defaultValue() {
        return CollectionsKt.emptyList();
    }

    @Override
    public String toString() {
        return "MyScheduleUpdater";
    }

    private MyScheduleUpdater() {
        super(30L);
    }
}
