/*
 * Holds three display flags for a comment panel, set once by a constructor and never changed by
 * the code here. Only alwaysSendButton has a getter. Equality and hashing use all three flags, so
 * two configs with the same flags are interchangeable as map keys.
 */
package biz.i20.fire_android.comment;

public final class Config {

    private boolean animationWithHiding;

    private boolean alwaysSendButton;

    private boolean audioCommentButtonVisible;

    public Config() {
        // The no-argument form turns all three flags off.
        this(false, false, false);
    }

    public Config(boolean animationWithHiding, boolean alwaysSendButton, boolean audioCommentButtonVisible) {
        this.animationWithHiding = animationWithHiding;
        this.alwaysSendButton = alwaysSendButton;
        this.audioCommentButtonVisible = audioCommentButtonVisible;
    }

    public final boolean getAlwaysSendButton() {
        return alwaysSendButton;
    }

    @Override
    public boolean equals(Object o) {
        // The same instance is always equal. Otherwise the result is true only for another Config
        // whose three flags all match.
        if (this != o) {
            if (o instanceof Config) {
                Config other = (Config) o;
                if (animationWithHiding == other.animationWithHiding
                        && alwaysSendButton == other.alwaysSendButton
                        && audioCommentButtonVisible == other.audioCommentButtonVisible) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The flags are folded in the order they are declared, using multiplier 31. All true gives
        // 1, then 1*31+1=32, then 32*31+1=993. All false gives 0.
        int result = animationWithHiding ? 1 : 0;
        result = result * 31 + (alwaysSendButton ? 1 : 0);
        result = result * 31 + (audioCommentButtonVisible ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Config(animationWithHiding=" + animationWithHiding + ", alwaysSendButton=" + alwaysSendButton
                + ", audioCommentButtonVisible=" + audioCommentButtonVisible + ")";
    }
}
