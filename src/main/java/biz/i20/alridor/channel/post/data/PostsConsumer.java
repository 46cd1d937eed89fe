/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer; each accepted value is passed to it
 * and its return value ignored.
 */
package biz.i20.alridor.channel.post.data;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class PostsConsumer implements Consumer {
    private final Function1 function;

    PostsConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        function.invoke(value);
    }
}
