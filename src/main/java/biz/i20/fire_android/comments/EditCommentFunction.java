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
     * @param p1 the receiver
     */

    EditCommentFunction(CommentsHub p1) {
        // Arity 2 with the JVM signature of editComment(UserComment, String), bound to the given
        // hub as receiver.
        super(2, p1, CommentsHub.class, "editComment", "editComment(Lbiz/i20/fire_android/model/UserComment;Ljava/lang/String;)V", 0);
    }

    /**
     * Delegate to editComment in [CommentsHub]
     *
     * @param p1 the old comment
     * @param p2 the new comments text
     */
    public final void invokeEditComment(UserComment p1, String p2) {
        ((CommentsHub) this.receiver).editComment(p1, p2);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        // Casts both arguments; a wrong type fails with ClassCastException before the hub is
        // called.
        invokeEditComment((UserComment) o, (String) o2);
        return Unit.INSTANCE;
    }
}
