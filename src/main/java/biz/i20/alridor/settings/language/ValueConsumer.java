/*
 * Adapts a Kotlin one-argument function into a ValueListener, used to forward toggle changes.
 */
package biz.i20.alridor.settings.language;

import biz.i20.alridor.observable.ValueListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ValueConsumer implements ValueListener {
    private final Function1 callback;

    ValueConsumer(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final void onChanged(Object it) {
        // The callback's result must be non-null.
        Intrinsics.checkNotNullExpressionValue(this.callback.invoke(it), "invoke(...)");
    }
}
