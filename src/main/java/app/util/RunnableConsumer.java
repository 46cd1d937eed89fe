/*
 * Adapts a no-argument Kotlin function to an RxJava Consumer that ignores the emitted Integer and
 * only invokes the function.
 */
package app.util;

import io.reactivex.functions.Consumer;

final class RunnableConsumer<T> implements Consumer<Integer> {
    final kotlin.jvm.functions.Function0 toRun;


    /**
     * 收到事件后,会执行 toRun
     */
    RunnableConsumer(kotlin.jvm.functions.Function0 toRun) {
        this.toRun = toRun;
    }


    @Override
    public final void accept(Integer integer) {
        toRun.invoke();
    }
}
