/*
 * Adapts a Kotlin no-argument function to an RxJava Action: each run() invokes the wrapped
 * function and ignores its result.
 */
package biz.i20.alridor.people.display;

import kotlin.jvm.functions.Function0;

final class ActionRunnable implements io.reactivex.functions.Action {
    private final Function0 action;

    ActionRunnable(Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        this.action.invoke();
    }
}
