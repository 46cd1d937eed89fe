/*
 * Adapts a one-argument Kotlin function into a ChangeListener, so that each changed value passed
 * to onChanged is handed to that function and its result is dropped.
 */
package biz.i20.fire_android.broadcast.label2;

import biz.i20.fire_android.observable.ChangeListener;

final class ActionListenerAdapter implements ChangeListener {
    private final kotlin.jvm.functions.Function1 function;

    ActionListenerAdapter(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object it) {
        this.function.invoke(it);
    }
}
