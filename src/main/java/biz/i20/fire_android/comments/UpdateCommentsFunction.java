/*
 * Bound callable that hands each freshly computed comment list to a CommentStore's updateComments.
 * CommentsHub.observeComments subscribes it so that every firegram update replaces the stored
 * comments.
 */
package biz.i20.fire_android.comments;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Pass-through class only to replace all comments in a [CommentStore]
 */
final class UpdateCommentsFunction extends FunctionReferenceImpl implements Function1 {
    UpdateCommentsFunction(CommentStore commentsSubject) {
        // Bound to the store passed in, with arity 1 and the target method's name and signature.
        super(1, commentsSubject, CommentStore.class, "updateComments", "updateComments(Ljava/util/List;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        // Raw cast with no check on the element types, so the list is trusted to hold comments.
        invokeUpdateComments((List)o);
        return Unit.INSTANCE;
    }

    public final void invokeUpdateComments(List comments) {
        ((CommentStore)this.receiver).updateComments(comments);
    }
}
