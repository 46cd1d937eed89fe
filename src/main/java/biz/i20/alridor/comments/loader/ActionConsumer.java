/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer; accept invokes the function and
 * throws NullPointerException if it returns null.
 */
package biz.i20.alridor.comments.loader;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ActionConsumer implements Consumer {
    private final Function1 action;

    ActionConsumer(Function1 action) {
        this.action = action;
    }

    @Override
    public void accept(Object it) {
        Intrinsics.checkNotNullExpressionValue(action.invoke(it), "invoke(...)");
    }
}
