/*
 * Immutable display state for a media box row: the streaming flag, title, description, and whether
 * the arrow is shown. Companion.create derives all four from a Stream and a context. equals,
 * hashCode and toString cover every field, so rows compare by content.
 */
package biz.i20.alridor.mediabox2;

import android.content.Context;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.mediabox.Stream;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MediaBoxListVm {
    /**
     * The factory is exposed as Companion and built through the marker constructor, because its
     * no-argument constructor is private.
     */
    public static final MediaBoxVmFactory Companion = new MediaBoxVmFactory(null);
    private final boolean arrowVisible;
    private final String description;
    private final boolean isStreaming;
    private final String title;

    public MediaBoxListVm(boolean isStreaming, String title, String description, boolean arrowVisible) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        this.isStreaming = isStreaming;
        this.title = title;
        this.description = description;
        this.arrowVisible = arrowVisible;
    }

    public final boolean getArrowVisible() {
        return this.arrowVisible;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isStreaming() {
        return this.isStreaming;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MediaBoxListVm) {
                MediaBoxListVm other = (MediaBoxListVm) obj;
                // All four fields must match; an identical reference has already returned true.
                if (this.isStreaming == other.isStreaming && Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.description, other.description) && this.arrowVisible == other.arrowVisible) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is ((s * 31 + hash(title)) * 31 + hash(description)) * 31 + a, where s and a
        // are 1 or 0 for the two flags. For example, streaming with the arrow shown gives 31^3 +
        // 31^2 * hash(title) + 31 * hash(description) + 1, and int arithmetic wraps on overflow.
        int streaming = this.isStreaming ? 1 : 0;
        int i2 = (streaming != 0 ? 1 : streaming) * 31;
        String str = this.title;
        i2 = (i2 + (str != null ? str.hashCode() : 0)) * 31;
        str = this.description;
        i2 = (i2 + (str != null ? str.hashCode() : 0)) * 31;
        int arrow = this.arrowVisible ? 1 : 0;
        return i2 + (arrow == 0 ? arrow : 1);
    }

    @Override
    public String toString() {
        return "ListMediaBoxVm(isStreaming=" + this.isStreaming + ", title=" + this.title + ", description=" + this.description + ", arrowVisible=" + this.arrowVisible + ")";
    }

    public static final class MediaBoxVmFactory {
        private MediaBoxVmFactory() {
        }

        public MediaBoxVmFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final MediaBoxListVm create(Stream mediaBox, Context context) {
            Intrinsics.checkNotNullParameter(mediaBox, "m");
            Intrinsics.checkNotNullParameter(context, "ctx");
            // Counts as streaming only when the status is exactly STREAMING; any other status,
            // including null, counts as not streaming.
            boolean isStreaming = mediaBox.getStatus() == Stream.StreamStatus.STREAMING;
            String title = mediaBox.getTitle();
            // The description is the item_fire_media_box format filled with the box id, not text
            // taken from the box itself.
            String string = context.getString(StringIds.item_fire_media_box, new Object[]{Integer.valueOf(mediaBox.getId())});
            Intrinsics.checkNotNullExpressionValue(string, "ctx.getString(R.string.item_fire_media_box, m.id)");
            // The arrow shows only when the box has a target act, which is the same case in which
            // MediaBoxDetail opens fullscreen content.
            boolean arrowVisible = mediaBox.getTargetActId() != null;
            return new MediaBoxListVm(isStreaming, title, string, arrowVisible);
        }
    }
}
