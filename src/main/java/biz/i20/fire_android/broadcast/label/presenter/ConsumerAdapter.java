package biz.i20.fire_android.broadcast.label.presenter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Lets a Kotlin function be passed where an Rx consumer is expected.
final class ConsumerAdapter implements Consumer {
    private final Function1 action;

    ConsumerAdapter(Function1 action) {
        this.action = action;
    }

    @Override
    public final void accept(Object value) {
        // The function's result is checked to be non-null and then thrown away.
        Intrinsics.checkNotNullExpressionValue(this.action.invoke(value), "invoke(...)");
    }
}
