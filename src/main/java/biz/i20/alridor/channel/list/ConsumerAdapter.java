package biz.i20.alridor.channel.list;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

// Lets a Kotlin function be used where Rx expects a Consumer.
final class ConsumerAdapter implements Consumer {

    private final Function1 consumer;

    ConsumerAdapter(Function1 consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void accept(Object value) {
        // The function's return value is discarded, because Consumer returns nothing.
        consumer.invoke(value);
    }
}
