/*
 * Flattens an ActComment into a read-only comment row and adds a key, an ownership flag and an
 * optional note supplied by the caller. isReplaced combines the note with an emoji lookup that
 * runs only when a display-config flag is on.
 */
package biz.i20.fire_android.model;

import biz.i20.fire_android.repository2.EmojiRepository;
import biz.i20.fire_android.display.DisplayConfig;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UserComment {
    private final String key;
    private final int level;
    private final String note;
    private final int order;
    private final int size;
    private final String subtitle;
    private final long timestamp;
    private final String title;
    private final boolean visible;

    /**
     * Fields come from ActComment under other names: text is the comment, emojiId the type, userId
     * the profileId and time the created stamp.
     */
    public UserComment(ActComment actComment, String key, boolean visible, String note) {
        // Only actComment is null-checked; key and note may be null.
        Intrinsics.checkNotNullParameter(actComment, "userLabel");
        this.visible = visible;
        this.note = note;
        this.title = actComment.getComment();
        this.size = actComment.getId();
        this.subtitle = actComment.getType();
        this.order = actComment.getProfileId();
        this.key = key;
        this.level = actComment.getPosition();
        this.timestamp = actComment.getCreated();
    }

    /**
     * Returns the key given to the constructor, not a value from actComment.
     */
    public final String getAvatarUrl() {
        return this.key;
    }

    public final String getText() {
        return this.title;
    }

    public final long getTime() {
        return this.timestamp;
    }

    public final String getTag() {
        return this.note;
    }

    public final int getId() {
        return this.size;
    }

    public final int getPosition() {
        return this.level;
    }

    public final int getUserId() {
        return this.order;
    }

    public final String getEmojiId() {
        return this.subtitle;
    }

    /**
     * Returns true when the note has non-whitespace text; with the feature flag on, a type that
     * the emoji repository finds also makes it true.
     */
    public final boolean isReplaced() {
        boolean hasNote;
        String noteText = this.note;
        boolean hasEmoji = true;
        if (noteText == null || StringsKt.isBlank(noteText)) {
            hasNote = false;
        } else {
            hasNote = true;
        }
        if (DisplayConfig.isFeatureEnabled()) {
            // Example: flag on, note "  " and a type the repository resolves give hasNote false
            // and hasEmoji true, so the result is true; with the flag off the same input returns
            // false.
            if (EmojiRepository.Companion.find(this.subtitle) == null) {
                hasEmoji = false;
            }
            if (hasEmoji || hasNote) {
                return true;
            }
            return false;
        }
        return hasNote;
    }

    public final boolean isMine() {
        return this.visible;
    }
}
