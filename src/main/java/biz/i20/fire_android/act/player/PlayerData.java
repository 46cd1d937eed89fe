package biz.i20.fire_android.act.player;

/**
 * Immutable value holding a media duration in milliseconds. Equality, hash and text all come from
 * that one field, and it is the type FullscreenVideoPlayer's ready listener receives.
 */
public final class PlayerData {
    private final long durationMillis;

    public PlayerData(long durationMillis) {
        this.durationMillis = durationMillis;
    }

    public final long getDurationMillis() {
        return this.durationMillis;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof PlayerData) && this.durationMillis == ((PlayerData) other).durationMillis;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long value = this.durationMillis;
        // Folds the high 32 bits into the low ones, as Long.hashCode does, so durations that
        // differ only above bit 31 still hash differently.
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PlayerData(durationMillis=");
        sb.append(this.durationMillis);
        sb.append(")");
        return sb.toString();
    }
}
