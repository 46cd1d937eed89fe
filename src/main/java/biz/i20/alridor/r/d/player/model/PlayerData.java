/*
 * Immutable value holding one duration, with equality, hashing and text form based only on that
 * number.
 */
package biz.i20.alridor.r.d.player.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlayerData {
    private final long duration;

    public PlayerData() {
        this(0, 1, null);
    }

    public PlayerData(long duration) {
        this.duration = duration;
    }

    /**
     * Bit 1 of mask replaces the argument with the default 0, so (99, 1, null) gives duration 0
     * and (99, 0, null) gives 99; the no-argument constructor passes through here with bit 1 set.
     */
    public PlayerData(long duration, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0L : duration);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || ((o instanceof PlayerData) && this.duration == ((PlayerData) o).duration);
    }

    @Override
    public int hashCode() {
        return Long.valueOf(this.duration).hashCode();
    }

    @Override
    public String toString() {
        return "PlayerData(duration=" + this.duration + ")";
    }
}
