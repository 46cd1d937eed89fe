package biz.i20.alridor.ui.activity;

import io.reactivex.functions.Action;

import kotlin.jvm.functions.Function0;

/**
 * Adapts a Kotlin function to an Rx action.
 */
final class Function0RunAction implements Action {
    private final Function0 action;

    Function0RunAction(Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        // The function's return value is dropped, because Action has none.
        this.action.invoke();
    }
}
