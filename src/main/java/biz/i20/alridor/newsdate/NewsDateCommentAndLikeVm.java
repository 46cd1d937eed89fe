/*
 * Holds an immutable snapshot of what the date, comments and like row shows: two visibility flags,
 * two counts, the liked flag and the formatted date. equals, hashCode and toString cover all six
 * fields, so two snapshots with the same values compare equal and hash alike.
 */
package biz.i20.alridor.newsdate;

import kotlin.jvm.internal.Intrinsics;

public final class NewsDateCommentAndLikeVm {

    private final boolean likesAreVisible;

    private final boolean commentsAreVisible;

    /**
     * The presenter fills this from the article's getProgress value, and the view formats it with
     * commentsText.
     */
    private final int commentsAmount;

    private final int likesAmount;

    private final boolean liked;

    /**
     * This is null when no article is held.
     */
    private final CharSequence date;

    public NewsDateCommentAndLikeVm(boolean likesAreVisible, boolean commentsAreVisible, int commentsAmount, int likesAmount, boolean liked, CharSequence date) {
        this.likesAreVisible = likesAreVisible;
        this.commentsAreVisible = commentsAreVisible;
        this.commentsAmount = commentsAmount;

        this.likesAmount = likesAmount;
        this.liked = liked;
        this.date = date;
    }

    public final int getCommentsAmount() {
        return commentsAmount;
    }

    public final boolean isCommentsAreVisible() {
        return commentsAreVisible;
    }

    public final CharSequence getDate() {
        return date;
    }

    public final boolean isLiked() {
        return liked;
    }

    public final int getLikesAmount() {
        return likesAmount;
    }

    public final boolean isLikesAreVisible() {
        return likesAreVisible;
    }

    @Override
    public boolean equals(final Object o) {
        // Flags and counts are compared with ==, and the date with Intrinsics.areEqual, which
        // treats two null dates as equal.
        return this == o || (o instanceof NewsDateCommentAndLikeVm && this.likesAreVisible == ((NewsDateCommentAndLikeVm) o).likesAreVisible && this.commentsAreVisible == ((NewsDateCommentAndLikeVm) o).commentsAreVisible && this.commentsAmount == ((NewsDateCommentAndLikeVm) o).commentsAmount && this.likesAmount == ((NewsDateCommentAndLikeVm) o).likesAmount && this.liked == ((NewsDateCommentAndLikeVm) o).liked && Intrinsics.areEqual(this.date, ((NewsDateCommentAndLikeVm) o).date));
    }

    @Override
    public int hashCode() {
        // Folds the fields in constructor order with multiplier 31. Booleans count as 1 or 0 and a
        // null date as 0. Example: (true, false, 2, 5, true, null) gives
        // ((((1*31+0)*31+2)*31+5)*31+1)*31+0 = 28693569.
        int hashCode = this.likesAreVisible ? 1 : 0;
        final boolean commentsAreVisible = this.commentsAreVisible;
        final int n = (hashCode * 31) + (commentsAreVisible ? 1 : 0);
        final boolean liked = this.liked;
        int n2 = (((n * 31 + this.commentsAmount) * 31 + this.likesAmount) * 31 + (liked ? 1 : 0)) * 31;
        final CharSequence date = this.date;
        hashCode = ((date != null) ? date.hashCode() : 0);
        n2 += hashCode;
        return n2;
    }

    @Override
    public String toString() {
        // Lists the fields in constructor order, and a null date prints as "null".
        return new StringBuilder().append("NewsDateCommentAndLikeVm(likesAreVisible=").append(this.likesAreVisible).append(", commentsAreVisible=").append(this.commentsAreVisible).append(", commentsAmount=").append(this.commentsAmount).append(", likesAmount=").append(this.likesAmount).append(", liked=").append(this.liked).append(", date=").append(this.date).append(")").toString();
    }

}
