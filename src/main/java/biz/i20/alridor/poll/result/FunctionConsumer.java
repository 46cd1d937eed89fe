/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, passing each value to it and
 * discarding its result.
 */
package biz.i20.alridor.poll.result;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class FunctionConsumer implements Consumer {

  private final Function1 function;

  FunctionConsumer(Function1 function2) {
    function = function2;
  }

  @Override public final void accept(Object value) {
    function.invoke(value);
  }
}
