/*
 * Holds a playback position in milliseconds plus a fixed offset taken from an optional timeline
 * entry's start, which is zero when the entry is null.
 */
package biz.i20.fire_android.act.player;

import biz.i20.fire_android.model.TimelineEntry;

public final class PlaybackClock {
    private final long offsetMillis;
    private long positionMillis;

    public PlaybackClock(TimelineEntry range) {
        this.offsetMillis = range != null ? range.getPositionSeconds() * ((long) 1000) : 0;
    }

    public final void reset() {
    }

    /**
     * For an entry starting at 12 s and a position of 3500, this returns 12000 + 3500 = 15500.
     */
    public final long getTotalMillis() {
        return this.offsetMillis + this.positionMillis;
    }

    public final long getCurrentMillis() {
        return this.positionMillis;
    }

    public final void setCurrentMillis(long value) {
        this.positionMillis = value;
    }
}
