/*
 * Sorts a comment list by position with CommentsHub's comparator. It serves as an RxJava mapping
 * step over each stored-comments emission.
 */
package biz.i20.fire_android.comments;

import java.util.List;

import biz.i20.fire_android.model.UserComment;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;

final class CommentSorter<T, R> implements Function {
    public static final CommentSorter INSTANCE = new CommentSorter();
    public final List<UserComment> sortByPosition(List<UserComment> it) {
        // sortedWith returns a new sorted list and leaves the input list untouched.
        return CollectionsKt.sortedWith(it, CommentsHub.getCommentComparator());
    }

    @Override
    public Object apply(Object o) {
        // The raw cast means any non-List input fails here with ClassCastException.
        return sortByPosition((List) o);
    }
}
