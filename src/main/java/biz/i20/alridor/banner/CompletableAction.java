/*
 * Adapts a Kotlin no-argument function to an RxJava Action, running it and throwing
 * NullPointerException if it returns null.
 */
package biz.i20.alridor.banner;

import io.reactivex.functions.Action;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class CompletableAction implements Action {
    private final Function0 callback;

    public final void run() {
        Intrinsics.checkNotNullExpressionValue(this.callback.invoke(), "invoke(...)");
    }

    CompletableAction(Function0 callback) {
        super();
        this.callback = callback;
    }
}
