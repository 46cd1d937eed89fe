/*
 * Helpers for millisecond durations. One picks a time-format pattern sized to a duration, one
 * tests whether two durations fall in the same size bucket, and one cuts a media timeline into
 * scenes from watch positions given as ratios of its length. patternForDuration and rangeOf test
 * the thresholds held in DurationRange in the same ascending order.
 */
package biz.i20.fire_android.time;

import biz.i20.fire_android.model.WatchPosition;
import biz.i20.fire_android.widget.firegram.model.FiregramScene;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TimeFormatter {

    public static String patternForDuration(long durationMillis) {
        String pattern;
        // Example: 45 minutes is 2,700,000 ms, which is not under 600,000 but is under 3,600,000,
        // so the pattern is "mm:ss". Zero and negative durations get "m:ss".
        if (durationMillis < DurationRange.SEVERAL_MINUTES.duration) {
            pattern = "m:ss";
        } else if (durationMillis < DurationRange.LESS_THAN_HOUR.duration) {
            pattern = "mm:ss";
        } else if (durationMillis < DurationRange.SEVERAL_HOURS.duration) {
            pattern = "H:mm:ss";
        } else if (durationMillis < DurationRange.LESS_THAN_DAY.duration) {
            pattern = "HH:mm:ss";
        } else {
            pattern = "dd:HH:mm:ss";
        }
        return pattern;
    }

    private enum DurationRange {
        SEVERAL_MINUTES(TimeUnit.MINUTES.toMillis(10)),
        LESS_THAN_HOUR(TimeUnit.HOURS.toMillis(1)),
        SEVERAL_HOURS(TimeUnit.HOURS.toMillis(10)),
        LESS_THAN_DAY(TimeUnit.HOURS.toMillis(24)),
        /**
         * Holds the same value as LESS_THAN_DAY, 86,400,000 ms. It is never compared against and
         * is returned only when every other test fails.
         */
        MORE_THAN_DAY(TimeUnit.DAYS.toMillis(1));

        /**
         * Exclusive upper bound of the bucket, in milliseconds.
         */
        private long duration;

        DurationRange(long duration) {
            this.duration = duration;
        }

        /**
         * Maps a duration to its range bucket, named by the exclusive upper bound it falls under.
         */
        public static DurationRange rangeOf(long millis) {
            if (millis < SEVERAL_MINUTES.duration) {
                return SEVERAL_MINUTES;
            }
            if (millis < LESS_THAN_HOUR.duration) {
                return LESS_THAN_HOUR;
            }
            if (millis < SEVERAL_HOURS.duration) {
                return SEVERAL_HOURS;
            }
            if (millis < LESS_THAN_DAY.duration) {
                return LESS_THAN_DAY;
            }
            return MORE_THAN_DAY;
        }
    }

    /**
     * The two durations count as the same range when rangeOf puts them in the same bucket. This
     * grouping is the same one patternForDuration uses.
     */
    public static boolean isSameRange(long durationA, long durationB) {
        // For example, 5 and 9 minutes both land in SEVERAL_MINUTES and match, while 9 and 11
        // minutes do not.
        return DurationRange.rangeOf(durationA) == DurationRange.rangeOf(durationB);
    }


    /**
     * Splits the media duration into scenes, each starting at a watch position and ending at the next one.
     */
    public static List<FiregramScene> buildSegments(List<WatchPosition> positions, long mediaDuration) {
        final List<FiregramScene> segments = new ArrayList<>();
        final int positionsSize = positions.size();
        if (positionsSize == 0) {
            return segments;
        }
        // A single position gives one scene from its offset to the end, built without a scene
        // type.
        if (positionsSize == 1) {
            WatchPosition position = positions.get(0);
            FiregramScene segment = new FiregramScene(
                    (long) (position.getPositionRatio() * mediaDuration),
                    mediaDuration
            );
            segments.add(segment);
        } else {
            // Assigned up front so end is defined after the loop. With at least two positions the
            // loop runs and leaves end at the last position.
            WatchPosition end = positions.get(1);
            for (int i = 0; i < positionsSize - 1; i++) {
                WatchPosition start = positions.get(i);
                end = positions.get(i + 1);
                // Offsets are truncated toward zero. With ratios 0.0 and 0.5 over 1000 ms, this
                // adds 0 to 500 and the final step adds 500 to 1000, each scene typed by its start
                // position.
                segments.add(new FiregramScene(
                        (long) (start.getPositionRatio() * mediaDuration),
                        (long) (end.getPositionRatio() * mediaDuration),
                        start.getType())
                );
            }
            segments.add(new FiregramScene(
                    (long) (end.getPositionRatio() * mediaDuration),
                    mediaDuration,
                    end.getType()));
        }
        return segments;
    }
}
