package biz.i20.alridor.news.attach;

import androidx.annotation.NonNull;

import biz.i20.alridor.a0.c.b.d2.datepicker.Dated;
import biz.i20.alridor.a0.c.b.d2.datepicker.NowSchedule;
import biz.i20.alridor.a0.c.b.d2.datepicker.ScheduleOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ApplyScheduleAction extends Lambda implements Function1 {
    final ScheduleOption schedule;

    ApplyScheduleAction(ScheduleOption scheduleOption) {
        super(1);
        this.schedule = scheduleOption;
    }

    /**
     * A NowSchedule sets publishNow and clears the date. A DatedSchedule clears publishNow and
     * stores its epoch seconds (the unit of the news' publicationDate). Any other ScheduleData clears both.
     */
    public final void invoke(@NonNull NewsWorkshopVm it) {
        it.setPublishNow(schedule instanceof NowSchedule);
        ScheduleOption opt = schedule;
        Dated dated;

        if (opt instanceof Dated) {
            dated = (Dated) opt;
        } else {
            dated = null;
        }

        Long epochMillis = null;
        if (dated != null) {
            epochMillis = dated.toEpochMillis() / 1000;
        }
        // Null whenever the schedule is not dated, so an earlier date never survives a switch to
        // "now".
        it.setPublishDateTime(epochMillis);
    }

    @Override
    public Object invoke(Object o) {
        invoke((NewsWorkshopVm) o);
        return Unit.INSTANCE;
    }
}
