/*
 * Builds a table indexed by ChronoUnit ordinal that maps HOURS to 1, MINUTES to 2, DAYS to 3 and
 * SECONDS to 4. Every other unit stays at 0, since Java int arrays start zeroed, and the table is
 * filled once when the class loads.
 */
package biz.i20.alridor.eventtext;

public final class TimeUnitOrdinals {
    public static final int[] chronoUnitOrdinals = new int[org.threeten.bp.temporal.ChronoUnit.values().length];

    static {
        chronoUnitOrdinals[org.threeten.bp.temporal.ChronoUnit.HOURS.ordinal()] = 1;
        chronoUnitOrdinals[org.threeten.bp.temporal.ChronoUnit.MINUTES.ordinal()] = 2;
        chronoUnitOrdinals[org.threeten.bp.temporal.ChronoUnit.DAYS.ordinal()] = 3;
        chronoUnitOrdinals[org.threeten.bp.temporal.ChronoUnit.SECONDS.ordinal()] = 4;
    }

    public TimeUnitOrdinals() {
    }
}
