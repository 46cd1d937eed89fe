/*
 * Turns the label returned by an edit into a comment that keeps the original comment's avatar and
 * tag.
 */
package biz.i20.fire_android.comments;

import biz.i20.fire_android.model.UserComment;
import biz.i20.fire_android.model.ActComment;

import io.reactivex.functions.Function;

final class CommentFromLabelMapper<T, R> implements Function<ActComment, UserComment> {
    final UserComment comment;
    CommentFromLabelMapper(UserComment comment) {
        this.comment = comment;
    }

    @Override
    public final UserComment apply(ActComment it) {
        // The result is always marked as the user's own, because only the user's comments are
        // edited.
        return new UserComment(it, this.comment.getAvatarUrl(), true, this.comment.getTag());
    }
}
