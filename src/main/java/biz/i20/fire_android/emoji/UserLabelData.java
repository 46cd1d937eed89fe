package biz.i20.fire_android.emoji;

import biz.i20.fire_android.repository2.EmojiRepository;
import biz.i20.fire_android.display.DisplayConfig;
import biz.i20.fire_android.model.ActComment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UserLabelData {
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
     * Fields come from ActComment under other names: title is the comment, size the id, subtitle
     * the type, order the profileId and level the position.
     */
    public UserLabelData(ActComment actComment, String key, boolean visible, String note) {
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

    public final String getKey() {
        return this.key;
    }

    public final String getTitle() {
        return this.title;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final String getNote() {
        return this.note;
    }

    public final int getSize() {
        return this.size;
    }

    public final int getLevel() {
        return this.level;
    }

    public final int getOrder() {
        return this.order;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    /**
     * A null or blank note never counts as a note.
     */
    public final boolean isLabelShown() {
        boolean hasNote;
        String noteText = this.note;
        boolean hasEmoji = true;
        if (noteText == null || StringsKt.isBlank(noteText)) {
            hasNote = false;
        } else {
            hasNote = true;
        }
        // With the feature on, a subtitle known to EmojiRepository also shows the label. With it
        // off, only a non-blank note does.
        if (DisplayConfig.isFeatureEnabled()) {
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

    public final boolean isVisible() {
        return this.visible;
    }
}
