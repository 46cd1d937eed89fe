/*
 * Adapts a Kotlin Function0 to an RxJava Action, invoking it on run and discarding its result.
 */
package biz.i20.alridor.init.saas.workflow;

import io.reactivex.functions.Action;

import kotlin.jvm.functions.Function0;

/**
 * Creates Action interface instance from Function0
 */
final class KotlinFunctionAction implements Action {

    private final Function0<?> action;

    KotlinFunctionAction(Function0<?> action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.invoke();
    }
}
