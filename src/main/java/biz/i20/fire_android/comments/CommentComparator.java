/*
 * Orders comments by ascending position, and the shared byPosition instance is what CommentsHub
 * hands to sorting.
 */
package biz.i20.fire_android.comments;

import biz.i20.fire_android.model.UserComment;

import java.util.Comparator;

final class CommentComparator<T> implements Comparator<UserComment> {
    public static final CommentComparator byPosition = new CommentComparator<>();
    @Override
    public final int compare(UserComment t1, UserComment t2) {
        // Positions 3 and 7 give -4, so the comment at 3 sorts first.
        return (t1.getPosition() - t2.getPosition());
    }
}
