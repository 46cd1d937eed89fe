/*
 * Immutable value handed to submit listeners: the typed message and the playback time in
 * milliseconds at which it was written, and either may be null. Equality and hashing use both
 * fields.
 */
package biz.i20.fire_android.comment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CommentModel {
    private final CharSequence message;
    private final Long commentTimeMillis;

    public CommentModel() {
        this(null, null, 3, null);
    }

    public CommentModel(CharSequence message, Long commentTimeMillis) {
        this.message = message;
        this.commentTimeMillis = commentTimeMillis;
    }

    /**
     * Default-argument constructor: mask bit 1 replaces the message with null and bit 2 the time;
     * the no-argument constructor passes 3, so both are null.
     */
    public CommentModel(CharSequence charSequence, Long l, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : charSequence, (i & 2) != 0 ? null : l);
    }

    public final Long getCommentTimeMillis() {
        return this.commentTimeMillis;
    }

    public final CharSequence getMessage() {
        return this.message;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CommentModel) {
                CommentModel commentModel = (CommentModel) other;
                // The comparison is null-safe, but a String message never equals another
                // CharSequence type with the same characters, because String.equals requires a
                // String.
                if (Intrinsics.areEqual(this.message, commentModel.message) && Intrinsics.areEqual(this.commentTimeMillis, commentModel.commentTimeMillis)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        CharSequence charSequence = this.message;
        // Null fields hash as 0; for example, when both are null the result is 0*31+0 = 0.
        int iHashCode = (charSequence != null ? charSequence.hashCode() : 0) * 31;
        Long l = this.commentTimeMillis;
        return iHashCode + (l != null ? l.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CommentModel(message=" + this.message + ", commentTimeMillis=" + this.commentTimeMillis + ")";
    }
}
