package biz.i20.alridor.profile.edit;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

// Lets a Kotlin function be passed where an RxJava consumer is expected
final class ConsumerAdapter implements Consumer {
    private final Function1 function;

    ConsumerAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object t) {
        // The function's return value is dropped, since a consumer returns nothing.
        this.function.invoke(t);
    }
}
