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
     * @param p1 the receiver
     */

    ShowOnlyMyCommentsFunction(CommentsHub p1) {
        // Arity 1 with the JVM signature of showOnlyMyComments(boolean); the name and signature
        // are what this reference reports about itself.
        super(1, p1, CommentsHub.class, "showOnlyMyComments", "showOnlyMyComments(Z)V", 0);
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
     * @param p1 new value for `onlyMyComments`
     */
    public final void invokeShowOnlyMyComments(boolean p1) {
        ((CommentsHub) this.receiver).showOnlyMyComments(p1);
    }
}
