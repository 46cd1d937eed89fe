/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer by calling it on each value and
 * dropping its result.
 */
package biz.i20.fire_android.time.ntp;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class ConsumerAdapter implements Consumer {
    private final Function1 function;

    ConsumerAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object o) {
        this.function.invoke(o);
    }
}
