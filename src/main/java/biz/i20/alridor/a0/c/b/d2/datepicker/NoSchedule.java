/*
 * Single shared option meaning no schedule: not now, and no date time picked.
 */
package biz.i20.alridor.a0.c.b.d2.datepicker;

public final class NoSchedule extends ScheduleOption
{
    public static final NoSchedule instance;

    private NoSchedule() {
        super(null);
    }

    static {
        NoSchedule schedule = new NoSchedule();
        instance = schedule;
    }
}
