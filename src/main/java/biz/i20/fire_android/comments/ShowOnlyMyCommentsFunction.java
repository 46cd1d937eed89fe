package biz.i20.fire_android.comments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Pass-through function to set [onlyMyComments] on the hub
 */
final class ShowOnlyMyCommentsFunction extends FunctionReferenceImpl implements Function1 {
    /**
     * Create the function reference
     *
     * @param commentsHub the receiver
     */

    ShowOnlyMyCommentsFunction(CommentsHub commentsHub) {
        // Arity 1 with the JVM signature of showOnlyMyComments(boolean); the name and signature
        // are what this reference reports about itself.
        super(1, commentsHub, CommentsHub.class, "showOnlyMyComments", "showOnlyMyComments(Z)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        // Unboxes the argument, so a null value throws instead of reaching the hub.
        invokeShowOnlyMyComments((Boolean) o);
        return Unit.INSTANCE;
    }

    /**
     * Pass through
     *
     * @param onlyMyComments new value for `onlyMyComments`
     */
    public final void invokeShowOnlyMyComments(boolean onlyMyComments) {
        ((CommentsHub) this.receiver).showOnlyMyComments(onlyMyComments);
    }
}
