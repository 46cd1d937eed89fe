/*
 * Bound callable that forwards an edited comment to a CommentStore's onCommentEdit. CommentsHub
 * subscribes it to its stream of edited comments.
 */
package biz.i20.fire_android.comments;

import biz.i20.fire_android.model.UserComment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A function type that replaces a comment, given the new comment.
 *
 */
final class CommentEditFunction extends FunctionReferenceImpl implements Function1 {
    CommentEditFunction(CommentStore commentsSubject) {
        // Arity 1, the bound store as receiver, and the target method's name and signature.
        super(1, commentsSubject, CommentStore.class, "onCommentEdit", "onCommentEdit(Lbiz/i20/fire_android/model/UserComment;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        invokeOnCommentEdit((UserComment) o);
        // Function1 must return a value, so Unit stands in for the void call.
        return Unit.INSTANCE;
    }

    public final void invokeOnCommentEdit(UserComment comment) {
        ((CommentStore) this.receiver).onCommentEdit(comment);
    }
}
