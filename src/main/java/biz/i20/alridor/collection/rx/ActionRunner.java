/*
 * Adapts a Kotlin no-argument function to an RxJava Action; run() invokes it and discards its
 * result.
 */
package biz.i20.alridor.collection.rx;

import io.reactivex.functions.Action;

import kotlin.jvm.functions.Function0;

final class ActionRunner implements Action {
    private final Function0 action;

    ActionRunner(Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        this.action.invoke();
    }
}
