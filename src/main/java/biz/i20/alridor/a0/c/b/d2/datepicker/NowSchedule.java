/*
 * Single shared option meaning the schedule is now, rather than at a picked date time.
 */
package biz.i20.alridor.a0.c.b.d2.datepicker;

public final class NowSchedule extends ScheduleOption
{
    public static final NowSchedule instance;

    private NowSchedule() {
        super(null);
    }

    static {
        NowSchedule schedule = new NowSchedule();
        instance = schedule;
    }
}
