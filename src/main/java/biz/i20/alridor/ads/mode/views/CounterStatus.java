/*
 * Closed set of countdown states derived from the current time, the event's start and end, and the
 * ignore-end flag. The two Counting subclasses carry the time left until start or end. Ended and
 * Begun have no data and exist once each, so callers test them by identity.
 */
package biz.i20.alridor.ads.mode.views;

import org.threeten.bp.Duration;

public abstract class CounterStatus {
    /**
     * The private constructor lets only the nested classes extend CounterStatus directly.
     */
    private CounterStatus() {
    }

    public static final class BeforeStart extends Counting {
        public BeforeStart(Duration timeLeft) {
            super(timeLeft);
        }
    }

    public static final class BeforeEnd extends Counting {
        public BeforeEnd(Duration timeLeft) {
            super(timeLeft);
        }
    }

    /**
     * Shared base for the timed states: isCounting, isUnderDay and the plate texts read timeLeft
     * only through this type.
     */
    public static class Counting extends CounterStatus {
        private final Duration timeLeft;

        public Counting(Duration timeLeft) {
            super();
            this.timeLeft = timeLeft;
        }

        public final Duration getTimeLeft() {
            return this.timeLeft;
        }
    }

    public static final class Ended extends CounterStatus {
        /**
         * Single instance, compared with == in getStatusText.
         */
        public static final Ended INSTANCE = new Ended();

        private Ended() {
            super();
        }
    }

    public static final class Begun extends CounterStatus {
        public static final Begun INSTANCE = new Begun();

        private Begun() {
            super();
        }
    }
}
