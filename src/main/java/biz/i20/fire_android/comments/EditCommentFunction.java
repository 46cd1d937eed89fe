package biz.i20.fire_android.comments;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

import biz.i20.fire_android.model.UserComment;

/**
 * Pass-through function to make [editComment] accessible by method reference
 */
final class EditCommentFunction extends FunctionReferenceImpl implements Function2 {
    /**
     * Create the function reference
     *
     * @param commentsHub the receiver
     */

    EditCommentFunction(CommentsHub commentsHub) {
        // Arity 2 with the JVM signature of editComment(UserComment, String), bound to the given
        // hub as receiver.
        super(2, commentsHub, CommentsHub.class, "editComment", "editComment(Lbiz/i20/fire_android/model/UserComment;Ljava/lang/String;)V", 0);
    }

    /**
     * Delegate to editComment in [CommentsHub]
     *
     * @param comment the old comment
     * @param text the new comments text
     */
    public final void invokeEditComment(UserComment comment, String text) {
        ((CommentsHub) this.receiver).editComment(comment, text);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        // Casts both arguments; a wrong type fails with ClassCastException before the hub is
        // called.
        invokeEditComment((UserComment) o, (String) o2);
        return Unit.INSTANCE;
    }
}
