/*
 * Adapts a Kotlin no-argument function to an RxJava Action, so run invokes it and discards its
 * result.
 */
package biz.i20.alridor.gallery.list;

import io.reactivex.functions.Action;
import kotlin.jvm.functions.Function0;

final class FunctionAction implements Action {
    private final Function0 action;

    FunctionAction(Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        this.action.invoke();
    }
}
