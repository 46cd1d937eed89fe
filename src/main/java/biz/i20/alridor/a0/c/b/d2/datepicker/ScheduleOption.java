package biz.i20.alridor.a0.c.b.d2.datepicker;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Schedule chosen in a {@link DateScheduleItem}: now, a date time or none.
 */
public abstract class ScheduleOption {
    private ScheduleOption() {
    }

    /**
     * Subclasses call this constructor. The marker argument is not read and may be null.
     */
    public ScheduleOption(DefaultConstructorMarker marker) {
        this();
    }
}
