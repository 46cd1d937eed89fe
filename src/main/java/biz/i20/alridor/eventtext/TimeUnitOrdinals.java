package biz.i20.alridor.eventtext;

/**
 * Maps each ChronoUnit ordinal to a case index, 1 to 4, for switching on units; unlisted units
 * stay 0.
 */
public final class TimeUnitOrdinals {
    public static final int[] chronoUnitOrdinals = new int[n.d.a.y.b.values().length];

    static {
        chronoUnitOrdinals[n.d.a.y.b.HOURS.ordinal()] = 1;
        chronoUnitOrdinals[n.d.a.y.b.MINUTES.ordinal()] = 2;
        chronoUnitOrdinals[n.d.a.y.b.DAYS.ordinal()] = 3;
        chronoUnitOrdinals[n.d.a.y.b.SECONDS.ordinal()] = 4;
    }

    public TimeUnitOrdinals() {
    }
}
